/*
 * Wraps one of four actions behind a single () -> Unit. The kind field picks the branch, and first
 * and second hold the captured values, which are cast back only when invoke runs. If the kind does
 * not match the stored types, the call fails with ClassCastException at invoke time, not at
 * construction.
 */
package renveza

import app.railway.ActivityType
import cz.melterel.etd.spo.model.SPOCheckedResponseItem
import app.station.MenuItem2
import app.filedownload.Train2

class CallbackInvoker(
    @JvmField val first: Any,
    // Selects which of the merged callbacks runs.
    @JvmField val kind: Int,
    @JvmField val second: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val train = first as Train2
                val actions = second as RenveZaActions
                // Marks the train for the regular XML view before opening it.
                train.activityType = ActivityType.NORMAL_XML
                actions.onXMLClick(train)
            }

            1 -> {
                val onFabClick = first as (MenuItem2) -> Unit
                val type = second as MenuItem2
                onFabClick(type)
            }

            2 -> {
                val acqTrack = first as (List<String>, Boolean) -> Unit
                val currentSPOList = second as List<SPOCheckedResponseItem>
                // Only each item's name is forwarded. An empty SPO list still calls acqTrack, with
                // an empty list and true.
                val list: List<String> = currentSPOList.map { it.name }
                acqTrack(list, true)
            }

            else -> {
                // Any kind other than 0, 1 or 2 lands here, so first must be a (String) -> Unit.
                val saveEmail = first as (String) -> Unit
                val email = second as String
                saveEmail(email)
            }
        }
    }
}
