package com.torvatec.google.topModels;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
