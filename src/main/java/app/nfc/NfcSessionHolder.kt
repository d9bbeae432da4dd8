/*
 * Holds three untyped slots, first, second and third, whose meaning depends on which constructor
 * built the instance: NFC reader setup (adapter, settings wrapper, executor), a work-request
 * builder (id, definition, tag set), a view-model lookup (store, factory, extras), AES-CMAC
 * parameter collection (key size, tag size, variant), projective point coordinates as 10-long
 * field arrays, or last-seen station tracking. Each method casts the slots to the types its
 * constructor stored, so calling a method on an instance built for another role fails with a
 * ClassCastException. Setters such as setKeySize and setTagSize must run before
 * constructParameters, and buildWorkRequest replaces the id and definition after each build.
 */
package app.nfc

import android.app.Activity
import android.content.Context
import android.nfc.NfcAdapter
import com.yubico.yubikit.android.transport.nfc.NfcNotAvailable as PriveLorListener
import android.os.Bundle
import androidx.lifecycle.B0_2
import androidx.lifecycle.D0_2
import androidx.lifecycle.E0
import androidx.lifecycle.y0_2
import androidx.work.OverwritingInputMerger
import androidx.work.c_2
import androidx.work.e_2
import androidx.work.h_2
import androidx.work.r_2
import app.settings.SettingsStore
import callback.DeviceCallback
import cmac.CmacParameters
import cmac.CmacVariant
import com.google.android.gms.internal.measurement.z2_2
import curve.FieldMath
import cz.melterel.etd.model.logger.Logger
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import keys.ViewModelKey
import reflection.ClassMapping
import scheduling.WorkDefinition
import station.StationProximity
import text.StringConcat
import types.ClassToken
import viewmodel.Extras
import viewmodel.MutableExtras

class NfcSessionHolder {

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Kind 6 starts a point with three zeroed coordinate arrays; any other kind fills all slots
     * with empty strings, which is what logStationInRange expects as its initial last station.
     */
    constructor(kind: Int) {
        initForKind(kind)
    }

    constructor(store: E0, factory: B0_2, extras: Extras) {
        first = store
        second = factory
        third = extras
    }

    /**
     * Fails at construction when the device has no NFC adapter; third stays null until
     * startNfcReading stores its executor.
     */
    @Throws(PriveLorListener::class)
    constructor(context: Context) {
        third = null
        val defaultAdapter = NfcAdapter.getDefaultAdapter(context)
        first = defaultAdapter
        if (defaultAdapter == null) {
            throw PriveLorListener("NFC unavailable on this device", false)
        }
        second = SettingsStore(defaultAdapter)
    }

    constructor(x: LongArray, y: LongArray, z: LongArray) {
        initCoordinates(x, y, z)
    }

    /**
     * Starts from three zeroed arrays, then overwrites them with the product computed by
     * multiplyInto.
     */
    constructor(source: z2_2) : this(6) {
        multiplyInto(this, source)
    }

    /**
     * Gives the request a random UUID whose string also becomes the definition's id, adds the
     * worker class name to the tag set, and selects the overwriting input merger.
     */
    constructor(workerClass: Class<*>) {
        third = HashSet<String>()
        first = UUID.randomUUID()
        second = WorkDefinition((first as UUID).toString(), workerClass.name)
        val name = workerClass.name
        (third as HashSet<String>).add(name)
        (second as WorkDefinition).inputMergerClassName = OverwritingInputMerger::class.java.name
    }

    constructor()

