/*
 * Prepares the service connector on its thread and queues a ResultCallbackTask that will fill
 * resultHolder using the two strings, the flag and the current app info.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzo;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultQueryTask
        implements Runnable {
    public final AtomicReference resultHolder;
    public final String firstString;
    public final String secondString;
    public final boolean flag;
    public final ConfigHolder app;

    public ResultQueryTask(ConfigHolder app, AtomicReference resultHolder, String firstString, String secondString, boolean flag) {
        this.resultHolder = resultHolder;
        this.firstString = firstString;
        this.secondString = secondString;
        this.flag = flag;
        this.app = app;
    }

    @Override
    public final void run() {
        ConfigFetcher service = (ConfigFetcher) this.app.fetcher;
        ServiceConnector connector = service.getConnector();
        // The thread is asserted and the state reset before app info is read, so the queued task
        // carries post-reset info.
        connector.assertThread();
        connector.resetState();
        zzo info = connector.getAppInfo(false);
        String secondString = this.secondString;
        boolean flag = this.flag;
        AtomicReference resultHolder = this.resultHolder;
        String firstString = this.firstString;
        // resultHolder is not filled here. It is set only when the queued task runs, so a caller
        // waiting on it must wait for that.
        connector.runOnService(new ResultCallbackTask(connector, resultHolder, firstString, secondString, info, flag));
    }
}
