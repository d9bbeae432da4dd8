/*
 * Runs one of three click actions chosen by kind, reading its inputs from three captured slots
 * whose meaning changes with kind: opening the selected SPO XML files in a detail activity,
 * clearing the search inputs, or committing a dropdown choice.
 */
package app.spo.ui2

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.spo.items.SpoItemsActions
import app.spo.model.SpoItem
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.spo.ui.SPOXMLDetailActivity

/** Click handlers; [kind] selects the action, the captures hold its values. */
class ClickActionLambda(
    val captureA: Any?,
    val captureB: Any?,
    val captureC: Any?,
    val kind: Int,
) : () -> Unit {

    override operator fun invoke() {
        when (kind) {
            0 -> {
                val filesToOpen = captureA as List<SpoItem>
                val ctx = captureB as Context
                val spoItemsActions = captureC as SpoItemsActions
                Logger.userInput("User clicked on  Otevřít SPO - XML with files: ${filesToOpen.joinToString(transform = FileNameTransform(0) as (SpoItem) -> CharSequence)}")
                val intent = Intent(ctx, SPOXMLDetailActivity::class.java).apply {
                    // One SPOMetaData is built per selected item, so duplicates stay; the tracks
                    // list goes through toSet, which drops repeated paths but keeps first-seen
                    // order, e.g. paths a, a, b give [a, b].
                    putParcelableArrayListExtra(
                        "meta_data_list",
                        ArrayList(filesToOpen.map { SPOMetaData(it.xmlPath.toString(), it.trainNumber, it.version) })
                    )
                    putStringArrayListExtra("tracks", ArrayList(filesToOpen.map { it.xmlPath.toString() }.toSet()))
                }
                ctx.startActivity(intent)
                // openSelected runs after startActivity returns and receives a fresh copy of the
                // list made by toList.
                spoItemsActions.openSelected(filesToOpen.toList())
            }
            1 -> {
                val viewModel = captureA as SearchFragmentViewModel
                val trainNumber = captureB as MutableState<String>
                val hvNumber = captureC as MutableState<String>
                // Kind 1 empties both text fields and resets lastTR to null.
                trainNumber.value = ""
                hvNumber.value = ""
                viewModel.lastTR.value = null
            }
            else -> {
                val onChange = captureA as (String) -> Unit
                val item = captureB as String
                val expanded = captureC as MutableState<Boolean>
                // The choice is passed on before the menu is collapsed.
                onChange(item)
                expanded.value = false
            }
        }
    }
}
