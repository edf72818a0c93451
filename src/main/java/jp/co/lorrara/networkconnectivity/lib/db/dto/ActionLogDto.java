/*
 * Maps ActionLog records onto an SQLite table named ActionLog with 108 columns. Each column name
 * is defined once as a CLMNAME constant and used in three places: the create-table SQL, fromCursor
 * and fillContentValues. Reading takes one cursor row through DtoUtil's typed readers into a new
 * ActionLog. Writing copies ActionLog getters into a ContentValues that the caller supplies. Both
 * methods walk the columns in the same order as the table definition. Dates and the uploaded flag
 * are converted on the way in and out, and the class holds no state beyond its constant strings,
 * so its static methods can be called in any order.
 */
package jp.co.lorrara.networkconnectivity.lib.db.dto;

import android.content.ContentValues;
import android.database.Cursor;

import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;

/**
 * Every member is static and every field is a final string, so calls share nothing mutable. Each
 * call works only on the Cursor, ContentValues and ActionLog passed to it.
 */
public class ActionLogDto {

    /**
     * Each value is used as the SQL column name, as the ContentValues key and as the name handed
     * to the DtoUtil readers. Renaming a value therefore renames the column in all three places at
     * once, but a table already built under the old name will no longer match. Values must stay
     * distinct: the create statement rejects a duplicate column name, and ContentValues keeps only
     * the last put for a key.
     */
    private static final String CLMNAME_id = "id";
    private static final String CLMNAME_actionType = "actionType";
    private static final String CLMNAME_logType = "logType";
    private static final String CLMNAME_applicationVersion = "applicationVersion";
    private static final String CLMNAME_deviceType = "deviceType";
    private static final String CLMNAME_osVersion = "osVersion";
    private static final String CLMNAME_carrier = "carrier";
    private static final String CLMNAME_plmn = "plmn";
    private static final String CLMNAME_networkType = "networkType";
    private static final String CLMNAME_endNetworkType = "endNetworkType";
    /**
     * Declared text rather than a numeric type, so any ordering or range comparison done on this
     * column in SQL compares strings. Whether that matches time order depends on the string
     * LibCommons.formatDate writes.
     */
    private static final String CLMNAME_createAt = "createAt";
    /**
     * currentLatitude through altitude are declared double, which SQLite's affinity rules map to
     * REAL. They keep fractional values and are read back with readDouble.
     */
    private static final String CLMNAME_currentLatitude = "currentLatitude";
    private static final String CLMNAME_currentLongitude = "currentLongitude";
    private static final String CLMNAME_course = "course";
    private static final String CLMNAME_speed = "speed";
    private static final String CLMNAME_accuracy = "accuracy";
    private static final String CLMNAME_verticalAccuracy = "verticalAccuracy";
    private static final String CLMNAME_altitude = "altitude";
    private static final String CLMNAME_updateAt = "updateAt";
    private static final String CLMNAME_latencyTime = "latencyTime";
    private static final String CLMNAME_latencyUrl = "latencyUrl";
    private static final String CLMNAME_latencyClassName = "latencyClassName";
    private static final String CLMNAME_dataState = "dataState";
    private static final String CLMNAME_callState = "callState";
    private static final String CLMNAME_screenState = "screenState";
    private static final String CLMNAME_errorCode = "errorCode";
    /**
     * startCPU through endMemory are the second run of double columns and, like the location run,
     * take REAL affinity.
     */
    private static final String CLMNAME_startCPU = "startCPU";
    private static final String CLMNAME_endCPU = "endCPU";
    private static final String CLMNAME_startMemory = "startMemory";
    private static final String CLMNAME_endMemory = "endMemory";

    /**
     * Every column from baseStationID to gsm is declared integer and read with readInteger. This
     * includes baseStationLatitude and baseStationLongitude, unlike the double currentLatitude and
     * currentLongitude above.
     */
    private static final String CLMNAME_baseStationID = "baseStationID";
    private static final String CLMNAME_baseStationLatitude = "baseStationLatitude";
    private static final String CLMNAME_baseStationLongitude = "baseStationLongitude";
    private static final String CLMNAME_networkID = "networkID";
    private static final String CLMNAME_cid = "cid";
    private static final String CLMNAME_lac = "lac";
    private static final String CLMNAME_psc = "psc";
    private static final String CLMNAME_radioNetworkType = "radioNetworkType";
    private static final String CLMNAME_radioPhoneType = "radioPhoneType";
    private static final String CLMNAME_pictBar = "pictBar";
    private static final String CLMNAME_rscp = "rscp";
    private static final String CLMNAME_rssi = "rssi";
    private static final String CLMNAME_ecio = "ecio";
    private static final String CLMNAME_evdoRssi = "evdoRssi";
    private static final String CLMNAME_evdoEcio = "evdoEcio";
    private static final String CLMNAME_cdmaRssi = "cdmaRssi";
    private static final String CLMNAME_cdmaEcio = "cdmaEcio";
    private static final String CLMNAME_lteSignalStrength = "lteSignalStrength";
    private static final String CLMNAME_lteRsrp = "lteRsrp";
    private static final String CLMNAME_lteRsrq = "lteRsrq";
    private static final String CLMNAME_lteRssnr = "lteRssnr";
    private static final String CLMNAME_lteCqi = "lteCqi";
    private static final String CLMNAME_signalStrength = "signalStrength";
    private static final String CLMNAME_ber = "ber";
    private static final String CLMNAME_snr = "snr";
    private static final String CLMNAME_gsm = "gsm";


