/*
 * Implements several interfaces on one class, with the int kind choosing which flag value a()
 * returns. The no-argument constructor fixes kind at 6. The remaining members are small helpers: a
 * byte-range copy, digest lookup, a scale ratio and an inset shape. The companion holds shared
 * helpers for a lazily allocated float buffer, string and hex conversion to Ob.k_2, and JSON
 * encoding and decoding of CompanyPermission with Json.Default.
 */
package app.support

import C1.n_2
import F0.j0_2
import F0.l_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.Y3_2
import com.google.android.gms.internal.measurement.t4_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.crypto.tink.shaded.protobuf.h_2
import cz.melterel.etd.common.CompanyPermission
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import kotlinx.serialization.json.Json
import p0.K_2
import p0.M_2
import p0.U_2
import app.measurement.y_2
import x.u_2
import y.C_2
import y5.s_2

class CompanyPermissionCodec(@JvmField val kind: Int) : l_2, h_2, y_2, x2.d_2, U_2, s_2 {

    /**
     * Kind 6 matches none of the cases from 13 to 18, so a() on an instance built this way takes
     * the else branch.
     */
    constructor() : this(6) {
        U0.b_2(16)
        val range = U0.c_2()
        range.a = U0.a_2.a
        range.b = U0.a_2.b
        range.c = 0
    }

    override fun a(): Any {
        // Each branch requires the flag source to be present before reading the flag.
        when (kind) {
            // Kinds 13, 15 and 18 and the default narrow a Long with toInt, which keeps only the
            // low 32 bits, so 4294967297L becomes 1. Kinds 14 and 16 return the Long unchanged,
            // and kind 17 returns a Boolean.
            13 -> {
                W3_2.e.get() as Y3_2
                return (Y3_2.P.a() as Long).toInt()
            }
            14 -> {
                W3_2.e.get() as Y3_2
                return Y3_2.y.a() as Long
            }
            15 -> {
                W3_2.e.get() as Y3_2
                return (Y3_2.r.a() as Long).toInt()
            }
            16 -> {
                W3_2.e.get() as Y3_2
                return Y3_2.C.a() as Long
            }
            17 -> {
                t4_2.e.get() as v4_2
                return v4_2.a.a() as Boolean
            }
            18 -> {
                W3_2.e.get() as Y3_2
                return (Y3_2.R.a() as Long).toInt()
            }
            else -> {
                W3_2.e.get() as Y3_2
                return (Y3_2.N.a() as Long).toInt()
            }
        }
    }

    /**
     * The inset is subtracted from the first value and added to the third, so the two ends move
     * apart by twice the inset. With an inset of 4 and d(size) of 100, the ends are -4 and 104.
     */
    override fun b(size: Long, direction: d1.k_2, density: d1.b_2): M_2 {
        val inset = density.N(C_2.a)
        return K_2(o0.d_2(-inset, 0.0f, o0.f_2.d(size) + inset, o0.f_2.b(size)))
    }

    /**
     * A negative length throws NegativeArraySizeException, and an offset plus length beyond
     * bytes.size throws IndexOutOfBoundsException from arraycopy.
     */
    override fun c(offset: Int, length: Int, bytes: ByteArray): ByteArray {
        val copy = ByteArray(length)
        System.arraycopy(bytes, offset, copy, 0, length)
        return copy
    }

    /**
     * Uses the smaller of the two target/source ratios for both components, so the ratio between
     * them is kept. For example, ratios 2.0 and 1.5 give 1.5 for both.
     */
    override fun d(source: Long, target: Long): Long {
        val min = Math.min(o0.f_2.d(target) / o0.f_2.d(source), o0.f_2.b(target) / o0.f_2.b(source))
        return j0_2.a(min, min)
    }

    /**
     * With a null provider, the platform searches all installed providers. Either path throws
     * NoSuchAlgorithmException when the algorithm is unavailable.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun e(algorithm: String, provider: Provider?): Any {
        return if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
    }

    override fun f(code: Int, payload: Serializable?) {}

    override fun g() {}

    fun getCount(settings: Any): Int {
        return (settings as n_2).c
    }

    fun isEnabledFlag(settings: Any): Boolean {
        return (settings as n_2).d
    }

    companion object {

        /**
         * The array is created once with 91 entries and kept in u_2.s, so every later caller gets
         * the same instance and sees any writes made to it.
         */
        @JvmStatic
        fun getFloatBuffer(): FloatArray {
            var buffer = u_2.s
            if (buffer == null) {
                buffer = FloatArray(91)
                u_2.s = buffer
            }
            return buffer
        }

        /**
         * encodeToByteArray produces UTF-8, and the original string is also kept on the record in
         * k alongside the bytes.
         */
        @JvmStatic
        fun stringToBytes(value: String): Ob.k_2 {
            val bytes = value.encodeToByteArray()

            val record = Ob.k_2(bytes)

            record.k = value

            return record
        }

        /**
         * Uses the default Json configuration, so encoding and decoding rely on the generated
         * CompanyPermission serializer.
         */
        @JvmStatic
        fun serializeCompanyPermission(value: CompanyPermission): String {

            val codec = Json.Default

            val strategy = CompanyPermission.Companion.serializer()

            return codec.encodeToString(strategy, value)
        }

        /**
         * Malformed or mismatched JSON throws a SerializationException.
         */
        @JvmStatic
        fun deserializeCompanyPermission(content: String): CompanyPermission {

            val codec = Json.Default
            val strategy = CompanyPermission.Companion.serializer()

            return codec.decodeFromString(strategy, content)
        }

        /**
         * An odd-length input fails require with IllegalArgumentException. Each output byte i
         * combines the characters at 2i and 2i+1, with the first shifted left by 4. If the calls
         * returned 10 and 1, the sum 161 becomes -95 after toByte.
         */
        @JvmStatic
        fun hexToBytes(hex: String): Ob.k_2 {

            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            return Ob.k_2(ByteArray(hex.length / 2) { i ->

                val high = Pb.b_2.a(hex[i * 2]) shl 4

                val low = Pb.b_2.a(hex[i * 2 + 1])

                (low + high).toByte()
            })
        }
    }
}
