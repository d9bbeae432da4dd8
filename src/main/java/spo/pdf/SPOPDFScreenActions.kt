package spo.pdf

import app.spo.model.FilterType

/**
 * Callbacks for the PDF screen; only the last three have no-op defaults.
 */
data class SPOPDFScreenActions(
    val closeDialog: () -> Unit,
    val backToMenu: () -> Unit,
    val acq: (List<String>, Boolean) -> Unit,
    val acqAndChangeType: (InviteData) -> Unit = {},
    val setFilterType: (FilterType) -> Unit,
    val onInteraction: () -> Unit = {},
    val saveIsAtEnd: () -> Unit = {},
    /** The list reached its end (StationListLambda, SettingsToggleLambda): more is loaded. */
    val onEndReached: () -> Unit = {}
)
