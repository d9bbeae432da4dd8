/*
 * The opt-in lets the file call throwMissingFieldException, which kotlinx.serialization marks
 * internal. Besides the data class, the file gives the decoding constructor, which checks a
 * presence mask, and the writer that encodes the four properties by element index.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package cz.melterel.etd.common

import app.gps2.CompanyPermissionSerializer
import app.gps2.CompanySerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A railway company (carrier): code, permissions, full name and short name. The serialization
 * plugin's members are written out by hand (CompanySerializer is its serializer).
 */
data class Company(
    val code: String,
    val companyPermission: CompanyPermission,
    val fullName: String,
    val name: String
) {

    constructor(seen: Int, code: String?, companyPermission: CompanyPermission?, fullName: String?, name: String?, marker: Any?) :
        this(code ?: "", companyPermission ?: CompanyPermission(false, false), fullName ?: "", name ?: "") {
        // Bits 0 to 3 of seen mark code, companyPermission, fullName and name, so 15 means all
        // four. For seen = 11 (binary 1011) the fullName bit is missing, 11 and 15 gives 11, and
        // decoding fails.
        if (seen and 15 != 15) throwMissingFieldException(seen, 15, CompanySerializer.descriptor)
    }

    companion object {
        fun serializer(): KSerializer<Company> = CompanySerializer

        fun `write$Self$app_evmerio_testRelease`(self: Company, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.code)
            output.encodeSerializableElement(desc, 1, CompanyPermissionSerializer, self.companyPermission)
            output.encodeStringElement(desc, 2, self.fullName)
            output.encodeStringElement(desc, 3, self.name)
        }
    }
}
