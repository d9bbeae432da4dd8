package trainui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.filedownload.Train2
import app.search2.TrainSelectionHandler
import app.ui2.DetailRowData
import cz.melterel.etd.model.network.NetworkResult
import renveza.ClickableInvoker
import renveza.DetailCallback
import renveza.MultiActionInvoker
import renveza.RefreshInvoker
import renveza.RouteSearchInvoker
import renveza.SettingsInvoker
import renveza.TrainListInvoker
import selnevo.ClickCallbacks

/**
 * A found train's composables in lowered form, written from their first-commit restart scopes
 * (renveza's invokers, which give each one's parameters); each restarts through its scope.
 */
object TrainComposables {
    /** A tappable icon (a drawable) with its label, tinted with color (a Compose Color's bits), width x height dp. */
    @JvmStatic
    fun ToggleChip(iconRes: Int, label: String?, color: Long, width: Float, height: Float, onClick: () -> Unit, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-905374110)
        composableLambdaInstance(-905374109, true, @Composable {
            Row(modifier = Modifier.clickable(onClick = onClick).padding(4.dp)) {
                Icon(painterResource(iconRes), label, Modifier.size(width.dp, height.dp), Color(color.toULong()))
                label?.let { Text(it) }
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(ClickableInvoker(iconRes, label, color, width, height, onClick, changed))
    }

    /** The train's route: its first and last stations with the departure and arrival. */
    @JvmStatic
    fun TrainRouteDetails(from: String, to: String, departure: String, arrival: String, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-905374108)
        composableLambdaInstance(-905374107, true, @Composable {
            Column {
                Text("$departure $from")
                Text("$arrival $to")
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(MultiActionInvoker(changed, 0, from, to, departure, arrival))
    }

    /** The route with its times in one line, and its note under it when there is one. */
    @JvmStatic
    fun RouteSummary(from: String, to: String, departure: String, arrival: String, note: String?, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-905374106)
        composableLambdaInstance(-905374105, true, @Composable {
            Column {
                Text("$from $departure – $to $arrival")
                note?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(RouteSearchInvoker(changed, from, to, departure, arrival, note))
    }

    /**
     * The train's card with its documents' result: loading, the failure's message with the refresh,
     * or (when open) the train's route; no train, no card.
     */
    @JvmStatic
    fun ModifiedCard(train: Train2?, result: NetworkResult<*>?, open: Boolean, onRefresh: () -> Unit, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-905374104)
        composableLambdaInstance(-905374103, true, @Composable {
            if (train != null) Card(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
                Row(modifier = Modifier.padding(8.dp)) {
                    Text("${train.number ?: ""} ${train.type ?: ""}", fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                    IconButton(onClick = onRefresh) { Icon(Icons.Filled.Refresh, null) }
                }
                when (result) {
                    is NetworkResult.Loading -> if (result.isLoading) CircularProgressIndicator(modifier = Modifier.padding(8.dp))
                    is NetworkResult.Failure -> Text(result.errorMessage, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(8.dp))
                    else -> if (open) Text("${train.via ?: ""} ${train.destination ?: ""}", modifier = Modifier.padding(8.dp))
                }
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(RefreshInvoker(train, result, open, onRefresh, changed))
    }

    /** The vehicle form's station section: its arrow opens and closes it; open, its place button opens the station list. */
    @JvmStatic
    fun ExpandableSection(callbacks: ClickCallbacks, open: Boolean, openDetail: (DetailRowData) -> Unit, changeOpen: () -> Unit, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-905374102)
        composableLambdaInstance(-905374101, true, @Composable {
            Row {
                IconButton(onClick = changeOpen) { Icon(if (open) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, null) }
                if (open) IconButton(onClick = callbacks.onClick) { Icon(Icons.Filled.Place, null) }
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(RefreshInvoker(callbacks, open, openDetail, changeOpen, changed))
    }

    /** The found trains to choose from: a tap hands the train on; the chosen one is bold. */
    @JvmStatic
    fun VehicleSuggestions(trains: List<Train2>, selected: Train2?, onTrainSelect: TrainSelectionHandler, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-905374100)
        composableLambdaInstance(-905374099, true, @Composable {
            Column {
                trains.forEach { train ->
                    Text(
                        "${train.number ?: ""} ${train.type ?: ""} ${train.formatDepartTime()}",
                        fontWeight = if (train == selected) FontWeight.Bold else FontWeight.Normal,
                        modifier = Modifier.fillMaxWidth().clickable { onTrainSelect(train) }.padding(8.dp)
                    )
                }
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(SettingsInvoker(trains, selected, onTrainSelect, changed, 0))
    }

    /**
     * A found train's header (number, type, the days it runs) whose tap chooses it; expanded, its
     * trains under it, the selected one bold; an inactive train is greyed.
     */
    @JvmStatic
    fun ContentContainer(
        trains: List<Train2>?, expanded: Boolean, trainNumber: String, trainType: String, validForDays: String, active: Boolean,
        selectedIndex: Int?, onTrainSelect: DetailCallback, composer: Composer, changed: Int
    ) {
        val restartComposer = composer.startRestartGroup(-905374098)
        composableLambdaInstance(-905374097, true, @Composable {
            Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onTrainSelect).padding(8.dp)) {
                val color = if (active) Color.Unspecified else Color.Gray
                Text("$trainNumber $trainType", fontWeight = FontWeight.Bold, color = color)
                Text(validForDays, color = color)
                if (expanded) trains?.forEachIndexed { index, train ->
                    Text(train.formatDepartTime(), fontWeight = if (index == selectedIndex) FontWeight.Bold else FontWeight.Normal)
                }
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(
            TrainListInvoker(trains, expanded, trainNumber, trainType, validForDays, active, selectedIndex, onTrainSelect, changed)
        )
    }
}
