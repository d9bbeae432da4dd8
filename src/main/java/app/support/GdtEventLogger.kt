/*
 * An adapter whose behaviour depends on which interface method is called, each method casting
 * owner to the type it needs. onSuccess passes the session to a function. g evaluates a two-piece
 * curve. apply encodes a session event to a string, logs it and returns its UTF-8 bytes. k
 * assembles a c6.d_2 from components taken from a container. construct delegates to
 * ConstructorConstructor.i with owner as a String.
 */
package app.support

import F5.B
import F5.D_2
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.sessions.SessionEvents
import com.nimbusds.jose.shaded.gson.internal.ConstructorConstructor
import com.nimbusds.jose.shaded.gson.internal.ObjectConstructor
import java.util.concurrent.Executor
import kotlin.math.pow

class GdtEventLogger(@JvmField val owner: Any) : J5.a_2, A4.f_2, F5.f_2, ObjectConstructor<Any?>, m3.e_2, q0.i_2 {

    override fun onSuccess(session: Any?) {
        @Suppress("UNCHECKED_CAST")
        val callback = owner as Function1<Any?, Any?>
        callback.invoke(session)
    }

    // Piecewise transfer curve.
    override fun g(d: Double): Double {
        // At or above params.e the result is (b*d+c) raised to a; below it, d is scaled by
        // params.d. With a=2, b=1, c=0, e=0.5 and a scale of 3, 0.6 gives 0.36 and 0.2 gives 0.6.
        // A negative base with a fractional a yields NaN.
        val params = owner as q0.p_2

        val a = params.a
        val b = params.b
        val splitPoint = params.e

        if (d >= splitPoint) {
            return (b * d + params.c).pow(a)
        } else {
            return d * params.d
        }
    }

    override fun l(data: Bundle) {
        (owner as H5.c_2).a.l(data)
    }

    /**
     * The encoded string is logged at debug level before being returned as its UTF-8 bytes.
     */
    override fun apply(event: Any?): Any {
        val message = SessionEvents.SESSION_EVENT_ENCODER.encode(event)

        Log.d("EventGDTLogger", "Session Event: $message")
        return message.encodeToByteArray()
    }

    /**
     * The executor is looked up with owner as the key, so owner must be a B here; any other type
     * throws ClassCastException.
     */
    override fun k(container: D_2): Any {

        val context = container.a(Context::class.java) as Context
        val registry = container.a(A5.g_2::class.java) as A5.g_2
        val key = registry.d()
        val deferred = container.g(B.a(c6.e_2::class.java))
        val monitor = container.d(m6.b_2::class.java)
        val executor = container.e(owner as B<*>) as Executor

        return c6.d_2(
            context,
            key,
            deferred,
            monitor,
            executor
        )
    }

    override fun construct(): Any? {
        return ConstructorConstructor.i(owner as String)
    }
}
