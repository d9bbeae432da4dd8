/*
 * Observes values and applies them to the screen chosen by tag. It fills the favourite-trains list
 * and sizes its card to the screen and orientation, sets the PDF screen's subtitle, or shows and
 * dismisses a blocking registration wait dialog on the main activity. Each call works only on the
 * state already held by obj, so repeated values overwrite the card height, the subtitle or the
 * dialog instead of adding to them.
 */
package app.search

import android.util.Log
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.lambdas.TaggedDialogAction
import app.bluetooth.BluetoothUi
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.model.database.tables.FavoriteTrain
import cz.melterel.etd.model.logger.Logger

/**
 * Tag 0 expects a trains list for SearchFragment, tag 9 the PDFActivity and its page text. Any other tag treats obj as MainActivity and p1
 * as Boolean?.
 */
class UiObserver(val tag: Int, val obj: Any) : Observer<Any?>, (Any?) -> Unit {
    // As a function (FunctionObserver, SAM Observer) it does what onChanged does.
    override fun invoke(p1: Any?) = onChanged(p1)

    override fun onChanged(p1: Any?) {
        run {
            when (tag) {
                0 -> {
                    @Suppress("UNCHECKED_CAST") val trains = p1 as List<FavoriteTrain>?
                    val fragment = obj as SearchFragment
                    // A null list leaves the card and adapter as they were.
                    trains?.let {
                        val holder = fragment.searchTrainsHolder
                        val size = it.size
                        val context = fragment.requireContext()
                        val screenSize = BluetoothUi.getScreenSizeClass(context)
                        val uiHelper = holder.uiHelper
                        val helperContext = uiHelper.context
                        // landscape on a non-large screen keeps the default of 2 rows
                        var maxRows = 2
                        // 1 is Configuration.ORIENTATION_PORTRAIT. Portrait allows 10 rows on a
                        // large screen and 8 otherwise, and landscape on a large screen allows 5.
                        if (helperContext.resources.configuration.orientation == 1) {
                            if (screenSize == ScreenSize.LARGE) {
                                maxRows = 10
                            } else {
                                maxRows = 8
                            }
                        } else if (screenSize == ScreenSize.LARGE) {
                            maxRows = 5
                        }
                        val card = uiHelper.cardView
                        // With fewer items than maxRows, the card gets full width (-1,
                        // MATCH_PARENT) and wraps its content (-2, WRAP_CONTENT). Otherwise its
                        // height is fixed at maxRows rows plus about 40 dp and 10 px.
                        if (size < maxRows) {
                            card.layoutParams = LinearLayout.LayoutParams(-1, -2)
                        } else {
                            Log.d("UiHelper", "Calculated max row: $maxRows")
                            val density = helperContext.resources.displayMetrics.density
                            val heightPx = helperContext.resources.getDimension(R.dimen.row_height) * maxRows
                            Log.d("UiHelper", "Calculated height pixels: $heightPx")
                            // For example, with row_height 48 px, maxRows 8 and density 2.0, the
                            // height is 384 + (80.5 truncated to 80) + 10 = 474 px.
                            card.layoutParams.height = heightPx.toInt() + (40 * density + 0.5f).toInt() + 10
                        }
                        // The adapter always receives the whole list; only the card height limits
                        // how many rows are visible.
                        fragment.adapterFavTrains.setTrains(it)
                        Logger.i(
                            fragment.logTag,
                            "Retrieving fav trains from VM${it.size}trains founds"
                        )
                    }
                }

                // The PDF screen's "page / page count" goes to its action bar's subtitle.
                9 -> (obj as cz.melterel.etd.pdfactivity.PDFActivity).supportActionBar?.subtitle = p1 as String?

                else -> {
                    val isRegistering = p1 as Boolean?
                    val fragment = obj as MainActivity
                    isRegistering?.let {
                        // Any earlier dialog is dismissed and cleared before a new one is built,
                        // so repeated true values never stack dialogs.
                        if (it) {
                            fragment.logMessage("Displaying registration waitdialog")
                            fragment.waitDialog?.dismiss()
                            fragment.waitDialog = null
                            val inflater = fragment.layoutInflater
                            val builder = AlertDialogBuilder(fragment)
                            val customView = inflater.inflate(R.layout.dialog_open_train, null)
                            // The dialog is not cancelable, so back presses and outside taps do
                            // not close it. Its single button runs TaggedDialogAction with tag 2
                            // on this activity.
                            builder.setPositiveButton(
                                "ZRUŠIT",
                                TaggedDialogAction(2, fragment)
                            )
                            builder.setCancelable(false)
                            builder.setView(customView)
                            fragment.waitDialog = builder.create()
                            fragment.waitDialog?.show()
                        } else {
                            // A false value dismisses and clears the stored dialog, and it is a
                            // no-op when no dialog is showing.
                            fragment.logMessage("Dismissing registration waitdialog")
                            fragment.waitDialog?.dismiss()
                            fragment.waitDialog = null
                        }
                    }
                }
            }
        }
    }
}
