/*
 * Packs the arguments of spoRecordItem or SecondaryActionButton into shared fields and replays the
 * matching call on invoke, casting the untyped fields back to the types of the branch picked by
 * type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.spo.model.SpoRecord

// Restart block shared by the SPO record item (type 0) and the secondary action button (type 1).
class SpoRecordItemBlock private constructor(
    private val type: Int,
    val recordOrText: Any?,
    val modifierOrOnClick: Any?,
    val index: Int,
    val flag: Boolean,
    val count: Int
) : Function2<Composer, Int, Unit> {

    constructor(index: Int, count: Int, modifier: Modifier?, item: SpoRecord, flag: Boolean) :
        this(0, item, modifier, index, flag, count)

    constructor(text: String, flag: Boolean, onClick: Function0<Unit>, index: Int, count: Int) :
        this(1, text, onClick, index, flag, count)

    override operator fun invoke(composer: Composer, changed: Int) {
        when (type) {
            // Unlike the type 1 branch, which masks index, this branch sends count as the changed
            // mask and index as a plain first argument; swapping them would feed the wrong value
            // to the composable.
            0 -> spoRecordItem(
                index,
                updateChangedFlags(count or 1),
                composer,
                modifierOrOnClick as Modifier?,
                recordOrText as SpoRecord,
                flag
            )
            else -> SecondaryActionButton(
                recordOrText as String,
                flag,
                modifierOrOnClick as Function0<Unit>,
                composer,
                updateChangedFlags(index or 1),
                count
            )
        }
    }
}
