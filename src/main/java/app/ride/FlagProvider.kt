/*
 * Implements several unrelated interfaces on one class whose behaviour depends on the integer mode
 * fixed at construction. Each secondary constructor delegates with a fixed mode of 1, 2 or 3.
 * getValue switches on that mode to read and cast one value. The companion copies a two-column
 * content provider table into a map. The other overrides keep no state: a key-agreement factory,
 * identity and byte-range helpers, flag lookups passed to FlagReader, and constant trace-flag
 * answers.
 */
package app.ride

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import androidx.datastore.preferences.protobuf.f_2
import app.measurement.MeasurementSource
import asn1.Asn1Extension
import asn1.Asn1Object
import asn1.Asn1Sequence
import asn1.Asn1TaggedObject
import asn1.CertificateReader
import com.google.android.gms.internal.measurement.E4_2
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.internal.measurement.H4_2
import com.google.android.gms.internal.measurement.S4_2
import com.google.android.gms.internal.measurement.U4_2
import com.google.android.gms.internal.measurement.V4_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.Y3_2
import com.google.android.gms.internal.measurement.Z3_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.d5_2
import com.google.android.gms.internal.measurement.e5
import com.google.android.gms.internal.measurement.g5
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.p2_2
import com.google.android.gms.internal.measurement.s2_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.w4_2
import com.google.android.gms.internal.measurement.x4_2
import config.RemoteConfig
import engines.Sampler
import flags.ConfigSource
import flags.FlagReader
import io.opentelemetry.api.trace.TraceFlags
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import java.util.HashMap
import javax.crypto.KeyAgreement
import keydata.DataSource
import tasks.Task

/**
 * mode is the only state, set once through the primary constructor; getValue uses it to pick a
 * branch.
 */
