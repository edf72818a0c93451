/*
 * Stand-in for Google Play services' GooglePlayServicesUtil (the old location API is served by no
 * registry). Play services count as available when their package is installed on the device.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {
    static final String PACKAGE_NAME = "com.google.android.gms";

    /**
     * Play services' own check also looks at the installed version, enabled state and signature
     * and can return other codes; this stub checks only that the package exists.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
