package model

/** How a record's lines are drawn (records.format): [compact] takes the smaller text, as in a dialog. */
data class RecordOptions(val compact: Boolean)