    /**
     * The phs group mixes types. phsServiceState and phsCallState are integer, while the other
     * six, phsRssi included, are text and move as strings in both directions.
     */
    private static final String CLMNAME_phsServiceState = "phsServiceState";
    private static final String CLMNAME_phsCallState = "phsCallState";
    private static final String CLMNAME_phsCarrier = "phsCarrier";
    private static final String CLMNAME_phsRssi = "phsRssi";
    private static final String CLMNAME_phsSlotError = "phsSlotError";
    private static final String CLMNAME_phsConnectSlot = "phsConnectSlot";
    private static final String CLMNAME_phsRedistedCsid = "phsRedistedCsid";
    private static final String CLMNAME_phsMobulationType = "phsMobulationType";

    /**
     * smallint contains "INT", so SQLite gives it INTEGER affinity. fillContentValues only ever
     * writes 0 or 1 here.
     */
    private static final String CLMNAME_isSend = "isSend";
    private static final String CLMNAME_sessionID = "sessionID";

    /**
     * Within this run gpsType, timeZone, moduleVersion, simPlmn and simCarrier are text; the other
     * eight columns are integer.
     */
    private static final String CLMNAME_satelliteCount = "satelliteCount";
    private static final String CLMNAME_gpsType = "gpsType";
    private static final String CLMNAME_roaming = "roaming";
    private static final String CLMNAME_timeZone = "timeZone";
    private static final String CLMNAME_timeZoneOffset = "timeZoneOffset";
    private static final String CLMNAME_moduleVersion = "moduleVersion";
    private static final String CLMNAME_endRadioNetworkType = "endRadioNetworkType";
    private static final String CLMNAME_simPlmn = "simPlmn";
    private static final String CLMNAME_simCarrier = "simCarrier";
    private static final String CLMNAME_cdmaSystemID = "cdmaSystemID";
    private static final String CLMNAME_cdmaSystemIDLv17 = "cdmaSystemIDLv17";
    private static final String CLMNAME_responseCode = "responseCode";
    private static final String CLMNAME_simState = "simState";

    /**
     * cellType, ecgi, cgi, createID and firmwareNo are text in this group, and the remaining
     * sixteen columns are integer.
     */
    private static final String CLMNAME_cellType = "cellType";
    private static final String CLMNAME_enbID = "enbID";
    private static final String CLMNAME_rncID = "rncID";
    private static final String CLMNAME_cellID = "cellID";
    private static final String CLMNAME_ecgi = "ecgi";
    private static final String CLMNAME_cgi = "cgi";
    private static final String CLMNAME_createID = "createID";
    private static final String CLMNAME_firmwareNo = "firmwareNo";
    private static final String CLMNAME_lteTac = "lteTac";
    private static final String CLMNAME_lteCi = "lteCi";
    private static final String CLMNAME_lteRssi = "lteRssi";
    private static final String CLMNAME_ltePci = "ltePci";
    private static final String CLMNAME_ecno = "ecno";
    private static final String CLMNAME_evdoSnr = "evdoSnr";
    private static final String CLMNAME_signalStrengthDbm = "signalStrengthDbm";
    private static final String CLMNAME_asuLevel = "asuLevel";
    private static final String CLMNAME_signalStrengthLevel = "signalStrengthLevel";
    private static final String CLMNAME_cdmaDbm = "cdmaDbm";
    private static final String CLMNAME_cdmaLevel = "cdmaLevel";
    private static final String CLMNAME_evdoLevel = "evdoLevel";
    private static final String CLMNAME_evdoDbm = "evdoDbm";

    /**
     * The three wiFi columns are integers, read with readInteger and written straight from their
     * getters.
     */
    private static final String CLMNAME_wiFiRssi = "wiFiRssi";
    private static final String CLMNAME_wiFiSpeed = "wiFiSpeed";
    private static final String CLMNAME_wiFiScanCount = "wiFiScanCount";

