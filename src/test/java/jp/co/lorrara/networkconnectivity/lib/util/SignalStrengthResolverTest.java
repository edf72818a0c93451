/*
 * Tests SignalStrengthResolver: how the listener it registers feeds its getters, how it maps raw
 * signal readings to levels, and its static helpers for network type, cell ids and WCDMA dBm. Each
 * test runs in a fresh application whose active network is a connected mobile one. Signal updates
 * go through report, which sets them on the shadow TelephonyManager and idles the main looper so
 * that listener callbacks run before any assertion. The two nested subclasses let the level tables
 * be driven with chosen numbers.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrengthLte;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.util.Arrays;
import java.util.Collections;

import jp.co.lorrara.networkconnectivity.lib.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class SignalStrengthResolverTest {
    private Application app;
    private ShadowTelephonyManager phone;
    private SignalStrengthResolver resolver;

    /** A SignalStrength as older platforms had it: no getLevel, so the resolver's tables apply. */
    static final class OldSignalStrength extends SignalStrength {
        /**
         * This is what isGsm returns, so it selects whether the resolver reads the GSM reading or
         * the CDMA and EVDO ones.
         */
        final boolean gsm;
        /**
         * This is returned as the GSM ASU, the CDMA dBm and the EVDO dBm alike, so one value feeds
         * whichever reading the resolver uses.
         */
        final int first;
        /**
         * This is returned as both the CDMA Ec/Io and the EVDO SNR.
         */
        final int second;

        OldSignalStrength(boolean gsm, int first, int second) {
            this.gsm = gsm;
            this.first = first;
            this.second = second;
        }

        @Override public boolean isGsm() { return gsm; }
        @Override public int getGsmSignalStrength() { return first; }
        @Override public int getCdmaDbm() { return first; }
        @Override public int getCdmaEcio() { return second; }
        @Override public int getEvdoDbm() { return first; }
        @Override public int getEvdoSnr() { return second; }
    }

    /** A ServiceState as older platforms had it, with the radio technology. */
    static final class OldServiceState extends ServiceState {
        final int radioTechnology;

        /**
         * The EVDO cases pass 8, one of the technologies 7, 8 and 12 that signalLevelTables lists
         * as EVDO.
         */
        OldServiceState(int radioTechnology) {
            this.radioTechnology = radioTechnology;
        }

        public int getRadioTechnology() { return radioTechnology; }
    }

    @Before
    public void setUp() {
        app = TestSupport.freshApp();
        phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // This is set before the resolver is built, so every test starts on a connected mobile
        // network; tests that need another state call network again.
        network(ConnectivityManager.TYPE_MOBILE, true);
        resolver = new SignalStrengthResolver(app);
    }

    private void network(int type, boolean connected) {
        // The arguments are the detailed state, the connection type, subtype 0, available set to
        // true, and connected.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private void report(SignalStrength signal) {
        phone.setSignalStrength(signal);
        // Idling lets callbacks queued on the main looper run before the caller asserts on the
        // getters.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startSignalListeningFeedsTheGettersUntilStopped() {
        // Every source the getters read is prepared first: the LTE network type, one registered
        // LTE cell, and a Wi-Fi connection with RSSI -55, link speed 72 and two scan results.
        phone.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        CellInfo lte = CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(107187).setPci(7).setTac(99).build())
                .setCellSignalStrength(new CellSignalStrengthLte(-60, -95, -10, 20, 5, 3)).build();
        phone.setAllCellInfo(Collections.singletonList(lte));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setRssi(-55);
        shadowOf(connection).setLinkSpeed(72);
        shadowOf(wifi).setConnectionInfo(connection);
        shadowOf(wifi).setScanResults(Arrays.asList(new ScanResult(), new ScanResult()));

        // Cell location, service state and signal are set only after listening starts, so they
        // reach the getters through the registered listener.
        resolver.startSignalListening();
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(0x1234, 0x5678);
        phone.setCellLocation(cell);
        ServiceState service = new ServiceState();
        service.setState(ServiceState.STATE_IN_SERVICE);
        phone.setServiceState(service);
        SignalStrength signal = new SignalStrength();
        report(signal);

        assertEquals(0x5678, resolver.getGsmCid());
        assertEquals(0x1234, resolver.getGsmLac());
        assertEquals(ServiceState.STATE_IN_SERVICE, resolver.getServiceState());
        // This is a plain SignalStrength, so the expected level is whatever its own getLevel
        // returns.
        assertEquals(signal.getLevel(), resolver.getSignalLevel());
        assertEquals(107187, resolver.getCellIdentityInfo().getLteCi());
        assertEquals(7, resolver.getCellIdentityInfo().getLtePci());
        assertEquals(99, resolver.getCellIdentityInfo().getLteTac());
        assertEquals(-95, resolver.getSignalStrengthInfo().getLteRsrp());
        assertEquals("LTE", resolver.getNetworkTypeName());
        assertEquals(-55, resolver.getWifiRssi());
        assertEquals(72, resolver.getWifiLinkSpeed());
        assertEquals(2, resolver.getWifiScanResultCount());
        SignalLevels levels = new SignalLevels(resolver);
        assertEquals(TelephonyManager.NETWORK_TYPE_LTE, levels.getNetworkType());
        // 4 is what getActiveNetworkType gives for LTE on a connected mobile network, as the
        // activeNetworkType test also checks.
        assertEquals(4, levels.getActiveNetworkType());

        // After stopping, a GSM reading of ASU 99 would give level 99 if it arrived. The level
        // stays at the earlier value, which shows the listener is gone.
        resolver.stopSignalListening();
        report(new OldSignalStrength(true, 99, 0));
        assertEquals(signal.getLevel(), resolver.getSignalLevel());
    }

    @Test
    public void withoutCoarseLocationNothingIsRegistered() {
        // Without the permission nothing is registered, so the report is never seen and the level
        // keeps its initial Integer.MAX_VALUE.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        resolver.startSignalListening();
        report(new SignalStrength());

        assertEquals(Integer.MAX_VALUE, resolver.getSignalLevel());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Once the permission is granted, calling startSignalListening again registers the
        // listener, and a plain SignalStrength then gives level 0.
        resolver.startSignalListening();
        report(new SignalStrength());
        assertEquals(0, resolver.getSignalLevel());
    }

    /**
     * Reports one reading through the subclass and returns the level the resolver derived from it.
     */
    private int level(boolean gsm, int first, int second) {
        report(new OldSignalStrength(gsm, first, second));
        return resolver.getSignalLevel();
    }

    @Test
    public void signalLevelTables() {
        resolver.startSignalListening();
        // With the mobile network disconnected, even ASU 20, which lies in the 12-31 band, gives
        // 99.
        network(ConnectivityManager.TYPE_MOBILE, false);
        assertEquals(99, level(true, 20, 0));
        network(ConnectivityManager.TYPE_MOBILE, true);

        // GSM: ASU 99, 0-2, 3-4, 5-7, 8-11, 12-31
        assertEquals(99, level(true, 99, 0));
        // Each assertion sits on a band edge, so moving any boundary by one breaks a case.
        assertEquals(0, level(true, 2, 0));
        assertEquals(1, level(true, 4, 0));
        assertEquals(2, level(true, 5, 0));
        assertEquals(3, level(true, 11, 0));
        assertEquals(4, level(true, 12, 0));

        // CDMA: the weaker of the dBm and Ec/Io levels
        assertEquals(4, level(false, -75, -90));
        // The -75 dBm, Ec/Io -90 case rates both readings 4. At -70 dBm the dBm also rates 4, so
        // Ec/Io -125 is what pulls the level down to 2. With Ec/Io back at -90, the dBm alone sets
        // the level: 1 at -100 and 0 at -101.
        assertEquals(2, level(false, -70, -125));
        assertEquals(1, level(false, -100, -90));
        assertEquals(0, level(false, -101, -90));

        // EVDO (radio technology 7, 8, 12): the weaker of the dBm and SNR levels
        phone.setServiceState(new OldServiceState(8));
        // Radio technology 8 is set before these reports, so they use the EVDO readings. -65 dBm
        // with SNR 7 rates 4 on both, and SNR 0 alone drops the level to 0 even at that dBm.
        assertEquals(2, level(false, -80, 6));
        assertEquals(4, level(false, -65, 7));
        assertEquals(0, level(false, -65, 0));
    }

    @Test
    public void activeNetworkType() {
        // On a connected mobile network the result follows the telephony type passed in: 4 for LTE
        // and 6 for UMTS.
        assertEquals(4, resolver.getActiveNetworkType(TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals(6, resolver.getActiveNetworkType(TelephonyManager.NETWORK_TYPE_UMTS));
        network(ConnectivityManager.TYPE_WIFI, true);
        // A connected Wi-Fi network gives 1 whatever telephony type is passed, and a disconnected
        // one gives 0.
        assertEquals(1, resolver.getActiveNetworkType(TelephonyManager.NETWORK_TYPE_LTE));
        network(ConnectivityManager.TYPE_WIFI, false);
        assertEquals(0, resolver.getActiveNetworkType(TelephonyManager.NETWORK_TYPE_LTE));
    }

    @Test
    public void operatorInfoIsStoredOnlyWhenReportedAndServesAsFallback() {
        // The operator is expected to be stored when a signal is reported. The second report, with
        // empty strings, must keep the earlier values.
        resolver.startSignalListening();
        phone.setNetworkOperator("44010");
        phone.setNetworkOperatorName("Carrier");
        report(new SignalStrength());
        phone.setNetworkOperator("");
        phone.setNetworkOperatorName("");
        report(new SignalStrength());

        assertEquals("44010", resolver.getPlmn());
        assertEquals("Carrier", resolver.getCarrierName());

        // getSimPlmn reads the SIM operator on each call, with no report needed. An empty operator
        // falls back to the last non-empty value, 44020.
        phone.setSimOperator("44020");
        assertEquals("44020", resolver.getSimPlmn());
        phone.setSimOperator("");
        assertEquals("44020", resolver.getSimPlmn());
    }

    @Test
    public void cellIdsAreBuiltFromThePaddedHexCellId() {
        // 107187 is 0x1A2B3, so the expected id is 44010 followed by 1A2B3 left-padded with zeros.
        // A UMTS type or a cell id of -1 gives null.
        assertEquals("44010001A2B3", SignalStrengthResolver.buildHexId(TelephonyManager.NETWORK_TYPE_LTE, 107187, "44010"));
        assertNull(SignalStrengthResolver.buildHexId(TelephonyManager.NETWORK_TYPE_UMTS, 107187, "44010"));
        assertNull(SignalStrengthResolver.buildHexId(TelephonyManager.NETWORK_TYPE_LTE, -1, "44010"));

        // For UMTS the expected id is 44010, then the last argument 12, then 255 as FF padded with
        // zeros. An LTE type or a cell id of Integer.MAX_VALUE gives null.
        assertEquals("440101200000FF", SignalStrengthResolver.buildFormattedId(TelephonyManager.NETWORK_TYPE_UMTS, 255, "44010", 12));
        assertNull(SignalStrengthResolver.buildFormattedId(TelephonyManager.NETWORK_TYPE_LTE, 255, "44010", 12));
        assertNull(SignalStrengthResolver.buildFormattedId(TelephonyManager.NETWORK_TYPE_UMTS, Integer.MAX_VALUE, "44010", 12));
    }

    @Test
    public void wcdmaDbmComesFromDbmInRangeElseFromAsu() {
        int umts = TelephonyManager.NETWORK_TYPE_UMTS;
        // A dBm of -80 is used as it is. At -140 the ASU is used instead, and 2 × 10 − 113 gives
        // the expected -93.
        assertEquals(-80, SignalStrengthResolver.computeWcdmaDbm(umts, 10, -80));
        assertEquals(-93, SignalStrengthResolver.computeWcdmaDbm(umts, 10, -140));
        assertEquals(-5, SignalStrengthResolver.computeWcdmaDbm(umts, -5, -140));
        // ASU 99 with an out-of-range dBm, a dBm of Integer.MAX_VALUE, or a non-UMTS type each
        // give Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, SignalStrengthResolver.computeWcdmaDbm(umts, 99, -140));
        assertEquals(Integer.MAX_VALUE, SignalStrengthResolver.computeWcdmaDbm(umts, 10, Integer.MAX_VALUE));
        assertEquals(Integer.MAX_VALUE, SignalStrengthResolver.computeWcdmaDbm(TelephonyManager.NETWORK_TYPE_LTE, 10, -80));
    }
}
