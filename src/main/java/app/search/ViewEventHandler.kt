/*
 * Dispatches one callback value to a UI action chosen by variant. Each branch casts target to the
 * screen or handler type that variant expects and param to the value type it expects. Most
 * branches update views or view-model state from the value. Nullable values are skipped when null,
 * while branches with non-null casts fail on a null or mismatched param. Any variant outside 0 to
 * 11 ignores param and refreshes the connection-dependent search controls instead.
 */
package app.search

import android.bluetooth.BluetoothDevice
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.adminfragment.entity.SearchResult
import cz.melterel.etd.pdfactivity.PDFActivity
import cz.melterel.etd.xmlttp.fragments.header.HeaderFragment
import cz.melterel.etd.xmlttp.fragments.headernormal.HeaderFragmentNormal
import cz.melterel.etd.xmlttp.fragments.headertopline.HeaderTopLineFragment
import cz.melterel.etd.xmlttp.model.ETDTimetable
import app.callbacks.DialogClickListener
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import app.callbacks.SettingsFragment
import app.databinding.HeaderTopLineBinding
import app.evmerio.widgets.HeaderData
import app.evmerio.widgets.ModeSelectedListener
import app.evmerio.widgets.ModeSpinnerAdapter
import app.glue.ModeItem
import app.map.ui.MapFragment
import app.bluetooth.ui2.BluetoothFragment
import app.railway.ActivityType
import jalvotro.JalvoTroReverseFragment
import app.search2.SearchScreenActions
import app.search.ui.PaIdentListener
import app.ui.section.SplitRatio as Section
import app.station.LocationSource
import app.ui.section.SectionDialogFragment
import app.viewmodel2.XmlBaseActivity
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.response2.getHeaderData

