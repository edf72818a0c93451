/*
 * Captures one snapshot of device, radio, Wi-Fi, location, time-zone and roaming state as a
 * serializable record with one nullable field per value. The five-argument constructor does all of
 * the gathering. It first copies readings from the SignalStrengthResolver's plain getters. On API
 * 17 and later it then overlays cell identity and signal metrics, but only where they differ from
 * Integer.MAX_VALUE. From the merged values it derives the split cell ids, ecno and lteRssi, and
 * then fills location, time zone, roaming and module version. The no-argument constructor leaves
 * every field null except uploaded, so a record can be rebuilt through the final setters alone.
 */
package jp.co.lorrara.networkconnectivity.lib.db.dto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;
import jp.co.lorrara.networkconnectivity.lib.util.LocationSnapshot;
import jp.co.lorrara.networkconnectivity.lib.util.MetricValues;
import jp.co.lorrara.networkconnectivity.lib.util.PhsSnapshot;
import jp.co.lorrara.networkconnectivity.lib.util.PreferenceStore;
import jp.co.lorrara.networkconnectivity.lib.util.SignalStrengthResolver;
import jp.co.lorrara.networkconnectivity.lib.util.SlotValues;

/**
 * Every field starts null. The constructor never touches verticalAccuracy, the latency fields,
 * errorCode, callState, snr, the CPU and memory fields, cdmaSystemIDLv17 or responseCode, so they
 * stay null until their setters run. Integer.MAX_VALUE marks something else: a reading the
 * resolver was asked for but could not supply.
 */
public class ActionLog implements Serializable {
    /**
     * Neither constructor assigns id, so it stays null until setId is called.
     */
    private Integer id = null;
    private Integer actionType = null;
    private Integer logType = null;
    private String applicationVersion = null;
    private String deviceType = null;
    private String osVersion = null;
    private String carrier = null;
    private String plmn = null;
    private Integer networkType = null;
    /**
     * The constructor reads endNetworkType and endRadioNetworkType right after networkType and
     * radioNetworkType, using the same resolver calls. They match unless the resolver answers
     * differently between the two calls or a setter later replaces them.
     */
    private Integer endNetworkType = null;
    private Date createAt = null;
    /**
     * These doubles become 0 rather than null when the constructor gets no location snapshot.
     */
    private Double currentLatitude = null;
    private Double currentLongitude = null;
    private Double course = null;
    private Double speed = null;
    private Double accuracy = null;
    private Double verticalAccuracy = null;
    private Double altitude = null;
    /**
     * updateAt is the location snapshot's own time, while createAt is the moment the constructor
     * ran. updateAt is null when there is no snapshot.
     */
    private Date updateAt = null;
    private Long latencyTime = null;
    private String latencyUrl = null;
    private String latencyClassName = null;
    private Integer dataState = null;
    private Integer callState = null;
    private Integer screenState = null;
    private String errorCode = null;
    private Double startCPU = null;
    private Double endCPU = null;
    private Double startMemory = null;
    private Double endMemory = null;

    /**
     * These start from the resolver's plain CDMA and GSM getters. On API 17 and later, each one is
     * replaced by the cell-identity value when that value is not Integer.MAX_VALUE.
     */
    private Integer baseStationID = null;
    private Integer baseStationLatitude = null;
    private Integer baseStationLongitude = null;
    private Integer networkID = null;
    private Integer cid = null;
    private Integer lac = null;
    private Integer psc = null;

    /**
     * rscp is computed by computeWcdmaDbm rather than read directly, and may be computed twice;
     * see the constructor.
     */
    private Integer radioNetworkType = null;
    private Integer radioPhoneType = null;
    private Integer pictBar = null;
    private Integer rscp = null;

    /**
     * rssi and ecio come from the resolver's combined CDMA-or-EVDO getters, while the cdma* and
     * evdo* pairs below hold the separate readings.
     */
    private Integer rssi = null;
    private Integer ecio = null;

    private Integer evdoRssi = null;
    private Integer evdoEcio = null;

    private Integer cdmaRssi = null;
    private Integer cdmaEcio = null;

    private Integer signalStrength = null;
    private Integer ber = null; // bit_error_rate
    private Integer snr = null;
    private Integer gsm = null; // isGsm

    /**
     * These come from the resolver's plain LTE getters. The lte*V2 fields hold the API 17
     * signal-metric readings of the same kind.
     */
    private Integer lteSignalStrength = null;
    private Integer lteRsrp = null;
    private Integer lteRsrq = null;
    private Integer lteRssnr = null;
    private Integer lteCqi = null;

    /**
     * These are filled only when the resolver returns a PHS snapshot; otherwise they stay null.
     */
    private Integer phsServiceState = null;
    private Integer phsCallState = null;
    private String phsCarrier = null;
    private String phsRssi = null;
    private String phsSlotError = null;
    private String phsConnectSlot = null;
    private String phsRedistedCsid = null;
    private String phsMobulationType = null;

    /**
     * This is the only field with a non-null default, so getUploaded returns false for a new
     * record unless setUploaded stores something else.
     */
    private Boolean uploaded = false;

    private String sessionID = null;

    /**
     * satelliteCount is filled from the location snapshot's getSourceType, or 0 without a
     * snapshot. gpsType carries the precision and enabled prefixes built in the constructor.
     */
    private Integer satelliteCount = null;
    private String gpsType = null;
    private Integer roaming = null;
    private String timeZone = null;
    /**
     * Seconds, taken from the raw zone offset, so daylight-saving shifts are not included.
     */
    private Integer timeZoneOffset = null;
    private String moduleVersion = null;