    /**
     * serviceState and the three V2 columns are all declared integer.
     */
    private static final String CLMNAME_serviceState = "serviceState";
    private static final String CLMNAME_lteRsrpV2 = "lteRsrpV2";
    private static final String CLMNAME_lteRsrqV2 = "lteRsrqV2";
    private static final String CLMNAME_lteRssnrV2 = "lteRssnrV2";

    /**
     * oldSessionID ends the column list, which is why its fragment in the create statement is the
     * only one without a trailing comma.
     */
    private static final String CLMNAME_oldSessionID = "oldSessionID";


    /**
     * Every fragment but the last ends with a comma, so a column added after oldSessionID needs a
     * comma added to the oldSessionID fragment, or the statement will not parse. The id column is
     * SQLite's rowid alias. Inserting a null id makes SQLite assign the next value, and the on
     * conflict replace clause makes an insert whose id already exists delete the old row and store
     * the new one instead of failing.
     */
    private static final String create_table =
            "create table ActionLog("
            + CLMNAME_id + " integer primary key on conflict replace autoincrement,"
            + CLMNAME_actionType + " integer,"
            + CLMNAME_logType + " integer,"
            + CLMNAME_applicationVersion + " text,"
            + CLMNAME_deviceType + " text,"
            + CLMNAME_osVersion + " text,"
            + CLMNAME_carrier + " text,"
            + CLMNAME_plmn + " text,"
            + CLMNAME_networkType + " integer,"
            + CLMNAME_endNetworkType + " integer,"
            + CLMNAME_createAt + " text,"
            + CLMNAME_currentLatitude + " double,"
            + CLMNAME_currentLongitude + " double,"
            + CLMNAME_course + " double,"
            + CLMNAME_speed + " double,"
            + CLMNAME_accuracy + " double,"
            + CLMNAME_verticalAccuracy + " double,"
            + CLMNAME_altitude + " double,"
            + CLMNAME_updateAt + " text,"
            + CLMNAME_latencyTime + " integer,"
            + CLMNAME_latencyUrl + " text,"
            + CLMNAME_latencyClassName + " text,"
            + CLMNAME_dataState + " integer,"
            + CLMNAME_callState + " integer,"
            + CLMNAME_screenState + " integer,"
            + CLMNAME_errorCode + " text,"
            + CLMNAME_startCPU + " double,"
            + CLMNAME_endCPU + " double,"
            + CLMNAME_startMemory + " double,"
            + CLMNAME_endMemory + " double,"

            + CLMNAME_baseStationID + " integer,"
            + CLMNAME_baseStationLatitude + " integer,"
            + CLMNAME_baseStationLongitude + " integer,"
            + CLMNAME_networkID + " integer,"
            + CLMNAME_cid + " integer,"
            + CLMNAME_lac + " integer,"
            + CLMNAME_psc + " integer,"
            + CLMNAME_radioNetworkType + " integer,"
            + CLMNAME_radioPhoneType + " integer,"
            + CLMNAME_pictBar + " integer,"
            + CLMNAME_rscp + " integer,"
            + CLMNAME_rssi + " integer,"
            + CLMNAME_ecio + " integer,"
            + CLMNAME_evdoRssi + " integer,"
            + CLMNAME_evdoEcio + " integer,"
            + CLMNAME_cdmaRssi + " integer,"
            + CLMNAME_cdmaEcio + " integer,"
            + CLMNAME_lteSignalStrength + " integer,"
            + CLMNAME_lteRsrp + " integer,"
            + CLMNAME_lteRsrq + " integer,"
            + CLMNAME_lteRssnr + " integer,"
            + CLMNAME_lteCqi + " integer,"
            + CLMNAME_signalStrength + " integer,"
            + CLMNAME_ber + " integer,"
            + CLMNAME_snr + " integer,"
            + CLMNAME_gsm + " integer,"

            + CLMNAME_phsServiceState + " integer,"
            + CLMNAME_phsCallState + " integer,"
            + CLMNAME_phsCarrier + " text,"
            + CLMNAME_phsRssi + " text,"
            + CLMNAME_phsSlotError + " text,"
            + CLMNAME_phsConnectSlot + " text,"
            + CLMNAME_phsRedistedCsid + " text,"
            + CLMNAME_phsMobulationType + " text,"
            + CLMNAME_isSend + " smallint,"
            + CLMNAME_sessionID + " text,"
            + CLMNAME_satelliteCount + " integer,"
            + CLMNAME_gpsType + " text,"
            + CLMNAME_roaming + " integer,"
            + CLMNAME_timeZone + " text,"
            + CLMNAME_timeZoneOffset + " integer,"
            + CLMNAME_moduleVersion + " text,"
            + CLMNAME_endRadioNetworkType + " integer,"
            + CLMNAME_simPlmn + " text,"
            + CLMNAME_simCarrier + " text,"
            + CLMNAME_cdmaSystemID + " integer,"
            + CLMNAME_cdmaSystemIDLv17 + " integer,"
            + CLMNAME_responseCode + " integer,"
            + CLMNAME_simState + " integer,"

