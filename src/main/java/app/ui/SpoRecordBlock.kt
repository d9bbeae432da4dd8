/*
 * Packs the arguments of SpoRecordIcon or ActionButton into two untyped fields plus flag, index
 * and count, and replays the matching call when a Composer invokes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.spo.model.SpoRecord

// Restart block shared by the SPO record icon (type 0) and the action button (type 1).
class SpoRecordBlock private constructor(
    private val type: Int,
    val modifierOrText: Any?,
    val recordOrOnClick: Any?,
    val flag: Boolean,
    val index: Int,
    val count: Int
) : Function2<Composer, Int, Unit> {

    constructor(index: Int, count: Int, modifier: Modifier?, item: SpoRecord, flag: Boolean) :
        this(0, modifier, item, flag, index, count)

    /**
     * Always type 1, with the text in modifierOrText and the click handler in recordOrOnClick.
     */
    constructor(text: String, flag: Boolean, onClick: Function0<Unit>, index: Int, count: Int) :
        this(1, text, onClick, flag, index, count)

    override operator fun invoke(composer: Composer, changed: Int) {
        when (type) {
            // In both branches index is the changed mask and count is a plain argument, but the
            // two composables take them in different positions: SpoRecordIcon expects the mask
            // first and the composer third.
            0 -> SpoRecordIcon(
                updateChangedFlags(index or 1),
                count,
                composer,
                modifierOrText as Modifier?,
                recordOrOnClick as SpoRecord,
                flag
            )
            else -> ActionButton(
                modifierOrText as String,
                flag,
                recordOrOnClick as Function0<Unit>,
                composer,
                updateChangedFlags(index or 1),
                count
            )
        }
    }
}
