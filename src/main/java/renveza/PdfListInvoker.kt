/*
 * Renders either a modified train card (kind 0) or an acquaintance section for PDF files (kind 1).
 * Each constructor fixes the kind and decides what first, second and callback hold, and invoke
 * casts them back to match. Kind 0 calls ModifiedCard with the same arguments as RefreshInvoker's
 * kind 0. The changed argument is ignored, and the stored flags, with bit 0 set, are passed
 * through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package renveza

import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags
import cz.melterel.etd.model.network.NetworkResult
import app.spo.data.PdfComposables
import app.filedownload.Train2
import trainui.TrainComposables

class PdfListInvoker : (t_2, Int) -> Unit {
    @JvmField
    val kind: Int

    /**
     * Holds a nullable Train2 for kind 0, or the selected id String for kind 1.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val flag: Boolean

    /**
     * The type is Function<*> because the field holds either a () -> Unit or the acquaintance's (String) -> Unit.
     * invoke casts it according to kind.
     */
    @JvmField
    val callback: Function<*>

    @JvmField
    val flags: Int

    /**
     * Kind 0: the train and the result may both be null and are passed on unchanged.
     */
    constructor(
        train: Train2?,
        result: NetworkResult<*>?,
        flag: Boolean,
        onRefresh: () -> Unit,
        flags: Int,
    ) {
        this.first = train
        this.second = result
        this.kind = 0
        this.flag = flag
        this.callback = onRefresh
        this.flags = flags
    }

    /**
     * Kind 1: first holds the selected id, second the PDF list, and callback the acquaintance
     * handler.
     */
    constructor(
        flag: Boolean,
        selectedId: String,
        pdfFiles: List<*>,
        acq: (String) -> Unit,
        flags: Int,
    ) {
        this.first = selectedId
        this.second = pdfFiles
        this.kind = 1
        this.flag = flag
        this.callback = acq
        this.flags = flags
    }

    override fun invoke(composer: t_2, changed: Int) {
        when (kind) {
            0 -> {
                val onRefresh = callback as () -> Unit
                val result = second as NetworkResult<*>?

                TrainComposables.ModifiedCard(
                    first as Train2?,
                    result,
                    flag,
                    onRefresh,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }

            else -> {
                // Only the constructors set kind, and they set only 0 or 1, so this branch always
                // sees the kind 1 layout.
                val selectedId = first as String
                val pdfFiles = second as List<*>
                val acq = callback as (String) -> Unit
                PdfComposables.acquaintanceSection(
                    flag,
                    selectedId,
                    pdfFiles,
                    acq,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
        }
    }
}
