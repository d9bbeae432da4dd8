package app.spo.data

/** Where an SPO content is shown. */
enum class DisplayMode { IN_ACTIVITY, IN_DIALOG }

/** The PDF screen's name for the display mode. */
typealias SectionActionLambda = DisplayMode

/** The restart scopes' name for the display mode (PdfType.IN_ACTIVITY). */
typealias PdfType = DisplayMode
