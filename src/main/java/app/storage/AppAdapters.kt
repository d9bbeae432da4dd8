/*
 * Collects several unrelated single-method implementations in one class with no instance fields.
 * They read the transport contexts that have events out of SQLite, parse a serialized AES-GCM-SIV
 * key into a key object, build a text selection range and decode a binary-image record from JSON.
 * Others apply system-bar insets as view padding and build a user-agent publisher from the
 * registered version entries. The only shared state is the VersionRegistry singleton, which
 * provideHandlers creates on first use.
 */
package app.storage

import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.JsonReader
import android.view.View

import app.aead.KeyVariant
import app.aead.SivParameters
import app.bootstrap.ComponentContainer
import app.bootstrap.ComponentFactory
import app.bootstrap.ComponentKey
import app.builders.ContextBuilder
import app.bytes.ByteCopies
import app.compat.InsetsState
import app.compat.ViewInsetsApplier
import app.cryptoproto.KeyFormat
import app.cryptoproto.PrefixType
import app.failures.FailureListener
import app.insets.EdgeInsets
import app.keybuilder.SivKeyBuilder
import app.keys.CryptoKey
import app.parsing.JsonObjectParser
import app.priority.PriorityCodes
import app.reports.BinaryImageInfo
import app.reports.ReportCharsets
import app.secrets.SecretKeyBytes
import app.selection.LayoutSnapshot
import app.selection.SelectableSpan
import app.selection.SelectionAdjuster
import app.selection.SelectionRange
import app.sql.DatabaseFunction
import app.text.StringHelpers
import app.transport.TransportInfo
import app.useragent.AgentPublisher
import app.useragent.VersionEntry
import app.useragent.VersionRegistry

import com.google.crypto.tink.internal.e_2
import com.google.crypto.tink.internal.u_2
import com.google.crypto.tink.internal.w_2
import com.google.crypto.tink.shaded.protobuf.E_2
import com.google.crypto.tink.shaded.protobuf.q_2
import com.nimbusds.jose.shaded.gson.internal.ConstructorConstructor
import com.nimbusds.jose.shaded.gson.internal.ObjectConstructor

import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

