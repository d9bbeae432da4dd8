/*
 * Dispatches taps for the search, header, station and PA confirm screens. The kind fixed at
 * construction chooses the branch, and target is cast to the type that branch works on, so an
 * unmatched pair throws when tapped. Kind 0 opens a row's PA as plain XML, mirroring the
 * integrated button. Kind 1 swaps in the SPO track list, kind 2 clears the notification panel,
 * kind 3 dismisses the station dialog and kind 4 picks the start date. Kind 5 runs a train search,
 * and any other kind resets the search form.
 */
package app.renveza.ui

import filedownload.Train
import options.LineOption
import app.filedownload.ConnectivityMode
import app.filedownload.Train2
import app.railway.ActivityType
import app.search.SearchFragment
import app.search.ui.PaConfirmFragment
import app.search.ui.PaIdentListener
import app.search.ui.TrainSearchForm
import app.station.StationInfoDialogFragment
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.main.fragments.adminfragment.entity.SearchInput
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.ui.fragments.SPOTracksFragment
import cz.melterel.etd.xmlttp.fragments.headertopline.HeaderTopLineFragment
import java.util.Date

class ButtonClickListener(val kind: Int, val target: Any) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (kind) {
            /** PA Ident adapter // click to open XML button **/
            0 -> {
                target as PaIdentAdapter
                //safety check
                val currentTime = System.currentTimeMillis()
                // A tap within clickDebounceMs of the last accepted one is ignored, and only
                // accepted taps move lastClickTime forward.
                if (currentTime - target.lastClickTime < target.clickDebounceMs) {
                    return // Too fast click!
                }

                target.lastClickTime = currentTime
                val pa = v.tag as String
                Logger.userInput("User clicked on button to open XML by PA: $pa")
                (target.mListener as SearchFragment).let {
                    // currentTrain may be null; then nothing opens.
                    val train = it.searchViewModel.trainSelection.currentTrain.value as Train2?
                    train?.apply {
                        // NORMAL_XML together with downloadEnriched false selects the plain
                        // download. The integrated button sets INTEGRATED and true on the same
                        // shared train object, so the last button tapped decides these values.
                        activityType = ActivityType.NORMAL_XML
                    }
                    train?.apply {
                        downloadEnriched = false
                    }
                    val intf = it.settingsListener
                    intf?.let { listener ->
                        val connectivityMode = ConnectivityMode.ONLINE
                        // The row's PA is downloaded as XML, then registered (MainActivity.onPlaceCompressedButtonClick).
                        train?.let { it.paIdent = pa; (listener as MainActivity).onPlaceCompressedButtonClick(it, connectivityMode) }
                    }
                }
            }

            /** SearchFragment // open Seznam SPO **/
            1 -> {
                target as SearchFragment
                Logger.userInput("User clicked on open Seznam SPO")
                target.settingsListener?.let {
                    (it as MainActivity)
                        .let {
                            // replace removes whatever fragment currently sits in frag_content.
                            // currentFolder is set to "SPO" right after the commit is scheduled.
                            it.supportFragmentManager.beginTransaction()
                                .replace(R.id.frag_content, SPOTracksFragment(), null)
                                .commit()
                            it.mainViewModel.currentFolder = "SPO"
                        }
                }
            }
            /** HeaderTopLineFragment // close notification panel **/
            2 -> {
                target as HeaderTopLineFragment
                Logger.userInput("User clicked on button close notification")
                target.logMessage("Closing notification panel with zob/vv")
                // Both the header's notification data and the train info's zob/vv notification are
                // set to null, so the panel's content is cleared from both sources.
                target.headerViewModel
                    .notificationData
                    .value = null
                target.mainViewModel
                    .trainInfo
                    .zobVvNotification
                    .value = null
            }
            /** StationInfoDialogFragment // dismiss **/
            3 -> {
                target as StationInfoDialogFragment
                target.dismiss()
            }
            /** PaConfirmFragment // choose start date **/
            4 -> {
                target as PaConfirmFragment
                // The date from etDateEnd's tag is passed along when it is a Date, otherwise null.
                target.pickDate(
                    target.binding!!.etDate,
                    when (target.binding!!.etDateEnd.tag) {
                        is Date -> target.binding!!.etDateEnd.tag as Date
                        else -> null
                    }, target.searchViewModels().dateViewModel
                )
            }
            /** PaIdentListener // search by train **/
            5 -> {
                target as PaIdentListener
                val vm = target.searchViewModels().searchByTrainViewModel
                // With no search input set, the tap does nothing.
                val input = vm.searchInput.value as SearchInput?
                if (input != null) {
                    try {
                        // Any exception from converting logServerID or from the search call is
                        // only logged under FragVMSearchByTrain, and the tap then has no further
                        // effect.
                        vm.search(input.logServerID.toInt(), input.dateStart)
                    } catch (e: Exception) {
                        Logger.i("FragVMSearchByTrain", e.message.toString())
                    }
                }
            }
            else -> {
                target as TrainSearchForm
                target.resetFields()
            }
        }
    }
}
