/*
 * Renders one of three composables from four stored values. Kinds 0 and 1 show route details or a
 * train header from four strings. Kind 2 shows the PDF activity screen. Each constructor fixes
 * which field holds what, and invoke casts the fields back by kind. The changed argument is
 * ignored. The stored flags, with bit 0 set, go through updateChangedFlags instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package renveza

import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags
import header.UiHelpers
import acquaintance.AcquaintanceHandler
import app.spo.data.PdfComposables
import app.spo.data.PdfType
import trainui.TrainComposables

class MultiActionInvoker : (t_2, Int) -> Unit {
    @JvmField
    val kind: Int

    @JvmField
    val first: Any

    @JvmField
    val second: Any

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any

    @JvmField
    val flags: Int

    /**
     * Used for kinds 0 and 1, which both take four strings. The caller supplies kind, and any
     * other value falls into the PDF branch, where the List cast fails.
     */
    constructor(
        flags: Int,
        kind: Int,
        first: String,
        second: String,
        third: String,
        fourth: String,
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.flags = flags
    }

    /**
     * Always sets kind 2. Third holds the open callback and fourth the acquaintance handler,
     * matching the casts in the else branch.
     */
    constructor(
        pdfFiles: List<*>,
        onOpen: () -> Boolean,
        acq: AcquaintanceHandler,
        flags: Int,
    ) {
        this.kind = 2
        this.first = pdfFiles
        // The PDF type is kept here but not passed on to the screen.
        this.second = PdfType.IN_ACTIVITY
        this.third = onOpen
        this.fourth = acq
        this.flags = flags
    }

    override fun invoke(composer: t_2, changed: Int) {
        when (kind) {
            0 -> {
                val from = first as String
                val to = second as String
                val departure = third as String
                val arrival = fourth as String
                TrainComposables.TrainRouteDetails(
                    from,
                    to,
                    departure,
                    arrival,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }

            1 -> {
                val trainNumber = first as String
                // This local kind shadows the field only inside this branch. The when above has
                // already read the field.
                val kind = second as String
                val validFor = third as String
                val paIdent = fourth as String
                UiHelpers.TrainInfoHeader(
                    trainNumber,
                    kind,
                    validFor,
                    paIdent,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }

            else -> {
                PdfComposables.pdfActivityScreen(
                    first as List<*>,
                    third as () -> Boolean,
                    fourth as AcquaintanceHandler,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
        }
    }
}
