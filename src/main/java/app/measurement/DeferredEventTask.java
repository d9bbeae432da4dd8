/*
 * Runs on a ConfigHolder to log an event, apply it and report the change from it to nextEvent, in
 * that order.
 */
package app.measurement;

public final class DeferredEventTask
        implements Runnable {
    public final EventRecord event;
    public final long timestamp;
    public final boolean flag;
    public final EventRecord nextEvent;
    public final ConfigHolder service;

    public DeferredEventTask(ConfigHolder service, EventRecord event, long timestamp, boolean flag, EventRecord nextEvent) {
        this.event = event;
        this.timestamp = timestamp;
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
        // Unlike ConditionalEventTask, this passes the task's own timestamp and false, and it
        // never calls recordTime.
        ConfigHolder.applyEvent(service, event, timestamp, false, this.flag);
        ConfigHolder.notifyChange(service, this.event, this.nextEvent);
    }
}
