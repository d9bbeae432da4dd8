/*
 * Another owner-cast adapter. m forwards a value under the owner's lock and also records it when
 * the current delegate is a K5.b_2. g inverts the two-piece curve used by GdtEventLogger. a
 * restarts PDF auto-scroll from its resume point. construct delegates to ConstructorConstructor.l
 * with owner as a String.
 */
package app.support

import app.pdf.ui.PdfBinding
import com.nimbusds.jose.shaded.gson.internal.ConstructorConstructor
import com.nimbusds.jose.shaded.gson.internal.ObjectConstructor
import cz.melterel.etd.pdfactivity.PDFActivity
import kotlin.math.pow
import kotlinx.coroutines.launch

class PdfActivityListener(@JvmField val owner: Any) : K5.a_2, ObjectConstructor<Any?>, h3.c_2, q0.i_2 {

    override fun m(v: L5.v_2) {
        val proxy = owner as H5.c_2
        // Holding the proxy's monitor makes recording and forwarding one step for other code that
        // locks the same proxy.
        synchronized(proxy) {
            if (proxy.b is K5.b_2) {
                proxy.c.add(v)
            }
            proxy.b.m(v)
        }
    }

    override fun construct(): Any? {
        return ConstructorConstructor.l(owner as String)
    }

    // Inverse of the piecewise transfer curve.
    override fun g(d: Double): Double {
        val params = owner as q0.p_2

        val a = params.a
        val b = params.b
        // The split is compared in output space: params.e scaled by params.d is where the forward
        // curve's linear piece ends. With g=0 and a scale of 3, the split is 1.5, and 0.6 maps
        // back to 0.2.
        val splitPoint = params.e * params.d

        if (d >= splitPoint) {
            return ((d - params.f).pow(1.0 / a) - params.c) / b
        } else {
            return (d - params.g) / params.d
        }
    }

    /**
     * Any running auto-scroll job is cancelled before the new resume job is launched and stored,
     * so a later cancel stops the current job rather than a stale one.
     */
    override fun a(page: Int, offset: Float) {
        val binding = owner as PdfBinding
        val autoScroll = (binding.host as PDFActivity).viewModel.autoScroll
        autoScroll.job?.cancel(null)
        autoScroll.job?.cancel(null)
        autoScroll.job = autoScroll.scope.launch { autoScroll.resume() }
    }
}
