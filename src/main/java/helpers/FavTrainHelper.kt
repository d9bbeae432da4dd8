package helpers

import app.panelitems.SidePanelItem
import trackstate.RailwayUi

/** The side panel's rows and map items as last built, with the UI state they were published to. */
class FavTrainHelper(
    val state: RailwayUi,
    val mapItems: List<SidePanelItem>,
    val rows: List<SidePanelItem>
)
