/*
 * Holds four untyped slots whose meaning depends on which constructor built the object. With
 * repositories, the slots are the two repositories and two state flows that a background load
 * fills. With a KSerializer, they hold the serializer, its serial name and a query string. With no
 * arguments or a z_2, they are maps that the register methods fill, keyed by wrapper objects built
 * from each item's fields. Each method casts the slots to the type it expects, so calling a method
 * on an object built by a different constructor throws ClassCastException.
 */
package app.viewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import com.google.crypto.tink.internal.d_2
import com.google.crypto.tink.internal.f_2
import com.google.crypto.tink.internal.n_2
import com.google.crypto.tink.internal.o_2
import com.google.crypto.tink.internal.x_2
import com.google.crypto.tink.internal.y_2
import com.google.crypto.tink.internal.z_2
import cz.melterel.etd.model.database.daos.HvRepository
import cz.melterel.etd.model.database.daos.Sr70Repository
import java.security.GeneralSecurityException
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer

class DataRegistry {
    val serializers: Any
    val parsers: Any
    var variantSerializers: Any
    var variantParsers: Any

    /**
     * Both flows start with the same empty list, so collectors see an empty state until
     * loadEntities replaces it. The load runs in the caller's scope and is cancelled with it.
     */
    constructor(scope: CoroutineScope, hvRepo: HvRepository, sr70Repository: Sr70Repository) {
        serializers = hvRepo
        parsers = sr70Repository
        val empty = emptyList<Any?>()
        variantSerializers = MutableStateFlow<Any?>(empty)
        variantParsers = MutableStateFlow<Any?>(empty)
        scope.launch { LoadEntitiesCoroutine(this@DataRegistry).loadEntities() }
    }

    /**
     * Only this constructor sets variantParsers to a String, which appendQueryParam needs.
     */
    constructor(serializer: KSerializer<*>) {
        variantSerializers = ""
        variantParsers = ""
        serializers = serializer
        parsers = serializer.descriptor.serialName
    }

    constructor() {
        serializers = HashMap<Any?, Any?>()
        parsers = HashMap<Any?, Any?>()
        variantSerializers = HashMap<Any?, Any?>()
        variantParsers = HashMap<Any?, Any?>()
    }

    /**
     * The four maps of the given registry are copied, so registrations made here do not change
     * that registry.
     */
    constructor(registry: z_2) {
        serializers = HashMap(registry.a)
        parsers = HashMap(registry.b)
        variantSerializers = HashMap(registry.c)
        variantParsers = HashMap(registry.d)
    }

    fun appendQueryParam(key: String, value: String) {
        // Example: on an empty string, appendQueryParam("a", "1") gives "?a=1", and a following
        // call with ("b", "2") gives "?a=1&b=2".
        val separator = if ((variantParsers as String).isEmpty()) "?" else "&"
        variantParsers = "${variantParsers as String}$separator$key=$value"
    }

    fun registerParser(parser: d_2?) {
        // A null argument throws NullPointerException at the !! before any lookup.
        val wrapper = x_2(parser!!.b, parser.a)

        if ((parsers as HashMap<*, *>).containsKey(wrapper)) {
            val existingParser = (parsers as HashMap<*, *>)[wrapper] as d_2
            // A second registration for a key is allowed only when the new and existing entries
            // are equal in both directions. An equal entry leaves the map unchanged.
            if (existingParser != parser || parser != existingParser) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: $wrapper"
                )
            }
        } else {
            (parsers as HashMap<x_2?, d_2>)[wrapper] = parser
        }
    }

    fun registerSerializer(serializer: f_2?) {
        val wrapper = y_2(serializer!!.a, serializer.b)
        val serializers = serializers
        if ((serializers as HashMap<*, *>).containsKey(wrapper)) {
            val existingSerializer = (serializers as HashMap<*, *>)[wrapper] as f_2
            if (existingSerializer != serializer || serializer != existingSerializer) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: $wrapper"
                )
            }
        } else {
            (serializers as HashMap<y_2?, f_2>)[wrapper] = serializer
        }
    }

    /**
     * This follows the same rule as registerParser, applied to the variant parser map.
     */
    fun registerVariantParser(parser: n_2?) {
        val wrapper = x_2(parser!!.b, parser.a)

        val parsers = variantParsers
        if ((parsers as HashMap<*, *>).containsKey(wrapper)) {
            val existingParser = (parsers as HashMap<*, *>)[wrapper] as n_2
            if (existingParser != parser || parser != existingParser) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: $wrapper"
                )
            }
        } else {
            (parsers as HashMap<x_2?, n_2>)[wrapper] = parser
        }
    }

    fun registerVariantSerializer(serializer: o_2?) {
        val wrapper = y_2(serializer!!.a, serializer.b)

        val serializers = variantSerializers
        if ((serializers as HashMap<*, *>).containsKey(wrapper)) {
            val existingSerializer = (serializers as HashMap<*, *>)[wrapper] as o_2
            if (existingSerializer != serializer || serializer != existingSerializer) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: $wrapper"
                )
            }
        } else {
            (serializers as HashMap<y_2?, o_2>)[wrapper] = serializer
        }
    }
}
