/*
 * Adapts one target object to several callback interfaces; each override casts target to the type
 * it needs, so any other call on that instance throws ClassCastException.
 */
package app.etcs.collector

import android.graphics.ColorSpace
import com.nimbusds.jose.shaded.gson.internal.ConstructorConstructor
import com.nimbusds.jose.shaded.gson.internal.ObjectConstructor
import cz.melterel.etd.pdfactivity.PDFActivity
import pdfpage.PdfBinding
import pdfview.HideTimerTask
import java.lang.reflect.Constructor

class CallbackAdapter(@JvmField val target: Any) :
    A4.a_2<Any?, Any?>,
    ObjectConstructor<Any?>,
    q0.i_2,
    h3.c_2,
    x3.b_2<Any?> {
    // Cancels the running hide timer and starts it again
    override fun a(i: Int, f: Float) {
        val hideTimer = ((target as PdfBinding).host as PDFActivity).viewModel.hideTimer
        hideTimer.job?.a(null)
        hideTimer.job?.a(null)
        // The new job is kept so the next call can reach it.
        hideTimer.job = ib.J_2.v(hideTimer.scope, null, null, HideTimerTask(hideTimer, null), 3)
    }

    override fun construct(): Any? =
        ConstructorConstructor.e(target as Constructor<*>)

    override fun execute(): Any? {
        val holder = (target as v3.l_2).i as w3.p_2
        holder.a().run {
            beginTransaction()
            // endTransaction in finally commits only after setTransactionSuccessful, so if either
            // statement throws, neither change is kept.
            try {
                compileStatement("DELETE FROM log_event_dropped").execute()
                compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=${holder.e.a()}").execute()
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
        return null
    }

    /**
     * Applies the color space's transfer function that turns an encoded value into a linear one.
     */
    override fun g(d: Double): Double =
        (target as ColorSpace.Rgb).eotf.applyAsDouble(d)

    override fun n(task: A4.i_2<Any?>): Any? {
        // When i() is false and f() is null, nothing is forwarded.
        if (task.i())
            (target as A4.j<Any?>).d(task.g())
        else task.f()?.let {
            (target as A4.j<Any?>).c(it)
        }
        return null
    }
}
