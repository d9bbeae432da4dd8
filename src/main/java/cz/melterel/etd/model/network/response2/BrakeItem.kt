/*
 * One brake record from a network response; the nullable fields may come back empty.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep
import java.time.OffsetDateTime

@Keep
data class BrakeItem(
	val idTrainBrakeItem: Long,
	val trainTransportID: String?,
	val uniPokid: Long,
	val locationPrimaryCode: String,
	val writeDate: String,
	val locationName: String,
	val PdfData: String?,
	val content: BrakeContent?,
	val order: Int?,
	val invalidated: Boolean?,
	val acqNeeded: Boolean?,
	val replaced: Boolean?,
	val brakingPercentsReal: Int?,
	val lengthTrain: Int?,
) {
	/**
	 * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
	 */
	var notesToHide = emptyList<String>()
	/**
	 * Parsed again on every read; throws if writeDate has no offset.
	 */
	val timestamp: Long
		get() = OffsetDateTime.parse(writeDate).toInstant().toEpochMilli()
}
