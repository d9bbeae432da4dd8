package app.search2

/** A row of the train results: what choosing it does. */
class TrainResultsData(
    val onSelected: () -> Unit,
)
