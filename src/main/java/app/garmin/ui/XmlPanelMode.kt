package app.garmin.ui

/** Where an SPO record list or card is shown: the XML timetable's panel, the current-SPO fragment, or a dialog. */
enum class XmlPanelMode { IN_XML_PANEL, IN_CURRENT_FRAGMENT, IN_DIALOG }
