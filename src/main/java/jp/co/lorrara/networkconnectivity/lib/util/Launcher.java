package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;
import jp.co.lorrara.networkconnectivity.lib.logsend.DownloadResult;

/**
 * Holds the arguments captured at construction so the action log can be recorded later, unchanged,
 * when start runs.
 */
public final class Launcher {
    private Context context;
    private SignalStrengthResolver config;
    private int interval;
    private SignalLevels sink;
    private LocationSnapshot store;
    private DownloadResult provider;

    public final void start() {
        Context context = this.context;
        SignalStrengthResolver signalStrengthResolver = this.config;
        LocationSnapshot locationSnapshot = this.store;
        DownloadResult downloadResult = this.provider;
        int i = this.interval;
        SignalLevels signalLevels = this.sink;
        PreferenceStore.recordActionLog(context, signalStrengthResolver, locationSnapshot, downloadResult, i, signalLevels);
    }

    /**
     * Argument order matches recordActionLog, so fields and call line up one to one.
     */
    Launcher(Context context, SignalStrengthResolver signalStrengthResolver, LocationSnapshot locationSnapshot, DownloadResult downloadResult, int i, SignalLevels signalLevels) {
        this.context = context;
        this.config = signalStrengthResolver;
        this.store = locationSnapshot;
        this.provider = downloadResult;
        this.interval = i;
        this.sink = signalLevels;
    }
}
