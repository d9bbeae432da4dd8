package app.spo.data

import android.app.AlertDialog
import android.content.Context

/** Plain dialogs of the SPO screens. */
object SDialog {
    /** Offers [items] to pick one; the pick is handed to [onSelect] and the dialog closes. */
    @JvmStatic
    fun singleChoiceItems(context: Context, title: String, items: List<String>, onSelect: (String) -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setSingleChoiceItems(items.toTypedArray(), -1) { dialog, which ->
                onSelect(items[which])
                dialog.dismiss()
            }
            .show()
    }
}
