package app.bluetooth.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** The connected device's first button label ("Odpojit"). */
internal val deviceListContent: @Composable RowScope.() -> Unit = { DisconnectButtonContent() }

/** The connected device's second button label ("Zavřít"). */
internal val emptyStateContent: @Composable RowScope.() -> Unit = { CloseButtonContent() }

/** DisconnectButtonContent as the shared lambdas (BluetoothStyles) hold it. */
object DisconnectButtonContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        composableLambdaInstance(682447780, true, @Composable { scope.DisconnectButtonContent() }).invoke(composer, 0)
    }
}

/** CloseButtonContent as the shared lambdas (BluetoothStyles) hold it. */
object CloseButtonContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        composableLambdaInstance(1444959738, true, @Composable { scope.CloseButtonContent() }).invoke(composer, 0)
    }
}

/** NoDevicesItemContent as the shared lambdas (BluetoothStyles) hold it. */
object NoDevicesItemContent : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        composableLambdaInstance(143098288, true, @Composable { scope.NoDevicesItemContent() }).invoke(composer, 0)
    }
}

