/*
 * Relays a task's cancellation to a registered listener: onComplete ignores tasks whose canceled
 * flag is false and checks the callback under the lock. It then posts a type-0 DeferredAction,
 * which rechecks the callback under the same lock and calls onCanceled.
 */
package app.dispatch;

import java.util.concurrent.Executor;

public final class CancelListener
implements TaskListener {
    public final Executor executor;
    public final Object lock = new Object();
    public final CanceledListener callback;

    public CancelListener(Executor executor, CanceledListener canceledListener) {
        this.executor = executor;
        this.callback = canceledListener;
    }

    @Override
    public final void onComplete(Task task) {
        if (!((CompletionSource)task).canceled) return;
        Object object = this.lock;
        synchronized (object) {
            if (this.callback == null) return;
        }
        DeferredAction deferredAction = new DeferredAction(0, this);
        this.executor.execute(deferredAction);
    }
}
