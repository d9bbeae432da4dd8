/*
 * Response carrying the undisplayed notes as a non-null list of strings.
 */
package cz.melterel.etd.model.network.response

data class UndisplayedNotesResponse(val undisplayedNotes: List<String>)
