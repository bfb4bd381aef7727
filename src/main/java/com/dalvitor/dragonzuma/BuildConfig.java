package com.dalvitor.dragonzuma;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
