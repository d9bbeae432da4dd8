/*
 * Carries a kind code and three untyped slots, which each constructor fills for one use; the
 * methods cast the slots back, so each method works only on a holder of the kind it expects. Kind
 * 0 drives a train-statement view with its rows adapter and, once assigned, an item. Kind 4 keeps
 * a main-thread Handler for update callbacks. For keysets, read decrypts and parses an encrypted
 * keyset, fromKeyset pairs each key with a parsed entry in a kind 5 holder, and wrapPrimitive
 * validates the keys and turns them into a wrapped Tink primitive.
 */
package app.ui2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.View
import app.devices.TaskListener
import app.scheduling.AutomaticUpdateRunnable
import app.search.SearchResultsHolder
import app.train.TrainStatementBinding
import app.update.AutomaticUpdateHost
import com.google.android.gms.maps.GoogleMap
import com.google.crypto.tink.Aead
import com.google.crypto.tink.BinaryKeysetReader
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.PrimitiveSet
import com.google.crypto.tink.PrimitiveWrapper
import com.google.crypto.tink.Registry
import com.google.crypto.tink.Util
import com.google.crypto.tink.internal.MutablePrimitiveRegistry
import com.google.crypto.tink.internal.MutableSerializationRegistry
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.internal.TinkBugException
import com.google.crypto.tink.monitoring.MonitoringAnnotations
import com.google.crypto.tink.proto.EncryptedKeyset
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.Keyset
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.encoders.EncodingException
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.response2.TrainStatementItem
import cz.melterel.etd.model.network.response2.getListDetailData
import cz.melterel.etd.model.network.response2.getListNormalData
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.Serializable
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections

// Shared holder: what the three slots contain depends on [kind].
@Suppress("UNCHECKED_CAST")
class PayloadHolder {
    val kind: Int
    val first: Any?
    val second: Any?
    var third: Any? = null

