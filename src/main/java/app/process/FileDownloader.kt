package app.process

/**
 * The search screen's next action (SearchStateHolder.action): download the chosen train's files.
 */
object FileDownloader