            + CLMNAME_cellType + " text,"
            + CLMNAME_enbID + " integer,"
            + CLMNAME_rncID + " integer,"
            + CLMNAME_cellID + " integer,"
            + CLMNAME_ecgi + " text,"
            + CLMNAME_cgi + " text,"
            + CLMNAME_createID + " text,"
            + CLMNAME_firmwareNo + " text,"
            + CLMNAME_lteTac + " integer,"
            + CLMNAME_lteCi + " integer,"
            + CLMNAME_lteRssi + " integer,"
            + CLMNAME_ltePci + " integer,"
            + CLMNAME_ecno + " integer,"
            + CLMNAME_evdoSnr + " integer,"
            + CLMNAME_signalStrengthDbm + " integer,"
            + CLMNAME_asuLevel + " integer,"
            + CLMNAME_signalStrengthLevel + " integer,"
            + CLMNAME_cdmaDbm + " integer,"
            + CLMNAME_cdmaLevel + " integer,"
            + CLMNAME_evdoLevel + " integer,"
            + CLMNAME_evdoDbm + " integer,"

            + CLMNAME_wiFiRssi + " integer,"
            + CLMNAME_wiFiSpeed + " integer,"
            + CLMNAME_wiFiScanCount + " integer,"

            + CLMNAME_serviceState + " integer,"

            + CLMNAME_lteRsrpV2 + " integer,"
            + CLMNAME_lteRsrqV2 + " integer,"
            + CLMNAME_lteRssnrV2 + " integer,"

            + CLMNAME_oldSessionID + " text"

            + ")";

    /**
     * Returns the same string on every call. The statement has no if-not-exists clause, so running
     * it where an ActionLog table already exists raises an SQL error. Editing the column list here
     * also leaves an existing table's columns as they are.
     */
    public static final String getCreateTableSql() {
        return create_table;
    }

