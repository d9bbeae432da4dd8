/*
 * Routes an incoming value to one of ten handlers chosen by kind, each pushing it into the
 * fragment, activity, controller or view model held in captured. Every branch casts both the value
 * and captured to fixed types, so the kind given at construction must match the source it is
 * registered with, or a ClassCastException follows. Handlers write view-binding fields, LiveData
 * and StateFlow state, and the result is always Unit.
 */
package app.spo.ui2

import android.bluetooth.BluetoothDevice
import android.widget.Toast
import app.bluetooth2.BluetoothController
import app.callbacks.SettingsFragment
import app.evmerio.widgets.TrackData
import app.evmerio.widgets.UiTracks
import app.norravex.nav.VehicleItem
import app.search.ui.ResultFormatter
import app.search.ui.SearchFragment
import app.contact.DateFormatter
import app.ui.station.StationItemBase
import acquaintance.ZobAcquaintance
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.main.fragments.adminfragment.entity.SearchResult
import cz.melterel.etd.main.fragments.adminfragment.entity.ZobAcquaintanceData
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import cz.melterel.etd.xmlttp.fragments.header.HeaderFragment
import cz.melterel.etd.xmlttp.fragments.headertopline.HeaderTopLineFragment
import cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroFragmentV2
import cz.melterel.etd.zob.ui.ZobActivity
import kotlinx.coroutines.flow.update
import java.time.LocalDate

/** Observer and result callbacks; [kind] selects the action, [captured] is its owner. */
class CallbackLambda(
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val date = p1 as LocalDate
                val onDateSelect = captured as (LocalDate) -> Unit
                onDateSelect(date)
            }
            1 -> {
                val isSPOToolbarAppEnabled = p1 as Boolean
                val fragment = captured as SettingsFragment
                // Kind 1 writes the observed flag straight to the toolbar switch in the settings
                // binding.
                fragment.getBinding().spoSection.spoToolbarSwitch.isChecked = isSPOToolbarAppEnabled
            }
            2 -> {
                val tracks = p1 as List<String>?
                val fragment = captured as HeaderFragment
                // A null track list leaves the current tracks untouched; otherwise each name is
                // paired with its list position, e.g. ["1", "2a"] becomes UiTracks(0, "1") and
                // UiTracks(1, "2a").
                if (tracks != null) {
                    val viewModel = fragment.viewModel
                    viewModel.tracks.value = TrackData(tracks.mapIndexed { index, name -> UiTracks(index, name) })
                }
            }
            3 -> {
                val newDevice = p1 as BluetoothDevice
                val controller = captured as BluetoothController
                // update retries its lambda until the compare-and-set succeeds, and the membership
                // check keeps the list free of duplicates: a device already present returns the
                // same list unchanged.
                controller.devices.update { if (newDevice in it) it else it + newDevice }
            }
            4 -> {
                val success = p1 as Boolean
                val fragment = captured as HeaderTopLineFragment
                // The message is logged for every result; the notification and panel state are
                // cleared only when success is true.
                fragment.logMessage("Closing notification panel with zob/vv")
                if (success) {
                    fragment.headerViewModel.notificationData.value = null
                    fragment.mainViewModel.trainInfo.zobVvNotification.value = null
                    // panelOpen uses postValue, which queues the change for the main thread, while
                    // the two fields above are set at once through value.
                    fragment.mainViewModel.trainInfo.panelOpen.postValue(false)
                }
            }
            5 -> {
                val r = p1 as StationItemBase?
                val fragment = captured as JalvoTroFragmentV2
                // With a safe call the argument is evaluated only when the adapter is non-null, so
                // a null row throws at r!! only if an adapter exists.
                fragment.trainSidePanelAdapter?.scrollToCurrentRow(r!!)
            }
            6 -> {
                val result = p1 as VehicleItem
                (captured as NorraVexActivityViewModel).replaceItem(result)
            }
            7 -> {
                val error = p1 as String?
                val mainActivity = captured as MainActivity
                // Null or empty errors are skipped. After the toast the error is reset to an empty
                // string, so the next delivery, of that empty value, falls into this skip and the
                // toast is not shown twice.
                if (!error.isNullOrEmpty()) {
                    Toast.makeText(mainActivity, error, Toast.LENGTH_LONG).show()
                    (mainActivity.viewModel.errorMessage as androidx.lifecycle.MutableLiveData<String?>).value = ""
                }
            }
            8 -> {
                val result = p1 as SearchResult
                val fragment = captured as SearchFragment
                // Each SearchResult state shows only its own view group; Empty refreshes the
                // button state first, and Error copies result.msg into the error text.
                when (result) {
                    is SearchResult.Loading -> fragment.showOnly(fragment.binding!!.groupLoading)
                    is SearchResult.Empty -> {
                        fragment.updateButtonsState()
                        fragment.showOnly(fragment.binding!!.groupSearchItems)
                    }
                    is SearchResult.Error -> {
                        fragment.showOnly(fragment.binding!!.groupError)
                        fragment.binding!!.errorText.text = result.msg
                    }
                    is SearchResult.Success -> {
                        fragment.showOnly(fragment.binding!!.groupResult)
                        fragment.showSuccessResult(result)
                        // Success expects its data to be ZobAcquaintanceData; any other payload
                        // throws here, after the result group is already shown.
                        val zobAcquaintanceData = result.data as ZobAcquaintanceData
                        val previousQuery = fragment.searchViewModels().dataController.searchName
                        fragment.bindData(zobAcquaintanceData)
                        val searchInput = fragment.searchViewModels().dataController.lastInput.value
                        // Each non-empty identifier field picks a prefix, but the text passed with
                        // it is always searchText; the date-range line is written whenever
                        // lastInput is set and uses dateStart alone.
                        if (searchInput != null) {
                            if (searchInput.sapID.length > 0) {
                                val prefix = fragment.getString(R.string.sap_id_prefix)
                                ResultFormatter.showPrefixed(prefix, searchInput.searchText, fragment.binding!!.searchCriteriaText)
                            }
                            if (searchInput.logServerID.length > 0) {
                                val prefix = fragment.getString(R.string.logserver_uid_prefix)
                                ResultFormatter.showPrefixed(prefix, searchInput.searchText, fragment.binding!!.searchCriteriaText)
                            }
                            if (searchInput.name.length > 0) {
                                val prefix = fragment.getString(R.string.name_prefif)
                                ResultFormatter.showPrefixed(prefix, searchInput.searchText, fragment.binding!!.searchCriteriaText)
                            }
                            val prefix = fragment.getString(R.string.date_range_prefix)
                            ResultFormatter.showPrefixed(
                                prefix,
                                DateFormatter.formatDate(searchInput.dateStart),
                                fragment.binding!!.dateRangeText
                            )
                        }
                    }
                }
            }
            else -> {
                // The default branch covers every kind above 8 and throws on a null value because
                // of data!!.
                val data = p1 as ZobAcquaintance?
                (captured as ZobActivity).bindState(data!!)
            }
        }
        return Unit
    }
}
