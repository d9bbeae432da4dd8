package zb

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy

/** kotlinx-serialization-json's helpers for building a descriptor's deserialization names map. */
@OptIn(ExperimentalSerializationApi::class)
object m_2 {
    /** The naming strategy Json applies to a class descriptor; null for other kinds. */
    @JvmStatic
    fun k(descriptor: SerialDescriptor, json: Json): JsonNamingStrategy? =
        if (descriptor.kind == StructureKind.CLASS) json.configuration.namingStrategy else null

    /** Maps name to index, throwing when the name already stands for another element. */
    @JvmStatic
    fun c(map: MutableMap<String, Int>, descriptor: SerialDescriptor, name: String, index: Int) {
        val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
        if (name in map) {
            throw SerializationException("The suggested name '$name' for $entity ${descriptor.getElementName(index)} is already one of the names for $entity ${descriptor.getElementName(map.getValue(name))} in $descriptor")
        }
        map[name] = index
    }
}
