package app.search2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.bluetooth.BluetoothUi
import app.errors.ui.TrainDetailNavigator
import app.filedownload.Train2
import app.loading.LoadingIndicator
import renveza.RenveZaActions
import app.searcherror.RetryCallback
import app.searchform.NewSearchCallback
import app.searchui.SearchScreens
import app.spo.pdf.SpoPdfUtil
import app.trainsearch.TrainSearchScreen
import cz.melterel.etd.common.Company
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel

/** Search screen content for the current train search result. */
class TrainResultsContent(
    val companyListener: FilterState,
    val actions: RenveZaActions,
    val showSpo: MutableState<Boolean>,
    val searchResultState: MutableState<NetworkResult<*>?>,
    val chosenTrainState: MutableState<Train2?>,
    val trainNumberState: MutableState<String>,
    val hvNumberState: MutableState<String>,
    val companiesState: MutableState<List<Company>>,
    val favTrainState: MutableState<List<Train2>?>,
    val hvNumbersState: MutableState<List<String>>,
    val displayHistoryState: MutableState<Boolean>,
    val offlineTrainsState: ParcelableSnapshotMutableState<List<*>?>,
    val searchViewModel: SearchFragmentViewModel,
    val spoViewModel: SPOTracksViewModel,
    val wide: Boolean,
    val isOnline: Boolean,
) : (NetworkResult<*>?, Composer, Int) -> Unit {
    // Never set, so the results screen gets no documents
    val vdDocsState: State<NetworkResult<*>?>? = null

    override fun invoke(result: NetworkResult<*>?, composer: Composer, changed: Int) {
        // When the caller leaves the bits for result unset, they are filled from composer.changed:
        // 4 means changed and 2 means unchanged.
        val mask = if ((changed and 0xe) == 0) changed or (if (composer.changed(result)) 4 else 2) else changed
        // The body is skipped only when nothing is reported changed and the composer allows
        // skipping.
        if ((mask and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val shape = RectangleShape
            val baseModifier = Modifier
            val containerModifier: Modifier
            if (wide) {
                // Each layout branch has its own group key, so switching wide swaps the group
                // instead of misreading slots.
                composer.startReplaceableGroup(-1342122282)
                containerModifier = c_2.b(c_2.d(baseModifier, 1.0F), 0.7F)
                    .background(composer.consume(LocalColorScheme).n, shape)
                    .padding(if (TrainDetailNavigator.isCompact(composer)) 4.dp else 16.dp)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1341848924)
                containerModifier = c_2.c
                    .background(composer.consume(LocalColorScheme).n, shape)
                    .padding(if (TrainDetailNavigator.isCompact(composer)) 4.dp else 16.dp)
                composer.endReplaceableGroup()
            }

            // Outer column node
            val columnAlignment = i0.b_2.n
            val arrangement = D.p_2.c
            val measurePolicy = columnMeasurePolicy(arrangement, columnAlignment, composer, 48)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = materializeModifier(composer, containerModifier)
            val factory = ComposeUiNode.Constructor
            // A ComposeUiNode needs an Applier, and invalidApplier fails otherwise.
            val hasApplier = composer.applier is Applier<*>
            if (!hasApplier) {
                invalidApplier()
            }
            composer.startReusableNode()
            // The node is created on first insertion and reused on recomposition.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insert or when it differs from the remembered value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)

            // This reads searchResultState, not the result parameter.
            val searchSucceeded = searchResultState.value is NetworkResult.Success
            if (!searchSucceeded) {
                // It runs on every composition while the search has not succeeded, and clears the
                // last search and the selected train detail.
                searchViewModel.lastSearch = null
                searchViewModel.sharedData.selectedTrainDetail.j(null)
            }
            // The SPO screen replaces the whole inner column.
            if (showSpo.value) {
                composer.startReplaceableGroup(403070971)
                composer.startReplaceableGroup(1814119449)
                val spoChanged = composer.changed(showSpo)
                var closeSpo = composer.rememberedValue()
                // The close callback is remembered and rebuilt only when the showSpo instance
                // changes.
                if (spoChanged || closeSpo == Composer.Empty) {
                    // Kind 0 sets showSpo to false, which brings back the search content.
                    closeSpo = FlagToggle(0, showSpo)
                    composer.updateRememberedValue(closeSpo)
                }
                val onCloseSpo = closeSpo as () -> Unit
                composer.endReplaceableGroup()
                SearchScreens.spoScreen(spoViewModel, onCloseSpo, composer, 8)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(403298914)

                // Inner column node
                val innerModifier = D.E_2.a(baseModifier, 1.0F)
                val innerPolicy = columnMeasurePolicy(arrangement, i0.b_2.m, composer, 0)
                val innerKeyHash = composer.compoundKeyHash
                val innerLocalMap = composer.currentCompositionLocalMap
                val innerMaterialized = materializeModifier(composer, innerModifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(innerLocalMap, setLocals)
                if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                    composer.updateRememberedValue(innerKeyHash)
                    composer.apply(innerKeyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(innerMaterialized, setModifier)

                val isSuccess = result is NetworkResult.Success
                if (isSuccess) {
                    composer.startReplaceableGroup(-1532639588)
                    // This assumes that the Success data is a List of Train2.
                    val trains = (result as NetworkResult.Success<*>).data as List<Train2>
                    // chosenTrain falls back to the first train, and it is null when no train was
                    // found.
                    val resultsData = TrainResultsScreenData(
                        trains,
                        vdDocsState?.value,
                        chosenTrainState.value ?: trains.firstOrNull(),
                        NewSearchCallback(searchViewModel, trainNumberState, hvNumberState, 1),
                        TrainSelectionHandler(searchViewModel, 0),
                    )
                    SpoPdfUtil.trainResults(resultsData, actions, false, composer, 8)
                    composer.endReplaceableGroup()
                } else if (result is NetworkResult.Failure) {
                    composer.startReplaceableGroup(-1531767775)
                    // The retry button runs RetryCallback with kind 1.
                    BluetoothUi.errorMessage(result.errorMessage, null, RetryCallback(searchViewModel, 1), composer, 0, 2)
                    composer.endReplaceableGroup()
                } else if (result is NetworkResult.Loading) {
                    composer.startReplaceableGroup(-1531519806)
                    LoadingIndicator.show(0, composer)
                    composer.endReplaceableGroup()
                } else {
                    // Any other non-null result type is unsupported and throws
                    // NoWhenBranchMatchedException. The group is still opened and closed before
                    // the throw.
                    if (result != null) {
                        composer.startReplaceableGroup(781843461)
                        composer.endReplaceableGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    // A null result means no search has run yet. The form is shown when online,
                    // and the offline train list otherwise.
                    composer.startReplaceableGroup(-1531383840)
                    val emptyDefault = emptyList<Nothing>()
                    if (isOnline) {
                        composer.startReplaceableGroup(-1531348407)
                        val selectedCompanyState = a4.a_2.s(searchViewModel.companySelection.selectedCompanyFlow, composer)
                        val companies = companiesState.value
                        val selectedCompany = selectedCompanyState.value
                        // A null favourites list is shown as empty.
                        val favTrain = favTrainState.value ?: emptyDefault
                        val hvNumbers = hvNumbersState.value
                        val trainNumber = trainNumberState.value
                        val hvNumber = hvNumberState.value
                        val displayHistory = displayHistoryState.value
                        SearchScreens.searchScreen(
                            SearchScreenState(companies, selectedCompany, favTrain, isOnline, hvNumbers, hvNumber, trainNumber, displayHistory),
                            companyListener, composer, 8)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1530479384)
                        val offlineTrains = offlineTrainsState.value
                        // A null offline list is shown as empty.
                        TrainSearchScreen.offlineTrains(offlineTrains ?: emptyDefault, actions, composer, 8)
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                }
                // The inner node and its group are closed in reverse order of opening.
                composer.endNode()
                composer.endReplaceableGroup()
            }
            // This closes the outer column node, which is open in both the SPO and the search
            // branches.
            composer.endNode()
        }
    }
}
