package options

import app.railway.ActivityType

/** How the XML timetable of a train is shown: plain, integrated with SPO, or with the side panel. */
enum class LineOption {
    NORMAL_XML, INTEGRATED, SIDE_PANEL;

    companion object {
        /** The option of a found train's activity type; other types are shown plain. */
        @JvmStatic
        fun of(type: ActivityType): LineOption = when (type) {
            ActivityType.INTEGRATED -> INTEGRATED
            ActivityType.SIDE_PANEL -> SIDE_PANEL
            else -> NORMAL_XML
        }
    }
}
