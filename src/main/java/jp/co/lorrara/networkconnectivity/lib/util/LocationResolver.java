/*
 * Starts and stops location updates, preferring the Play services fused client and falling back to
 * the platform LocationManager. start stores the priority, then either binds the LocationManager
 * at once when Play services report anything but SUCCESS, or connects a LocationClient whose
 * onConnected or onConnectionFailed binds a listener later. Both paths share one
 * NmeaLocationListener kept in activeListener, and each binding step checks that field so that
 * only one listener is bound at a time. stop undoes whichever path ran and clears the shared
 * callback.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;

/**
 * 位置情報を管理するクラスです。
 *
 */
public final class LocationResolver implements
        GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener {

    /**
     * Fetched once in the constructor; it serves as the fallback source and is also used by stop
     * to remove updates.
     */
    private LocationManager locationManager; // ロケーション取得用インスタンス

    LocationSnapshot lastLocation;

    /**
     * The single listener bound by either path; null means nothing is bound, and both onConnected
     * and bindLocationManager test this before binding.
     */
    private NmeaLocationListener activeListener = null;

    /**
     * Value passed to start. Criteria.ACCURACY_FINE (1) selects high accuracy on both paths, while
     * 3 selects the network provider only on the fallback path.
     */
    private int priority;

    /**
     * Non-null from start until stop, a failed connection or a failed request; onConnected and
     * onConnectionFailed treat null as stopped and do nothing.
     */
    LocationClient locationClient;

    private LocationRequest locationRequest;

    LocationCallback callback;

    private Context context;

    /**
     * コンストラクタ<br>
     *
     * @param context Context
     */
    public LocationResolver(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.context = context;
    }

    /**
     * Location 情報の取得を開始します。
     *
     * @param priority 1: 高精度 / 3: ネットワークプロバイダ / その他: 全プロバイダ
     */
    public final void start(int priority) {
        // Stored first because onConnected and bindLocationManager read it later, possibly after
        // start has returned.
        this.priority = priority;
        // Any result other than SUCCESS, for example missing or outdated Play services, skips the
        // client entirely.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            bindLocationManager();
            DebugLog.logDebug(context, "LocationResolver", "bind locationManager");
            return;
        }

        // An exception here is only logged, and no listener is bound in this call.
        try {
            locationClient = new LocationClient(context, this, this);
            locationClient.connect();
        } catch (Exception e) {
            DebugLog.logErrorException(context, "LocationResolver", e.getMessage(), e);
        }
        DebugLog.logDebug(context, "LocationResolver", "bind locationClient");
    }

    /**
     * Location 情報の取得を停止します
     */
    public final void stop() {
        // Does nothing unless a listener is active or a client is connecting. The callback is
        // cleared too, so setCallback must be called again before the next start.
        if (activeListener != null) {
            // Both registrations that bindLocationManager makes are undone.
            locationManager.removeUpdates(activeListener);
            locationManager.removeNmeaListener((OnNmeaMessageListener) activeListener);
            if (locationClient != null) {
                try {
                    // Errors from the client are logged, and the client is dropped anyway so that
                    // a later start builds a fresh one.
                    locationClient.removeLocationUpdates(activeListener);
                    locationClient.disconnect();
                } catch (Exception e1) {
                    DebugLog.logDebug(context, "LocationResolver", e1.getMessage());
                }
                locationClient = null;
                DebugLog.logDebug(context, "LocationResolver", "unbind locationClient");
            }
            activeListener = null;
            callback = null;
        } else if (locationClient != null) {
            // stop came before the client connected: dropping it makes onConnected bind nothing.
            locationClient.disconnect();
            locationClient = null;
            callback = null;
        }
    }

    /**
     * LocationListener イベントの callback を設定します。
     *
     * @param callback
     */
    public final void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // A listener that is already bound, for example by the fallback path, is kept. A client
        // that stop dropped binds nothing.
        if (activeListener != null || locationClient == null) {
            return;
        }

        // Stays false if the request throws, which sends control to the LocationManager fallback
        // with the same priority.
        boolean success = false;
        if (locationClient != null) {
            try {
                activeListener = new NmeaLocationListener(this);
                // 1 秒間隔で位置情報の更新を要求する
                locationRequest = LocationRequest.create();
                // Balanced power is the default, and only ACCURACY_FINE raises it, so priority 3
                // and every other value map to balanced here.
                int fusedPriority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
                if (priority == Criteria.ACCURACY_FINE) {
                    fusedPriority = LocationRequest.PRIORITY_HIGH_ACCURACY;
                }
                locationRequest.setInterval(1000);
                locationRequest.setPriority(fusedPriority);

                // Updates are delivered on the main looper, as on the fallback path.
                locationClient.requestLocationUpdates(locationRequest, activeListener, Looper.getMainLooper());
                success = true;
            } catch (Exception e) {
                DebugLog.logDebug(context, "LocationResolver", e.getMessage());
                // Both fields are cleared so that bindLocationManager, which binds only when
                // activeListener is null, creates a fresh listener.
                locationClient = null;
                activeListener = null;
            }
        }
        if (!success) {
            bindLocationManager();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // A client that stop dropped binds nothing.
        if (locationClient == null) {
            return;
        }
        // Cleared before the fallback so that bindLocationManager binds, and so that a later stop
        // finds no client to disconnect.
        locationClient = null;
        activeListener = null;
        bindLocationManager();
    }

    @Override
    public void onDisconnected() {
    }

    /**
     * Binds activeListener to platform providers chosen by priority, and does nothing if a
     * listener is already bound. If getBestProvider returns null, the list holds only null, which
     * the loop skips, so no provider is requested.
     */
    private void bindLocationManager() {
        if (activeListener == null) {
            activeListener = new NmeaLocationListener(this);

            List<String> providers = new ArrayList<String>();
            if (priority == Criteria.ACCURACY_FINE) {
                Criteria criteria = new Criteria();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
                } else {
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                }

                String provider = locationManager.getBestProvider(criteria, true);
                providers.add(provider);

            } else if (priority == 3) {
                providers.add(LocationManager.NETWORK_PROVIDER);
            }

            // Only priorities other than 1 and 3 arrive here empty, and they request from every
            // provider the manager lists, subject to the check below.
            if (providers.isEmpty()) {
                providers = locationManager.getAllProviders();
            }

            Looper looper = Looper.getMainLooper();
            try {
                // Without either location permission nothing is requested, but activeListener
                // stays non-null until stop.
                if (LibCommons.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
                        || LibCommons.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
                    for (String provider : providers) {
                        // A provider is requested only if it is non-null, known and currently
                        // enabled; a minimum time and distance of 0 ask for every update.
                        if ((provider != null)
                                && (locationManager.getAllProviders().contains(provider))
                                && (locationManager.isProviderEnabled(provider))) {
                            locationManager.requestLocationUpdates(provider, 0, 0, activeListener, looper);
                        }
                    }
                    // NMEA sentences give the satellite count that each fix carries.
                    locationManager.addNmeaListener(activeListener, new Handler(looper));
                }
            } catch (Exception e) {
                DebugLog.logErrorException(context, "LocationResolver", e.getMessage(), e);
            }
        }
    }
}
