package app.spo.screen

/**
 * The SPO dialog's tab (argument "initial_tab": 0, 1, 2): the first showing with its confirm bar,
 * the plain list with a close button, and another day's records.
 */
enum class DialogStage { INITIAL, NORMAL, DIFF_DAY }
