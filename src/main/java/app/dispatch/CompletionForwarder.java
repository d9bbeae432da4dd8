/*
 * Bridges a continuation to a downstream completion source. onComplete hands the finished task to
 * the executor as a type-0 DispatchTask, which runs the continuation and registers this object on
 * the task it returns. That task's success, failure or cancellation is then copied into
 * completionSource.
 */
package app.dispatch;

import java.util.concurrent.Executor;

public final class CompletionForwarder
implements SuccessListener,
DataSource,
CanceledListener,
TaskListener {
    public final Executor executor;
    public final Continuation continuation;
    public final CompletionSource completionSource;

    public CompletionForwarder(Executor executor, Continuation continuation, CompletionSource completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(Task task) {
        DispatchTask dispatchTask = new DispatchTask(this, 0, task);
        this.executor.execute(dispatchTask);
    }

    @Override
    public final void onCanceled() {
        this.completionSource.setCanceled();
    }

    @Override
    public final void onFailure(Exception exception) {
        this.completionSource.setException(exception);
    }

    @Override
    public final void onSuccess(Object object) {
        this.completionSource.setResult(object);
    }
}
