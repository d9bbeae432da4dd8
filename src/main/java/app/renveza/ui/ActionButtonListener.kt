/*
 * Handles taps for several screens. The kind given at construction picks the action, and target is
 * cast to the type that action needs, so a kind paired with the wrong target throws a cast
 * exception on the first tap. Kind 0 opens a row's PA through the integrated path. Kind 1 hides
 * the search actions. Kind 2 shows a date picker for the end date. Any other kind forwards the tap
 * to a PaIdentListener.
 */
package app.renveza.ui

import filedownload.Train
import options.LineOption
import android.app.DatePickerDialog
import app.filedownload.ConnectivityMode
import app.filedownload.Train2
import app.railway.ActivityType
import app.search.SearchFragment
import app.search.ui.DateSetListener
import app.search.ui.PaConfirmFragment
import app.search.ui.PaIdentListener
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.model.logger.Logger
import dates.DateHelper
import java.util.Calendar
import java.util.Date

class ActionButtonListener(
    val kind: Int,
    val target: Any
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (kind) {
            /** PA Ident adapter // open integrated XML button  **/
            0 -> {
                target as PaIdentAdapter
                //safety check
                val currentTime = System.currentTimeMillis()
                // A tap closer than clickDebounceMs to the last accepted tap is dropped without
                // moving lastClickTime. For example, with a 500 ms window, a tap 200 ms after the
                // previous accepted one returns here.
                if (currentTime - target.lastClickTime < target.clickDebounceMs) {
                    return // Too fast click!
                }

                target.lastClickTime = currentTime
                // The row view's tag must hold the PA string; any other tag type throws here.
                val pa = v.tag as String
                Logger.userInput("User clicked on button to open Integrated XML by PA: $pa")
                (target.mListener as SearchFragment).let {
                    // A null train opens nothing.
                    val train = it.searchViewModel.trainSelection.currentTrain.value as Train2?
                    train?.apply {
                        // Marks the train for the integrated flow and asks for the enriched
                        // download, while the plain XML button sets NORMAL_XML and clears
                        // downloadEnriched.
                        activityType = ActivityType.INTEGRATED
                    }
                    train?.apply {
                        downloadEnriched = true
                    }
                    val intf = it.settingsListener
                    intf?.let { listener ->
                        val connectivityMode = ConnectivityMode.ONLINE
                        train?.let { it.paIdent = pa; (listener as MainActivity).onPlaceCompressedButtonClick(it, connectivityMode) }
                    }
                }
            }
            1 -> {
                target as SearchFragment
                target.sharedViewModel.actionsVisible.value = false
            }
            /** Show date chooser **/
            2 -> {
                target as PaConfirmFragment
                val tmpDateChooserLayout = target.binding!!.etDateEnd
                val fromAt: Date? = when (target.binding!!.etDate.tag) {
                    is Date -> target.binding!!.etDate.tag as Date
                    else -> null
                }
                val fromSelectedDate = target.searchViewModels().dateViewModel
                // A null or non-Date tag makes this cast throw, so the picker then opens on
                // today's date.
                val dateInit: Date = try {
                    tmpDateChooserLayout.tag as Date
                } catch (e: Exception) {
                    Date()
                }
                val cal = Calendar.getInstance()
                cal.time = dateInit
                val year = cal[Calendar.YEAR]
                // Calendar months count from 0, as DatePickerDialog expects, so 5 March passes
                // month 2 through unchanged.
                val month = cal[Calendar.MONTH]
                val day = cal[Calendar.DAY_OF_MONTH]
                val picker = DatePickerDialog(
                    tmpDateChooserLayout.context,
                    DateSetListener(
                        fromAt,
                        target,
                        tmpDateChooserLayout,
                        fromSelectedDate
                    ),
                    year,
                    month,
                    day
                )
                // The end date can be no later than now and no earlier than the start date stored
                // on etDate's tag. Without a start date, the lower bound is DateHelper.minDateFrom
                // applied to now.
                picker.datePicker.maxDate = Date().time
                if (fromAt != null) {
                    picker.datePicker.minDate = fromAt.time
                } else {
                    picker.datePicker.minDate = DateHelper.minDateFrom(Date()).time
                }
                picker.show()

            }
            else -> {
            // Every kind other than 0, 1 and 2 lands here.
            target as PaIdentListener
            target.onButtonClick()
        }
        }
    }
}
