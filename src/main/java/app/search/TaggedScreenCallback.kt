/*
 * Routes one-argument callbacks to a screen chosen by tag. Each branch casts obj to the screen or
 * view model that tag expects, casts p1 to the value it expects, and then updates that target. Tag
 * 0 lays out a searched train, tags 1 and 2 push a Boolean into a switch or a settings view model,
 * and tag 3 turns train payloads into map markers. Tag 4 sets a location source, tag 5 appends a
 * row, tag 6 sets a PDF filter, and any other tag renders a network result on the ETCS PDF screen.
 * The casts use `as`, so a tag paired with the wrong obj throws ClassCastException when the
 * callback runs.
 */
package app.search

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filedownload.ActivationType
import app.filedownload.FileType
import app.filedownload.Train2
import app.map.ui.MapFragment
import app.renveza.ui.PaIdentAdapter
import cz.melterel.etd.model.network.ActivationItem
import app.callbacks.SettingsFragment as SwitchSettingsFragment
import app.spo.model.FilterType
import app.spo.ui.TrainPdfFragment
import app.station.LocationSource
import app.ui2.DetailRowData
import app.ui2.NormalRowData
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.model.network.response.PayloadGetAllTrain
import cz.melterel.etd.model.network.response.PayloadTrain
import cz.melterel.etd.model.network.response.TrainMapResponse
import cz.melterel.etd.model.network.response2.dpToPx
import cz.melterel.etd.norravex.NorraVexActivity
import cz.melterel.etd.pdfactivity.etcs.PDFETCSActivity
import cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroFragmentV2

/**
 * tag is fixed at construction and picks one branch of invoke for every call, so obj must be the
 * one object that branch casts to.
 */
