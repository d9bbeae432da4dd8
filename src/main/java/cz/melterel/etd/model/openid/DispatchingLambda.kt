package cz.melterel.etd.model.openid

import S8.L_2
import Z7.f_2
import android.content.Context
import com.github.barteksc.pdfviewer.PDFView
import cz.melterel.etd.spo.domain.SPOMetaData
import app.norravex.nav.g_2
import app.railway.TrackEntry
import ride.RideData
import vb.a_2
import yb.l_2
import yb.m_2
import yb.o_2

/**
 * Dispatches on [variant] to one of several small lambda bodies.
 */
class DispatchingLambda(@JvmField val variant: Int) : Function1<Any, Any?> {

    /**
     * Any variant other than 0 to 4 falls through to else, so p1 must then be a Context; a wrong
     * argument type throws ClassCastException.
     */
    override fun invoke(p1: Any): Any? = when (variant) {
        0 -> decodeJwt(p1 as String)
        // Variant 1 only checks that p1 is a RideData and returns Unit.
        1 -> { p1 as RideData
            Unit }
        2 -> { p1 as SPOMetaData; p1.key }
        3 -> { p1 as TrackEntry; "${p1.trackName}(${p1.trackId})" }
        4 -> {
            p1 as a_2
            // Each JSON element kind is registered with a lazily resolved descriptor
            a_2.a(p1, "JsonPrimitive", o_2(l_2(0)))
            a_2.a(p1, "JsonNull", o_2(L_2(1)))
            a_2.a(p1, "JsonLiteral", o_2(m_2(0)))
            a_2.a(p1, "JsonObject", o_2(f_2(2)))
            a_2.a(p1, "JsonArray", o_2(g_2(1)))
            Unit
        }
        else -> { p1 as Context; PDFView(p1, null) }
    }
}
