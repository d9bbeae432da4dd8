/*
 * Forwards task completion to a repository callback on the executor: onComplete checks under the
 * lock that a callback exists, then runs a type-1 CompletionRunner with this listener and the
 * task.
 */
package app.dispatch;

import java.util.concurrent.Executor;

import runners.CompletionRunner;

import com.google.android.gms.tasks.Task;

public final class GuardedListener
implements TaskListener {
    public final Executor executor;
    public final Object lock = new Object();
    public final AppRepository callback;

    public GuardedListener(Executor executor, AppRepository appRepository) {
        this.executor = executor;
        this.callback = appRepository;
    }

    @Override
    public final void onComplete(Task task) {
        Object object = this.lock;
        synchronized (object) {
            if (this.callback == null) return;
        }
        this.executor.execute(new CompletionRunner(this, 1, task));
    }
}