class AppAdapters : StateCallback,
    SelectionAdjuster,
    JsonObjectParser,
    ViewInsetsApplier,
    ObjectConstructor<Any>,
    ComponentFactory,
    e_2,
    FailureListener,
    DatabaseFunction {
  /**
   * Failures are dropped: nothing is logged or rethrown.
   */
  override fun onFailure(e: Exception) {}

  /**
   * The join with events keeps only contexts that have at least one event, and distinct removes
   * the duplicates the join produces for contexts with several events.
   */
  override fun apply(database: Any): Any {
    val cursor = (database as SQLiteDatabase).rawQuery(
        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
        arrayOf())
    val transportContexts = ArrayList<Any>()
    try {
      while (cursor.moveToNext()) {
        val builder: ContextBuilder = TransportInfo.builder()
        builder.setBackendName(cursor.getString(1))
        builder.priority = PriorityCodes.fromValue(cursor.getInt(2))
        val extras = cursor.getString(3)
        // Extras are stored as Base64 text, and a null column stays null instead of becoming an
        // empty array.
        builder.extras = if (extras == null) null else Base64.decode(extras, Base64.DEFAULT)
        transportContexts.add(builder.build())
      }
    } finally {
      cursor.close()
    }
    return transportContexts
  }

  /**
   * Checks the type URL, then turns the serialized key into a key object: a version 0 format, a
   * 16- or 32-byte key and a known prefix type are required.
   */
  override fun b(serialization: w_2): CryptoKey {
    val keyData = serialization as u_2
    if (!keyData.a.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
      throw IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters")
    }

    try {
      val keyFormat: KeyFormat = KeyFormat.parseFrom(keyData.c, q_2.a())
      if (keyFormat.version != 0) {
        throw GeneralSecurityException("Only version 0 keys are accepted")
      }
      var variant: KeyVariant = KeyVariant.NO_PREFIX
      val numValidKeySizes: Int = keyFormat.keyValue.size()
      // The size is the key's byte length; for example a 24-byte key is rejected here.
      if (!(numValidKeySizes == 16 || numValidKeySizes == 32)) {
        throw InvalidAlgorithmParameterException(String.format(
            "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
            numValidKeySizes))
      }
      val prefixType: PrefixType = keyData.e
      // Ordinal 1 gives TINK, 2 and 4 give CRUNCHY, 3 keeps NO_PREFIX, and any other ordinal
      // throws; for example a 32-byte key with ordinal 1 yields SivParameters(32, TINK).
      when (prefixType.ordinal) {
        1 -> variant = KeyVariant.TINK
        2 -> variant = KeyVariant.CRUNCHY
        3 -> {}
        4 -> variant = KeyVariant.CRUNCHY
        else -> throw GeneralSecurityException(
            "Unable to parse OutputPrefixType: " + prefixType.number)
      }

      val parameters = SivParameters(numValidKeySizes, variant)
      val builder = SivKeyBuilder()
      builder.keyBytes = null
      builder.idRequirement = null
      builder.parameters = parameters
      val keyBytes: ByteArray = keyFormat.keyValue.l()
      // The key bytes are copied into SecretKeyBytes, so the builder does not share its array with
      // the parsed format.
      builder.keyBytes = SecretKeyBytes(ByteCopies.copyOf(keyBytes))
      builder.idRequirement = keyData.f
      return builder.build()
    } catch (e: E_2) {
      throw GeneralSecurityException("Parsing AesGcmSivKey failed")
    }
  }

  override fun construct(): Any {
    return ConstructorConstructor.s()
  }

  /**
   * The range runs from the anchor at the span's start offset to the one at its end offset, and
   * the flag is true only when crossStatus returns 1.
   */
  override fun buildResult(layout: LayoutSnapshot): SelectionRange {
    val span: SelectableSpan = layout.info as SelectableSpan
    return SelectionRange(
        span.anchorAt(span.startOffset), span.anchorAt(span.endOffset), layout.crossStatus() == 1)
  }

  /**
   * Reads one object in which baseAddress, size and name are required and uuid is optional;
   * unknown keys are skipped.
   */
  override fun readFromJson(reader: JsonReader): Any? {
    reader.beginObject()
    var baseAddress: Long = 0
    var size: Long = 0
    var uuid: String? = null
    var name: String? = null
    // Bit 1 records that baseAddress was seen and bit 2 that size was seen, so 3 means both are
    // present even when their value is 0.
    var stateManager: Long = 0
    while (reader.hasNext()) {
      when (reader.nextName()) {
        "baseAddress" -> {
          baseAddress = reader.nextLong()
          stateManager = stateManager or 1L
        }
        "size" -> {
          size = reader.nextLong()
          stateManager = stateManager or 2L
        }
        "name" -> name = reader.nextString() ?: throw NullPointerException("Null name")
        "uuid" -> uuid = String(
            Base64.decode(reader.nextString(), Base64.NO_WRAP),
            ReportCharsets.CHARSET)
        else -> reader.skipValue()
      }
    }
    reader.endObject()
    // For example an object with only size and name leaves the mask at 2, so it throws with
    // "Missing required properties: baseAddress".
    if (stateManager == 3L && name != null) {
      return BinaryImageInfo(baseAddress, size, name, uuid)
    }
    val missingPropertiesBuilder = StringBuilder()
    if (stateManager and 1L == 0L) {
      missingPropertiesBuilder.append(" baseAddress")
    }
    if (stateManager and 2L == 0L) {
      missingPropertiesBuilder.append(" size")
    }
    if (name == null) {
      missingPropertiesBuilder.append(" name")
    }
    throw IllegalStateException(
        StringHelpers.concat("Missing required properties:", missingPropertiesBuilder))
  }

  /**
   * Refreshes the holder on every change, whatever the new state or full-screen flag.
   */
  override fun onStateChanged(holder: StateHolder, newState: StateChange, isFullScreen: Boolean) {
    holder.refresh()
  }

  override fun apply(view: View, insets: InsetsState): InsetsState {
    // 7 is the inset type mask passed to getInsets
    val systemBars: EdgeInsets =
      insets.impl.getInsets(7)
    view.setPadding(
        systemBars.left, systemBars.top,
        systemBars.right, systemBars.bottom)
    // The insets are returned unchanged, so views further down still receive them after this view
    // has been padded.
    return insets
  }

  /**
   * Builds an AgentPublisher from the set of all registered VersionEntry components and the shared
   * VersionRegistry.
   */
  override fun provideHandlers(args: ComponentContainer): Any {
    val hub = args.setOf(
        ComponentKey.of(VersionEntry::class.java))
    // Double-checked creation: the second read inside the lock stops two threads from each
    // creating and storing a registry.
    var registry = VersionRegistry.instance
    if (registry == null) {
      synchronized(VersionRegistry::class.java) {
        registry = VersionRegistry.instance
        if (registry == null) {
          registry = VersionRegistry(0)
          VersionRegistry.instance = registry
        }
      }
    }
    return AgentPublisher(hub, registry)
  }
}
