/*
 * Stand-in for Google Play services' GooglePlayServicesClient callbacks (the old location API is
 * served by no registry).
 */
package com.google.android.gms.common;

import android.os.Bundle;

/**
 * Unlike Play services' interface, this stub declares no connect, disconnect or
 * listener-registration methods, only the two callback interfaces.
 */
public interface GooglePlayServicesClient {

    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onDisconnected();
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
