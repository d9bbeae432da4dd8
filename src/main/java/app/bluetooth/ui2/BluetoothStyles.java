/*
 * Holds three shared composable lambdas built from fixed content singletons, plus a second name
 * for one of them.
 */
package app.bluetooth.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class BluetoothStyles {
    public static final ComposableLambdaImpl deviceListContent = new ComposableLambdaImpl(682447779, false, DisconnectButtonContent.INSTANCE);
    public static final ComposableLambdaImpl emptyStateContent = new ComposableLambdaImpl(1444959737, false, CloseButtonContent.INSTANCE);
    /**
     * This one object serves as both errorContent and emptyListContent, so replacing its content
     * changes both.
     */
    public static final ComposableLambdaImpl errorContent = new ComposableLambdaImpl(143098287, false, NoDevicesItemContent.INSTANCE);
    /** The empty-list placeholder under the name the device list reads it by. */
    public static final ComposableLambdaImpl emptyListContent = errorContent;
}