    private Integer endRadioNetworkType = null;
    private String simPlmn = null;
    private String simCarrier = null;
    private Integer cdmaSystemID = null;

    private Integer cdmaSystemIDLv17 = null;
    private Integer responseCode = null;
    private Integer simState = null;
    private String cellType = null;
    private Integer enbID = null;
    private Integer rncID = null;
    private Integer cellID = null;
    private String ecgi = null;
    private String cgi = null;

    private String createID = null;
    /**
     * After construction, firmwareNo holds at most the last 50 characters of the build ID.
     */
    private String firmwareNo = null;
    private Integer lteTac = null;
    private Integer lteCi = null;
    private Integer lteRssi = null;
    private Integer ltePci = null;
    private Integer ecno = null;
    private Integer evdoSnr = null;
    /**
     * On API 17 and later these are seeded with Integer.MAX_VALUE and overwritten only by real
     * readings. Without a resolver they stay null.
     */
    private Integer signalStrengthDbm = null;
    private Integer asuLevel = null;
    private Integer signalStrengthLevel = null;
    private Integer cdmaDbm = null;
    private Integer cdmaLevel = null;
    private Integer evdoLevel = null;
    private Integer evdoDbm = null;

    /**
     * These are filled only when a resolver is given and both Wi-Fi-state and coarse-location
     * permissions are granted; otherwise they stay null.
     */
    private Integer wiFiRssi = null;
    private Integer wiFiSpeed = null;
    private Integer wiFiScanCount = null;

    private Integer serviceState = null;

    private Integer lteRsrpV2 = null;
    private Integer lteRsrqV2 = null;
    private Integer lteRssnrV2 = null;

    /**
     * This is read from the preference key pref_key_lorrara_old_sessionid and is null when that
     * key is absent.
     */
    private String oldSessionID = null;

    /**
     * Leaves every field at its declared default (null, or false for uploaded), for callers that
     * populate a record through setters.
     */
    public ActionLog() {
    }

