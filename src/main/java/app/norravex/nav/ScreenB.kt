/*
 * Defines a navigation route that carries one vehicle id, with a hand-written kotlinx serializer
 * for it. The companion's serializer() returns ScreenBSerializer, whose descriptor declares one
 * string element at index 0. Serialization writes that element, and deserialization reads indices
 * until DECODE_DONE and then builds the route.
 */
package app.norravex.nav

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/** NorraVex's vehicle route with the chosen vehicle's id (SwitchedConsumer 11 navigates to it). */
class ScreenB(val vehicleId: String) {
    companion object {
        fun serializer(): KSerializer<ScreenB> = ScreenBSerializer
    }
}

/** The route's serializer, as the serialization plugin would write it: one string field, vehicleId. */
object ScreenBSerializer : KSerializer<ScreenB> {
    /**
     * Element index 0 declared here must match the index that serialize and deserialize use.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("cz.melterel.etd.norravex.NorraVexActivity.ScreenB") { element<String>("vehicleId") }

    override fun serialize(encoder: Encoder, value: ScreenB) =
        encoder.encodeStructure(descriptor) { encodeStringElement(descriptor, 0, value.vehicleId) }

    override fun deserialize(decoder: Decoder): ScreenB = decoder.decodeStructure(descriptor) {
        var vehicleId: String? = null
        // A decoder may return elements in any order or leave some out, so indices are read until
        // DECODE_DONE, and any other index throws.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> vehicleId = decodeStringElement(descriptor, 0)
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        // A missing vehicleId throws IllegalArgumentException instead of building a route without
        // an id.
        ScreenB(requireNotNull(vehicleId) { "Field 'vehicleId' is required for ${descriptor.serialName}" })
    }
}
