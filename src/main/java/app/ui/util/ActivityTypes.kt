package app.ui.util

import app.railway.ActivityType

/** The side panel and cargo screens show the timetable rows without the km column. */
fun ActivityType.isSidePanelOrCargo(): Boolean =
    this == ActivityType.SIDE_PANEL || this == ActivityType.CARGO