    /**
     * Builds a new ActionLog from the row the cursor currently points at. It never moves the
     * cursor, so the caller positions it on a row first and advances it between calls. All 108
     * columns are read in table order, each through the DtoUtil reader that matches its declared
     * type.
     */
    public static ActionLog fromCursor(Cursor cursor) {
        ActionLog data = new ActionLog();
        // The id is read back from the rowid alias column. fillContentValues puts it back under
        // the same key, so inserting the same object again replaces this row under the conflict
        // rule.
        data.setId(DtoUtil.readInteger(cursor, CLMNAME_id));
        data.setActionType(DtoUtil.readInteger(cursor, CLMNAME_actionType));
        data.setLogType(DtoUtil.readInteger(cursor, CLMNAME_logType));
        data.setApplicationVersion(DtoUtil.readString(cursor, CLMNAME_applicationVersion));
        data.setDeviceType(DtoUtil.readString(cursor, CLMNAME_deviceType));
        data.setOsVersion(DtoUtil.readString(cursor, CLMNAME_osVersion));
        data.setCarrier(DtoUtil.readString(cursor, CLMNAME_carrier));
        data.setPlmn(DtoUtil.readString(cursor, CLMNAME_plmn));
        data.setNetworkType(DtoUtil.readInteger(cursor, CLMNAME_networkType));
        data.setEndNetworkType(DtoUtil.readInteger(cursor, CLMNAME_endNetworkType));
        // createAt and updateAt are text columns, so dates go through LibCommons in both
        // directions. parseDate must accept what formatDate produces, or stored rows stop reading
        // back as dates.
        data.setCreateAt(LibCommons.parseDate(DtoUtil.readString(cursor, CLMNAME_createAt)));
        // The location fields here, and the CPU and memory fields below, use readDouble to match
        // their REAL-affinity columns.
        data.setCurrentLatitude(DtoUtil.readDouble(cursor, CLMNAME_currentLatitude));
        data.setCurrentLongitude(DtoUtil.readDouble(cursor, CLMNAME_currentLongitude));
        data.setCourse(DtoUtil.readDouble(cursor, CLMNAME_course));
        data.setSpeed(DtoUtil.readDouble(cursor, CLMNAME_speed));
        data.setAccuracy(DtoUtil.readDouble(cursor, CLMNAME_accuracy));
        data.setVerticalAccuracy(DtoUtil.readDouble(cursor, CLMNAME_verticalAccuracy));
        data.setAltitude(DtoUtil.readDouble(cursor, CLMNAME_altitude));
        data.setUpdateAt(LibCommons.parseDate(DtoUtil.readString(cursor, CLMNAME_updateAt)));
        // latencyTime is the only column read with readLong; every other integer column goes
        // through readInteger. SQLite integers hold up to 64 bits, so a latency value beyond the
        // int range can come back whole through this reader.
        data.setLatencyTime(DtoUtil.readLong(cursor, CLMNAME_latencyTime));
        data.setLatencyUrl(DtoUtil.readString(cursor, CLMNAME_latencyUrl));
        data.setLatencyClassName(DtoUtil.readString(cursor, CLMNAME_latencyClassName));
        data.setDataState(DtoUtil.readInteger(cursor, CLMNAME_dataState));
        data.setCallState(DtoUtil.readInteger(cursor, CLMNAME_callState));
        data.setScreenState(DtoUtil.readInteger(cursor, CLMNAME_screenState));
        data.setErrorCode(DtoUtil.readString(cursor, CLMNAME_errorCode));
        data.setStartCPU(DtoUtil.readDouble(cursor, CLMNAME_startCPU));
        data.setEndCPU(DtoUtil.readDouble(cursor, CLMNAME_endCPU));
        data.setStartMemory(DtoUtil.readDouble(cursor, CLMNAME_startMemory));
        data.setEndMemory(DtoUtil.readDouble(cursor, CLMNAME_endMemory));
        // These two base-station coordinates live in integer columns, so they are read with
        // readInteger, not with readDouble like the current position.
        data.setBaseStationID(DtoUtil.readInteger(cursor, CLMNAME_baseStationID));
        data.setBaseStationLatitude(DtoUtil.readInteger(cursor, CLMNAME_baseStationLatitude));
        data.setBaseStationLongitude(DtoUtil.readInteger(cursor, CLMNAME_baseStationLongitude));
        data.setNetworkID(DtoUtil.readInteger(cursor, CLMNAME_networkID));
        data.setCid(DtoUtil.readInteger(cursor, CLMNAME_cid));
        data.setLac(DtoUtil.readInteger(cursor, CLMNAME_lac));
        data.setPsc(DtoUtil.readInteger(cursor, CLMNAME_psc));
        data.setRadioNetworkType(DtoUtil.readInteger(cursor, CLMNAME_radioNetworkType));
        data.setRadioPhoneType(DtoUtil.readInteger(cursor, CLMNAME_radioPhoneType));
        data.setPictBar(DtoUtil.readInteger(cursor, CLMNAME_pictBar));
        data.setRscp(DtoUtil.readInteger(cursor, CLMNAME_rscp));
        data.setRssi(DtoUtil.readInteger(cursor, CLMNAME_rssi));
        data.setEcio(DtoUtil.readInteger(cursor, CLMNAME_ecio));
        data.setEvdoRssi(DtoUtil.readInteger(cursor, CLMNAME_evdoRssi));
        data.setEvdoEcio(DtoUtil.readInteger(cursor, CLMNAME_evdoEcio));
        data.setCdmaRssi(DtoUtil.readInteger(cursor, CLMNAME_cdmaRssi));
        data.setCdmaEcio(DtoUtil.readInteger(cursor, CLMNAME_cdmaEcio));
        data.setLteSignalStrength(DtoUtil.readInteger(cursor, CLMNAME_lteSignalStrength));
        data.setLteRsrp(DtoUtil.readInteger(cursor, CLMNAME_lteRsrp));
        data.setLteRsrq(DtoUtil.readInteger(cursor, CLMNAME_lteRsrq));
        data.setLteRssnr(DtoUtil.readInteger(cursor, CLMNAME_lteRssnr));
        data.setLteCqi(DtoUtil.readInteger(cursor, CLMNAME_lteCqi));
        data.setSignalStrength(DtoUtil.readInteger(cursor, CLMNAME_signalStrength));
        data.setBer(DtoUtil.readInteger(cursor, CLMNAME_ber));
        data.setSnr(DtoUtil.readInteger(cursor, CLMNAME_snr));
        data.setGsm(DtoUtil.readInteger(cursor, CLMNAME_gsm));
        data.setPhsServiceState(DtoUtil.readInteger(cursor, CLMNAME_phsServiceState));
        data.setPhsCallState(DtoUtil.readInteger(cursor, CLMNAME_phsCallState));
        data.setPhsCarrier(DtoUtil.readString(cursor, CLMNAME_phsCarrier));
        data.setPhsRssi(DtoUtil.readString(cursor, CLMNAME_phsRssi));
        data.setPhsSlotError(DtoUtil.readString(cursor, CLMNAME_phsSlotError));
        data.setPhsConnectSlot(DtoUtil.readString(cursor, CLMNAME_phsConnectSlot));
        data.setPhsRedistedCsid(DtoUtil.readString(cursor, CLMNAME_phsRedistedCsid));
        data.setPhsMobulationType(DtoUtil.readString(cursor, CLMNAME_phsMobulationType));
        // The uploaded flag is the only field turned from a stored number into another type on
        // read. fillContentValues turns it back, so a stored 0 returns as false.
        data.setUploaded(DtoUtil.readInteger(cursor, CLMNAME_isSend)==1);// 1なら送信済み = true
        data.setSessionID(DtoUtil.readString(cursor, CLMNAME_sessionID));
        data.setSatelliteCount(DtoUtil.readInteger(cursor, CLMNAME_satelliteCount));
        data.setGpsType(DtoUtil.readString(cursor, CLMNAME_gpsType));
        data.setRoaming(DtoUtil.readInteger(cursor, CLMNAME_roaming));
        data.setTimeZone(DtoUtil.readString(cursor, CLMNAME_timeZone));
        data.setTimeZoneOffset(DtoUtil.readInteger(cursor, CLMNAME_timeZoneOffset));
        data.setModuleVersion(DtoUtil.readString(cursor, CLMNAME_moduleVersion));
        data.setEndRadioNetworkType(DtoUtil.readInteger(cursor, CLMNAME_endRadioNetworkType));
        data.setSimPlmn(DtoUtil.readString(cursor, CLMNAME_simPlmn));
        data.setSimCarrier(DtoUtil.readString(cursor, CLMNAME_simCarrier));
        data.setCdmaSystemID(DtoUtil.readInteger(cursor, CLMNAME_cdmaSystemID));
        data.setCdmaSystemIDLv17(DtoUtil.readInteger(cursor, CLMNAME_cdmaSystemIDLv17));
        data.setResponseCode(DtoUtil.readInteger(cursor, CLMNAME_responseCode));
        data.setSimState(DtoUtil.readInteger(cursor, CLMNAME_simState));

        // cellType is read as a string because its column is text. The identifiers that follow,
        // enbID, rncID and cellID, come back as integers.
        data.setCellType(DtoUtil.readString(cursor, CLMNAME_cellType));
        data.setEnbID(DtoUtil.readInteger(cursor, CLMNAME_enbID));
        data.setRncID(DtoUtil.readInteger(cursor, CLMNAME_rncID));
        data.setCellID(DtoUtil.readInteger(cursor, CLMNAME_cellID));
        data.setEcgi(DtoUtil.readString(cursor, CLMNAME_ecgi));
        data.setCgi(DtoUtil.readString(cursor, CLMNAME_cgi));
        data.setCreateID(DtoUtil.readString(cursor, CLMNAME_createID));
        data.setFirmwareNo(DtoUtil.readString(cursor, CLMNAME_firmwareNo));
        data.setLteTac(DtoUtil.readInteger(cursor, CLMNAME_lteTac));
        data.setLteCi(DtoUtil.readInteger(cursor, CLMNAME_lteCi));
        data.setLteRssi(DtoUtil.readInteger(cursor, CLMNAME_lteRssi));
        data.setLtePci(DtoUtil.readInteger(cursor, CLMNAME_ltePci));
        data.setEcno(DtoUtil.readInteger(cursor, CLMNAME_ecno));
        data.setEvdoSnr(DtoUtil.readInteger(cursor, CLMNAME_evdoSnr));
        data.setSignalStrengthDbm(DtoUtil.readInteger(cursor, CLMNAME_signalStrengthDbm));
        data.setAsuLevel(DtoUtil.readInteger(cursor, CLMNAME_asuLevel));
        data.setSignalStrengthLevel(DtoUtil.readInteger(cursor, CLMNAME_signalStrengthLevel));
        data.setCdmaDbm(DtoUtil.readInteger(cursor, CLMNAME_cdmaDbm));
        data.setCdmaLevel(DtoUtil.readInteger(cursor, CLMNAME_cdmaLevel));
        data.setEvdoLevel(DtoUtil.readInteger(cursor, CLMNAME_evdoLevel));
        data.setEvdoDbm(DtoUtil.readInteger(cursor, CLMNAME_evdoDbm));

        data.setWiFiRssi(DtoUtil.readInteger(cursor, CLMNAME_wiFiRssi));
        data.setWiFiSpeed(DtoUtil.readInteger(cursor, CLMNAME_wiFiSpeed));
        data.setWiFiScanCount(DtoUtil.readInteger(cursor, CLMNAME_wiFiScanCount));

        data.setServiceState(DtoUtil.readInteger(cursor, CLMNAME_serviceState));

        data.setLteRsrpV2(DtoUtil.readInteger(cursor, CLMNAME_lteRsrpV2));
        data.setLteRsrqV2(DtoUtil.readInteger(cursor, CLMNAME_lteRsrqV2));
        data.setLteRssnrV2(DtoUtil.readInteger(cursor, CLMNAME_lteRssnrV2));

        data.setOldSessionID(DtoUtil.readString(cursor, CLMNAME_oldSessionID));

        // A new object is built on every call, so changing it affects neither the cursor nor any
        // earlier result.
        return data;
    }

