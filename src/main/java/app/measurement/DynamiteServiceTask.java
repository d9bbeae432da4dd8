/*
 * Prepares the service connector on its thread and queues an EventSendTask that carries the event
 * name, origin, flag and listener.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzo;

public final class DynamiteServiceTask
        implements Runnable {
    public final com.google.android.gms.internal.measurement.h0_2 listener;
    public final String eventName;
    public final String origin;
    public final boolean flag;
    public final AppMeasurementDynamiteService service;

    public DynamiteServiceTask(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.h0_2 listener, String name, String origin, boolean flag) {
        this.listener = listener;
        this.eventName = name;
        this.origin = origin;
        this.flag = flag;
        this.service = service;
    }

    @Override
    public final void run() {
        ConfigFetcher fetcher = this.service.f;
        // The connector must be on its own thread, and its state is reset before app info is read.
        // The info passed to EventSendTask therefore reflects the reset state.
        ServiceConnector service = fetcher.getConnector();
        service.assertThread();
        service.resetState();
        zzo info = service.getAppInfo(false);
        // The send itself happens later, whenever the connector runs queued service work, not
        // inside this run.
        service.runOnService(new EventSendTask(service, this.eventName, this.origin, info, this.flag, this.listener));
    }
}
