package records

import app.spo.model.FilterType

/** The SPO filter applied to the train's records. */
class RecordFilter(val filterType: FilterType)
