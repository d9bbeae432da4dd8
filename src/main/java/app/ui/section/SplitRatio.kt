package app.ui.section

/**
 * How the timetable screen splits its width between the row list and the side panel: the first
 * number is the list's share. Stored in the preference layout_ratio by name.
 */
enum class SplitRatio(val label: String, val guidelinePercent: Float) {
    RATIO_50_50("50 : 50", 0.5f),
    RATIO_60_40("60 : 40", 0.6f),
    RATIO_70_30("70 : 30", 0.7f);

    companion object {
        val ratios: List<SplitRatio> = entries
    }
}

/** The ratio picker's name for [SplitRatio]. */
typealias RatioList = SplitRatio

/** The menu parts' name for [SplitRatio]. */
typealias SectionRatio = SplitRatio
