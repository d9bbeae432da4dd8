@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spo.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import cz.melterel.etd.model.database.tables.HvHistoryEntity
import hvhistory.HvHistoryItem
import messages.CancelableMessage
import spoviews.SearchField

// Calls the search field, an HV history item or a cancelable message, chosen by kind.
class DialogContentWrapper(
    val value: Any?,    // search text, HV number or message
    val callback: Function<*>, // onSearchText, onSelect or onCancel
    val changedBits: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    /**
     * Value and callback must match kind: String with (String) -> Unit, HvHistoryEntity with its
     * handler, otherwise String with () -> Unit.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 forces the child to recompose; the flags are computed once for every kind.
        val akt = updateChangedFlags(changedBits or 1)
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                SearchField(value as String, callback as (String) -> Unit, composer, akt)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                HvHistoryItem(value as HvHistoryEntity, callback as (HvHistoryEntity) -> Unit, composer, akt)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                CancelableMessage(value as String, callback as () -> Unit, composer, akt)
            }
        }
    }
}
