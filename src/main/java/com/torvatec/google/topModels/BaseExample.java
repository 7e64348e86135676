package com.torvatec.google.topModels;

/** The project's base activity between TopModelActivity and AndEngine's BaseGameActivity. */
public abstract class BaseExample extends org.anddev.andengine.ui.activity.BaseGameActivity {
}