    /**
     * context must be non-null, because it is used for preferences, permission checks and the
     * connectivity service. signalStrengthHelper and locationSnapshot may each be null; their
     * fields then stay null or fall back to zero values. Each call stamps a fresh createAt and
     * createID.
     */
    public ActionLog(Context context, SignalStrengthResolver signalStrengthHelper, LocationSnapshot locationSnapshot, int actionType, int logType) {
        this.actionType = actionType;
        this.logType = logType;
        applicationVersion = LibCommons.getAppVersionName(context);
        deviceType = android.os.Build.MODEL;
        osVersion = android.os.Build.VERSION.RELEASE;
        firmwareNo = android.os.Build.ID;
        // This keeps the trailing 50 characters. For example, a 62-character ID becomes
        // substring(12), which is characters 12 through 61.
        if (firmwareNo != null && firmwareNo.length() > 50) {
            firmwareNo = firmwareNo.substring(firmwareNo.length() - 50);
        }

        sessionID = LibCommons.getSessionId(context);
        PreferenceStore pref = new PreferenceStore(context);
        // The current session id comes from LibCommons, and the previous one from stored
        // preferences, so a record can carry both.
        oldSessionID = pref.getString("pref_key_lorrara_old_sessionid", null);

        // With no resolver, this whole block is skipped, and every radio, cell and PHS field stays
        // null rather than Integer.MAX_VALUE.
        if (signalStrengthHelper != null) {
            baseStationID = signalStrengthHelper.getCdmaBaseStationId();
            baseStationLatitude = signalStrengthHelper.getCdmaBaseStationLatitude();
            baseStationLongitude = signalStrengthHelper.getCdmaBaseStationLongitude();
            networkID = signalStrengthHelper.getCdmaNetworkId();
            cid = signalStrengthHelper.getGsmCid();
            lac = signalStrengthHelper.getGsmLac();
            psc = signalStrengthHelper.getGsmPsc();
            radioNetworkType = signalStrengthHelper.getNetworkType();
            // networkType is derived from the radio type just read, so radioNetworkType must be
            // assigned first.
            networkType = signalStrengthHelper.getActiveNetworkType(radioNetworkType);
            radioPhoneType = signalStrengthHelper.getPhoneType();
            pictBar = signalStrengthHelper.getSignalLevel();
            rssi = signalStrengthHelper.getCdmaOrEvdoDbm();
            ecio = signalStrengthHelper.getCdmaOrEvdoEcio();
            signalStrength = signalStrengthHelper.getGsmSignalStrength();
            ber = signalStrengthHelper.getGsmBitErrorRate();
            // Booleans are stored as 1 or 0 so the field stays an Integer.
            gsm = signalStrengthHelper.isGsmNetwork() ? 1 : 0;
            cdmaEcio = signalStrengthHelper.getCdmaEcio();
            cdmaRssi = signalStrengthHelper.getCdmaDbm();
            evdoEcio = signalStrengthHelper.getEvdoEcio();
            evdoRssi = signalStrengthHelper.getEvdoDbm();
            lteSignalStrength = signalStrengthHelper.getLteSignalStrength();
            lteRsrp = signalStrengthHelper.getLteRsrp();
            lteRsrq = signalStrengthHelper.getLteRsrq();
            lteRssnr = signalStrengthHelper.getLteRssnr();
            lteCqi = signalStrengthHelper.getLteCqi();
            carrier = signalStrengthHelper.getCarrierName();
            plmn = signalStrengthHelper.getPlmn();
            dataState = signalStrengthHelper.getDataState();
            screenState = signalStrengthHelper.isScreenOn() ? 1 : 0;
            // A second read of the radio type, mapped the same way, gives the end values at the
            // same instant as the start values.
            endRadioNetworkType = signalStrengthHelper.getNetworkType();
            endNetworkType = signalStrengthHelper.getActiveNetworkType(endRadioNetworkType);
            simPlmn = signalStrengthHelper.getSimPlmn();
            simCarrier = signalStrengthHelper.getSimCarrierName();
            simState = signalStrengthHelper.getSimState();
            cdmaSystemID = signalStrengthHelper.getCdmaSystemId();

            evdoSnr = signalStrengthHelper.getEvdoSnr();

            // This is a first rscp computed from signalStrength. If the API 17 branch below finds
            // an asu level, it replaces this value with one computed from asuLevel.
            rscp = SignalStrengthResolver.computeWcdmaDbm(radioNetworkType, signalStrength, cdmaRssi);

            // Integer.MAX_VALUE is the sentinel for no reading. These fields keep it whenever the
            // API 17 branch is skipped or reports nothing for them.
            asuLevel = Integer.MAX_VALUE;
            signalStrengthDbm = Integer.MAX_VALUE;
            lteTac = Integer.MAX_VALUE;
            lteCi = Integer.MAX_VALUE;
            lteRssi = Integer.MAX_VALUE;
            ltePci = Integer.MAX_VALUE;
            evdoDbm = Integer.MAX_VALUE;
            evdoLevel = Integer.MAX_VALUE;
            cdmaDbm = Integer.MAX_VALUE;
            cdmaLevel = Integer.MAX_VALUE;
            signalStrengthLevel = Integer.MAX_VALUE;
            lteRsrpV2 = Integer.MAX_VALUE;
            lteRsrqV2 = Integer.MAX_VALUE;
            lteRssnrV2 = Integer.MAX_VALUE;

            // Below API 17 the cell-identity and signal-metric overlay is skipped. Values from the
            // plain getters stand, the fields seeded above keep Integer.MAX_VALUE, and cellType
            // stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                SlotValues cellIdentityInfo = signalStrengthHelper.getCellIdentityInfo();
                // Each overlay step replaces a field only when the cell-identity reading is not
                // the Integer.MAX_VALUE sentinel, so an earlier plain-getter value survives a
                // missing one.
                if (cellIdentityInfo.getCid() != Integer.MAX_VALUE) {
                    cid = cellIdentityInfo.getCid();
                }
                if (cellIdentityInfo.getLac() != Integer.MAX_VALUE) {
                    lac = cellIdentityInfo.getLac();
                }
                if (cellIdentityInfo.getPsc() != Integer.MAX_VALUE) {
                    psc = cellIdentityInfo.getPsc();
                }
                if (cellIdentityInfo.getLteTac() != Integer.MAX_VALUE) {
                    lteTac = cellIdentityInfo.getLteTac();
                }
                if (cellIdentityInfo.getLteCi() != Integer.MAX_VALUE) {
                    lteCi = cellIdentityInfo.getLteCi();
                }
                if (cellIdentityInfo.getLtePci() != Integer.MAX_VALUE) {
                    ltePci = cellIdentityInfo.getLtePci();
                }
                if (cellIdentityInfo.getCdmaSystemId() != Integer.MAX_VALUE) {
                    cdmaSystemID = cellIdentityInfo.getCdmaSystemId();
                }
                if (cellIdentityInfo.getBaseStationId() != Integer.MAX_VALUE) {
                    baseStationID = cellIdentityInfo.getBaseStationId();
                }
                if (cellIdentityInfo.getBaseStationLatitude() != Integer.MAX_VALUE) {
                    baseStationLatitude = cellIdentityInfo.getBaseStationLatitude();
                }
                if (cellIdentityInfo.getBaseStationLongitude() != Integer.MAX_VALUE) {
                    baseStationLongitude = cellIdentityInfo.getBaseStationLongitude();
                }

                // The signal metrics use the same rule: a field changes only when the metric is
                // not Integer.MAX_VALUE.
                MetricValues signalStrengthInfo = signalStrengthHelper.getSignalStrengthInfo();
                if (signalStrengthInfo.getAsuLevel() != Integer.MAX_VALUE) {
                    asuLevel = signalStrengthInfo.getAsuLevel();
                    // These locals shadow the fields and are unboxed from the values just stored,
                    // so the formula below uses the new asuLevel.
                    int radioNetworkType = this.radioNetworkType;
                    int asuLevel = this.asuLevel;
                    int lteRssi = Integer.MAX_VALUE;
                    // lteRssi is derived only on LTE, and only when asuLevel is neither 99 nor the
                    // sentinel; otherwise it is stored as Integer.MAX_VALUE.
                    if (radioNetworkType == TelephonyManager.NETWORK_TYPE_LTE && asuLevel != 99 && asuLevel != Integer.MAX_VALUE) {
                        if (asuLevel >= 0) {
                            // A non-negative asu level is shifted by -94; for example, asu 30
                            // gives 30 - 94 = -64. A negative level takes the other branch; for
                            // example, -10 gives -94 - (-10) = -84.
                            lteRssi = (asuLevel - 94);
                        } else {
                            lteRssi = -94 - asuLevel;
                        }
                    }
                    this.lteRssi = lteRssi;
                    // rscp is recomputed here from asuLevel instead of signalStrength, replacing
                    // the value computed before this branch.
                    rscp = SignalStrengthResolver.computeWcdmaDbm(radioNetworkType, asuLevel, cdmaRssi);
                }
                if (signalStrengthInfo.getSignalStrengthLevel() != Integer.MAX_VALUE) {
                    signalStrengthLevel = signalStrengthInfo.getSignalStrengthLevel();
                }
                if (signalStrengthInfo.getSignalStrengthDbm() != Integer.MAX_VALUE) {
                    signalStrengthDbm = signalStrengthInfo.getSignalStrengthDbm();
                }
                if (signalStrengthInfo.getEvdoDbm() != Integer.MAX_VALUE) {
                    evdoDbm = signalStrengthInfo.getEvdoDbm();
                }
                if (signalStrengthInfo.getEvdoLevel() != Integer.MAX_VALUE) {
                    evdoLevel = signalStrengthInfo.getEvdoLevel();
                }
                // evdoSnr is also left at its earlier plain-getter value when the metric is -1,
                // not only when it is the sentinel.
                if (signalStrengthInfo.getEvdoSnr() != Integer.MAX_VALUE && signalStrengthInfo.getEvdoSnr() != -1) {
                    evdoSnr = signalStrengthInfo.getEvdoSnr();
                }
                if (signalStrengthInfo.getCdmaLevel() != Integer.MAX_VALUE) {
                    cdmaLevel = signalStrengthInfo.getCdmaLevel();
                }
                if (signalStrengthInfo.getCdmaDbm() != Integer.MAX_VALUE) {
                    cdmaDbm = signalStrengthInfo.getCdmaDbm();
                }

                // The V2 LTE fields change only here; the plain lteRsrp, lteRsrq and lteRssnr
                // fields keep their earlier readings.
                if (signalStrengthInfo.getLteRsrp() != Integer.MAX_VALUE) {
                    lteRsrpV2 = signalStrengthInfo.getLteRsrp();
                }
                if (signalStrengthInfo.getLteRsrq() != Integer.MAX_VALUE) {
                    lteRsrqV2 = signalStrengthInfo.getLteRsrq();
                }
                if (signalStrengthInfo.getLteRssnr() != Integer.MAX_VALUE) {
                    lteRssnrV2 = signalStrengthInfo.getLteRssnr();
                }

                // cellType is assigned only on API 17 and later, so older devices leave it null.
                cellType = signalStrengthHelper.getNetworkTypeName();
            }
            // Split the cell id into its base station part and its local cell part
            int cid = this.cid;
            // Both slots start at the sentinel, so an unusable cid leaves enbID or rncID and
            // cellID as Integer.MAX_VALUE.
            int radioNetworkType = this.radioNetworkType;
            int[] eci_pci = new int[] {
                    Integer.MAX_VALUE, Integer.MAX_VALUE
            };
            // A cid of Integer.MAX_VALUE or -1 is treated as absent and skips the split.
            if (cid != Integer.MAX_VALUE && cid != -1) {
                if (radioNetworkType == TelephonyManager.NETWORK_TYPE_LTE) {
                    // For LTE, the low 8 bits are the cell and the rest is the upper part. For
                    // example, cid 107187 gives 107187 >> 8 = 418 and 107187 & 0xFF = 179.
                    eci_pci[0] = (cid) >> 8;
                    eci_pci[1] = (cid) & 0xFF;
                } else {
                    // For other types, a cid above 65535 splits at 16 bits. For example, 196613
                    // gives 196613 >> 16 = 3 and 196613 & 0xFFFF = 5.
                    if (cid > 65535) {
                        eci_pci[0] = (cid) >> 16;
                        eci_pci[1] = (cid) & 0xFFFF;
                    } else {
                        // A short non-zero cid is kept whole as the upper part, with -1 as the
                        // cell; for example, 12345 gives 12345 and -1. A cid of 0 leaves both
                        // slots as the sentinel.
                        if (cid != 0) {
                            eci_pci[0] = cid;
                            eci_pci[1] = -1;
                        }
                    }
                }
            }
            // Exactly one of enbID and rncID receives the upper part, and the other stays
            // Integer.MAX_VALUE. In the same way, only one of ecgi and cgi is built, and the other
            // stays null.
            enbID = Integer.MAX_VALUE;
            rncID = Integer.MAX_VALUE;
            if (radioNetworkType == TelephonyManager.NETWORK_TYPE_LTE) {
                enbID = eci_pci[0];
                ecgi = SignalStrengthResolver.buildHexId(radioNetworkType, cid, plmn);
            } else {
                rncID = eci_pci[0];
                cgi = SignalStrengthResolver.buildFormattedId(radioNetworkType, cid, plmn, lac);
            }
            // cellID is set on every path: the low part, -1 for a short cid, or Integer.MAX_VALUE.
            cellID = eci_pci[1];

            // This local holds radioNetworkType, not the networkType field. cdmaRssi and cdmaEcio
            // are the plain-getter readings, unboxed.
            int networkType = this.radioNetworkType;
            int cdmaRssi = this.cdmaRssi;
            int cdmaEcio = this.cdmaEcio;
            int ecno = Integer.MAX_VALUE;
            // ecno is derived only for the five UMTS-family types listed. Any other type stores
            // Integer.MAX_VALUE.
            if (networkType == TelephonyManager.NETWORK_TYPE_UMTS || networkType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || networkType == TelephonyManager.NETWORK_TYPE_HSUPA || networkType == TelephonyManager.NETWORK_TYPE_HSPA
                    || networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                // A value is accepted only when cdmaRssi lies in (-120, -32]. Outside that window
                // ecno stays at the sentinel.
                if (cdmaRssi > -120 && cdmaRssi <= -32) {
                    // A cdmaEcio in [-20, -1) is taken as is, so -8 stays -8, and -20 itself lands
                    // here rather than in the next branch. A value of -1 or higher fails both
                    // branches.
                    if (cdmaEcio >= -20 && cdmaEcio < -1) {
                        ecno = cdmaEcio;
                    } else if (cdmaEcio > -200 && cdmaEcio < -20) {
                        // A value in (-200, -20) is divided by 10 with integer truncation toward
                        // zero; for example, -125 gives -12.
                        ecno = cdmaEcio / 10;
                    }
                }
            }
            this.ecno = ecno;

            // The PHS fields are copied only when the resolver returns a snapshot. A null snapshot
            // leaves all eight null.
            PhsSnapshot phsSnapshot = signalStrengthHelper.getPhsSnapshot();
            if (phsSnapshot != null) {
                phsServiceState = phsSnapshot.getServiceState();
                phsCallState = phsSnapshot.getCallState();
                phsCarrier = phsSnapshot.getCarrier();
                phsRssi = phsSnapshot.getRssi();
                phsSlotError = phsSnapshot.getSlotError();
                phsConnectSlot = phsSnapshot.getConnectSlot();
                phsRedistedCsid = phsSnapshot.getRedistedCsid();
                phsMobulationType = phsSnapshot.getMobulationType();
            }
        }

