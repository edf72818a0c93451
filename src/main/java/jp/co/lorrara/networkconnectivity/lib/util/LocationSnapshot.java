package jp.co.lorrara.networkconnectivity.lib.util;

import android.location.Location;

/**
 * 本クラスでは、携帯端末デバイスより取得した位置情報の情報を保持します。<br>
 *
 */
public final class LocationSnapshot {

    /**
     * A snapshot made without a Location keeps these defaults: zeros, a null provider and enabled
     * false. Zero is also a real coordinate, so use isEnabled or the provider to tell that a
     * snapshot is empty.
     */
    private double latitude = 0.0d; // 緯度
    private double longitude = 0.0d; // 経度
    private double accuracy = 0.0d; // 推定位置の精度
    private double altitude = 0.0d; // 高度
    private long time = 0; // 時刻
    private double bearing = 0.0d; // 方位
    private double speed = 0.0d; // 速度

    private String provider = null; // ロケーション取得に利用したプロバイダ
    private int sourceType = 0; // 取得方式
    private boolean enabled = false; // 有効フラグ

    /**
     * コンストラクタ<br>
     */
    public LocationSnapshot() {
    }

    /**
     * コンストラクタ<br>
     *
     * @param location Location
     * @param enabled 有効フラグ
     */
    public LocationSnapshot(Location location, boolean enabled) {
        // A null location leaves every field at its default and also ignores enabled, so the
        // snapshot reads as disabled.
        if (location != null) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
            // Location returns accuracy, bearing and speed as float; they are widened to double
            // here.
            this.accuracy = location.getAccuracy();
            this.altitude = location.getAltitude();
            this.time = location.getTime();
            this.bearing = location.getBearing();
            this.speed = location.getSpeed();
            this.provider = location.getProvider();
            this.enabled = enabled;
            // Always 0 from this constructor; use setSourceType afterwards to change it.
            this.sourceType = 0;
        }
    }

    /**
     * 緯度を取得します。<br>
     *
     * @return 緯度
     */
    public final double getLatitude() {
        return this.latitude;
    }

    /**
     * 経度を取得します。<br>
     *
     * @return 経度
     */
    public final double getLongitude() {
        return this.longitude;
    }

    /**
     * 精度を取得します。<br>
     *
     * @return 精度
     */
    public final double getAccuracy() {
        return this.accuracy;
    }

    /**
     * 高度を取得します。<br>
     *
     * @return 高度
     */
    public final double getAltitude() {
        return this.altitude;
    }

    /**
     * 時刻を取得します。<br>
     *
     * @return 時刻
     */
    public final long getTime() {
        return this.time;
    }

    /**
     * 方位を取得します。<br>
     *
     * @return 方位
     */
    public final double getBearing() {
        return this.bearing;
    }

    /**
     * 速度を取得します。<br>
     *
     * @return 速度
     */
    public final double getSpeed() {
        return this.speed;
    }

    /**
     * プロバイダー名を取得します。<br>
     *
     * @return String プロバイダー名(GPS、NETWORKなど)
     */
    public final String getProvider() {
        return this.provider;
    }

    /**
     * 位置情報種類を取得します。<br>
     *
     * @return 位置情報種類
     */
    public final int getSourceType() {
        return sourceType;
    }

    /**
     * 位置情報種類を設定します。<br>
     *
     * @param sourceType int 位置情報種類
     */
    public final void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 有効フラグを取得します。<br>
     *
     * @return boolean 有効フラグ
     */
    public final boolean isEnabled() {
        return enabled;
    }
}
