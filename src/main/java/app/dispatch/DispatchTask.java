/*
 * Runs one of several unrelated jobs on whatever thread executes it, chosen by the integer type
 * fixed at construction, with target and payload cast to the types that branch expects. Type 0
 * applies a continuation and chains its returned task back into the forwarder. Type 1 answers a
 * failed connection with a resolution activity, an error dialog, a progress dialog or a failure
 * report. Type 2 moves a worker to the foreground, and types 3, 4 and 5 do measurement-service
 * work. Every other type, including the 6 set by the two-argument constructor, queues a runnable
 * on the service.
 */
package app.dispatch;

import googleapi.ConnectionHolder;
import googleapi.PackageAddedReceiver;
import googleapi.ResolutionResult;
import googleapi.ResultActivityHost;

import availability.DialogController;
import availability.PlayServicesUtil;

import common.ErrorStrings;
import common.Preconditions;

import app.text.style.TaskExecutor;

import app.measurement.ConfigFetcher;
import app.measurement.ConfigHolder;
import app.measurement.FeatureFlags;
import app.measurement.MeasurementBinder;
import app.measurement.MeasurementService;
import app.measurement.ServiceConnector;
import app.measurement.UploadTask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.widget.ProgressBar;

import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.j;

import futures.TaskCompletionSource;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.measurement.internal.zzo;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import foreground.ForegroundUpdateRunnable;
import foreground.ForegroundUpdateTask;
import foreground.ForegroundWorker;

import model.WorkSpec;

