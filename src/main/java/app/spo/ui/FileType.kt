package app.spo.ui

/** Which stage the SPO dialog opens in (argument "initial_tab": 0, 1, 2). */
enum class FileType { INITIAL, NORMAL, DIFF_DAY }
