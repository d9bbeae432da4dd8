package app.errors.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.garmin.ui.OutlinedButtonContent

/**
 * The shared label of a dialog's second button (app.spo.ui2.ContentLambda kind 5): "Ne"
 * (OutlinedButtonContent), beside GarminUiDefaults' "Ano".
 */
object ErrorComposables {
    @JvmField
    val buttonContent: Function3<RowScope, Composer, Int, Unit> = OutlinedButtonContent.INSTANCE
}
