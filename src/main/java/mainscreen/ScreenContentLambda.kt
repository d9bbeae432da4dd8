/*
 * Packs four different screen calls into one (Composer, Int) function, with kind picking the
 * target. invoke casts the untyped primary, secondary, tertiary and callback fields to that
 * target's parameter types, then forwards them with the composer and the changed mask with its
 * lowest bit set. Kinds 0 and 1 are reached only through the primary constructor, while the
 * secondary constructors fix kind at 3 and 2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mainscreen

import androidx.compose.material3.DrawerState as a1_2
import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags
import kotlinx.coroutines.CoroutineScope
import acquaintance.AcquaintanceHandler
import cz.melterel.etd.common.Company
import app.errors.ui.ScreenshotScreen
import androidx.compose.runtime.snapshots.SnapshotStateList as r_2
import app.spo.data.PdfType
import app.spo.data.PdfComposables.pdfActivityScreen
import app.garmin.ui.DispatchAction
import app.garmin.ui.LambdaAction
import app.norravex.nav.SuggestionType
import app.norravex.nav.VehicleItem
import vehicleui.UiHelpers

class ScreenContentLambda(
    val primary: Any,
    val secondary: Any,
    val tertiary: Any,
    val callback: Function<*>,
    val changed: Int,
    val kind: Int
) : Function2<t_2, Int, Unit> {

    /**
     * In the PDF form, the list goes to primary, PdfType.IN_ACTIVITY to secondary and the handler
     * to tertiary, with kind 3.
     */
    constructor(
        pdfFiles: List<*>,
        callback: () -> Boolean,
        acq: AcquaintanceHandler,
        changed: Int
    ) : this(pdfFiles, PdfType.IN_ACTIVITY, acq, callback, changed, 3)

    /**
     * The screenshot form swaps slots: navigation is stored as tertiary and the delete action as
     * callback, which matches the casts in branch 2.
     */
    constructor(
        screenshots: List<*>,
        selectedImages: r_2<*>,
        deletedSelectedImages: DispatchAction,
        navigation: LambdaAction,
        changed: Int
    ) : this(screenshots, selectedImages, navigation, deletedSelectedImages, changed, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: t_2, p2: Int) {
        // If a field's value does not match the cast for its kind, a ClassCastException is thrown
        // here.
        when (kind) {
            0 -> {
                primary as CoroutineScope
                secondary as a1_2
                tertiary as Company
                // Because of type erasure, this cast checks only that callback is a Function0, not
                // its return type.
                callback as Function0<Unit>
                CompanyPicker(
                    primary,
                    secondary,
                    tertiary,
                    callback,
                    p1,
                    updateChangedFlags(changed or 1)
                )
            }
            1 -> {
                primary as SuggestionType
                secondary as List<*>
                tertiary as VehicleItem
                callback as Function1<VehicleItem, Unit>
                UiHelpers.VehicleTypeField(
                    primary,
                    secondary,
                    tertiary,
                    callback,
                    p1,
                    updateChangedFlags(changed or 1)
                )
            }
            2 -> {
                primary as List<*>
                secondary as r_2<*>
                callback as DispatchAction
                tertiary as LambdaAction
                // The call passes callback before tertiary, restoring the order in which the
                // screenshot constructor received them.
                ScreenshotScreen(
                    primary,
                    secondary,
                    callback,
                    tertiary,
                    p1,
                    updateChangedFlags(changed or 1)
                )
            }
            else -> {
                // Kind 3, and every value other than 0, 1 and 2, lands here.
                primary as List<*>
                tertiary as AcquaintanceHandler
                callback as () -> Boolean
                pdfActivityScreen(
                    primary,
                    callback,
                    tertiary,
                    p1,
                    updateChangedFlags(changed or 1)
                )
            }
        }
    }

}