    /**
     * The returned request keeps the current id, definition and tag set; afterwards the holder
     * gets a fresh UUID and a field-by-field copy of the definition carrying that id, so a second
     * call yields a request with a different id.
     */
    fun buildWorkRequest(): r_2 {
        val id = first as UUID
        val spec = second as WorkDefinition
        val tags = third as HashSet<String>
        val request = r_2()
        request.a = id
        request.b = spec
        request.c = tags
        val constraints = spec.constraints
        // Any entry in h.a or any of the d, b or c flags counts as a constraint that expedited
        // work cannot carry.
        val hasOtherConstraints = constraints.h.a.size > 0 || constraints.d || constraints.b || constraints.c
        if ((second as WorkDefinition).expedited && hasOtherConstraints) {
            throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
        }
        first = UUID.randomUUID()
        val previous = second as WorkDefinition
        // Defaults are set first and then each overwritten from the previous definition; input and
        // output are rebuilt through the h_2 constructor.
        val copy = WorkDefinition()
        copy.state = 1
        copy.input = h_2.c
        copy.output = copy.input
        copy.constraints = c_2.i
        copy.backoffPolicy = 1
        copy.backoffDelayDuration = 30000L
        copy.scheduleRequestedAt = -1L
        copy.outOfQuotaPolicy = 1
        copy.id = previous.id
        copy.workerClassName = previous.workerClassName
        copy.state = previous.state
        copy.inputMergerClassName = previous.inputMergerClassName
        val previousInput = previous.input
        copy.input = h_2(previousInput)
        val previousOutput = previous.output
        copy.output = h_2(previousOutput)
        copy.initialDelay = previous.initialDelay
        copy.intervalDuration = previous.intervalDuration
        copy.flexDuration = previous.flexDuration
        val previousConstraints = previous.constraints
        // The new constraints object takes b, c, a, d and e from the previous one, and the h value
        // is assigned from it as is.
        val constraintsCopy = c_2(0)
        constraintsCopy.a = 1
        constraintsCopy.f = -1L
        constraintsCopy.g = -1L
        constraintsCopy.h = e_2()
        constraintsCopy.b = previousConstraints.b
        constraintsCopy.c = previousConstraints.c
        constraintsCopy.a = previousConstraints.a
        constraintsCopy.d = previousConstraints.d
        constraintsCopy.e = previousConstraints.e
        constraintsCopy.h = previousConstraints.h
        copy.constraints = constraintsCopy
        copy.runAttemptCount = previous.runAttemptCount
        copy.backoffPolicy = previous.backoffPolicy
        copy.backoffDelayDuration = previous.backoffDelayDuration
        copy.periodStartTime = previous.periodStartTime
        copy.minimumRetentionDuration = previous.minimumRetentionDuration
        copy.scheduleRequestedAt = previous.scheduleRequestedAt
        copy.expedited = previous.expedited
        copy.outOfQuotaPolicy = previous.outOfQuotaPolicy
        second = copy
        // Runs after the copy is stored so the next build uses the new id, not the one already
        // handed out.
        copy.id = (first as UUID).toString()
        return request
    }

    @Throws(GeneralSecurityException::class)
    fun constructParameters(): CmacParameters {
        // All three values must have been set; each missing one raises its own
        // GeneralSecurityException, checked in the order key size, tag size, variant.
        val keySize = first as Int? ?: throw GeneralSecurityException("key size not set")
        if (second as Int? == null) {
            throw GeneralSecurityException("tag size not set")
        }
        if (third as CmacVariant? == null) {
            throw GeneralSecurityException("variant not set")
        }
        return CmacParameters(keySize, second as Int, third as CmacVariant)
    }

    @Throws(PriveLorListener::class)
    fun startNfcReading(
        activity: Activity,
        options: NfcOptions,
        callback: DeviceCallback,
    ) {
        // A present but switched-off adapter is reported with the second argument true, unlike the
        // missing-adapter case in the constructor.
        if (!(first as NfcAdapter).isEnabled) {
            throw PriveLorListener("Please activate NFC_TRANSPORT", true)
        }
        val service = Executors.newSingleThreadExecutor()
        val session = ReaderSession(callback, options, service)
        val settings = second as SettingsStore
        (settings.target as NfcAdapter).disableReaderMode(activity)
        val bundle = Bundle()
        // The "presence" extra is the reader presence-check delay in milliseconds.
        bundle.putInt("presence", 50)
        val readerCallback = TagReaderCallback(session)
        (settings.target as NfcAdapter).enableReaderMode(activity, readerCallback, 3, bundle)
        // Keeps the executor that the session uses so it stays reachable after this call returns.
        third = service
    }

