package com.ixreno.android.salalahtourismfestival;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
