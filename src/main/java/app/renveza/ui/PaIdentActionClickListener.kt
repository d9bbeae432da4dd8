/*
 * Routes clicks from several screens through one listener class: the type fixed at construction
 * decides how owner is cast and which branch of onClick runs. Type 0 serves PA list rows. It reads
 * the row's PA id from the clicked view's tag and hands the current train to MainActivity for a
 * PDF download. The other types close dialogs, open the night-mode time picker or report an event
 * through a presenter. A type paired with the wrong owner class fails with ClassCastException at
 * the first cast.
 */
package app.renveza.ui

import android.os.Build
import android.os.Parcelable
import android.util.Log
import android.widget.Toast
import app.callbacks.SettingsFragment
import app.filedownload.ConnectivityMode
import app.dialogs.AgreementDialogFragment
import app.intent.ApiCompat
import app.locations.ui.SpeedometerDialog
import app.search.SearchFragment
import app.search.ui.PaConfirmFragment
import app.station.TimeoutDialog
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.model.RegistrationData2
import events.ReportClearEvent
import pdf.error.DayMode

/**
 * type and owner stay fixed for the listener's life, and any type outside 0 to 5 goes to the
 * PaConfirmFragment branch.
 */
class PaIdentActionClickListener(
    val type: Int,
    val owner: Any
) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        // type tells which kind of owner this listener was created for
        when (type) {
            0 -> {
                val adapter = owner as PaIdentAdapter
                val currentTime = System.currentTimeMillis()
                // Debounce state lives on the adapter: with clickDebounceMs of 1000, a click at
                // 5000 ms stores 5000, one at 5600 ms is dropped (600 < 1000), and one at 6100 ms
                // passes. The side-panel listener updates the same lastClickTime.
                if (currentTime - adapter.lastClickTime < adapter.clickDebounceMs) return
                adapter.lastClickTime = currentTime
                // The adapter's bind step stores the row's pathID in this tag, so the cast to
                // String holds for buttons it bound.
                val paIdent = v.tag as String
                Logger.userInput("User clicked on button to open PDF by PA: $paIdent")
                val fragment = adapter.mListener as SearchFragment
                val data = fragment.searchViewModel.trainRepository.trainState.value
                val settingsListener = fragment.settingsListener
                if (settingsListener != null) {
                    val train = fragment.searchViewModel.trainRepository.trainState.value
                    val activity = settingsListener as MainActivity
                    // A null train state ends the click after the log line; otherwise the PA id is
                    // written onto the shared train object before it is passed on.
                    if (train != null) {
                        train.paIdent = paIdent
                        // The host keeps the train and downloads its PDF (MainActivity.onDisplayActionButtonClick).
                        activity.onDisplayActionButtonClick(train, ConnectivityMode.ONLINE)
                    }
                }
            }
            1 -> {
                val fragment = owner as SearchFragment
                Logger.userInput("User clicked on refresh VD button")
                val number = fragment.searchViewModel.trainRepository.trainState.value?.number
                // The number is checked through its string form, so a null train or a null number
                // takes the toast branch.
                if (!number?.toString().isNullOrEmpty()) {
                    // With a loaded train number only the view model is touched
                    fragment.searchViewModel
                } else {
                    Toast.makeText(fragment.requireContext(), "Chyba TR nenačteno", Toast.LENGTH_LONG).show()
                }
            }
            2 -> {
                val settingsFragment = owner as SettingsFragment
                Logger.userInput("User clicked on set night mode time button")
                settingsFragment.showTimePicker(DayMode.NIGHT)
            }

            3 -> {
                val dialog = owner as SpeedometerDialog
                // On API 33 and later the Parcelable comes through ApiCompat; older releases use
                // the untyped getParcelable with key registrationData, where the safe cast yields
                // null on a wrong type.
                val registrationData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    dialog.arguments?.let { ApiCompat.getRegistrationData(it) as RegistrationData2? }
                } else {
                    dialog.arguments?.getParcelable<Parcelable>("registrationData") as? RegistrationData2
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    dialog.arguments?.let { ApiCompat.getRegistrationData(it) as RegistrationData2? }
                } else {
                    dialog.arguments?.getParcelable<Parcelable>("registrationData") as? RegistrationData2
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    dialog.arguments?.let { ApiCompat.getRegistrationData(it) as RegistrationData2? }
                } else {
                    dialog.arguments?.getParcelable<Parcelable>("registrationData") as? RegistrationData2
                }
                if (registrationData != null) {
                    // A failure in the cast to MainActivity or in handling is only logged, so the
                    // dismiss below still runs, as it does when no registration data was found.
                    try {
                        val activity = dialog.activity as MainActivity
                        activity.handleTrainRegistration(registrationData)
                    } catch (e: Exception){
                        Log.d("Dialog", "onCreateView: ")
                    }
                }
                dialog.dismiss()
            }

            4 -> {
                (owner as TimeoutDialog).dialog.dismiss()
            }

            5 -> {
                val dialog = owner as AgreementDialogFragment
                Logger.i("DialConfDeparture", "User clicked on button to end ride")
                // Nested lets skip the report when the presenter or its station is null; the
                // dialog closes either way.
                dialog.presenter?.let { presenter ->
                    presenter.station?.let { presenter.handleReportEvent(ReportClearEvent(it)) }
                }
                dialog.dismiss()
            }
            else -> {
                (owner as PaConfirmFragment).onConfirmClicked()
            }
        }
    }
}
