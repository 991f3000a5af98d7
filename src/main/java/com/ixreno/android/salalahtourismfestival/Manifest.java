/*
 * Declares the app's maps-receive permission name as a string constant.
 */
package com.ixreno.android.salalahtourismfestival;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.ixreno.android.salalahtourismfestival.permission.MAPS_RECEIVE";
    }
}
