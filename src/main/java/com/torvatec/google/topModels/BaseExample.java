package com.torvatec.google.topModels;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/** The project's base activity between TopModelActivity and AndEngine's BaseGameActivity. */
public abstract class BaseExample extends BaseGameActivity {
}
