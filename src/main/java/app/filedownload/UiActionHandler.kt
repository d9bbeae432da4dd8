/*
 * Routes one-argument UI callbacks through a single function type, choosing the action by the
 * integer kind. Each branch casts the input and the target to the types it expects, then applies
 * the value to a fragment, activity or view model. Most branches ignore a null input and return
 * Unit. Kind 0 returns the formatted text, and kind 12 returns whatever the target function
 * returns. Any kind outside 0–13 reaches the last branch, which starts an SPO detail job. A target
 * or input of the wrong type fails its cast and throws.
 */
package app.filedownload

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.map.ui.MapFragment
import app.search2.SearchScreenActions
import app.station.LocationSource
import app.ui.station.StationItemBase
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.spo.ui.SPOXMLDetailActivity
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPODetailActivityViewModel
import cz.melterel.etd.vv.VVActivity
import cz.melterel.etd.xmlttp.fragments.header.HeaderFragment
import cz.melterel.etd.xmlttp.fragments.header.HeaderFragmentViewModel
import cz.melterel.etd.xmlttp.fragments.headernormal.HeaderFragmentNormal
import cz.melterel.etd.xmlttp.fragments.headertopline.HeaderTopLineFragment
import cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroFragmentV2
import defaults.DefaultAction
import app.evmerio.widgets.HeaderDataZobInfo as TopLineInfo
import app.evmerio.widgets.HeaderData as HeaderInfo
import kotlinx.coroutines.launch
import listing.ListingFragment
import query.QueryFragment
import sound.SoundFragment
import app.spo.download.InsertAcquaintedJob as SpoDetailJob
import tracksection.TrackSection
import traininfo.TrainInfoFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter

// Общий обработчик: kind выбирает действие, target — объект, над которым оно выполняется
class UiActionHandler(val kind: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * With no arguments the handler uses kind 12, so invoke calls DefaultAction.INSTANCE as a
     * no-argument function and ignores its input.
     */
    constructor() : this(12, DefaultAction.INSTANCE)

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // The input must be a non-null LocalDate, and the target supplies the
            // DateTimeFormatter applied to it.
            0 -> (input as LocalDate).format(target as DateTimeFormatter)
            1 -> {
                val downloading = input as Boolean?
                val fragment = target as TrainInfoFragment
                // A null download state leaves the views as they are.
                if (downloading != null) {
                    val binding = fragment.trainInfoUIController
                    // INVISIBLE hides the button but keeps its layout space, so the progress bar
                    // shown in its place does not shift the layout.
                    if (downloading) {
                        binding.downloadLayout.btnDownloadVd.visibility = View.INVISIBLE
                    } else {
                        binding.downloadLayout.btnDownloadVd.visibility = View.VISIBLE
                    }
                    binding.downloadLayout.pbDownloadingVd.isVisible = downloading
                }
                Unit
            }
            2 -> {
                val loading = input as Boolean?
                val activity = target as VVActivity
                // A null value leaves the activity's loading state unchanged.
                if (loading != null) {
                    activity.uiController.setLoading(loading)
                }
                Unit
            }
            3 -> {
                val station = input as StationItemBase?
                val fragment = target as MapFragment
                // The tapped station moves the current location only in manual mode. In that mode
                // a null station fails at station!!.
                if (fragment.mainViewModel.fileOpenedSender.currentModeLiveData.value == LocationSource.MANUAL) {
                    val currentViewModel: SPOCurrentByLocationsViewModel = fragment.currentByLocationsViewModel
                    currentViewModel.updateLocation(station!!.location)
                }
                Unit
            }
            4 -> {
                val text = input as String
                val actions = target as SearchScreenActions
                // принимаются только номера до 6 цифр
                if (text.length <= 6) {
                    for (index in text.indices) {
                        if (!Character.isDigit(text[index])) {
                            return Unit
                        }
                    }
                    actions.onSelectTrainNumber.invoke(text)
                }
                Unit
            }
            5 -> {
                val locked = input as Boolean?
                val fragment = target as HeaderFragment
                if (locked != null) {
                    // Locking disables each radio button so the track choice cannot change, and a
                    // false value re-enables all of them.
                    val radioGroup: ViewGroup = fragment.rgChooseTrackUIController.radioGroup as RadioGroup
                    for (index in 0 until radioGroup.childCount) {
                        radioGroup.getChildAt(index).isEnabled = !locked
                    }
                }
                Unit
            }
            6 -> {
                val info = input as HeaderInfo?
                val fragment = target as HeaderFragmentNormal
                if (info != null) {
                    val viewModel: HeaderFragmentViewModel = fragment.viewModel
                    // The new header data replaces normalXmlData in the shared view model, rather
                    // than being set on the fragment's views.
                    viewModel.normalXmlData.value = info
                }
                Unit
            }
            7 -> {
                val topLine = input as TopLineInfo?
                val fragment = target as HeaderTopLineFragment
                if (topLine != null) {
                    fragment.binding.setTopLine(topLine)
                }
                Unit
            }
            8 -> {
                val playing = input as Boolean?
                val fragment = target as SoundFragment
                if (playing != null) {
                    val fabSoundStop = fragment.binding.soundControls.fabSoundStop as FloatingActionButton
                    // The stop button is visible only while sound is playing.
                    fabSoundStop.isVisible = playing
                }
                Unit
            }
            9 -> {
                val train = input as Train2
                (target as SearchFragmentViewModel).selectTrain(train)
                Unit
            }
            10 -> {
                val section = input as TrackSection
                val fragment = target as JalvoTroFragmentV2
                Log.d("setSectionFun", "called from fragment")
                fragment.jalvoTroViewModel.setSection(section)
                Unit
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val items = input as List<Nothing>?
                val fragment = target as ListingFragment
                if (items != null) {
                    // The new list replaces the data source items as a whole, rather than being
                    // merged with them.
                    fragment.mainViewModel.dataSource.items.value = items
                }
                Unit
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Any?).invoke()
            }
            13 -> {
                val query = input as String
                (target as QueryFragment).viewModel.onQueryChanged(query)
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = input as List<Nothing>
                val activity = target as SPOXMLDetailActivity
                val viewModel: SPODetailActivityViewModel = activity.viewModel
                // The job runs in viewModelScope, so it is cancelled when the view model is
                // cleared. invoke returns Unit without waiting for the job.
                viewModel.viewModelScope.launch { SpoDetailJob(viewModel, items).invoke() }
                Unit
            }
        }
    }
}