class TaggedScreenCallback(val tag: Int, val obj: Any) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit {
        // run wraps the whole when so that return@run in the tag 0 branch leaves only that branch,
        // and invoke still returns Unit.
        run {
            when (tag) {
                0 -> {
                    val train = p1 as Train2?
                    val fragment = obj as SearchFragment
                    // A null train means there is no result, so all four train sections are hidden
                    // and return@run skips the rest of the branch.
                    if (train == null) {
                        fragment.binding.layoutTrainInfo.root.visibility = View.GONE
                        fragment.binding.layoutTrainExtra.root.visibility = View.GONE
                        fragment.binding.layoutFileButtons.root.visibility = View.GONE
                        fragment.binding.layoutRenveZa.root.visibility = View.GONE
                        return@run
                    }
                    val currentTrain = fragment.searchViewModel.currentTrainNumber
                    var trainCompare = train.trIdent
                    if (trainCompare != currentTrain) {
                        if (train.vdData?.items?.isNotEmpty() == true) {
                            // the view model is only read here
                            fragment.searchViewModel
                        }
                    }
                    // The number is written only after the comparison above, so that comparison
                    // sees the number stored by the previous non-null train.
                    fragment.searchViewModel.currentTrainNumber = train.trIdent
                    val trainSection = fragment.trainInfoUIController
                    if (train.vdData == null) {
                        // the view model is only read here
                        fragment.searchViewModel
                    }
                    // Trains from the IS source show the renveZa list and hide the file buttons.
                    // Every other source shows the PDF and XML buttons and hides the list.
                    if (train.trainSource == ActivationType.IS) {
                        fragment.binding.setTrain(train)
                        // The adapter, its layout manager and the divider are built once and kept
                        // on the fragment. Without this null check, each new train would add
                        // another divider decoration to the same RecyclerView.
                        if (fragment.paAdapter == null) {
                            val paIdentRecyclerView = fragment.binding.layoutRenveZa.rvRenveZa
                            val manager = LinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, false)
                            paIdentRecyclerView.layoutManager = manager
                            fragment.paAdapter = PaIdentAdapter(fragment)
                            fragment.binding.layoutRenveZa.rvRenveZa.adapter = fragment.paAdapter
                            paIdentRecyclerView.addItemDecoration(
                                androidx.recyclerview.widget.DividerItemDecoration(
                                    paIdentRecyclerView.context,
                                    manager.orientation
                                )
                            )
                        }
                        fragment.binding.layoutRenveZa.rvRenveZa.layoutManager = LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false)
                        // Only ActivationItem entries of renveZa reach the adapter; entries of any
                        // other type are dropped.
                        val paList = train.renveZa.filterIsInstance<ActivationItem>()
                        // In landscape with two or more items, the list height is fixed at 200 dp
                        // converted to pixels, so it scrolls inside itself. For example, three
                        // items in landscape give dpToPx(200), while one item, or any count in
                        // portrait, gives WRAP_CONTENT.
                        val recyclerViewHeight = if (paList.size >= 2 && fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            dpToPx(200)
                        } else {
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        fragment.binding.layoutRenveZa.rvRenveZa.layoutParams.height = recyclerViewHeight
                        // The !! holds because the block above sets paAdapter whenever it was
                        // null. notifyDataSetChanged redraws every row because the whole list is
                        // replaced.
                        val paAdapter = fragment.paAdapter!!
                        paAdapter.items = paList
                        paAdapter.notifyDataSetChanged()
                        fragment.binding.layoutTrainInfo.root.visibility = View.VISIBLE
                        fragment.binding.layoutTrainExtra.root.visibility = View.GONE
                        fragment.binding.layoutFileButtons.root.visibility = View.GONE
                        fragment.binding.layoutRenveZa.root.visibility = View.VISIBLE
                    } else {
                        fragment.binding.setTrain(train)
                        fragment.binding.layoutTrainInfo.root.visibility = View.VISIBLE
                        fragment.binding.layoutFileButtons.root.visibility = View.VISIBLE
                        fragment.binding.layoutRenveZa.root.visibility = View.GONE
                        // Each button is made visible first and hidden again only when the source
                        // lacks its format, so a button hidden for an earlier train comes back for
                        // a train that has that format. For example, source XML hides the PDF
                        // button and gives the XML button a listener, while BOTH gives both
                        // buttons listeners.
                        fragment.binding.layoutFileButtons.fbOpenPdf.apply {
                            visibility = View.VISIBLE
                        }
                        if (train.source == FileType.BOTH || train.source == FileType.PDF) {
                            fragment.binding.layoutFileButtons.fbOpenPdf.setOnClickListener(
                                PdfTrainClickListener(
                                    fragment,
                                    train
                                )
                            )
                        } else {
                            fragment.binding.layoutFileButtons.fbOpenPdf.apply {
                                visibility = View.GONE
                            }
                        }
                        fragment.binding.layoutFileButtons.fbOpenXml.apply {
                            visibility = View.VISIBLE
                        }
                        if (train.source == FileType.BOTH || train.source == FileType.XML) {
                            fragment.binding.layoutFileButtons.fbOpenXml.setOnClickListener(
                                XmlTrainClickListener(
                                    fragment,
                                    train
                                )
                            )
                        } else {
                            fragment.binding.layoutFileButtons.fbOpenXml.apply {
                                visibility = View.GONE
                            }
                        }
                    }
                }

                1 -> {
                    // The switch only mirrors the value. A null p1 throws here because the cast is
                    // to non-null Boolean.
                    val value = p1 as Boolean
                    val fragment = obj as SwitchSettingsFragment
                    fragment.getBinding().switchLayout.switchControl.isChecked = value
                }

                2 -> {
                    val displayHistory = p1 as Boolean
                    val viewModel = obj as SettingsFragmentViewModel
                    viewModel.setDisplayHistory(displayHistory)
                }

                3 -> {
                    val payloadList = p1 as List<PayloadGetAllTrain>?
                    val fragment = obj as MapFragment
                    // A null list changes nothing. Otherwise each payload maps to a PayloadTrain
                    // that takes position, arrival, driver, number and rotation from the payload,
                    // while the remaining fields get 0.0 and false.
                    payloadList?.let { apiData ->
                        val trainList = apiData.map { data ->
                            PayloadTrain(
                                TrainMapResponse(
                                    data.driver_ic,
                                    data.lng,
                                    data.lat,
                                    data.arrived,
                                    data.train_number
                                ),
                                0.0,
                                false,
                                false,
                                data.rotation,
                                false
                            )
                        }
                        // The view model stores its own ArrayList built from the mapped list. If
                        // mapController is null, only the view model is updated and no markers
                        // change.
                        fragment.mapViewModel.routePoints = ArrayList(trainList)
                        fragment.mapController?.updateTrainMarkers(trainList)
                    }
                }

                4 -> {
                    val locationSource = p1 as LocationSource?
                    val fragment = obj as JalvoTroFragmentV2
                    // A null source keeps whatever location source the view model already had.
                    locationSource?.let {
                        fragment.jalvoTroViewModel.locationSource = it
                    }
                }

                5 -> {
                    val id = p1 as String
                    val activity = obj as NorraVexActivity
                    val stateHolder = activity.norraVexViewModel.stateHolder
                    val mutableStateValue = stateHolder.rows
                    // The new row's number is the current row count plus 3; for example, 4
                    // existing rows give 7.
                    val lastItem = mutableStateValue.value.size + 3
                    val initialRow = NormalRowData(lastItem, id, "", "", "", false)
                    val newRow = DetailRowData(
                        initialRow,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        null,
                    )
                    // The list is replaced by a new list, the old one plus the row, rather than
                    // changed in place, so the holder's value is swapped as a whole. The search
                    // query is cleared afterwards.
                    mutableStateValue.value = mutableStateValue.value + newRow
                    activity.norraVexActivityViewModel.searchQuery.value = ""
                }

                6 -> {
                    val filterType = p1 as FilterType
                    val pdfFragment = obj as TrainPdfFragment
                    val viewModel = pdfFragment.spoViewModelLazy.value
                    viewModel.setFilterType(filterType)
                }

                else -> {
                    // A null result is ignored. The two visibility assignments run for every
                    // result, so Loading shows only the loading layout, Failure shows only
                    // tvError, and Success hides both.
                    val networkResult = p1 as NetworkResult<*>?
                    val activity = obj as PDFETCSActivity
                    networkResult?.let {
                        activity.binding.layoutLoading.root.visibility =
                            if (it is NetworkResult.Loading) View.VISIBLE else View.GONE

                        activity.binding.tvError.visibility =
                            if (it is NetworkResult.Failure) View.VISIBLE else View.GONE

                        // On failure, the error message is logged and then shown in tvError, which
                        // the line above has just made visible.
                        if (it is NetworkResult.Failure) {
                            val errorMessage = it.errorMessage
                            Logger.i("PDFETCS", "NetworkResult.Failure  display error message: $errorMessage")
                            activity.binding.tvError.text = errorMessage
                        } else if (it is NetworkResult.Success<*>) {
                            // Success shows the viewer and feeds it the bytes. Render errors reuse
                            // tvError, night mode follows the activity's setting, annotations are
                            // off, and spacing is 20. The viewer opens on the view model's
                            // startPage, and nothing is drawn until load() is called at the end.
                            activity.binding.pdfView.visibility = View.VISIBLE
                            val data = it.data as ByteArray?
                            Logger.i("PDFETCS", "Display pdf called")
                            val dd = activity.binding.pdfView.fromBytes(data)
                            dd.onError { e -> activity.binding.tvError.visibility = View.VISIBLE; activity.binding.tvError.text = e.message }
                            dd.nightMode(activity.nightMode.isEnabled())
                            dd.enableAnnotationRendering(false)
                            dd.spacing(20)
                            dd.defaultPage(activity.viewModel.startPage)
                            dd.load()
                        }
                    }
                }
            }
        }
    }
}
