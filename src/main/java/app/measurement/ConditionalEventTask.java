/*
 * Runs on a ConfigHolder to log one event, apply it and report the change from that event to
 * nextEvent. A config feature flag decides whether the timestamp is recorded first. In both
 * branches the event is applied with previousTime and true, never with timestamp.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.h4_2;

public final class ConditionalEventTask
        implements Runnable {
    public final EventRecord event;
    public final long timestamp;
    public final long previousTime;
    public final boolean flag;
    public final EventRecord nextEvent;
    public final ConfigHolder service;

    public ConditionalEventTask(ConfigHolder service, EventRecord event, long timestamp, long previousTime, boolean flag, EventRecord nextEvent) {
        this.event = event;
        this.timestamp = timestamp;
        this.previousTime = previousTime;
        this.flag = flag;
        this.nextEvent = nextEvent;
        this.service = service;
    }

    @Override
    public final void run() {
        ConfigHolder service = this.service;
        EventRecord event = this.event;
        long timestamp = this.timestamp;
        service.logEvent(event);
        h4_2.a();
        Config config = ((ConfigFetcher) service.fetcher).config;
        // With SKIP_TIME_RECORD enabled, recordTime is not called. Otherwise timestamp is recorded
        // with false before the event is applied, so the stored time is already updated when
        // applyEvent and notifyChange run.
        if (config.isEnabled(null, FeatureFlags.SKIP_TIME_RECORD)) {
            long previousTime = this.previousTime;
            boolean flag = this.flag;
            ConfigHolder.applyEvent(service, event, previousTime, true, flag);
            ConfigHolder.notifyChange(service, this.event, this.nextEvent);
        } else {
            service.recordTime(timestamp, false);
            long previousTime = this.previousTime;
            boolean flag = this.flag;
            ConfigHolder.applyEvent(service, event, previousTime, true, flag);
            ConfigHolder.notifyChange(service, this.event, this.nextEvent);
        }
    }
}
