/*
 * Captures the inputs of one action-log entry at construction and hands them in the same order to
 * PreferenceStore.recordActionLog when start is called. Nothing is recorded until then, and each
 * call to start records again.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;
import jp.co.lorrara.networkconnectivity.lib.logsend.DownloadResult;

public final class Launcher {
    private Context context;
    private SignalStrengthResolver signalStrengthResolver;
    private int serviceId;
    private SignalLevels signalLevels;
    private LocationSnapshot locationSnapshot;
    private DownloadResult downloadResult;

    public final void start() {
        PreferenceStore.recordActionLog(context, signalStrengthResolver, locationSnapshot, downloadResult, serviceId, signalLevels);
    }

    /**
     * Package-private, so only code in this package can create one.
     */
    Launcher(Context context, SignalStrengthResolver signalStrengthResolver, LocationSnapshot locationSnapshot, DownloadResult downloadResult, int serviceId, SignalLevels signalLevels) {
        this.context = context;
        this.signalStrengthResolver = signalStrengthResolver;
        this.locationSnapshot = locationSnapshot;
        this.downloadResult = downloadResult;
        this.serviceId = serviceId;
        this.signalLevels = signalLevels;
    }
}