    /**
     * In this general form the caller picks the kind and the slot contents. encodeTo expects first
     * and second to be encoder maps keyed by class, and third to be an optional fallback encoder.
     */
    constructor(kind: Int, first: Serializable?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 4: the Handler is bound to the main looper, so cancelUpdateCallbacks acts on the UI
     * thread's queue. third stays null until a runnable is assigned.
     */
    constructor(host: AutomaticUpdateHost) {
        kind = 4
        first = host
        second = Handler(Looper.getMainLooper())
    }

    constructor(b: TrainStatementBinding) {
        kind = 0
        first = b
        second = SearchResultsHolder(b)
    }

    constructor(context: Context, mMapView: GoogleMap) {
        kind = 2
        first = context
        second = mMapView
        third = ArrayList<Any>()
    }

    constructor(d: TaskListener) {
        kind = 1
        first = SparseArray<Any>()
        second = Handler(Looper.getMainLooper())
        third = d
    }

    /**
     * Kind 5: entries must line up with keyset.keyList by index, as fromKeyset builds them. third
     * starts as empty monitoring annotations, which are later passed to the PrimitiveSet.
     */
    constructor(keyset: Keyset, entries: List<*>) {
        kind = 5
        first = keyset
        second = entries
        third = MonitoringAnnotations.EMPTY
    }

    /**
     * Only a kind 4 holder with a runnable in third removes anything; when third is null, nothing
     * is logged or removed. removeCallbacks drops every pending post of that runnable, not just
     * one.
     */
    fun cancelUpdateCallbacks() {
        (third as AutomaticUpdateRunnable?)?.let {
            Logger.i("AutomaticUpdate", "removing callbacks")
            (second as Handler).removeCallbacks(it)
        }
    }

    fun showDetail(show: Boolean) {
        // Until an item is assigned to third, the toggle text and rows stay as they are.
        val item = third as TrainStatementItem? ?: return

        val adapter = second as SearchResultsHolder

        val binding = first as TrainStatementBinding
        // The toggle names the next action. While details are shown it reads hide_detail and the
        // adapter gets the item's detail rows; otherwise it reads show_detail and the adapter gets
        // the normal rows.
        if (show) {
            binding.detailToggle.text = binding.root.context.getString(R.string.hide_detail)

            val detailList = item.getListDetailData()
            adapter.addDetailRowData(detailList)
        } else {
            binding.detailToggle.text = binding.root.context.getString(R.string.show_detail)

            val normalList = item.getListNormalData()
            adapter.addNormalRowData(normalList)
        }
    }

    /**
     * The encoder is looked up by the object's exact runtime class, so a subclass without its own
     * entry throws EncodingException even if its superclass is registered. The value-encoder map
     * and the fallback in third go to the context that the encoder writes through.
     */
    @Throws(IOException::class)
    fun encodeTo(o: Any, outputStream: ByteArrayOutputStream) {
        val objectEncoders = first as Map<Class<*>, ObjectEncoder<*>>
        val context = ProtobufDataEncoderContext(
            outputStream, objectEncoders, second as Map<Class<*>, ValueEncoder<*>>, third as ObjectEncoder<Any>?
        )
        val encoder = objectEncoders[o.javaClass] ?: throw EncodingException("No encoder for " + o.javaClass.toString())
        (encoder as ObjectEncoder<Any>).encode(o, context)
    }

    /**
     * Needs a kind 5 holder. Fails at once if the global registry knows no input primitive class
     * for c. Otherwise it validates the keyset, builds a PrimitiveSet with one entry per enabled
     * key, and passes that set to the wrapper registered for c.
     */
    fun wrapPrimitive(c: Class<*>): Any {
        val inputPrimitiveClass: Class<Any>? = try {
            MutablePrimitiveRegistry.globalInstance().getInputPrimitiveClass(c) as Class<Any>?
        } catch (e: GeneralSecurityException) {
            null
        }
        if (inputPrimitiveClass == null) {
            throw GeneralSecurityException("No wrapper found for " + c.name)
        }
        val keyset = first as Keyset

        val primaryKeyId = keyset.primaryKeyId
        var allKeysAsymmetricPublic = true
        var enabledKeyCount = 0
        var primaryKeyExists = false
        // Only ENABLED keys are checked and counted. Example: enabled keys 7 and 9 with
        // primaryKeyId 7 give a count of 2 and a found primary; a second enabled key with id 7
        // throws as multiple primary keys.
        for (key in keyset.keyList) {
            if (key.status != KeyStatusType.ENABLED) {
                continue
            }
            if (!key.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", key.keyId))
            }
            if (key.outputPrefixType == OutputPrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", key.keyId))
            }
            if (key.status == KeyStatusType.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", key.keyId))
            }
            if (key.keyId == primaryKeyId) {
                if (primaryKeyExists) {
                    throw GeneralSecurityException("keyset contains multiple primary keys")
                }
                primaryKeyExists = true
            }
            if (key.keyData.keyMaterialType != KeyData.KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allKeysAsymmetricPublic = false
            }
            enabledKeyCount++
        }
        if (enabledKeyCount == 0) throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        // A missing primary is accepted only when every enabled key is ASYMMETRIC_PUBLIC. Example:
        // primaryKeyId 7, where key 7 is disabled and key 9 is an enabled symmetric key, throws
        // here.
        if (!primaryKeyExists && !allKeysAsymmetricPublic) {
            throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        }

        val primitiveSetBuilder = PrimitiveSet.Builder(inputPrimitiveClass)
        if (primitiveSetBuilder.primitives == null) {
            throw IllegalStateException("setAnnotations cannot be called after build")
        }
        primitiveSetBuilder.annotations = third as MonitoringAnnotations?
        for (i in 0 until keyset.keyCount) {
            // Iterating by index keeps key i paired with entries[i].
            val key = keyset.getKey(i)
            if (key.status != KeyStatusType.ENABLED) {
                continue
            }

            var primitive: Any?
            try {
                val keyData = key.keyData
                primitive = Registry.getPrimitive(keyData.typeUrl, keyData.value, inputPrimitiveClass)
            } catch (e: GeneralSecurityException) {
                // Keys of a type without a key manager get no legacy primitive.
                if (!e.message!!.contains("No key manager found for key type ") &&
                    !e.message!!.contains(" not supported by key manager of type ")) {
                    throw e
                }
                primitive = null
            }

            val entries = second as List<KeysetHandle.Entry?>
            // The full primitive is null when fromKeyset could not parse key i or when the
            // registry cannot build one from it. The key is still added with whatever primitives
            // exist.
            val fullPrimitive: Any? = if (entries[i] != null) {
                val entryKey = entries[i]!!.key
                try {
                    Registry.getFullPrimitive(entryKey, inputPrimitiveClass)
                } catch (e: GeneralSecurityException) {
                    null
                }
            } else null
            // Only the key whose id equals primaryKeyId is added as primary.
            if (key.keyId == keyset.primaryKeyId) {
                primitiveSetBuilder.addPrimitive(fullPrimitive, primitive, key, true)
            } else {
                primitiveSetBuilder.addPrimitive(fullPrimitive, primitive, key, false)
            }
        }

        // Building consumes the builder: its primitives move into the set and are then cleared, so
        // a second build reaches the exception above.
        val primitives = primitiveSetBuilder.primitives
            ?: throw IllegalStateException("build cannot be called twice")
        val primitiveClass = primitiveSetBuilder.primitiveClass
        val primitiveSet = PrimitiveSet(
            primitives, primitiveSetBuilder.primary, primitiveSetBuilder.annotations, primitiveClass
        )
        primitiveSetBuilder.primitives = null
        // The wrapper is looked up under c itself, the class the caller asked for. Its input class
        // must equal the class the primitives were built for.
        val wrappers = MutablePrimitiveRegistry.globalInstance().registry.get().primitiveWrapperMap
        if (!wrappers.containsKey(c)) {
            throw GeneralSecurityException("No wrapper found for " + c)
        }
        val wrapper = wrappers[c] as PrimitiveWrapper<Any, Any>
        if (primitiveClass != wrapper.inputPrimitiveClass || wrapper.inputPrimitiveClass != primitiveClass) {
            throw GeneralSecurityException("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet")
        }
        return wrapper.wrap(primitiveSet)
    }

    fun setRootVisible(visible: Boolean) {
        val binding = first as TrainStatementBinding
        val progressLayout: View = binding.progress.root
        // Needs a kind 0 holder. Unlike INVISIBLE, GONE also frees the progress layout's space in
        // its parent.
        progressLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun toString(): String {
        return when (kind) {
            // A kind 5 holder prints the KeysetInfo summary from Util.getKeysetInfo instead of the
            // keyset itself. Other kinds use the default identity string.
            5 -> Util.getKeysetInfo(first as Keyset).toString()
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Adds exactly one list element per key, in keyList order, so element i always matches key
         * i. A key that fails to parse, or whose status ordinal is outside 1 to 3, gets null
         * instead of stopping the build.
         */
        @JvmStatic
        fun fromKeyset(keyset: Keyset): PayloadHolder {
            if (keyset.keyCount <= 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val count = keyset.keyCount
            val list = ArrayList<KeysetHandle.Entry?>(count)
            for (key in keyset.keyList) {
                val keyId = key.keyId
                // RAW keys carry no id requirement; other keys must match their key id, so a TINK
                // key 42 gets 42.
                val idRequirement: Int? = if (key.outputPrefixType == OutputPrefixType.RAW) null else keyId
                val serialization: ProtoKeySerialization
                try {
                    serialization = ProtoKeySerialization.create(
                        key.keyData.typeUrl,
                        key.keyData.value,
                        key.keyData.keyMaterialType,
                        key.outputPrefixType,
                        idRequirement
                    )
                } catch (e: GeneralSecurityException) {
                    // A failure to create the serialization at all is raised as an unchecked
                    // TinkBugException, not recorded as null.
                    throw TinkBugException("Creating a protokey serialization failed", e)
                }
                try {
                    val parsedKey = MutableSerializationRegistry.globalInstance().parseKeyWithLegacyFallback(serialization)
                    val ordinal = key.status.ordinal
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                        throw GeneralSecurityException("Unknown key status")
                    }
                    list.add(KeysetHandle.Entry(parsedKey))
                } catch (e: GeneralSecurityException) {
                    list.add(null)
                }
            }
            return PayloadHolder(keyset, Collections.unmodifiableList(list))
        }

        /**
         * Reads one EncryptedKeyset from the reader's stream and closes the stream even when
         * parsing fails. It then rejects an empty ciphertext, decrypts with masterKey, parses the
         * plaintext as a Keyset and hands it to fromKeyset.
         */
        @JvmStatic
        fun read(reader: BinaryKeysetReader, masterKey: Aead): PayloadHolder {
            val associatedData = ByteArray(0)
            val stream = reader.inputStream
            val encrypted: EncryptedKeyset
            try {
                // A malformed outer message propagates as InvalidProtocolBufferException, unlike
                // the inner keyset below.
                encrypted = EncryptedKeyset.parseFrom(stream, ExtensionRegistryLite.getEmptyRegistry())
            } finally {
                stream.close()
            }
            if (encrypted.encryptedKeyset.size() == 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val keyset: Keyset
            try {
                // decrypt needs a matching master key and the same associated data used at
                // encryption; otherwise it throws GeneralSecurityException, which passes through
                // uncaught.
                keyset = Keyset.parseFrom(
                    masterKey.decrypt(encrypted.encryptedKeyset.toByteArray(), associatedData),
                    ExtensionRegistryLite.getEmptyRegistry()
                )
                if (keyset.keyCount <= 0) {
                    throw GeneralSecurityException("empty keyset")
                }
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            return fromKeyset(keyset)
        }
    }
}