        // Both permissions must be granted, and a resolver must be present, before any Wi-Fi
        // reading is taken.
        if (signalStrengthHelper != null
                && LibCommons.hasPermission(context, android.Manifest.permission.ACCESS_WIFI_STATE)
                && LibCommons.hasPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            wiFiRssi = signalStrengthHelper.getWifiRssi();
            wiFiSpeed = signalStrengthHelper.getWifiLinkSpeed();
            wiFiScanCount = signalStrengthHelper.getWifiScanResultCount();
        }

        // serviceState is read outside the main block, but under the same null check on the
        // resolver.
        if (signalStrengthHelper != null) {
            serviceState = signalStrengthHelper.getServiceState();
        }

        createAt = new Date();
        // Each construction gets a new random UUID, so two records taken at the same instant still
        // carry distinct createID values.
        createID = UUID.randomUUID().toString();

        if (locationSnapshot != null) {
            currentLatitude = locationSnapshot.getLatitude();
            currentLongitude = locationSnapshot.getLongitude();
            altitude = locationSnapshot.getAltitude();
            accuracy = locationSnapshot.getAccuracy();
            updateAt = new Date(locationSnapshot.getTime());
            course = locationSnapshot.getBearing();
            speed = locationSnapshot.getSpeed();
            // gpsType is built in two layers: an optional L for an enabled provider, then HP or LP
            // for the precision setting. For example, an enabled provider named gps under high
            // precision gives HPLgps; a disabled one under low precision gives LPgps.
            if (locationSnapshot.isEnabled()) {
                gpsType = "L" + locationSnapshot.getProvider();
            } else {
                gpsType = locationSnapshot.getProvider();
            }
            if (LibCommons.isHighPrecisionLog(context)) {
                gpsType = "HP" + gpsType;
            } else {
                gpsType = "LP" + gpsType;
            }
            satelliteCount = locationSnapshot.getSourceType();
        } else {
            currentLatitude = 0D;
            currentLongitude = 0D;
            altitude = 0D;
            accuracy = 0D;
            updateAt = null;
            course = 0D;
            speed = 0D;
            gpsType = null;
            satelliteCount = 0;
        }
        // The default zone's ID is recorded together with its raw offset converted from
        // milliseconds to seconds; for example, 32400000 ms becomes 32400.
        timeZone = TimeZone.getDefault().getID();
        timeZoneOffset = TimeZone.getDefault().getRawOffset() / 1000;

        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // When there is no active network, roaming is recorded as 0, the same as not roaming.
        boolean isRoaming = (activeNetwork != null) ? activeNetwork.isRoaming() : false;
        roaming = isRoaming ? 1 : 0;

