/*
 * Packs one of four click handlers into a single Function0: invoke casts the stored target and
 * value to the types that kind expects and runs the matching action.
 */
package app.ui.section

import androidx.compose.runtime.MutableState
import app.railway.ActivityType
import app.filedownload.Train2 as SearchResultTrain
import renveza.RenveZaActions

class SectionActionLambda(
    private val target: Any?,
    private val kind: Int,
    private val value: Any?
) : Function0<Unit> {

    override fun invoke() {
        // If kind does not match the objects stored with it, the casts below throw
        // ClassCastException.
        when (kind) {
            0 -> {
                val onRatioSelected = target as (RatioList) -> Unit
                val ratio = value as RatioList
                onRatioSelected(ratio)
            }

            1 -> {
                val showWarningDialog = target as MutableState<Boolean>
                val pendingIntent = value as MutableState<Any?>
                showWarningDialog.value = false
                pendingIntent.value = null
            }

            2 -> {
                val train = target as SearchResultTrain
                val actions = value as RenveZaActions
                // This is set before the callback so that onXMLClick receives the train already
                // marked SIDE_PANEL.
                train.activityType = ActivityType.SIDE_PANEL
                actions.onXMLClick(train)
            }

            else -> {
                val acq = target as (String) -> Unit
                val selectedId = value as String
                acq(selectedId)
            }
        }
    }
}
