package records

/** The SPO record the driver selected, by its id. */
class RecordSelection(val recordId: String)
