/*
 * Holds a target and a captured value, and when invoked with no arguments dispatches on kind to
 * one of five callbacks. These close a dialog, launch a permission request, report a FAB type, add
 * a string, or delete a list item's entry by id.
 */
package app.garmin.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.fab.FabType
import app.list.ListItem

/** Runs the callback chosen by [kind] on [target] with the captured [value]. */
class ActionLambda(
    val target: Any,
    val kind: Int,
    val value: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val showDialog = value as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Boolean) -> Unit
                // The callback hears false before the dialog state is cleared, so it runs while
                // the dialog is still marked as shown.
                callback(false)
                showDialog.value = false
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val launcher = target as ActivityResultLauncher<Array<String>>
                @Suppress("UNCHECKED_CAST")
                val permissions = value as Array<String>
                launcher.launch(permissions)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val onFabClick = target as (FabType) -> Unit
                val type = value as FabType
                onFabClick(type)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val add = target as (String?) -> Unit
                add(value as String?)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val deleteHv = target as (String?) -> Unit
                val item = value as ListItem
                // Any kind from 4 up lands here, and deleteHv gets the entry id rather than the
                // ListItem itself.
                deleteHv(item.entry.id)
            }
        }
    }
}
