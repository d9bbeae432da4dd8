package runners;

import app.dispatch.AppRepository;
import app.dispatch.GuardedListener;

import com.google.android.gms.tasks.Task;

/**
 * Hands a completed task to the listener's callback on the listener's executor; the callback is
 * checked again under the listener's lock, since it may have been removed meanwhile.
 */
public final class CompletionRunner implements Runnable {
    public final GuardedListener listener;
    public final int kind;
    public final Task task;

    public CompletionRunner(GuardedListener listener, int kind, Task task) {
        this.listener = listener;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (listener.lock) {
            AppRepository callback = listener.callback;
            if (callback != null) {
                callback.onComplete(task);
            }
        }
    }
}
