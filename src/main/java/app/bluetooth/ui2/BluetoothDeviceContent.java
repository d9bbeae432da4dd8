package app.bluetooth.ui2;

import android.bluetooth.BluetoothDevice;
import android.location.Location;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.prefs.DispatchAction;
import app.search.ViewEventHandler;
import app.spo.ui.ViewActionLambda;
import app.spo.ui2.MultiActionRunner;
import app.ui.util.ComposeUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Operation: Wraps DeviceDetailContent in ModifiedSurface, forwarding the composition parameters */
public final class BluetoothDeviceContent implements Function2 {

    public final BluetoothUiState state;
    public final BluetoothDevice device;
    public final boolean enabled;
    public final Location location;
    public final Function0 scanConfig;
    public final Function0 repository;
    public final Function0 settings;
    public final Function1 onConnect;

    /**
     * Each Function field keeps the exact handler type passed here. invoke() casts the fields back
     * to these types, so the constructor and those casts must change together.
     */
    public BluetoothDeviceContent(BluetoothUiState state, BluetoothDevice device, boolean enabled, Location location, MultiActionRunner multiActionRunner, ViewActionLambda viewActionLambda, DispatchAction dispatchAction, ViewEventHandler viewEventHandler) {
        this.state = state;
        this.device = device;
        this.enabled = enabled;
        this.location = location;
        this.scanConfig = multiActionRunner;
        this.repository = viewActionLambda;
        this.settings = dispatchAction;
        this.onConnect = viewEventHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Returns early only when the changed flags show nothing to recompose and the composer
        // allows skipping. Otherwise the surface is emitted again from the current fields.
        if ((((Number) obj2).intValue() & 11) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        MultiActionRunner multiActionRunner = (MultiActionRunner) this.scanConfig;
        ViewActionLambda viewActionLambda = (ViewActionLambda) this.repository;
        DispatchAction dispatchAction = (DispatchAction) this.settings;
        ViewEventHandler viewEventHandler = (ViewEventHandler) this.onConnect;
        BluetoothUiState bluetoothUiState = this.state;
        BluetoothDevice bluetoothDevice = this.device;
        boolean enabled = this.enabled;
        Location location = this.location;
        // All captured values reach DeviceDetailContent unchanged. A new content object is built
        // on every run that is not skipped.
        ComposeUtilsKt.ModifiedSurface(modifierCompanion, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, -1223788533, true, new DeviceDetailContent(bluetoothUiState, bluetoothDevice, enabled, location, multiActionRunner, viewActionLambda, dispatchAction, viewEventHandler)), composer, 54);
        return Unit.INSTANCE;
    }
}
