/*
 * One Observer class serves three kinds of subscription, selected by kind. Kind 0 shows or hides
 * the registration wait dialog on the main activity, kind 1 reopens the opened train with a new
 * mode value, and any other kind pushes display data into a HeaderFragment. Each branch casts
 * owner directly, so an owner that does not match its kind throws ClassCastException. The header
 * branch stores every value in the fragment's relay, then updates the matching part of the
 * binding: header, current station, delay text, position or track selector.
 */
package app.main.callbacks

import android.content.res.Configuration
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.Observer
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.evmerio.widgets.CurrentStationData
import app.evmerio.widgets.DelayData
import app.evmerio.widgets.DisplayData
import app.evmerio.widgets.EmptyData
import app.evmerio.widgets.HeaderData
import app.evmerio.widgets.PositionData
import app.evmerio.widgets.TrackData
import app.station.LocationSource
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.xmlttp.fragments.header.HeaderFragment
import androidx.core.content.ContextCompat as ColorLoader

/**
 * Observer shared by several subscriptions; [kind] selects which update is handled.
 */
class MainObserver(
    val kind: Int,
    val owner: Any,
) : Observer<Any?> {

    override fun onChanged(newValue: Any?) {
        when (kind) {
            K_REGISTRATION_WAIT -> {
                handleRegistrationWait(owner as MainActivity, newValue as Boolean?)
            }
            K_MODE_PREF_CHANGED -> {
                handleModePrefChanged(owner as MainActivity, newValue as Int)
            }
            else -> {
                handleHeaderStateReady(owner as HeaderFragment, newValue as DisplayData)
            }
        }
    }

    private fun handleRegistrationWait(activity: MainActivity, show: Boolean?) {
        // A null value leaves the current dialog as it is.
        if (show == null) return

        if (show) {
            activity.logMessage("Displaying registration waitdialog")
            // Any earlier dialog is dismissed and dropped first, so activityDelegate holds at most
            // one wait dialog.
            activity.activityDelegate?.dismiss()
            activity.activityDelegate = null
            val inflater = activity.layoutInflater
            val builder = AlertDialogBuilder(activity)
            val view = inflater.inflate(R.layout.dialog_open_train, null)
            // params.q = the builder's P.mView.
            builder.setView(view)
            activity.activityDelegate = builder.create()
            activity.activityDelegate?.show()
        } else {
            activity.logMessage("Dismissing registration waitdialog")
            val dialog = activity.activityDelegate
            if (dialog != null) {
                dialog.dismiss()
                activity.activityDelegate = null
            }
        }
    }

    private fun handleModePrefChanged(activity: MainActivity, value: Int) {
        // Negative values are ignored. Otherwise the value is passed on as the mode, and the sixth
        // argument is true only when the value is 0.
        if (value < 0) return

        // Nothing happens when no train is opened or the train has no number; a missing trIdent is
        // passed on as an empty string.
        val opened = activity.mainViewModel.openedTrain ?: return
        val train = opened.train
        val number = train.number ?: return
        activity.openTrain(
            number,
            train.paIdent,
            opened.connectivity,
            value,
            true,
            value == 0,
            train.fileName,
            train.trIdent ?: "",
            train.timetableInfo,
        )
    }

    private fun handleHeaderStateReady(fragment: HeaderFragment, data: DisplayData) {
        // The relay is updated for every value, EmptyData included, before any view is touched.
        fragment.displayDataRelay.value = data
        when (data) {
            is EmptyData -> Unit
            is HeaderData -> fragment.binding.setHeaderData(data)
            is CurrentStationData -> fragment.binding.currentStation.setStationData(data)
            is DelayData -> {
                // With showDelay off, the delay view is hidden rather than left showing old text.
                if (fragment.headerSettings.showDelay) {
                    fragment.binding.tvDelayHeaderFragment.visibility = View.VISIBLE
                    fragment.binding.tvDelayHeaderFragment.text = data.text
                    val color = ColorLoader.getColor(fragment.binding.root.context, data.color)
                    fragment.binding.tvDelayHeaderFragment.setTextColor(color)
                } else {
                    fragment.binding.tvDelayHeaderFragment.visibility = View.GONE
                }
            }
            is PositionData -> {
                // Position is shown in manual mode, or in GPS mode while gpsStatusBox.signal is
                // exactly false; in GPS mode a true or null signal shows nothing.
                if (fragment.mainViewModel.liveDataHolder.currentModeLiveData.value == LocationSource.MANUAL) {
                    fragment.showPosition(data)
                }
                if (fragment.mainViewModel.liveDataHolder.currentModeLiveData.value == LocationSource.GPS
                    && fragment.mainViewModel.gpsStatusBox.signal == false
                ) {
                    fragment.showPosition(data)
                }
            }
            is TrackData -> {
                val selectedId = fragment.mainViewModel.railwayDataModel.currentTrackId
                fragment.mainViewModel.railwayDataModel.currentTrackId
                val controller = fragment.rgChooseTrackUIController
                val tracks = data.tracks
                val radioGroup = controller.radioGroup
                // The listener is removed while the buttons are refilled and checked, so these
                // changes do not fire it, and it is restored at the end.
                radioGroup.setOnCheckedChangeListener(null)
                val names = tracks.map { it.name }
                // Four tracks use the smaller text sizes
                val compact = names.size == 4
                controller.trackIds = tracks.map { it.id }
                // Four buttons are assumed. Extra slots are disabled and blanked, and only the
                // first four names are shown. With 2 tracks, buttons 0 and 1 get 32 (landscape) or
                // 26 (portrait) and buttons 2 and 3 are disabled.
                for (i in 0 until 4) {
                    val button = radioGroup.getChildAt(i) as RadioButton
                    if (i < names.size) {
                        button.isEnabled = true
                        button.text = names[i].toString()
                        if (compact) {
                            if (radioGroup.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                button.textSize = 26.0f
                            } else {
                                button.textSize = 20.0f
                            }
                        } else if (radioGroup.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            button.textSize = 32.0f
                        } else {
                            button.textSize = 26.0f
                        }
                    } else {
                        button.isEnabled = false
                        button.text = ""
                    }
                }
                // Prefer the selected track, then the default one, then the first
                var index = tracks.indexOfFirst { it.id == selectedId }
                if (index == -1) {
                    val defaultIndex = tracks.indexOfFirst { it.isDefault }
                    index = if (defaultIndex != -1) defaultIndex else 0
                }
                // With no tracks, index 0 still checks the first, disabled button. An index of 4
                // or more finds no child, so nothing is checked.
                val checked = radioGroup.getChildAt(index) as? RadioButton
                checked?.isChecked = true
                radioGroup.setOnCheckedChangeListener(controller.checkedChangeListener)
            }
            else -> Unit
        }
    }

    /**
     * Kind codes; any other value selects the header handler.
     */
    private companion object {
        const val K_REGISTRATION_WAIT = 0
        const val K_MODE_PREF_CHANGED = 1
    }
}
