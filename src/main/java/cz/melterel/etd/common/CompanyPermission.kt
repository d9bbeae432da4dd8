/*
 * The opt-in allows the internal throwMissingFieldException; the decoding constructor checks a
 * two-bit presence mask and the writer encodes both flags as elements 0 and 1.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package cz.melterel.etd.common

import app.gps2.CompanyPermissionSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * What a company may use: HV and IS. The serialization plugin's members are written out by hand
 * (CompanyPermissionSerializer is its serializer).
 */
data class CompanyPermission(val isHVEnable: Boolean, val isISEnable: Boolean) {

    constructor(seen: Int, isHVEnable: Boolean, isISEnable: Boolean, marker: Any?) :
        this(isHVEnable, isISEnable) {
        // Bit 0 is isHVEnable, bit 1 isISEnable; seen = 1 gives 1 and 3 = 1, not 3, so a missing
        // isISEnable throws.
        if (seen and 3 != 3) throwMissingFieldException(seen, 3, CompanyPermissionSerializer.descriptor)
    }

    companion object {
        fun serializer(): KSerializer<CompanyPermission> = CompanyPermissionSerializer

        /**
         * The indices match the bits that seen checks.
         */
        fun `write$Self$app_evmerio_testRelease`(self: CompanyPermission, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeBooleanElement(desc, 0, self.isHVEnable)
            output.encodeBooleanElement(desc, 1, self.isISEnable)
        }
    }
}
