/*
 * Acts as a function object whose fixed kind code picks one cast-and-map per call; any kind other
 * than 0, 1 or 2 maps an SpoRecord through SpoRecords.recordKey.
 */
package app.spo.download

import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.xmlttp.model.SpoRecords
import app.spo.model.SpoRecord

/**
 * Single-argument mapping function; [kind] selects which mapping is applied.
 */
class SpoLambdaMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> (input as SPOMetaData).key
            // Accepts null or a Boolean and yields Unit.
            1 -> {
                input as Boolean?
                Unit
            }
            2 -> input as String
            else -> SpoRecords.recordKey(input as SpoRecord)
        }
    }
}