    fun getViewModel(modelClass: ClassToken, key: String): y0_2 {
        val store = first as E0
        val viewModels = store.a
        val existing = viewModels[key] as y0_2?
        val isInstance = (modelClass as kotlin.jvm.internal.e_2).c(existing)
        val factory = second as B0_2
        if (isInstance) {
            if (factory is D0_2) {
                factory.d(existing!!)
            }
            return existing as y0_2
        }
        // Copies the stored extras and adds the key, so the stored extras themselves are not
        // changed.
        val extras = MutableExtras(third as Extras)
        val viewModelKey = ViewModelKey.instance
        extras.map[viewModelKey] = key
        // older factories may not implement the newer create variants
        val viewModel: y0_2 = try {
            factory.b(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.c(ClassMapping.toJavaClass(modelClass), extras)
            } catch (e2: AbstractMethodError) {
                factory.a(ClassMapping.toJavaClass(modelClass))
            }
        }
        // Any view model previously stored under the key is cleared once the new one replaces it.
        val replaced = viewModels.put(key, viewModel) as y0_2?
        replaced?.`clear$lifecycle_viewmodel_release`()
        return viewModel
    }

    /**
     * Logs only when the station id differs from the one seen on the previous call; e.g. ids A, A,
     * B log twice, for the first A and for B.
     */
    fun logStationInRange(proximity: StationProximity, distance: Int) {
        val lastStationId = first as String
        val stationId = proximity.stationId
        if (lastStationId != stationId) {
            Logger.i(
                "MoveGPSController",
                "Train is in range of station: " + proximity.stationEntry.station.nameText + " distance is: " + distance + "m",
            )
        }
        first = stationId
    }

    fun setInitialDelay(duration: Long, unit: TimeUnit) {
        (second as WorkDefinition).initialDelay = unit.toMillis(duration)
        // Rejects delays for which the current time plus the delay would exceed Long.MAX_VALUE;
        // TimeUnit.toMillis saturates huge durations at Long.MAX_VALUE, and those fail here too.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= (second as WorkDefinition).initialDelay) {
            throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySizeBytes: Int) {
        // Sizes are in bytes; the message reports bits, so 24 is rejected as "Invalid key size
        // 192".
        if (keySizeBytes != 16 && keySizeBytes != 32) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    keySizeBytes * 8,
                ),
            )
        }

        this.first = keySizeBytes
    }

    @Throws(GeneralSecurityException::class)
    fun setTagSize(tagSizeBytes: Int) {
        // Accepts 10 through 16 bytes inclusive; 9 or 17 throw.
        if (tagSizeBytes < 10 || 16 < tagSizeBytes) {
            throw GeneralSecurityException(
                StringConcat.concat(tagSizeBytes, "Invalid tag size for AesCmacParameters: "),
            )
        }

        this.second = tagSizeBytes
    }

    // Converts the projective point to affine form and encodes y with the sign bit of x.
    fun encode(): ByteArray {
        // Divides X and Y by Z via one inversion and two multiplications, then serialises y to 32
        // bytes.
        val zInverse = LongArray(10)
        val x = LongArray(10)
        val y = LongArray(10)
        FieldMath.invert(zInverse, third as LongArray)
        FieldMath.multiply(x, first as LongArray, zInverse)
        FieldMath.multiply(y, second as LongArray, zInverse)
        val bytes = FieldMath.toBytes(y)
        val last = bytes[31]
        // Bit 7 of the last byte is XORed with the low bit of x's first encoded byte: if that bit
        // is 1, the top bit of byte 31 flips, otherwise the bytes stay as toBytes produced them.
        bytes[31] = (((FieldMath.toBytes(x)[0].toInt() and 1) shl 7) xor last.toInt()).toByte()
        return bytes
    }

    private fun initForKind(kind: Int) {
        when (kind) {
            6 -> {
                initCoordinates(LongArray(10), LongArray(10), LongArray(10))
                return
            }
            else -> {
                first = ""
                second = ""
                third = ""
                return
            }
        }
    }

    private fun initCoordinates(x: LongArray, y: LongArray, z: LongArray) {
        this.first = x
        this.second = y
        third = z
    }

    companion object {
        @JvmStatic
        fun multiplyInto(target: NfcSessionHolder, source: z2_2) {
            val targetX = target.first as LongArray
            val point = source.d as NfcSessionHolder
            val pointX = point.first as LongArray
            val factor = source.e as LongArray
            FieldMath.multiply(targetX, pointX, factor)
            val pointY = point.second as LongArray
            val targetY = target.second as LongArray
            val pointZ = point.third as LongArray
            FieldMath.multiply(targetY, pointY, pointZ)
            FieldMath.multiply(target.third as LongArray, pointZ, factor)
        }
    }
}
