/*
 * Holds the arguments of spoRecordLine and calls it again when a Composer invokes this block,
 * passing count with its lowest bit set as the changed mask and line as the final argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.spo.model.SpoRecord

class SpoRecordDetailBlock(
    val item: SpoRecord,
    val modifier: Modifier?,
    val index: Int,
    val flag: Boolean,
    val count: Int,
    val line: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        spoRecordLine(item, modifier, index, flag, composer, updateChangedFlags(count or 1), line)
    }
}
