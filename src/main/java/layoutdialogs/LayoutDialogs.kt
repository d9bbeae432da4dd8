package layoutdialogs

/**
 * The timetable menu's names for the panel split picker (the section dialog) and its ratios.
 */
typealias SectionDialog = app.ui.section.SectionDialogFragment
typealias LayoutRatioDialog = app.ui.section.SectionDialogFragment
typealias LayoutRatio = app.ui.section.SplitRatio
