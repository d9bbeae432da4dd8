package panel

/** The kind of side panel the settings name. */
enum class SidePanelType { INTEGRATED }
