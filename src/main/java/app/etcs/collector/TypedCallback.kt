/*
 * Adapts a target object to several callback interfaces; kind picks the target's type where one
 * method serves two, and a mismatched cast throws ClassCastException.
 */
package app.etcs.collector

import com.microsoft.identity.common.internal.providers.oauth2.CameraPermissionRequestHandler
import cz.melterel.etd.pdfactivity.PDFActivityViewModel
import markers.MarkerHolder
import pdfpage.PdfBinding

class TypedCallback(@JvmField val kind: Int, @JvmField val target: Any) :
    A4.a_2<Any?, Any?>,
    h3.b_2,
    q0.i_2,
    g.a_2<Boolean> {
    override fun a(zoom: Int) {
        // Kind 2 means a PdfBinding; every other value is treated as a MarkerHolder.
        when (kind) {
            2 -> ((target as PdfBinding).viewModel as PDFActivityViewModel).zoom = zoom
            else -> ((target as MarkerHolder).viewModel as PDFActivityViewModel).zoom = zoom
        }
    }

    override fun c(value: Boolean?) {
        // A null value throws NullPointerException here.
        CameraPermissionRequestHandler.c(target as CameraPermissionRequestHandler, value!!)
    }

    override fun g(d: Double): Double {
        with(target as q0.p_2) {
            // Piecewise: inputs at or above e times d take the power branch, smaller ones are
            // scaled linearly by 1/d.
            return if (d >= e * this.d) (Math.pow(d, 1.0 / a) - c) / b else d / this.d
        }
    }

    override fun n(task: A4.i_2<Any?>): Any? {
        if (task.i())
            (target as A4.j<Any?>).b(task.g())
        else task.f()?.let {
            (target as A4.j<Any?>).a(it)
        }
        return null
    }
}
