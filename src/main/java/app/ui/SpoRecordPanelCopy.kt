/*
 * Holds the arguments of SpoRecordIcon and repeats the call on invoke, with index as the changed
 * mask and its lowest bit set, exactly as SpoRecordPanel does.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.spo.model.SpoRecord

class SpoRecordPanelCopy(
    val index: Int,
    val count: Int,
    val modifier: Modifier?,
    val item: SpoRecord,
    val flag: Boolean
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        SpoRecordIcon(updateChangedFlags(index or 1), count, composer, modifier, item, flag)
    }
}
