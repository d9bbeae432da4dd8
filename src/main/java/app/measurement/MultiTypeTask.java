/*
 * Performs one of four jobs chosen by kind. Kind 0 sends a package name to the Install Referrer
 * Service and then always throws. Kind 1 stores a new session value and resets analytics when the
 * value changed. Kind 2 sends app launch info through the connector's listener. Any other kind
 * installs a newly connected listener on the connector. The meaning and type of firstArg and
 * secondArg depend on kind, so callers must pass arguments in the order each branch casts them.
 */
package app.measurement;

import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzo;

import common.Checks;
import connection.ConnectionContext;

// Runs one of several tasks, selected by kind, on the objects it carries.
public final class MultiTypeTask
        implements Runnable {

    /**
     * 0, 1 and 2 select their own branch, and every other value falls to the connection handler.
     */
    public final int kind;
    public Object firstArg;
    public Object secondArg;

    // Stores the third argument as firstArg and the first as secondArg.
    public MultiTypeTask(Object firstArg, int kind, Object secondArg) {
        this.kind = kind;
        this.firstArg = secondArg;
        this.secondArg = firstArg;
    }

    /**
     * Both arguments stay null, so firstArg and secondArg must be assigned before run, because the
     * kind 1 branch dereferences firstArg.
     */
    public MultiTypeTask() {
        kind = 1;
    }

    // Queries the Install Referrer Service for the given package.
    public MultiTypeTask(PackageConnection packageConnection, com.google.android.gms.internal.measurement.U_2 service, ServiceConnection connection) {
        // secondArg holds the connection, which supplies the package name and the owning
        // ConfigFetcher. firstArg holds the referrer service, which may be null.
        kind = 0;
        firstArg = service;
        secondArg = packageConnection;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PackageConnection packageConnection = (PackageConnection) secondArg;
                ConnectionContext connectionContext = packageConnection.context;
                ConfigFetcher service = (ConfigFetcher) connectionContext.owner;
                ServiceLogger serviceLogger = service.serviceLogger;
                // The branch must run on the service logger's thread, and assertThread enforces
                // that before any service call.
                ConfigFetcher.checkInitialized(serviceLogger);
                serviceLogger.assertThread();
                com.google.android.gms.internal.measurement.U_2 installerService = (com.google.android.gms.internal.measurement.U_2) firstArg;
                LogSink logger = service.logSink;
                // A null service is only warned about, and no request is made.
                if (installerService == null) {
                    ConfigFetcher.checkInitialized(logger);
                    logger.warning.log("Attempting to use Install Referrer Service while it is not initialized");
                } else {
                    Bundle responseBundle = new Bundle();
                    responseBundle.putString("package_name", packageConnection.packageName);
                    // The request bundle carries only package_name. The reply parcel is recycled
                    // once its Bundle has been read, and only a null reply is reported.
                    try {
                        com.google.android.gms.internal.measurement.O_2 installerServiceImpl = (com.google.android.gms.internal.measurement.W_2) installerService;
                        Parcel value2ForResponse = installerServiceImpl.b();
                        com.google.android.gms.internal.measurement.Q.c(value2ForResponse, responseBundle);
                        Parcel result = installerServiceImpl.I(1, value2ForResponse);
                        Bundle messageBundle = (Bundle) com.google.android.gms.internal.measurement.Q.a(result, Bundle.CREATOR);
                        result.recycle();
                        if (messageBundle == null) {
                            ConfigFetcher.checkInitialized(logger);
                            logger.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        ConfigFetcher.checkInitialized(logger);
                        logger.error.logWithValue(e.getMessage(),
                                "Exception occurred while retrieving the Install Referrer");
                    }
                }

                // Whatever the outcome above, the thread is checked again and the branch ends in
                // an IllegalStateException, so kind 0 never returns normally.
                serviceLogger = ((ConfigFetcher) connectionContext.owner).serviceLogger;
                ConfigFetcher.checkInitialized(serviceLogger);
                serviceLogger.assertThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 1: {
                ConfigHolder service = (ConfigHolder) firstArg;
                ConfigFetcher fetcher = (ConfigFetcher) service.fetcher;
                SessionSettings settings = fetcher.getSessionSettings();
                String remoteCurrentId = settings.currentValue;
                String errorMessage = (String) secondArg;
                // The analytics reset happens only when a previous value existed and differs. For
                // example, "a" to "b" resets, null to "b" or "a" to "a" does not. The new value is
                // stored in every case.
                boolean emitEvent = remoteCurrentId != null && !remoteCurrentId.equals(errorMessage);
                settings.currentValue = errorMessage;
                if (emitEvent) {
                    fetcher.getSessionSettings().resetAnalytics();
                }
                return;
            }
            case 2: {
                zzo appInfo = (zzo) firstArg;
                ServiceConnector connector = (ServiceConnector) secondArg;
                TaskListener delegate = connector.listener;
                // Without a listener the connector is not connected, so the launch is dropped with
                // an error.
                if (delegate == null) {
                    connector.zzj().error.log("Discarding data. Failed to send app launch");
                } else {
                    try {
                        // The order is send app launch, reset measurement, dispatch with a null
                        // second argument, then update state. A RemoteException at any step skips
                        // the remaining steps and is logged.
                        Checks.checkNotNull(appInfo);
                        delegate.sendAppLaunch(appInfo);
                        ((ConfigFetcher) connector.fetcher).getMeasurement().reset();
                        connector.dispatch(delegate, null, appInfo);
                        connector.updateState();
                    }
                    catch (RemoteException e) {
                        connector.zzj().error.logWithValue(e, "Failed to send app launch to the service");
                    }
                }
                return;
            }
            default: {
                ServiceConnectionState currentConnectionState = (ServiceConnectionState) secondArg;
                // Holding the lock on the state object keeps the connected flag and the listener
                // hand-off consistent with other code that locks the same object.
                synchronized (currentConnectionState) {
                    ((ServiceConnectionState) secondArg).connected = false;
                    // The listener is installed only if the connector has no host connection.
                    // After it is set, the state is updated and pending work is run.
                    if (!((ServiceConnectionState) secondArg).connector.isHostConnected()) {
                        ((ServiceConnectionState) secondArg).connector.zzj().info.log("Connected to remote service");
                        ServiceConnector delegate = ((ServiceConnectionState) secondArg).connector;
                        TaskListener someListener = (TaskListener) firstArg;
                        delegate.assertThread();
                        delegate.listener = someListener;
                        delegate.updateState();
                        delegate.runPending();
                    }
                }
            }
        }
    }
}