    /**
     * Copies all 108 ActionLog fields into values under the same column names and in the same
     * order as the table. It returns nothing and only adds or replaces keys, so other keys already
     * in values stay there. Both arguments must be non-null, since the first getter or put call
     * would otherwise throw a NullPointerException.
     */
    public static void fillContentValues(ContentValues values, ActionLog data) {
        // id is put like every other field. If it is null, an insert lets SQLite choose a new
        // rowid. If it matches a row already stored, the insert replaces that row because of the
        // conflict clause.
        values.put(CLMNAME_id, data.getId());
        values.put(CLMNAME_actionType, data.getActionType());
        values.put(CLMNAME_logType, data.getLogType());
        values.put(CLMNAME_applicationVersion, data.getApplicationVersion());
        values.put(CLMNAME_deviceType, data.getDeviceType());
        values.put(CLMNAME_osVersion, data.getOsVersion());
        values.put(CLMNAME_carrier, data.getCarrier());
        values.put(CLMNAME_plmn, data.getPlmn());
        values.put(CLMNAME_networkType, data.getNetworkType());
        values.put(CLMNAME_endNetworkType, data.getEndNetworkType());
        // createAt is stored as whatever text formatDate produces. That string is what any SQL
        // comparison on the column works with.
        values.put(CLMNAME_createAt, LibCommons.formatDate(data.getCreateAt()));
        values.put(CLMNAME_currentLatitude, data.getCurrentLatitude());
        values.put(CLMNAME_currentLongitude, data.getCurrentLongitude());
        values.put(CLMNAME_course, data.getCourse());
        values.put(CLMNAME_speed, data.getSpeed());
        values.put(CLMNAME_accuracy, data.getAccuracy());
        values.put(CLMNAME_verticalAccuracy, data.getVerticalAccuracy());
        values.put(CLMNAME_altitude, data.getAltitude());
        // updateAt goes through the same formatDate call as createAt, so both date columns share
        // one text format.
        values.put(CLMNAME_updateAt, LibCommons.formatDate(data.getUpdateAt()));
        // ContentValues.put picks its overload from the getter's static type, so the storage class
        // of each value follows the getter. The declared column type only sets the affinity SQLite
        // applies when storing.
        values.put(CLMNAME_latencyTime, data.getLatencyTime());
        values.put(CLMNAME_latencyUrl, data.getLatencyUrl());
        values.put(CLMNAME_latencyClassName, data.getLatencyClassName());
        values.put(CLMNAME_dataState, data.getDataState());
        values.put(CLMNAME_callState, data.getCallState());
        values.put(CLMNAME_screenState, data.getScreenState());
        values.put(CLMNAME_errorCode, data.getErrorCode());
        // These values go into REAL-affinity columns, so SQLite stores any numeric value put here
        // as floating point.
        values.put(CLMNAME_startCPU, data.getStartCPU());
        values.put(CLMNAME_endCPU, data.getEndCPU());
        values.put(CLMNAME_startMemory, data.getStartMemory());
        values.put(CLMNAME_endMemory, data.getEndMemory());
        values.put(CLMNAME_baseStationID, data.getBaseStationID());
        values.put(CLMNAME_baseStationLatitude, data.getBaseStationLatitude());
        values.put(CLMNAME_baseStationLongitude, data.getBaseStationLongitude());
        values.put(CLMNAME_networkID, data.getNetworkID());
        values.put(CLMNAME_cid, data.getCid());
        values.put(CLMNAME_lac, data.getLac());
        values.put(CLMNAME_psc, data.getPsc());
        values.put(CLMNAME_radioNetworkType, data.getRadioNetworkType());
        values.put(CLMNAME_radioPhoneType, data.getRadioPhoneType());
        values.put(CLMNAME_pictBar, data.getPictBar());
        values.put(CLMNAME_rscp, data.getRscp());
        values.put(CLMNAME_rssi, data.getRssi());
        values.put(CLMNAME_ecio, data.getEcio());
        values.put(CLMNAME_evdoRssi, data.getEvdoRssi());
        values.put(CLMNAME_evdoEcio, data.getEvdoEcio());
        values.put(CLMNAME_cdmaRssi, data.getCdmaRssi());
        values.put(CLMNAME_cdmaEcio, data.getCdmaEcio());
        values.put(CLMNAME_lteSignalStrength, data.getLteSignalStrength());
        values.put(CLMNAME_lteRsrp, data.getLteRsrp());
        values.put(CLMNAME_lteRsrq, data.getLteRsrq());
        values.put(CLMNAME_lteRssnr, data.getLteRssnr());
        values.put(CLMNAME_lteCqi, data.getLteCqi());
        values.put(CLMNAME_signalStrength, data.getSignalStrength());
        values.put(CLMNAME_ber, data.getBer());
        values.put(CLMNAME_snr, data.getSnr());
        values.put(CLMNAME_gsm, data.getGsm());
        values.put(CLMNAME_phsServiceState, data.getPhsServiceState());
        values.put(CLMNAME_phsCallState, data.getPhsCallState());
        values.put(CLMNAME_phsCarrier, data.getPhsCarrier());
        values.put(CLMNAME_phsRssi, data.getPhsRssi());
        values.put(CLMNAME_phsSlotError, data.getPhsSlotError());
        values.put(CLMNAME_phsConnectSlot, data.getPhsConnectSlot());
        values.put(CLMNAME_phsRedistedCsid, data.getPhsRedistedCsid());
        values.put(CLMNAME_phsMobulationType, data.getPhsMobulationType());
        // The boxed flag is checked for null before unboxing, so a null flag is stored as 0
        // instead of throwing. Traced through: null gives 0, false gives 0 and true gives 1. On
        // read only the 1 becomes true, so a null flag comes back as false.
        values.put(CLMNAME_isSend, (data.getUploaded() != null && data.getUploaded()) ? 1 : 0);
        values.put(CLMNAME_sessionID, data.getSessionID());
        values.put(CLMNAME_satelliteCount, data.getSatelliteCount());
        values.put(CLMNAME_gpsType, data.getGpsType());
        values.put(CLMNAME_roaming, data.getRoaming());
        values.put(CLMNAME_timeZone, data.getTimeZone());
        values.put(CLMNAME_timeZoneOffset, data.getTimeZoneOffset());
        values.put(CLMNAME_moduleVersion, data.getModuleVersion());
        values.put(CLMNAME_endRadioNetworkType, data.getEndRadioNetworkType());
        values.put(CLMNAME_simPlmn, data.getSimPlmn());
        values.put(CLMNAME_simCarrier, data.getSimCarrier());
        values.put(CLMNAME_cdmaSystemID, data.getCdmaSystemID());
        values.put(CLMNAME_cdmaSystemIDLv17, data.getCdmaSystemIDLv17());
        values.put(CLMNAME_responseCode, data.getResponseCode());
        values.put(CLMNAME_simState, data.getSimState());

        values.put(CLMNAME_cellType, data.getCellType());
        values.put(CLMNAME_enbID, data.getEnbID());
        values.put(CLMNAME_rncID, data.getRncID());
        values.put(CLMNAME_cellID, data.getCellID());
        values.put(CLMNAME_ecgi, data.getEcgi());
        values.put(CLMNAME_cgi, data.getCgi());
        values.put(CLMNAME_createID, data.getCreateID());
        values.put(CLMNAME_firmwareNo, data.getFirmwareNo());
        values.put(CLMNAME_lteTac, data.getLteTac());
        values.put(CLMNAME_lteCi, data.getLteCi());
        values.put(CLMNAME_lteRssi, data.getLteRssi());
        values.put(CLMNAME_ltePci, data.getLtePci());
        values.put(CLMNAME_ecno, data.getEcno());
        values.put(CLMNAME_evdoSnr, data.getEvdoSnr());
        values.put(CLMNAME_signalStrengthDbm, data.getSignalStrengthDbm());
        values.put(CLMNAME_asuLevel, data.getAsuLevel());
        values.put(CLMNAME_signalStrengthLevel, data.getSignalStrengthLevel());
        values.put(CLMNAME_cdmaDbm, data.getCdmaDbm());
        values.put(CLMNAME_cdmaLevel, data.getCdmaLevel());
        values.put(CLMNAME_evdoLevel, data.getEvdoLevel());
        values.put(CLMNAME_evdoDbm, data.getEvdoDbm());

        values.put(CLMNAME_wiFiRssi, data.getWiFiRssi());
        values.put(CLMNAME_wiFiSpeed, data.getWiFiSpeed());
        values.put(CLMNAME_wiFiScanCount, data.getWiFiScanCount());

        values.put(CLMNAME_serviceState, data.getServiceState());

        // The V2 values are written under their own keys, separate from the earlier lteRsrp,
        // lteRsrq and lteRssnr puts. Because the keys differ, neither set overwrites the other.
        values.put(CLMNAME_lteRsrpV2, data.getLteRsrpV2());
        values.put(CLMNAME_lteRsrqV2, data.getLteRsrqV2());
        values.put(CLMNAME_lteRssnrV2, data.getLteRssnrV2());

        // oldSessionID is the last put, matching its place as the last column. A new column needs
        // its constant, a create fragment, a read in fromCursor and a put here. Without all four
        // it is created but never filled, or filled but never read back.
        values.put(CLMNAME_oldSessionID, data.getOldSessionID());
    }
}
