package app.ui.section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.bluetooth.ui2.DeviceActionGroup
import app.station.SettingsStore
import selnevo.ClickCallbacks
import selnevo.SectionModel
import uihelpers.renderLegendItems

/**
 * The section dialog's screen: the stored split is preselected; choosing one stores it
 * (layout_ratio) and hands it to the timetable screen's view model.
 */
@Composable
fun ComposeScreen(fragment: SectionDialogFragment) {
    val context = fragment.requireContext()
    val store = remember { SettingsStore(context) }
    val viewModelRatio by fragment.viewModel.panelRatio.collectAsState()
    // The menu passes the current split as argument current_ratio; otherwise the stored one is shown.
    val passed = fragment.arguments?.getString("current_ratio")
    var selected by remember { mutableStateOf(SplitRatio.entries.firstOrNull { it.name == passed } ?: store.getSelectedRatio()) }
    SectionContent(
        selectedRatio = selected,
        onRatioSelected = { ratio ->
            selected = ratio
            store.setSelectedRatio(ratio)
            if (ratio != viewModelRatio) fragment.viewModel.selectPanelRatio(ratio)
            fragment.onRatioChanged?.invoke(ratio)
        },
        onBack = { fragment.dismiss() }
    )
}

/**
 * A section of the vehicle form: its title in the legend bar; a tap opens it ([callbacks]' onClick) while [enabled].
 * It restarts through DeviceActionLambda 2.
 */
@Composable
fun SectionScreen(section: SectionModel, callbacks: ClickCallbacks, enabled: Boolean) = DeviceActionGroup(2, section, enabled, callbacks) {
    Box(Modifier.clickable(enabled = enabled, onClick = callbacks.onClick)) {
        renderLegendItems(listOf(section.title to 1f))
    }
}
