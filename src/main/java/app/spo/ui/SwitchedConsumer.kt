/*
 * Consumes one value per call, casts value and target to the types of the chosen branch and
 * applies a side effect. The effects include setting the SPO filter, updating labels, headers and
 * maps, and showing the midnight warning dialog. Others connect to a bonded Bluetooth device,
 * navigate, open intents, fill date fields or forward to a lambda held in target. Branches 1, 4, 6
 * and 8 accept null and then do nothing; the others cast to non-null types and throw on null. Any
 * branch number outside 0 to 15 falls to the last case.
 */
package app.spo.ui

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.bugreport.screenshot.NavigationDirection as AdminAction
import app.bugreport.screenshot.ScreenshotsFragment as AdminActionFragment
import app.search.ui.SearchFragment as AdminSearchFragment
import app.bluetooth.ConnectCoroutine
import jalvotro.JalvoTroReverseFragment as TickingFragment
import app.station.LocationSource as DisplayMode
import app.callbacks.SettingsFragment as TextInputFragment
import app.logging.DebugLog
import app.map.ui.MapFragment
import app.map.ui.Station
import app.filedownload.OpenZobIntentData as PdfEntry
import app.search.openZobIntent
import app.viewmodel2.DialogButtonClickListener
import app.search.SearchFragment
import app.norravex.nav.ScreenB
import app.spo.model.FilterType
import app.spo.pdf.ColorResolver as CalendarHelper
import app.xmlttp.MidnightDialogListener
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.adminfragment.entity.SearchInput
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.pdfactivity.PDFActivity
import cz.melterel.etd.xmlttp.activities.XmlTTPActivityA16
import cz.melterel.etd.xmlttp.fragments.headernormal.HeaderFragmentNormal
import cz.melterel.etd.xmlttp.model.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SwitchedConsumer(
    val branch: Int,
    val target: Any?,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val filterType = value as FilterType
                // Unlike SpoFilterChangeAction, this sets only the SPO view model's filter; the
                // main view model and the timetable keep the old one.
                val fragment = target as SpoFragment
                (fragment.spoXmlViewModel).setFilterType(
                    filterType
                )
                DebugLog.log("setting filter type from dialog  - setfilterType")
            }
            1 -> {
                val online = value as Boolean?
                val fragment = target as SearchFragment
                // Null leaves the label as it is; true shows the online text and false the offline
                // one.
                if (online != null) {
                    if (online) {
                        val binding = fragment.binding
                        binding.searchLabel.text = fragment.getString(R.string.search_2)
                    } else {
                        val binding = fragment.binding
                        binding.searchLabel.text = fragment.getString(R.string.search_offline)
                    }
                }
            }
            2 -> {
                val text = value as String
                val fragment = target as TextInputFragment
                // Empty text does nothing, so the empty query written back after the dialog never
                // reopens it if that value reaches this branch.
                if (text.length > 0) {
                    fragment.showClearDialog(text)
                    fragment.viewModel.settingsSources.searchSettings.query.value = ""
                }
            }
            3 -> {
                val midnight = value as Boolean
                // The PDF screen (DialogButtonClickListener's kind 1 is the PDF screen's).
                val activity = target as PDFActivity
                // The warning appears only when midnight is true while the view model is not yet
                // in midnight mode. It is not cancellable, so only its buttons close it.
                if (midnight && !activity.spoViewModel.isMidnight) {
                    val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_midnight_warning, null)
                    val dialog = androidx.appcompat.app.AlertDialog.Builder(activity).setView(view).setCancelable(false).create()
                    val window: Window? = dialog.window
                    // A colour of 0 is fully transparent, so the layout's own background shows
                    // instead of the dialog frame.
                    window?.setBackgroundDrawable(ColorDrawable(0))
                    view.findViewById<View>(R.id.btnUnderstood).setOnClickListener(MidnightDialogListener(dialog, activity, 0))
                    view.findViewById<View>(R.id.btn_show_dialog).setOnClickListener(DialogButtonClickListener(dialog, activity, 1))
                    dialog.show()
                }
            }
            4 -> {
                val status = value as Boolean?
                val activity = target as XmlTTPActivityA16
                if (status != null) {
                    // The holder may be null, in which case the status is dropped.
                    val holder = activity.statusHolder
                    holder?.update(status)
                }
            }
            5 -> {
                val number = value as String
                val trainNumber = target as MutableState<String>
                trainNumber.value = number
            }
            6 -> {
                val delay = value as Delay?
                val normal = target as HeaderFragmentNormal
                // The delay is applied only in TIME mode; in other modes, and for null, it is
                // ignored.
                if (delay != null && normal.mainViewModel.liveDataHolder.currentModeLiveData.value == DisplayMode.TIME) {
                    normal.headerViewModel.setDelay(delay)
                }
            }
            7 -> {
                val booleanValue = value as Boolean
                (target as SettingsFragmentViewModel).setGpsDelay(booleanValue)
            }
            8 -> {
                val visible = value as Boolean?
                val fragment = target as MapFragment
                if (visible != null) {
                    val controller = fragment.mapControllerUI
                    val booleanValue: Boolean = visible
                    // selectedPoints must be an ArrayList, or the cast throws.
                    controller.updateLabels(fragment.mapViewModel.selectedPoints as ArrayList<Station>, booleanValue)
                }
            }
            9 -> {
                val address = value as String
                val model = target as GPSComTestViewModel
                Logger.i(
                    "GPSCOM", "connectByAddress $address"


                )
                // The bonded set is copied to a list before the loop.
                val bondedDevices: Set<BluetoothDevice> = BluetoothAdapter.getDefaultAdapter().bondedDevices
                // Every bonded device whose address equals the given one gets its own connect
                // coroutine on IO. With no match, only the first log line is written.
                for (device in bondedDevices.toList()) {
                    if (device.address == address) {
                        Logger.i(
                            "GPSCOM", "cdevice address found"


                        )
                        model.viewModelScope.launch(Dispatchers.IO, block = ConnectCoroutine(
                            model,
                            device
                        )

                        )
                    }
                }
            }
            10 -> {
                // The tick value is only type-checked; every tick refreshes all data regardless of
                // its value.
                value as Long
                val fragment = target as TickingFragment
                fragment.jalvoTroViewModel.updateAll()
            }
            11 -> {
                val vehicleId = value as String
                val navController = target as NavController
                // The vehicle id becomes the argument of the ScreenB route.
                navController.navigate(ScreenB(vehicleId))
            }
            12 -> {
                value as Boolean
                // The Boolean is ignored; each call toggles through the stored lambda.
                val onToggle = target as Function0<*>
                onToggle.invoke()
            }
            13 -> {
                val entry = value as PdfEntry
                val activity = target as PDFActivity
                activity.startActivity(openZobIntent(activity, entry, false))
            }
            14 -> {
                val input = value as SearchInput
                val fragment = target as AdminSearchFragment
                val binding = fragment.binding!!
                val etDate: TextView = binding.etDate
                CalendarHelper.setDate(etDate, input.dateStart)
                val bindingEnd = fragment.binding!!
                val etDateEnd: TextView = bindingEnd.etDateEnd
                CalendarHelper.setDate(etDateEnd, input.dateEnd)
            }
            15 -> {
                val action = value as AdminAction
                val fragment = target as AdminActionFragment
                fragment.viewModel.moveStep(action)
            }
            else -> {
                // Every branch number outside 0 to 15 lands here and forwards value as a String to
                // target's lambda.
                val email = value as String
                val onEmailChanged = target as Function1<String, *>
                onEmailChanged.invoke(email)
            }
        }
    }
}
