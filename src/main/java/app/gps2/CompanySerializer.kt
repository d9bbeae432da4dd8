/*
 * Encodes and decodes Company as a four-element structure: code, companyPermission, fullName and
 * name. Strings use the built-in String serializer, and the nested permission goes through
 * CompanyPermissionSerializer, both in the child serializer list and when element 1 is decoded.
 * Decoding loops over element indexes, records in a bitmask which ones arrived, and hands the
 * values and the mask to the Company constructor. Encoding delegates to Company's own write$Self
 * between beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package app.gps2

import cz.melterel.etd.common.Company
import cz.melterel.etd.common.CompanyPermission
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object CompanySerializer : GeneratedSerializer<Company> {

    override val descriptor: SerialDescriptor

    init {
        // Element order here fixes the indexes 0 to 3 that deserialize switches on; all four are
        // marked non-optional.
        val desc = PluginGeneratedSerialDescriptor("cz.melterel.etd.common.Company", this, 4)
        desc.addElement("code", false)
        desc.addElement("companyPermission", false)
        desc.addElement("fullName", false)
        desc.addElement("name", false)
        descriptor = desc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        // The array order must match the descriptor indexes: String, permission, String, String.
        return arrayOf(string, CompanyPermissionSerializer, string, string)
    }

    override fun serialize(encoder: Encoder, value: Company) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        Company.`write$Self$app_evmerio_testRelease`(value, output, desc)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): Company {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        // Bits 1, 2, 4 and 8 mark code, companyPermission, fullName and name; input with only code
        // and name gives 9. Elements not received stay null.
        var int = 0
        var value1: String? = null
        var value2: CompanyPermission? = null
        var value3: String? = null
        var value4: String? = null
        var boolean = true
        while (boolean) {
            when (val index = compositeDecoder.decodeElementIndex(desc)) {
                -1 -> boolean = false
                0 -> {
                    value1 = compositeDecoder.decodeStringElement(desc, 0)
                    int = int or 1
                }
                1 -> {
                    // The current value2 is passed as the previous value, so it is null the first
                    // time element 1 appears.
                    value2 = compositeDecoder.decodeSerializableElement(desc, 1, CompanyPermissionSerializer, value2)
                    int = int or 2
                }
                2 -> {
                    value3 = compositeDecoder.decodeStringElement(desc, 2)
                    int = int or 4
                }
                3 -> {
                    value4 = compositeDecoder.decodeStringElement(desc, 3)
                    int = int or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(desc)
        // Values and mask go to the constructor together, so it receives the nulls of missing
        // elements along with the bits that show which ones were absent.
        return Company(int, value1, value2, value3, value4, null)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
