/*
 * Acts as a function object whose fixed kind code picks one cast-and-map per call; an input of the
 * wrong type throws a cast exception.
 */
package app.spo.download

import androidx.activity.result.ActivityResult
import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.xmlttp.model.SpoRecords
import app.spo.model.SpoRecord

/**
 * Single-argument mapping function; [kind] selects which mapping is applied.
 */
class SpoFieldMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> (input as SPOMetaData).key
            // Kind 1 only checks that the input is an ActivityResult and returns Unit; kinds 3 and
            // above both return the input cast to String.
            1 -> {
                input as ActivityResult
                Unit
            }
            2 -> SpoRecords.recordValue(input as SpoRecord)
            3 -> input as String
            else -> input as String
        }
    }
}
