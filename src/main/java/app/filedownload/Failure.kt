/*
 * Marks a failed UI state and carries its error text.
 */
package app.filedownload

data class Failure(val error: String): UIState
