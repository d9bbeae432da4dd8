/*
 * Converts CompanyPermission to and from a kotlinx.serialization structure of two booleans,
 * isHVEnable and isISEnable. The descriptor built in init fixes the element names and their
 * indexes. Both the index dispatch in deserialize and the write$Self call in serialize follow
 * those indexes. CompanySerializer reuses this object for its companyPermission element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package app.gps2

import cz.melterel.etd.common.CompanyPermission
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CompanyPermissionSerializer : GeneratedSerializer<CompanyPermission> {

    override val descriptor: SerialDescriptor

    init {
        // The serial name is the class's full name, and both elements are added as non-optional;
        // the order of addElement calls sets the indexes 0 and 1 used below.
        val desc = PluginGeneratedSerialDescriptor("cz.melterel.etd.common.CompanyPermission", this, 2)
        desc.addElement("isHVEnable", false)
        desc.addElement("isISEnable", false)
        descriptor = desc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One Boolean serializer per element, in descriptor order.
        return arrayOf(Boolean.serializer(), Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): CompanyPermission {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var boolean: Boolean = true
        // int is a bitmask of the elements seen: bit 1 for isHVEnable and bit 2 for isISEnable, so
        // input with both gives 3 and input with only isISEnable gives 2.
        var int: Int = 0
        var value1: Boolean = false
        var value2: Boolean = false
        while (boolean) {
            // decodeElementIndex returns -1 (DECODE_DONE) once the structure is exhausted, which
            // ends the loop; any index other than 0 or 1 throws UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(desc)) {
                -1 -> boolean = false
                0 -> {
                    value1 = compositeDecoder.decodeBooleanElement(desc, 0)
                    int = int or 1
                }
                1 -> {
                    value2 = compositeDecoder.decodeBooleanElement(desc, 1)
                    int = int or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(desc)
        // The seen-mask goes to the constructor with the decoded values; an element missing from
        // the input arrives here as false.
        return CompanyPermission(int, value1, value2, null)
    }

    override fun serialize(encoder: Encoder, value: CompanyPermission) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // Field writing is delegated to the class's write$Self, between beginStructure and
        // endStructure on the same descriptor.
        CompanyPermission.`write$Self$app_evmerio_testRelease`(value, output, desc)
        output.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
