/*
 * Implements one Function1 whose behaviour is chosen by the constructor's variant, so a single
 * class serves as several unrelated one-argument lambdas. Each branch casts its argument to the
 * type it expects, and a wrong type throws ClassCastException. Variant 4 fills a class descriptor
 * builder with DeferredDescriptor wrappers, which delay computing each wrapped descriptor until
 * one of its members is first read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class)

package cz.melterel.etd.model.openid

import android.content.Context
import com.github.barteksc.pdfviewer.PDFView
import cz.melterel.etd.spo.domain.SPOMetaData
import app.railway.TrackEntry
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import ride.RideData

/**
 * Dispatches on [variant] to one of several small lambda bodies.
 */
class DispatchingLambda(@JvmField val variant: Int) : Function1<Any, Any?> {

    /**
     * Any variant outside 0 to 4, negatives included, falls to the else branch and builds a
     * PDFView. For example, variant 7 given a Context returns a new view.
     */
    override fun invoke(p1: Any): Any? = when (variant) {
        0 -> decodeJwt(p1 as String)
        // Only the cast runs here, so any RideData yields Unit and any other argument throws.
        1 -> { p1 as RideData
            Unit }
        2 -> { p1 as SPOMetaData; p1.key }
        // A track named Main with id 5 gives Main(5).
        3 -> { p1 as TrackEntry; "${p1.trackName}(${p1.trackId})" }
        4 -> {
            p1 as ClassSerialDescriptorBuilder
            // Each JSON element kind is registered with a lazily resolved descriptor
            p1.element("JsonPrimitive", DeferredDescriptor { JsonPrimitive.serializer().descriptor })
            p1.element("JsonNull", DeferredDescriptor { JsonNull.serializer().descriptor })
            p1.element("JsonLiteral", DeferredDescriptor { JsonLiteralSerializer.descriptor })
            p1.element("JsonObject", DeferredDescriptor { JsonObject.serializer().descriptor })
            p1.element("JsonArray", DeferredDescriptor { JsonArray.serializer().descriptor })
            Unit
        }
        else -> { p1 as Context; PDFView(p1, null) }
    }
}

/** kotlinx-serialization-json's deferred descriptor (its private `defer`): resolves the element's descriptor on first use. */
private class DeferredDescriptor(deferred: () -> SerialDescriptor) : SerialDescriptor {
    /**
     * lazy(deferred) uses the default synchronized mode, so a successful supplier runs once even
     * across threads. Every override below reads through this value.
     */
    private val original: SerialDescriptor by lazy(deferred)
    override val serialName: String get() = original.serialName
    override val kind get() = original.kind
    override val elementsCount: Int get() = original.elementsCount
    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
}
