/*
 * Emits the result area of the search screen as a column: a sized, padded outer column holds
 * either the SPO screen, while showSpo is true, or an inner column that shows the state of the
 * passed search result. A success shows the found trains, a failure an error with a retry button,
 * loading an indicator, and a null result the search form, online or offline. The captured states
 * are read afresh on each invoke, and nodes and groups are built directly on the composer, so
 * every start call here needs its matching end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.search2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.bluetooth.BluetoothUi
import app.compose.util.LayoutPolicies
import app.compose.util.isCompact
import app.filedownload.Train2
import app.loading.LoadingIndicator
import renveza.RenveZaActions
import app.searcherror.RetryCallback
import app.searchform.NewSearchCallback
import app.searchui.SearchScreens
import app.ui.SearchScreen
import app.ui.acquaintanceRow
import cz.melterel.etd.common.Company
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.model.database.tables.FavoriteTrain
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel

/** Search screen content for the current train search result. */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
class TrainResultsContent(
    val companyListener: FilterState,
    val actions: RenveZaActions,
    val showSpo: MutableState<Boolean>,
    val searchResultState: MutableState<NetworkResult<*>?>,
    val chosenTrainState: MutableState<Train2?>,
    val trainNumberState: MutableState<String>,
    val hvNumberState: MutableState<String>,
    val companiesState: MutableState<List<Company>>,
    val favTrainState: MutableState<List<FavoriteTrain>?>,
    val hvNumbersState: MutableState<List<String>>,
    val displayHistoryState: MutableState<Boolean>,
    val offlineTrainsState: MutableState<List<*>?>,
    val searchViewModel: SearchFragmentViewModel,
    val spoViewModel: SPOTracksViewModel,
    val wide: Boolean,
    val isOnline: Boolean,
) : (NetworkResult<*>?, Composer, Int) -> Unit {
    // Never set, so the results screen gets no documents
    val vdDocsState: State<NetworkResult<*>?>? = null

    /**
     * When bits 1 to 3 of changed say nothing about result, composer.changed compares it with the
     * last value and records 4 for different or 2 for same.
     */
    override fun invoke(result: NetworkResult<*>?, composer: Composer, changed: Int) {
        val mask = if ((changed and 0xe) == 0) changed or (if (composer.changed(result)) 4 else 2) else changed
        // Skipping needs the masked bits to equal 18 and the composer to allow it: changed 0x10
        // with an unchanged result gives mask 0x12, which is 18, while changed 0 gives mask 2 and
        // always re-emits.
        if ((mask and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val shape = RectangleShape
            val baseModifier = Modifier
            val containerModifier: Modifier
            // Wide layouts take the full width and 70 percent of the height, narrow ones the whole
            // area; both get the theme background with a rectangle shape and 4 dp padding when
            // compact, else 16 dp.
            if (wide) {
                // Each branch has its own replaceable group, so toggling wide replaces the slot
                // contents rather than mixing them.
                composer.startReplaceableGroup(-1342122282)
                containerModifier = baseModifier.fillMaxWidth(1.0F).fillMaxHeight(0.7F)
                    .background(composer.consume(LocalColorScheme).background, shape)
                    .padding(if (isCompact(composer)) 4.dp else 16.dp)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1341848924)
                containerModifier = Modifier.fillMaxSize()
                    .background(composer.consume(LocalColorScheme).background, shape)
                    .padding(if (isCompact(composer)) 4.dp else 16.dp)
                composer.endReplaceableGroup()
            }

            // Outer column node
            val columnAlignment = Alignment.CenterHorizontally
            val arrangement = Arrangement.Top
            // Arguments for the outer column: top arrangement and horizontal centering.
            val measurePolicy = LayoutPolicies.column(arrangement, columnAlignment, composer, 48)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(containerModifier)
            val factory = ComposeUiNode.Constructor
            // An applier of the wrong kind is reported through invalidApplier before any node
            // work.
            val hasApplier = composer.applier is Applier<*>
            if (!hasApplier) {
                invalidApplier()
            }
            // On insertion a new node comes from the ComposeUiNode constructor; on later passes
            // useNode takes up the existing one, so the updates below apply to it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Measure policy, composition locals and modifier are written through Updater.set; the
            // compound key hash is remembered and applied only on insertion or when it differs
            // from the stored one.
            Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)

            // This reads searchResultState, not the result argument; whenever that state is not a
            // success, the last search and the selected train detail are cleared on every pass.
            val searchSucceeded = searchResultState.value is NetworkResult.Success
            if (!searchSucceeded) {
                searchViewModel.lastSearch = null
                searchViewModel.sharedData.selectedTrainDetail.value = null
            }
            // While showSpo is true the SPO screen takes the place of the whole result column.
            if (showSpo.value) {
                composer.startReplaceableGroup(403070971)
                composer.startReplaceableGroup(1814119449)
                // The close callback is rebuilt only when the showSpo state object itself changes,
                // not its value; FlagToggle kind 0 sets showSpo to false, bringing the result
                // column back on the next pass.
                val spoChanged = composer.changed(showSpo)
                var closeSpo = composer.rememberedValue()
                if (spoChanged || closeSpo == Composer.Empty) {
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
                val innerModifier = with(ColumnScopeInstance) { baseModifier.weight(1.0F, true) }
                // The inner column has weight 1 with fill, so it takes the height left in the
                // outer column, and it aligns its children to the start.
                val innerPolicy = LayoutPolicies.column(arrangement, Alignment.Start, composer, 0)
                val innerKeyHash = composer.compoundKeyHash
                val innerLocalMap = composer.currentCompositionLocalMap
                val innerMaterialized = composer.materialize(innerModifier)
                // Same node sequence as the outer column, reusing its factory, setters and applier
                // check.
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
                    // The list elements are not checked by the cast; the chosen train falls back
                    // to the first train, and to null when the list is empty.
                    val trains = (result as NetworkResult.Success<*>).data as List<Train2>
                    // TrainSelectionHandler kind 0 passes a picked train to
                    // searchViewModel.selectTrain.
                    val resultsData = TrainResultsScreenData(
                        trains,
                        vdDocsState?.value,
                        chosenTrainState.value ?: trains.firstOrNull(),
                        NewSearchCallback(searchViewModel, trainNumberState, hvNumberState, 1),
                        TrainSelectionHandler(searchViewModel, 0),
                    )
                    acquaintanceRow(resultsData, actions, false, composer, 8)
                    composer.endReplaceableGroup()
                } else if (result is NetworkResult.Failure) {
                    composer.startReplaceableGroup(-1531767775)
                    // Null button text with defaults 2 makes errorMessage fall back to
                    // ErrorMessage's default button text; the button runs RetryCallback kind 1.
                    BluetoothUi.errorMessage(result.errorMessage, null, RetryCallback(searchViewModel, 1), composer, 0, 2)
                    composer.endReplaceableGroup()
                } else if (result is NetworkResult.Loading) {
                    composer.startReplaceableGroup(-1531519806)
                    LoadingIndicator.show(0, composer)
                    composer.endReplaceableGroup()
                } else {
                    // A non-null result of any other subtype closes an empty group and throws
                    // NoWhenBranchMatchedException, so only null reaches the search form.
                    if (result != null) {
                        composer.startReplaceableGroup(781843461)
                        composer.endReplaceableGroup()
                        throw NoWhenBranchMatchedException()
                    }
                    composer.startReplaceableGroup(-1531383840)
                    val emptyDefault = emptyList<Nothing>()
                    // Online, the selected company comes from the view model's flow and the other
                    // fields from the captured states.
                    if (isOnline) {
                        composer.startReplaceableGroup(-1531348407)
                        val selectedCompanyState = composableLambdaInstance(-1531348408, true, @Composable { searchViewModel.companySelection.selectedCompanyFlow.collectAsState() })
                            .invoke(composer, 0) as State<Company?>
                        val companies = companiesState.value
                        val selectedCompany = selectedCompanyState.value
                        val favTrain = favTrainState.value ?: emptyDefault
                        val hvNumbers = hvNumbersState.value
                        val trainNumber = trainNumberState.value
                        val hvNumber = hvNumberState.value
                        val displayHistory = displayHistoryState.value
                        // The form state is rebuilt from the current values on each pass, and its
                        // isOnline is always true on this branch.
                        SearchScreen(
                            SearchScreenState(companies, selectedCompany, favTrain, isOnline, hvNumbers, hvNumber, trainNumber, displayHistory),
                            companyListener, null, composer, 8, 4)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1530479384)
                        // Offline, the stored trains are shown, or an empty list when the state
                        // holds null; the elements are cast to uihelpers.OfflineTrain unchecked.
                        val offlineTrains = offlineTrainsState.value
                        composableLambdaInstance(-1530479385, true, @Composable {
                            uihelpers.TrainSearchScreen((offlineTrains ?: emptyDefault) as List<uihelpers.OfflineTrain>, actions)
                        }).invoke(composer, 8)
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                }
                // Closes the inner column node, then the group opened for the non-SPO branch.
                composer.endNode()
                composer.endReplaceableGroup()
            }
            // Closes the outer column node, pairing with the startReusableNode call that the
            // skipping path never reaches.
            composer.endNode()
        }
    }
}
