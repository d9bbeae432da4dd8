/*
 * Holds the arguments of one of three composables and calls that composable again when invoked, in
 * the Function2<Composer?, Int, Unit> shape that Compose uses for restartable content. Each
 * constructor fixes variant and spreads its arguments over four untyped slots. invoke reads
 * variant, casts the slots back and calls the matching view. A constructor and its branch must
 * agree on slot order and types, or the cast throws ClassCastException when the view is called.
 * Every branch passes the stored flags with bit 0 set through updateChangedFlags as the callee's
 * changed value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.speedometer.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.vector.ImageVector
import app.calendar.DateViews
import app.files.FileDialogDismiss
import app.spo.model.FilterType
import app.records.RecordViews
import app.ui.Views
import java.time.LocalDate

class ContentLambda : Function2<Composer?, Int, Unit> {
    // Selects which composable this lambda re-invokes
    private val variant: Int
    /**
     * What each slot holds depends on variant: second is a String for 0, a LocalDate for 1 and a
     * track number for 2.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val flags: Int

    constructor(onDismissRequest: FileDialogDismiss, dialogText: String, icon: ImageVector, flags: Int) {
        variant = 0
        first = onDismissRequest
        second = "Odstranění souboru"
        third = dialogText
        fourth = icon
        this.flags = flags
    }

    /**
     * Variant 2 keeps lineNames in third and the track number in second. invoke passes third
     * before second, which restores TrackSelector's argument order.
     */
    constructor(
        records: ArrayList<*>,
        lineNames: List<*>,
        selectedTrackNumber: String,
        onSelectionChange: (String) -> Unit,
        flags: Int
    ) {
        variant = 2
        first = records
        third = lineNames
        second = selectedTrackNumber
        fourth = onSelectionChange
        this.flags = flags
    }

    constructor(
        items: List<*>,
        selectedDate: LocalDate,
        filter: FilterType,
        onSelectionChange: ((FilterType) -> Unit)?,
        flags: Int
    ) {
        // The callback slot may hold null here, because the branch casts it to a nullable function
        // type.
        variant = 1
        first = items
        second = selectedDate
        third = filter
        fourth = onSelectionChange
        this.flags = flags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int) {
        // Only 0 and 1 are matched explicitly, so variant 2 and any other value reach the
        // TrackSelector branch.
        when (variant) {
            0 -> Views.DeleteFileDialog(first as FileDialogDismiss,
            third as String,
            fourth as ImageVector,
            composer,
                updateChangedFlags(0b1 or this.flags)
            )
            1 -> DateViews.DateList(first as List<*>,
            second as LocalDate,
            third as FilterType,
            fourth as ((FilterType) -> Unit)?,
            composer,
                updateChangedFlags(0b1 or this.flags)
            )
            else -> RecordViews.TrackSelector(first as ArrayList<*>,
            third as List<*>,
            second as String,
            fourth as (String) -> Unit,
            composer,
                updateChangedFlags(0b1 or this.flags)
            )
        }
    }
}
