/*
 * Stand-in for Google Play services' LocationClient (the old location API is served by no
 * registry). It connects on the main looper when Play services are installed on the device and
 * hands location requests on to the platform LocationManager: high accuracy to the GPS provider,
 * anything else to the network provider.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.HashMap;
import java.util.Map;

public class LocationClient {
    private final Context context;
    private final GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks;
    private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;
    private final LocationManager locationManager;
    private final Map<LocationListener, android.location.LocationListener> forwarders =
            new HashMap<LocationListener, android.location.LocationListener>();

    public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks,
            GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
                if (result == ConnectionResult.SUCCESS) {
                    connectionCallbacks.onConnected(null);
                } else {
                    // The failure gets a ConnectionResult built with no arguments, so the code
                    // from isGooglePlayServicesAvailable is not passed on, unlike Play services,
                    // where the ConnectionResult given to onConnectionFailed carries the cause of
                    // the failure.
                    failedListener.onConnectionFailed(new ConnectionResult());
                }
            }
        });
    }

    public void requestLocationUpdates(LocationRequest request, final LocationListener listener, Looper looper) {
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(android.location.Location location) {
                listener.onLocationChanged(location);
            }
        };
        locationManager.requestLocationUpdates(provider, request.interval, 0, forwarder, looper);
        forwarders.put(listener, forwarder);
    }

    public void removeLocationUpdates(LocationListener listener) {
        android.location.LocationListener forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            locationManager.removeUpdates(forwarder);
        }
    }

    public void disconnect() {
        for (android.location.LocationListener forwarder : forwarders.values()) {
            locationManager.removeUpdates(forwarder);
        }
        forwarders.clear();
    }
}
