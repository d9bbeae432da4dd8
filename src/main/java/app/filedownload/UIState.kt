package app.filedownload

/**
 * State of the train-file download screen: [Task] while nothing failed, or a [Failure].
 */
sealed interface UIState

object Task : UIState