import callbacks.DismissCallback;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); target and payload are interpreted separately for each branch.
     */
    public final int type;
    public final Object target;
    public final Object payload;


    /**
     * Builds the queued-runnable job: type 6 falls to the default branch of run(), which adds task
     * to the service's pending list.
     */
    public DispatchTask(MeasurementService service, Runnable task) {
        this.type = 6;
        this.payload = service;
        this.target = task;
    }

    /**
     * The second argument is the branch selector read by run(), not a connection result. The other
     * two are cast per branch, so their runtime types must match the chosen type or run() throws
     * ClassCastException.
     */
    public DispatchTask(Object resolutionCallback, int connectionResult, Object resultData) {
        this.type = connectionResult;
        this.target = resolutionCallback;
        this.payload = resultData;
    }

    @Override
    public final void run() {
        int notificationFlags = 0;
        switch (this.type) {
            case 0: {
                CompletionForwarder completionForwarder = (CompletionForwarder)this.target;
                Task inputTask = (Task)this.payload;
                Task continuationResultTask;
                try {
                    continuationResultTask = (Task)completionForwarder.continuation.then(inputTask);
                } catch (FileType resultMessageDecodeException) {
                    if (resultMessageDecodeException.getCause() instanceof Exception) {
                        completionForwarder.completionSource.setException((Exception)resultMessageDecodeException.getCause());
                        return;
                    }
                    completionForwarder.completionSource.setException(resultMessageDecodeException);
                    return;
                } catch (Exception inputExecutorException) {
                    completionForwarder.completionSource.setException(inputExecutorException);
                    return;
                }
                // A null continuation result fails the source with a NullPointerException rather
                // than being dereferenced below.
                if (continuationResultTask == null) {
                    completionForwarder.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The same forwarder is registered for all three outcomes, so the returned
                    // task's result, failure or cancellation reaches completionSource through
                    // onSuccess, onFailure or onCanceled.
                    ListenerExecutor dispatchExecutor = InfoViewHolder.listenerExecutor;
                    continuationResultTask.addOnSuccessListener(dispatchExecutor, completionForwarder);
                    continuationResultTask.addOnFailureListener(dispatchExecutor, completionForwarder);
                    continuationResultTask.addOnCanceledListener(dispatchExecutor, completionForwarder);
                }
                return;
            }
            case 1:
                // Nothing happens unless the holder is still resolving. The branches are tried in
                // order: a result with a nonzero e and a non-null k gets a resolution activity;
                // otherwise a code the dialog controller returns an intent for gets an error
                // dialog; otherwise code 18 gets a progress dialog; anything else is reported as a
                // failure.
                if (((ConnectionHolder)this.target).resolving) {
                    ConnectionResult connectionResult = ((ResolutionResult)this.payload).connectionResult;
                    boolean hasResolution = connectionResult.e != 0 && connectionResult.k != null;
                    if (hasResolution) {
                        LifecycleCallback callback = (ConnectionHolder)this.target;
                        ResultActivityHost activityHost = callback.d;
                        Activity parentActivity = callback.a();
                        PendingIntent connectionResultIntent = connectionResult.k;
                        Preconditions.checkNotNull(connectionResultIntent);
                        int failedClientId = ((ResolutionResult)this.payload).clientId;
                        int googleApiActivityCode = GoogleApiActivity.e;
                        // The pending intent is wrapped in a GoogleApiActivity together with the
                        // failing client id and notify_manager set to false, and that activity is
                        // started for result with request code 1.
                        Intent intent = new Intent(parentActivity, GoogleApiActivity.class);
                        intent.putExtra("pending_intent", connectionResultIntent);
                        intent.putExtra("failing_client_id", failedClientId);
                        intent.putExtra("notify_manager", false);
                        activityHost.startActivityForResult(intent, 1);
                    } else {
                        ConnectionHolder holder = (ConnectionHolder)this.target;
                        Activity activity = holder.a();
                        int connectionErrorCode = connectionResult.e;
                        // A null resolution intent means the error dialog is skipped, and the code
                        // falls through to the code-18 case or to the failure report.
                        if (holder.dialogController.getErrorResolutionIntent(connectionErrorCode, activity, null) != null) {
                            ConnectionHolder dialogHolder = (ConnectionHolder)this.target;
                            Activity dialogActivity = dialogHolder.a();
                            ResultActivityHost activityHost = dialogHolder.d;
                            int errorCode = connectionResult.e;
                            ConnectionHolder cancelListener = (ConnectionHolder)this.target;
                            dialogHolder.dialogController.showErrorDialog(dialogActivity, activityHost, errorCode, cancelListener);
                        } else if (connectionResult.e == 18) {
                            ConnectionHolder dialogHolder = (ConnectionHolder)this.target;
                            Activity dialogActivity = dialogHolder.a();
                            // Builds an indeterminate large spinner inside an AlertDialog carrying
                            // the error message for code 18. The dialog is shown under the tag
                            // GooglePlayServicesUpdatingDialog with the holder passed along.
                            ProgressBar dialogProgressBar = new ProgressBar(dialogActivity, null, android.R.attr.progressBarStyleLarge);
                            dialogProgressBar.setIndeterminate(true);
                            dialogProgressBar.setVisibility(0);
                            AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(dialogActivity);
                            errorDialogBuilder.setView(dialogProgressBar);
                            errorDialogBuilder.setMessage(ErrorStrings.getErrorMessage(dialogActivity, 18));
                            errorDialogBuilder.setPositiveButton("", null);
                            AlertDialog errorDialog = errorDialogBuilder.create();
                            DialogController.showDialog(dialogActivity, errorDialog, "GooglePlayServicesUpdatingDialog", dialogHolder);
                            ConnectionHolder receiverHolder = (ConnectionHolder)this.target;
                            Context applicationContext = receiverHolder.a().getApplicationContext();
                            // A PACKAGE_ADDED receiver limited to the package scheme is registered
                            // on the application context, wrapping a DismissCallback tied to this
                            // task and the dialog.
                            DismissCallback dialogResultHandler = new DismissCallback(this, errorDialog);
                            IntentFilter packageInstallFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                            packageInstallFilter.addDataScheme("package");
                            PackageAddedReceiver packageInstallReceiver = new PackageAddedReceiver(dialogResultHandler);
                            int sdkVersion = Build.VERSION.SDK_INT;
                            // From API 33 the flags overload of registerReceiver is used with flag
                            // value 2; older releases use the two-argument form.
                            if (sdkVersion >= 33) {
                                applicationContext.registerReceiver(packageInstallReceiver, packageInstallFilter, sdkVersion >= 33 ? 2 : notificationFlags);
                            } else {
                                applicationContext.registerReceiver(packageInstallReceiver, packageInstallFilter);
                            }
                            // The context is stored after registration so the receiver can later
                            // be unregistered from that same context.
                            packageInstallReceiver.context = applicationContext;
                            // When isUpdating returns false right after registration, the holder's
                            // resultRef is cleared and message 3 is sent to the hub's handler. The
                            // dialog is then dismissed if it is showing, and the receiver is
                            // unregistered at once.
                            if (!PlayServicesUtil.isUpdating(applicationContext)) {
                                ConnectionHolder resetHolder = (ConnectionHolder)this.target;
                                resetHolder.resultRef.set(null);
                                Handler handler = resetHolder.hub.handler;
                                handler.sendMessage(handler.obtainMessage(3));
                                if (errorDialog.isShowing()) {
                                    errorDialog.dismiss();
                                }
                                // Context is read and cleared under the receiver's monitor, and
                                // unregistering happens only when it is non-null, so this path
                                // unregisters at most once per stored context.
                                synchronized (packageInstallReceiver) {
                                    Context registeredContext = packageInstallReceiver.context;
                                    if (registeredContext != null) {
                                        registeredContext.unregisterReceiver(packageInstallReceiver);
                                    }
                                    packageInstallReceiver.context = null;
                                }
                            }
                        } else {
                            // Fallback: clears resultRef and reports the connection result, with
                            // the client id, to the hub.
                            ConnectionHolder failureHolder = (ConnectionHolder)this.target;
                            int clientId = ((ResolutionResult)this.payload).clientId;
                            failureHolder.resultRef.set(null);
                            failureHolder.hub.reportFailure(connectionResult, clientId);
                        }
                    }
                }
                return;
            case 2: {
                ForegroundWorker foregroundWorker = (ForegroundWorker)this.target;
                ForegroundInfo foregroundInfo;
                Throwable failure;
                Logger logger;
                String tag;
                WorkSpec workSpec;
                try {
                    // get() blocks until the future completes. Its exception, or the
                    // IllegalStateException raised for a null ForegroundInfo, is caught below and
                    // set on the worker's result.
                    foregroundInfo = (ForegroundInfo)((TaskCompletionSource)this.payload).get();
                    if (foregroundInfo == null) {
                        String message = "Worker was marked important (" + foregroundWorker.workSpec.workerClassName + ") but did not provide ForegroundInfo";
                        throw new IllegalStateException(message);
                    }
                    logger = Logger.d();
                    tag = ForegroundWorker.TAG;
                    workSpec = foregroundWorker.workSpec;
                } catch (Throwable error) {
                    failure = error;
                    foregroundWorker.result.setException(failure);
                    return;
                }
                ListenableWorker worker = foregroundWorker.worker;
                try {
                    logger.a(tag, "Updating notification for " + workSpec.workerClassName);
                    // The worker is flagged to run in the foreground before the notification
                    // update is scheduled.
                    worker.setRunInForeground(true);
                    TaskCompletionSource result = foregroundWorker.result;
                    j updater = foregroundWorker.updater;
                    Context context = foregroundWorker.context;
                    UUID id = worker.getId();
                    ForegroundUpdateTask updateTask = (ForegroundUpdateTask)updater;
                    // A new future is handed to ForegroundUpdateRunnable, which runs on the
                    // updater's task executor, and result is linked to that future through
                    // setFuture.
                    TaskCompletionSource updateFuture = new TaskCompletionSource();
                    ForegroundUpdateRunnable updateRunnable = new ForegroundUpdateRunnable(updateTask, updateFuture, id, foregroundInfo, context);
                    ((TaskExecutor)updateTask.taskExecutor).execute(updateRunnable);
                    result.setFuture(updateFuture);
                    return;
                } catch (Throwable error) {
                    // A failure while scheduling the update also fails result; the return inside
                    // the try skips this when scheduling succeeds.
                    failure = error;
                }
                foregroundWorker.result.setException(failure);
                return;
            }
            case 3: {
                // Requires an initialized service and a call on its scheduler's worker thread,
                // calls ensureStarted, and requires appInfo.d to be non-empty before handleApp.
                UploadTask uploadTask = (UploadTask)this.target;
                uploadTask.service.checkInitialized();
                MeasurementService service = uploadTask.service;
                service.getScheduler().checkOnWorkerThread();
                service.ensureStarted();
                zzo appInfo = (zzo)this.payload;
                Preconditions.checkNotEmpty(appInfo.d);
                service.handleApp(appInfo);
                return;
            }
            case 4:
                // Synchronizing on the shared AtomicReference makes the notify call legal, since
                // notify needs the monitor. Because notify is in finally, a thread waiting on the
                // reference wakes even if the lookup throws, and the reference then keeps its old
                // value.
                synchronized ((AtomicReference)this.payload) {
                    try {
                        AtomicReference resultReference = (AtomicReference)this.payload;
                        ConfigFetcher fetcher = (ConfigFetcher)((ConfigHolder)this.target).owner;
                        resultReference.set(fetcher.config.lookup(fetcher.getIdentity().getAppId(), FeatureFlags.CONFIG_FLAG));
                    } finally {
                        ((AtomicReference)this.payload).notify();
                    }
                }
                return;
            case 5: {
                zzo appInfo = (zzo)this.payload;
                ServiceConnector connector = (ServiceConnector)this.target;
                MeasurementBinder binder = connector.binder;
                // With no binder only an error is logged. Otherwise resetData is tried and a
                // RemoteException is logged, and onDataReset runs after either outcome but never
                // when the binder is null.
                if (binder == null) {
                    connector.getLogger().error.log("Failed to reset data on the service: not connected to service");
                } else {
                    try {
                        Preconditions.checkNotNull(appInfo);
                        binder.resetData(appInfo);
                    } catch (RemoteException remoteException) {
                        connector.getLogger().error.logWithCause(remoteException, "Failed to reset data on the service: remote exception");
                    }
                    connector.onDataReset();
                }
                return;
            }
            default: {
                // Handles type 6 and any unlisted value. It requires the worker thread, creates
                // pendingTasks on first use, appends the runnable after any earlier entries, then
                // asks the service to process the list.
                MeasurementService service = (MeasurementService)this.payload;
                service.checkInitialized();
                service.getScheduler().checkOnWorkerThread();
                if (service.pendingTasks == null) {
                    service.pendingTasks = new ArrayList<>();
                }
                service.pendingTasks.add((Runnable)this.target);
                service.processPendingTasks();
                return;
            }
        }
    }
}