class FlagProvider(
    @JvmField val mode: Int,
) : RemoteConfig, f_2, ConfigSource, TraceFlags, Task, MeasurementSource, Sampler {

    companion object {

        /**
         * Queries p2_2.b with null projection, selection and sort order, so every column comes
         * back in the provider's default order; only the caller's selectionArgs are passed on.
         */
        @JvmStatic
        @Throws(s2_2::class)
        fun readGservicesMap(resolver: ContentResolver, selectionArgs: Array<String?>?, callback: j3_2): HashMap<String?, String?> {
                    val sortOrder: String? = null
                    val selection: String? = null
                    val projection: Array<String?>? = null
            val cursor: Cursor? = resolver.query(p2_2.b, projection, selection, selectionArgs, sortOrder)
            try {
                // A null cursor is reported by throwing s2_2 rather than by returning an empty
                // map, so a failed connection is distinct from an empty table.
                if (cursor == null) throw s2_2("Failed to connect to GservicesProvider")
                // Capacity is the row count with load factor 1, rounded up by HashMap to a power
                // of two, so filling every row never rehashes; e.g. 40 rows give 64 buckets with a
                // threshold of 64.
                val hashMap = HashMap<String?, String?>(cursor.getCount(), 1f)
                while (cursor.moveToNext()) {
                    // Column 0 is the key and column 1 the value; when a key repeats, the value
                    // from the later row wins.
                    hashMap.put(cursor.getString(0), cursor.getString(1))
                }
                return hashMap
            } finally {
                // Runs on every exit, including the throw above, so any cursor that was returned
                // is closed.
                cursor?.close()
            }
        }
    }

    /**
     * Sets mode 3, then parses publicKey with CertificateReader and walks the top-level elements
     * of the encoded key info. Nested sequences and tagged objects are read again as sequences,
     * extensions are loaded, and other element types are passed over; the constructor is declared
     * to throw IOException.
     */
    @Throws(IOException::class)
    constructor(publicKey: ByteArray) : this(3) {
        val certificateReader = CertificateReader(publicKey)
        DataSource(certificateReader.getKeyInfo().getEncoded())
        val subjectPublicKeyInfo = certificateReader.getKeyInfo()
        if (subjectPublicKeyInfo != null) {
            val asn1Sequence = Asn1Sequence.getInstance(subjectPublicKeyInfo.getEncoded())
            val enumeration = asn1Sequence.getObjects()
            while (enumeration.hasMoreElements()) {
                // Every element is cast to Asn1Object, so an element of any other type fails here
                // with ClassCastException.
                val obj = enumeration.nextElement() as Asn1Object
                if (obj is Asn1Sequence) {
                    Asn1Sequence.getInstance(obj)
                } else if (obj is Asn1TaggedObject) {
                    Asn1Sequence.fromTagged(obj, false)
                } else if (obj is Asn1Extension) {
                    val asn1Extension: Asn1Extension = obj
                    asn1Extension.load()
                }
            }
        }
    }

    /**
     * Always gives mode 1, which getValue handles in its else branch.
     */
    constructor(first: Int, second: Int) : this(1)

    /**
     * Each branch calls get() on a static member and casts the result twice, which throws
     * ClassCastException on a mismatch, then reads one value through a() and casts it to that
     * branch's type. Modes 12 to 19 have their own branches; every other mode, including 1, 2 and
     * 3 from the secondary constructors, reads d4_2.a as a Boolean.
     */
    override fun getValue(): Any? {
        when (mode) {
            12 -> {
                u4_2.e.get() as x4_2 as w4_2
                return w4_2.c.a() as Boolean
            }

            13 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                return Y3_2.K.a() as Long
            }

            14 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                return Y3_2.S.a() as Long
            }

            15 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                // toInt() keeps only the low 32 bits of the Long; e.g. 4294967297 becomes 1.
                return (Y3_2.m.a() as Long).toInt()
            }

            16 -> {
                W3_2.e.get() as Z3_2 as Y3_2
                // Mode 16 is the only branch that can return null, because its cast is to String?.
                return Y3_2.v.a() as String?
            }

            17 -> {
                S4_2.e.get() as V4_2 as U4_2
                return U4_2.a.a() as Boolean
            }

            18 -> {
                F4_2.e.get() as E4_2 as H4_2
                return H4_2.a.a() as Boolean
            }

            19 -> {
                e5.e.get() as d5_2 as g5
                return g5.a.a() as Boolean
            }

            else -> {
                b4_2.e.get() as a4_2 as d4_2
                return d4_2.a.a() as Boolean
            }
        }
    }

    /**
     * Sets mode 2 and opens the preferences file shared_pref_2 with mode 0, which is private to
     * the app.
     */
    constructor(
        context: Context,
    ) : this(2) {
        val sharedPreferences = context.getSharedPreferences("shared_pref_2", 0)
    }

    /**
     * With a null provider, KeyAgreement searches the installed providers in preference order; a
     * given provider is used alone. In both cases an unsupported algorithm raises
     * NoSuchAlgorithmException.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getKeyAgreement(algorithm: String, provider: Provider?): KeyAgreement {
        return if (provider == null) {
            KeyAgreement.getInstance(algorithm)
        } else {
            KeyAgreement.getInstance(algorithm, provider)
        }
    }

    /**
     * echo and asIs both return their argument unchanged.
     */
    override fun echo(i: Int): Int {
        return i
    }

    override fun asIs(i: Int): Int {
        return i
    }

    /**
     * Copies length bytes starting at offset; e.g. offset 2 and length 3 on a 6-byte array give
     * bytes 2, 3 and 4. copyOfRange pads an end past bytes.size with zeros, throws
     * ArrayIndexOutOfBoundsException for an offset past the array, and throws
     * IllegalArgumentException for a negative length.
     */
    override fun c(offset: Int, length: Int, bytes: ByteArray): ByteArray {
        return Arrays.copyOfRange(bytes, offset, length + offset)
    }

    /**
     * Both flag lookups pass straight to FlagReader; value is forwarded only for the boolean
     * lookup.
     */
    override fun getBoolFlag(context: Context, name: String, value: Boolean): Int {
        return FlagReader.readBoolFlag(context, name, value)
    }

    override fun getIntFlag(context: Context, name: String): Int {
        return FlagReader.readIntFlag(context, name)
    }

    /**
     * The trace-flag members answer with constants: no hex form, isSampled always false, and a
     * zero byte.
     */
    override fun asHex(): String? {
        return null
    }

    override fun isSampled(): Boolean {
        return false
    }

    override fun asByte(): Byte {
        return 0
    }
}
