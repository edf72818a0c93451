/*
 * Stand-in for Google Play services' ConnectionResult (the old location API is served by no
 * registry). Only the members this library and the stand-in LocationClient use.
 */
package com.google.android.gms.common;

/**
 * Unlike Play services' ConnectionResult, an instance of this stub holds no error code or
 * resolution; it has only these two codes, with the library's values.
 */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