class ViewEventHandler(
    val variant: Int,
    val target: Any?,
) : Function1<Any?, Unit> {
    /**
     * Pairing a variant with a target of another type throws ClassCastException at the cast in
     * that branch.
     */
    final override fun invoke(param: Any?) {
        val obj = target

        when (variant) {
            11 -> {
                val pdfActivity = obj as PDFActivity
                pdfActivity.showChooseVdDialog()
            }
            10 -> {
                val text = param as String?
                val fragment = obj as JalvoTroReverseFragment
                // A null track name leaves the text already shown unchanged.
                if (text != null) {
                    val binding = fragment.binding
                    val trackName = text
                    binding.trackNameView.text = trackName
                }
            }
            9 -> {
                val device = param as BluetoothDevice
                val fragment = obj as BluetoothFragment
                // The device goes to the view model's connect with no check of its own, and a null
                // param already fails the cast above.
                fragment.viewModel.connect(device)
            }
            8 -> {
                val locked = param as Boolean?
                val fragment = obj as MapFragment
                if (locked != null) {
                    val controller = fragment.fragmentUiController
                    // True shows the closed lock icon and false the open one. A null value leaves
                    // the button's icon as it was.
                    val icon = if (locked) R.drawable.ic_lock_icon_xml else R.drawable.ic_lock_icon_open_xml
                    (controller.fab as FloatingActionButton).setImageResource(icon)
                }
            }
            7 -> {
                val source = param as LocationSource?
                val fragment = obj as HeaderTopLineFragment
                if (source != null) {
                    val controller = fragment.spinnerModeUIController
                    // The mode spinner is set up only once, on the first location source received
                    if (controller.needsInit) {
                        if (!fragment.mainViewModel.trainInfo.isD3() && fragment.mainViewModel.activityType != ActivityType.INTEGRATED) {
                            val mode = fragment.mainViewModel.activityType == ActivityType.SIDE_PANEL
                        }
                        val data = controller.binding as HeaderTopLineBinding
                        val context = data.tvLowAccuracyWarning.context
                        val modes = controller.modes as Array<ModeItem>
                        val adapter = ModeSpinnerAdapter(context, modes)
                        val spinner = data.spinnerChooseModeHeaderFragment
                        spinner.onItemSelectedListener = controller.listener as ModeSelectedListener
                        spinner.setAdapter(adapter)
                        spinner.setPopupBackgroundDrawable(
                            AppCompatResources.getDrawable(
                                data.tvLowAccuracyWarning.context,
                                R.drawable.border_radius_blue
                            )
                        )
                        // Maps the source's enum ordinal one to one onto a spinner position, so
                        // ordinal 2 selects the third item. An ordinal above 2 throws
                        // NoWhenBranchMatchedException.
                        val position = when (source.ordinal) {
                            0 -> 0
                            1 -> 1
                            2 -> 2
                            else -> throw NoWhenBranchMatchedException()
                        }
                        spinner.setSelection(position)
                        // Clearing the flag makes later emissions skip the adapter, listener and
                        // selection setup. Otherwise each new source would reset the spinner to
                        // the source's position.
                        controller.needsInit = false
                    }
                    // The low-accuracy warning shows only for GPS. INVISIBLE rather than GONE
                    // keeps its space in the layout for the other sources.
                    if (source === LocationSource.GPS) {
                        fragment.binding.data.tvLowAccuracyWarning.visibility = View.VISIBLE
                    } else {
                        fragment.binding.data.tvLowAccuracyWarning.visibility = View.INVISIBLE
                    }
                }
            }
            6 -> {
                val timetable = param as ETDTimetable?
                val fragment = obj as HeaderFragmentNormal
                if (timetable != null) {
                    // The timetable is converted with getHeaderData and published on the header
                    // view model's normalXmlData, which observers of that value then receive.
                    fragment.headerViewModel.normalXmlData.value = timetable.getHeaderData()
                }
            }
            5 -> {
                val hideSpeed = param as Boolean?
                val fragment = obj as HeaderFragment
                if (hideSpeed != null) {
                    val v: Boolean = hideSpeed
                    val state = fragment.hideSpeedState
                    val last = state.value
                    // The state is written only for the first value or a change, so a repeated
                    // flag is neither logged nor set again. For example, true, true, false leads
                    // to two writes and two log lines.
                    if (last == null) {
                        Logger.i("HeaderFragment", "hide speed = $v")
                        state.value = hideSpeed
                    } else if (hideSpeed != last) {
                        state.value = hideSpeed
                        Logger.i("HeaderFragment", "hide speed = $v")
                    }
                    // Hidden speed shows an ellipsis and blanks the reference speed. Otherwise the
                    // header is redrawn from normalXmlData in NORMAL_XML mode and from the state
                    // holder's headerData in every other mode.
                    if (hideSpeed) {
                        (fragment.binding.speedLayout.currentSpeedView as TextView).text = "..."
                        (fragment.binding.speedLayout.referenceSpeedView as TextView).text = ""
                    } else {
                        fragment.showHeaderData(
                            if (fragment.mainViewModel.activityType == ActivityType.NORMAL_XML)
                                fragment.viewModel.normalXmlData.value as HeaderData?
                            else
                                fragment.mainViewModel.stateHolder.headerData.value as HeaderData?
                        )
                    }
                }
            }
            4 -> {
                val hvNumber = param as String
                val actions = obj as SearchScreenActions
                actions.onHvNumber(hvNumber)
            }
            3 -> {
                val show = param as Boolean
                val activity = obj as XmlBaseActivity
                // Only true shows the warning. False does nothing and does not close a dialog that
                // is already showing.
                if (show) {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle("Upozorn\u011bn\u00ed")
                    builder.setMessage("Nebyly sta\u017eeny pokyny SPO pro v\u00e1\u0161 vlak!\n\nKontaktujte z\u00e1kaznickou linku dopravce na tel.: 555 010 199\n\nSezn\u00e1men\u00ed s pokyny prove\u010fte v Seznamu SPO podle poj\u00ed\u017ed\u011bn\u00fdch trat\u00ed.")
                    // Not cancelable, so back presses and outside taps leave it open. The OK
                    // button's click goes to DialogClickListener variant 1 with this activity.
                    builder.setCancelable(false)
                    builder.setPositiveButton("OK", DialogClickListener(1, activity))
                    builder.create().show()
                }
            }
            2 -> {
                val newSection = param as Section
                val fragment = obj as SectionDialogFragment
                // The chosen split ratio is passed to the dialog's view model unchanged.
                fragment.viewModel.selectPanelRatio(newSection)
            }
            1 -> {
                val visible = param as Boolean
                val fragment = obj as SettingsFragment
                // Hiding uses INVISIBLE, so the loading view keeps its space in the layout.
                if (visible) {
                    val v = fragment.getBinding().loadingView.layout as LinearLayout
                    v.visibility = View.VISIBLE
                } else {
                    val v2 = fragment.getBinding().loadingView.layout as LinearLayout
                    v2.visibility = View.INVISIBLE
                }
            }
            0 -> {
                val text = param as String?
                val fragment = obj as StatusFragment
                // A null status text leaves the previous text in place.
                if (text != null) {
                    fragment.binding.statusText.setText(text)
                }
            }
            else -> {
                val view = obj as PaIdentListener
                // All inputs are read from the view model rather than from param. A null
                // connection flag counts as disconnected.
                val connectedValue = view.viewModel.isConnected.value as Boolean?
                val isConnected: Boolean = connectedValue ?: false
                val isEmpty = view.viewModel.searchState.result.value == SearchResult.Empty
                // The no-internet notice appears only when offline with an Empty result, so being
                // offline with a non-empty result keeps it hidden. Search is enabled and refresh
                // is shown only while connected.
                val showNoInternet = !isConnected && isEmpty
                val v3: View = view.binding.tvNoInternet
                v3.visibility = if (showNoInternet) View.VISIBLE else View.GONE
                view.binding.btnSearch.isEnabled = isConnected
                val v4: View = view.binding.toolbar.btnRefresh as ImageView
                v4.visibility = if (isConnected) View.VISIBLE else View.GONE
            }
        }
    }
}
