/*
 * Holds one ETCS header with an optional list of content entries and reads only the first entry,
 * either as an EtcsContentEntity or as its raw content string. Both accessors return null when the
 * list is null or empty. They also log and swallow any exception raised while reading that entry,
 * so callers get a value or null and never an exception.
 */
package cz.melterel.etd.model.network.response

import android.util.Log
import androidx.annotation.Keep
import cz.melterel.etd.model.database.tables.EtcsContentEntity

@Keep
data class EtcsHeaderResponse(
    val idEtcsHeader: Int,
    val created: String,
    val author: String,
    val etcsTrackName: String,
    val etcsContentEntities: List<EtcsContentData>?
) {
    fun getETCSContentEntity(): EtcsContentEntity? =
        if (etcsContentEntities != null && etcsContentEntities.isNotEmpty()) {
            try {
                // Entries after the first are ignored, and the track name passed in comes from
                // this header, not from the entry.
                etcsContentEntities.first().toETCSContentEntity(etcsTrackName)
            } catch (e: NoSuchElementException) {
                Log.e("EtcsHeader", "exception - getETCSContentEntity  " + e.message)
                null
            } catch (e: Exception) {
                Log.e("EtcsHeader", "exception - getETCSContentEntity  " + e.message)
                null
            }
        } else {
            null
        }

    fun getContent() =
        if (etcsContentEntities != null && etcsContentEntities.isNotEmpty()) {
            try {
                // A missing content is logged like a missing entry
                etcsContentEntities.first().content ?: throw NoSuchElementException()
            } catch (e: NoSuchElementException) {
                Log.e("EtcsHeader", "exception - getETCSContentEntity  " + e.message)
                null
            } catch (e: Exception) {
                Log.e("EtcsHeader", "exception - getETCSContentEntity  " + e.message)
                null
            }
        } else {
            null
        }

}
