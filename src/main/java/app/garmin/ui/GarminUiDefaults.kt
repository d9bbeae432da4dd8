package app.garmin.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/** The shared contents of the dialogs' buttons (SpoLambdaHost case 2): "Ano" (ButtonContent). */
object GarminUiDefaults {
    @JvmField
    val buttonContent: Function3<RowScope, Composer, Int, Unit> = ButtonContent.INSTANCE
}
