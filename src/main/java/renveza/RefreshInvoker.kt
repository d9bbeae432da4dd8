/*
 * Renders either a modified train card (kind 0) or an expandable section (kind 1). Each
 * constructor fixes the kind and decides what target and result hold, and invoke casts them back
 * to match. The changed argument is ignored, and the stored flags, with bit 0 set, go through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package renveza

import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.updateChangedFlags
import selnevo.ClickCallbacks
import cz.melterel.etd.model.network.NetworkResult
import app.ui2.DetailRowData
import app.filedownload.Train2
import trainui.TrainComposables

class RefreshInvoker : (t_2, Int) -> Unit {
    @JvmField
    val kind: Int

    /**
     * Holds a nullable Train2 for kind 0, or ClickCallbacks for kind 1.
     */
    @JvmField
    val target: Any?

    @JvmField
    val result: Any?

    @JvmField
    val open: Boolean

    /**
     * Holds the refresh action in kind 0 and the open-state toggle in kind 1. Its type is () ->
     * Unit in both, so no cast is needed.
     */
    @JvmField
    val onChange: () -> Unit

    @JvmField
    val flags: Int

    constructor(
        train: Train2?,
        result: NetworkResult<*>?,
        open: Boolean,
        onRefresh: () -> Unit,
        flags: Int,
    ) {
        this.kind = 0
        this.target = train
        this.result = result
        this.open = open
        this.onChange = onRefresh
        this.flags = flags
    }

    /**
     * Here result holds the openDetail function, not a network result, so the else branch casts it
     * back to (DetailRowData) -> Unit.
     */
    constructor(
        callbacks: ClickCallbacks,
        open: Boolean,
        openDetail: (DetailRowData) -> Unit,
        changeOpen: () -> Unit,
        flags: Int,
    ) {
        this.kind = 1
        this.target = callbacks
        this.open = open
        this.result = openDetail
        this.onChange = changeOpen
        this.flags = flags
    }

    override fun invoke(composer: t_2, changed: Int) {
        when (kind) {
            0 -> {
                val onRefresh = onChange
                val train = target as Train2?
                val res = result as NetworkResult<*>?

                TrainComposables.ModifiedCard(
                    train,
                    res,
                    open,
                    onRefresh,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }

            else -> {
                val callbacks = target as ClickCallbacks
                val openDetail = result as (DetailRowData) -> Unit
                val changeOpen = onChange
                TrainComposables.ExpandableSection(
                    callbacks,
                    open,
                    openDetail,
                    changeOpen,
                    composer,
                    updateChangedFlags(flags or 1)
                )
            }
        }
    }
}
