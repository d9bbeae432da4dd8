/*
 * Response carrying the track section qualifiers as a non-null string list.
 */
package cz.melterel.etd.model.network.response

data class TrackSectionQualifierResponse(val trackSectionQualifier: List<String>)