        // The module version string depends only on the high-precision setting, which is read
        // again here.
        moduleVersion = LibCommons.isHighPrecisionLog(context) ? "3.12" : "3.1201";
    }

    /**
     * All accessors are final, so subclasses cannot change how fields are read or written. Apart
     * from the constructor's truncation and sentinel logic, none of them validate or convert their
     * values.
     */
    public final Integer getId() {
        return id;
    }

    public final Integer getActionType() {
        return actionType;
    }

    public final void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public final Integer getLogType() {
        return logType;
    }

    public final void setLogType(Integer logType) {
        this.logType = logType;
    }

    public final String getApplicationVersion() {
        return applicationVersion;
    }

    public final void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public final String getDeviceType() {
        return deviceType;
    }

    public final void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final String getCarrier() {
        return carrier;
    }

    public final void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public final String getPlmn() {
        return plmn;
    }

    public final void setPlmn(String plmn) {
        this.plmn = plmn;
    }

    public final Integer getNetworkType() {
        return networkType;
    }

    public final void setNetworkType(Integer networkType) {
        this.networkType = networkType;
    }

    public final Integer getEndNetworkType() {
        return endNetworkType;
    }

    public final void setEndNetworkType(Integer endNetworkType) {
        this.endNetworkType = endNetworkType;
    }

    public final Date getCreateAt() {
        return createAt;
    }

    public final void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public final Double getCurrentLatitude() {
        return currentLatitude;
    }

    public final void setCurrentLatitude(Double currentLatitude) {
        this.currentLatitude = currentLatitude;
    }

    public final Double getCurrentLongitude() {
        return currentLongitude;
    }

    public final void setCurrentLongitude(Double currentLongitude) {
        this.currentLongitude = currentLongitude;
    }

    public final Double getCourse() {
        return course;
    }

    public final void setCourse(Double course) {
        this.course = course;
    }

    public final Double getSpeed() {
        return speed;
    }

    public final void setSpeed(Double speed) {
        this.speed = speed;
    }

    public final Double getAccuracy() {
        return accuracy;
    }

    public final void setAccuracy(Double accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * The constructor never fills verticalAccuracy, so this returns null unless
     * setVerticalAccuracy was called.
     */
    public final Double getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public final void setVerticalAccuracy(Double verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    public final Double getAltitude() {
        return altitude;
    }

    public final void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public final Date getUpdateAt() {
        return updateAt;
    }

    public final void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * The latency fields are never set by either constructor; they hold whatever a caller stores.
     */
    public final Long getLatencyTime() {
        return latencyTime;
    }

    public final void setLatencyTime(Long latencyTime) {
        this.latencyTime = latencyTime;
    }

    public final String getLatencyUrl() {
        return latencyUrl;
    }

    public final void setLatencyUrl(String latencyUrl) {
        this.latencyUrl = latencyUrl;
    }

    public final String getLatencyClassName() {
        return latencyClassName;
    }

    public final void setLatencyClassName(String latencyClassName) {
        this.latencyClassName = latencyClassName;
    }

    public final Integer getDataState() {
        return dataState;
    }

    public final void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public final Integer getCallState() {
        return callState;
    }

    public final void setCallState(Integer callState) {
        this.callState = callState;
    }

    public final Integer getScreenState() {
        return screenState;
    }

    public final void setScreenState(Integer screenState) {
        this.screenState = screenState;
    }

    public final String getErrorCode() {
        return errorCode;
    }

    public final void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The CPU and memory fields are likewise caller-supplied only and are null on a freshly
     * constructed record.
     */
    public final Double getStartCPU() {
        return startCPU;
    }

    public final void setStartCPU(Double startCPU) {
        this.startCPU = startCPU;
    }

    public final Double getEndCPU() {
        return endCPU;
    }

    public final void setEndCPU(Double endCPU) {
        this.endCPU = endCPU;
    }

    public final Double getStartMemory() {
        return startMemory;
    }

    public final void setStartMemory(Double startMemory) {
        this.startMemory = startMemory;
    }

    public final Double getEndMemory() {
        return endMemory;
    }

    public final void setEndMemory(Double endMemory) {
        this.endMemory = endMemory;
    }

    public final Integer getBaseStationID() {
        return baseStationID;
    }

    public final void setBaseStationID(Integer baseStationID) {
        this.baseStationID = baseStationID;
    }

    public final Integer getBaseStationLatitude() {
        return baseStationLatitude;
    }

    public final void setBaseStationLatitude(Integer baseStationLatitude) {
        this.baseStationLatitude = baseStationLatitude;
    }

    public final Integer getBaseStationLongitude() {
        return baseStationLongitude;
    }

    public final void setBaseStationLongitude(Integer baseStationLongitude) {
        this.baseStationLongitude = baseStationLongitude;
    }

    public final Integer getNetworkID() {
        return networkID;
    }

    public final void setNetworkID(Integer networkID) {
        this.networkID = networkID;
    }

    public final Integer getCid() {
        return cid;
    }

    public final void setCid(Integer cid) {
        this.cid = cid;
    }

    public final Integer getLac() {
        return lac;
    }

    public final void setLac(Integer lac) {
        this.lac = lac;
    }

    public final Integer getPsc() {
        return psc;
    }

    public final void setPsc(Integer psc) {
        this.psc = psc;
    }

    public final Integer getRadioNetworkType() {
        return radioNetworkType;
    }

    public final void setRadioNetworkType(Integer radioNetworkType) {
        this.radioNetworkType = radioNetworkType;
    }

    public final Integer getRadioPhoneType() {
        return radioPhoneType;
    }

    public final void setRadioPhoneType(Integer radioPhoneType) {
        this.radioPhoneType = radioPhoneType;
    }

    public final Integer getPictBar() {
        return pictBar;
    }

    public final void setPictBar(Integer pictBar) {
        this.pictBar = pictBar;
    }

    /**
     * Returns the asuLevel-based value when API 17 metrics supplied an asu level, and otherwise
     * the signalStrength-based one.
     */
    public final Integer getRscp() {
        return rscp;
    }

    public final void setRscp(Integer rscp) {
        this.rscp = rscp;
    }

    public final Integer getRssi() {
        return rssi;
    }

    public final void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public final Integer getEcio() {
        return ecio;
    }

    public final void setEcio(Integer ecio) {
        this.ecio = ecio;
    }

    public final Integer getEvdoRssi() {
        return evdoRssi;
    }

    public final void setEvdoRssi(Integer evdoRssi) {
        this.evdoRssi = evdoRssi;
    }

    public final Integer getEvdoEcio() {
        return evdoEcio;
    }

    public final void setEvdoEcio(Integer evdoEcio) {
        this.evdoEcio = evdoEcio;
    }

    public final Integer getCdmaRssi() {
        return cdmaRssi;
    }

    public final void setCdmaRssi(Integer cdmaRssi) {
        this.cdmaRssi = cdmaRssi;
    }

    public final Integer getCdmaEcio() {
        return cdmaEcio;
    }

    public final void setCdmaEcio(Integer cdmaEcio) {
        this.cdmaEcio = cdmaEcio;
    }

    public final Integer getSignalStrength() {
        return signalStrength;
    }

    public final void setSignalStrength(Integer signalStrength) {
        this.signalStrength = signalStrength;
    }

    public final Integer getBer() {
        return ber;
    }

    public final void setBer(Integer ber) {
        this.ber = ber;
    }

    public final Integer getSnr() {
        return snr;
    }

    public final void setSnr(Integer snr) {
        this.snr = snr;
    }

    public final Integer getGsm() {
        return gsm;
    }

    public final void setGsm(Integer gsm) {
        this.gsm = gsm;
    }

    public final Integer getPhsServiceState() {
        return phsServiceState;
    }

    public final void setPhsServiceState(Integer phsServiceState) {
        this.phsServiceState = phsServiceState;
    }

    public final Integer getPhsCallState() {
        return phsCallState;
    }

    public final void setPhsCallState(Integer phsCallState) {
        this.phsCallState = phsCallState;
    }

    public final String getPhsCarrier() {
        return phsCarrier;
    }

    public final void setPhsCarrier(String phsCarrier) {
        this.phsCarrier = phsCarrier;
    }

    public final String getPhsRssi() {
        return phsRssi;
    }

    public final void setPhsRssi(String phsRssi) {
        this.phsRssi = phsRssi;
    }

    public final String getPhsSlotError() {
        return phsSlotError;
    }

    public final void setPhsSlotError(String phsSlotError) {
        this.phsSlotError = phsSlotError;
    }

    public final String getPhsConnectSlot() {
        return phsConnectSlot;
    }

    public final void setPhsConnectSlot(String phsConnectSlot) {
        this.phsConnectSlot = phsConnectSlot;
    }

    public final String getPhsRedistedCsid() {
        return phsRedistedCsid;
    }

    public final void setPhsRedistedCsid(String phsRedistedCsid) {
        this.phsRedistedCsid = phsRedistedCsid;
    }

    public final String getPhsMobulationType() {
        return phsMobulationType;
    }

    public final void setPhsMobulationType(String phsMobulationType) {
        this.phsMobulationType = phsMobulationType;
    }

    /**
     * Returns false for any new record, because uploaded is the only field initialised to a
     * non-null value.
     */
    public final Boolean getUploaded() {
        return uploaded;
    }

    public final Integer getLteSignalStrength() {
        return lteSignalStrength;
    }

    public final void setLteSignalStrength(Integer lteSignalStrength) {
        this.lteSignalStrength = lteSignalStrength;
    }

    public final Integer getLteRsrp() {
        return lteRsrp;
    }

    public final void setLteRsrp(Integer lteRsrp) {
        this.lteRsrp = lteRsrp;
    }

    public final Integer getLteRsrq() {
        return lteRsrq;
    }

    public final void setLteRsrq(Integer lteRsrq) {
        this.lteRsrq = lteRsrq;
    }

    public final Integer getLteRssnr() {
        return lteRssnr;
    }

    public final void setLteRssnr(Integer lteRssnr) {
        this.lteRssnr = lteRssnr;
    }

    public final Integer getLteCqi() {
        return lteCqi;
    }

    public final void setLteCqi(Integer lteCqi) {
        this.lteCqi = lteCqi;
    }

    public final Integer getSatelliteCount() {
        return satelliteCount;
    }

    public final void setSatelliteCount(Integer satelliteCount) {
        this.satelliteCount = satelliteCount;
    }

    /**
     * Returns null when the record was built without a location snapshot.
     */
    public final String getGpsType() {
        return gpsType;
    }

    public final void setGpsType(String gpsType) {
        this.gpsType = gpsType;
    }

    public final String getSessionID() {
        return sessionID;
    }

    public final void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public final void setRoaming(Integer roaming) {
        this.roaming = roaming;
    }

    public final Integer getRoaming() {
        return roaming;
    }

    public final String getTimeZone() {
        return timeZone;
    }

    public final void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Returns the raw offset in seconds, not milliseconds.
     */
    public final Integer getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public final void setTimeZoneOffset(Integer timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public final String getModuleVersion() {
        return moduleVersion;
    }

    public final void setModuleVersion(String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public final Integer getEndRadioNetworkType() {
        return endRadioNetworkType;
    }

    public final void setEndRadioNetworkType(Integer endRadioNetworkType) {
        this.endRadioNetworkType = endRadioNetworkType;
    }

    public final String getSimPlmn() {
        return simPlmn;
    }

    public final void setSimPlmn(String simPlmn) {
        this.simPlmn = simPlmn;
    }

    public final String getSimCarrier() {
        return simCarrier;
    }

    public final void setSimCarrier(String simCarrier) {
        this.simCarrier = simCarrier;
    }

    public final Integer getCdmaSystemID() {
        return cdmaSystemID;
    }

    public final void setCdmaSystemID(Integer cdmaSystemID) {
        this.cdmaSystemID = cdmaSystemID;
    }

    /**
     * Never assigned by the constructor, so it is null until its setter runs.
     */
    public final Integer getCdmaSystemIDLv17() {
        return cdmaSystemIDLv17;
    }

    public final void setCdmaSystemIDLv17(Integer cdmaSystemIDLv17) {
        this.cdmaSystemIDLv17 = cdmaSystemIDLv17;
    }

    public final Integer getResponseCode() {
        return responseCode;
    }

    public final void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public final Integer getSimState() {
        return simState;
    }

    public final void setSimState(Integer simState) {
        this.simState = simState;
    }

    /**
     * Holds the LTE upper part of the cid, and is Integer.MAX_VALUE whenever the radio type is not
     * LTE.
     */
    public final Integer getEnbID() {
        return enbID;
    }

    public final void setEnbID(Integer enbID) {
        this.enbID = enbID;
    }

    /**
     * Holds the non-LTE upper part of the cid, and is Integer.MAX_VALUE whenever the radio type is
     * LTE.
     */
    public final Integer getRncID() {
        return rncID;
    }

    public final void setRncID(Integer rncID) {
        this.rncID = rncID;
    }

    /**
     * Returns -1 when a non-LTE cid was short and non-zero, and Integer.MAX_VALUE when no split
     * was possible.
     */
    public final Integer getCellID() {
        return cellID;
    }

    public final void setCellID(Integer cellID) {
        this.cellID = cellID;
    }

    /**
     * Non-null only for LTE records; cgi is filled in the other cases.
     */
    public final String getEcgi() {
        return ecgi;
    }

    public final void setEcgi(String ecgi) {
        this.ecgi = ecgi;
    }

    public final String getCgi() {
        return cgi;
    }

    public final void setCgi(String cgi) {
        this.cgi = cgi;
    }

    public final String getCreateID() {
        return createID;
    }

    public final void setCreateID(String createID) {
        this.createID = createID;
    }

    /**
     * Capped at 50 characters only by the constructor; setFirmwareNo stores its argument
     * unchanged.
     */
    public final String getFirmwareNo() {
        return firmwareNo;
    }

    public final void setFirmwareNo(String firmwareNo) {
        this.firmwareNo = firmwareNo;
    }

    public final Integer getLteTac() {
        return lteTac;
    }

    public final void setLteTac(Integer lteTac) {
        this.lteTac = lteTac;
    }

    public final Integer getLteCi() {
        return lteCi;
    }

    public final void setLteCi(Integer lteCi) {
        this.lteCi = lteCi;
    }

    /**
     * Integer.MAX_VALUE unless the radio type was LTE and an asu level other than 99 was reported.
     */
    public final Integer getLteRssi() {
        return lteRssi;
    }

    public final void setLteRssi(Integer lteRssi) {
        this.lteRssi = lteRssi;
    }

    /**
     * Integer.MAX_VALUE for non-UMTS-family types, or when cdmaRssi or cdmaEcio fell outside the
     * accepted windows.
     */
    public final Integer getEcno() {
        return ecno;
    }

    public final void setEcno(Integer ecno) {
        this.ecno = ecno;
    }

    /**
     * Reflects the API 17 metric when it was neither the sentinel nor -1, and otherwise the
     * plain-getter reading.
     */
    public final Integer getEvdoSnr() {
        return evdoSnr;
    }

    public final void setEvdoSnr(Integer evdoSnr) {
        this.evdoSnr = evdoSnr;
    }

    public final Integer getSignalStrengthDbm() {
        return signalStrengthDbm;
    }

    public final void setSignalStrengthDbm(Integer signalStrengthDbm) {
        this.signalStrengthDbm = signalStrengthDbm;
    }

    public final Integer getEvdoDbm() {
        return evdoDbm;
    }

    public final void setEvdoDbm(Integer evdoDbm) {
        this.evdoDbm = evdoDbm;
    }

    public final Integer getCdmaDbm() {
        return cdmaDbm;
    }

    public final void setCdmaDbm(Integer cdmaDbm) {
        this.cdmaDbm = cdmaDbm;
    }

    public final Integer getAsuLevel() {
        return asuLevel;
    }

    public final void setAsuLevel(Integer asuLevel) {
        this.asuLevel = asuLevel;
    }

    public final Integer getSignalStrengthLevel() {
        return signalStrengthLevel;
    }

    public final void setSignalStrengthLevel(Integer signalStrengthLevel) {
        this.signalStrengthLevel = signalStrengthLevel;
    }

    public final Integer getEvdoLevel() {
        return evdoLevel;
    }

    public final void setEvdoLevel(Integer evdoLevel) {
        this.evdoLevel = evdoLevel;
    }

    public final Integer getCdmaLevel() {
        return cdmaLevel;
    }

    public final void setCdmaLevel(Integer cdmaLevel) {
        this.cdmaLevel = cdmaLevel;
    }

    /**
     * Null on devices below API 17 or when no resolver was given.
     */
    public final String getCellType() {
        return cellType;
    }

    public final void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public final Integer getLtePci() {
        return ltePci;
    }

    public final void setLtePci(Integer ltePci) {
        this.ltePci = ltePci;
    }

    /**
     * Null when a permission was missing or no resolver was given.
     */
    public final Integer getWiFiRssi() {
        return wiFiRssi;
    }

    public final void setWiFiRssi(Integer wiFiRssi) {
        this.wiFiRssi = wiFiRssi;
    }

    public final Integer getWiFiSpeed() {
        return wiFiSpeed;
    }

    public final void setWiFiSpeed(Integer wiFiSpeed) {
        this.wiFiSpeed = wiFiSpeed;
    }

    public final Integer getWiFiScanCount() {
        return wiFiScanCount;
    }

    public final void setWiFiScanCount(Integer wiFiScanCount) {
        this.wiFiScanCount = wiFiScanCount;
    }

    public final Integer getServiceState() {
        return serviceState;
    }

    public final void setServiceState(Integer serviceState) {
        this.serviceState = serviceState;
    }

    /**
     * Comes only from the API 17 signal metrics; compare getLteRsrp, which returns the
     * plain-getter reading.
     */
    public final Integer getLteRsrpV2() {
        return lteRsrpV2;
    }

    public final void setLteRsrpV2(Integer lteRsrpV2) {
        this.lteRsrpV2 = lteRsrpV2;
    }

    public final Integer getLteRsrqV2() {
        return lteRsrqV2;
    }

    public final void setLteRsrqV2(Integer lteRsrqV2) {
        this.lteRsrqV2 = lteRsrqV2;
    }

    public final Integer getLteRssnrV2() {
        return lteRssnrV2;
    }

    public final void setLteRssnrV2(Integer lteRssnrV2) {
        this.lteRssnrV2 = lteRssnrV2;
    }

    public final void setUploaded(Boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * Assigns the id, which no constructor sets.
     */
    public final void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns the previous session id loaded from preferences at construction, or null if none was
     * stored.
     */
    public final String getOldSessionID() {
        return oldSessionID;
    }

    public final void setOldSessionID(String oldSessionID) {
        this.oldSessionID = oldSessionID;
    }
}
