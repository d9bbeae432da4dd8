/*
 * Groups four one-argument handlers chosen by kind. They forward a record and a checked flag to a
 * two-argument function, start a train search from a keyboard action, store a signals toggle in
 * both state and the settings view model, and unlock a Mutex when called with a Throwable or null.
 */
package app.spo.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import app.spo.model.SpoRecord
import app.search2.SearchScreenActions
import app.search2.SearchScreenState
import kotlinx.coroutines.sync.Mutex

@Suppress("UNCHECKED_CAST")
internal class SettingsCallback(private val owner: Any?, private val kind: Int, private val captured: Any?) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (owner as Function2<SpoRecord, Boolean, Any?>).invoke(captured as SpoRecord, p1 as Boolean)
            1 -> {
                p1 as KeyboardActionScope
                val fields = owner as SearchScreenState
                val onSearch = captured as SearchScreenActions
                val num = fields.trainNumber.toIntOrNull()
                // A search starts only when the train number parses as an Int and hvNumber is
                // exactly 12 characters long. For example, "1234" with a 12-character hvNumber
                // calls onSearchTrain(1234, hvNumber), while "12a" or an 11-character hvNumber
                // does nothing.
                if (
                    num != null &&
                    fields.hvNumber.length == 12 &&
                    fields.trainNumber.length > 0
                )
                    onSearch.onSearchTrain(
                        num.toInt(),
                        fields.hvNumber,
                    )
                else Unit
            }
            2 -> {
                (captured as MutableState<Any?>).value = (p1 as Boolean)
                (owner as SettingsFragmentViewModel?)?.setVzSignals(p1 as Boolean)
            }
            else -> {
                p1 as Throwable?
                val value = (captured as rb.c_2).e
                (owner as Mutex).unlock(value)
            }
        }
    }
}
