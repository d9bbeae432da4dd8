/*
 * Wraps one untyped delegate and implements several unrelated interfaces over it. Each method
 * casts delegate to the type that method needs, so an instance works only for the methods that
 * match what it was built with. The Context constructor backs the speedometer preference
 * accessors, and the capacity constructor backs addSpread. Other callers pass the delegate
 * directly, such as a continuation for onResult and onError or a Type for responseType. A call
 * whose cast does not match the current delegate throws instead of doing anything.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.BadParcelableException
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.appcompat.widget.r0_2
import androidx.recyclerview.widget.M_2
import androidx.recyclerview.widget.U_2
import app.functions.CancelAction
import app.ui.station.SpeedometerType
import callbacks.ResponseCallback
import com.google.android.gms.internal.measurement.K0_2
import com.google.android.gms.internal.measurement.q0_2
import com.google.android.gms.internal.measurement.s0_2
import com.google.android.gms.internal.measurement.v2_2
import com.google.android.material.behavior.SwipeDismissBehavior
import containers.SmallArrayMap
import cz.melterel.etd.model.logger.Logger
import failures.ErrorResult
import flows.DataFlow
import java.lang.reflect.Type
import java.util.Collections
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import results.ResultCallback
import results.SuccessResult
import retrofit2.Call
import retrofit2.CallAdapter
import storage.DataSource
import v4.MeasurementEventListener
import viewactions.RangeNotifier

class SettingsStore : RangeNotifier, ResultCallback<SuccessResult, ErrorResult>, DataSource<Any?>, r0_2, M_2,
    CallAdapter<Any?, Any?> {

    /**
     * Exposed as a plain field to Java callers. The no-argument constructor leaves it null, so
     * every cast below fails until it is assigned.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /**
     * Uses the private preferences file "shared_pref_2", which both speedometer accessors read and
     * write.
     */
    constructor(context: Context) {
        delegate = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
    }

    constructor(capacity: Int) {
        delegate = ArrayList<Any?>(capacity)
    }

    constructor()

    /**
     * Each of the four position/count overrides forwards to a different method of the delegate's d
     * field: a to f, b to c, d to d and f to e.
     */
    override fun a(position: Int, count: Int) {
        (delegate as U_2).d.f(position, count)
    }

    /**
     * Returns the deferred at once, before the call finishes. Completing it is left to the
     * enqueued callback, and the completion handler is registered first so it is in place whenever
     * the deferred ends.
     */
    override fun adapt(call: Call<Any?>): Any? {
        val deferred = CompletableDeferred<Any?>()
        deferred.invokeOnCompletion(CancelAction(deferred, 5, call))
        call.enqueue(ResponseCallback(17, deferred))
        return deferred
    }

    override fun b(position: Int, count: Int) {
        (delegate as U_2).d.c(position, count)
    }

    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? =
        (delegate as DataSource<Any?>).updateData { value -> transform(value) }

    override fun d(position: Int, count: Int) {
        (delegate as U_2).d.d(position, count)
    }

    override fun perform(view: View): Boolean {
        val behavior = delegate as SwipeDismissBehavior<*>
        // Nothing is moved unless the behavior's w check accepts the view, and false is returned
        // then.
        if (behavior.w(view)) {
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val direction = behavior.p
            // Slide the view off-screen to the side given by the swipe and layout directions.
            view.offsetLeftAndRight(if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width)
            view.alpha = 0.0f
            behavior.e?.z(view)
            return true
        }
        return false
    }

    override fun f(position: Int, count: Int) {
        (delegate as U_2).d.e(position, count)
    }

    // Adds the elements of an array, collection, iterable or iterator to the backing list.
    fun addSpread(value: Any?) {
        // Null adds nothing and does not throw.
        if (value == null) {
            return
        }
        val list = delegate as ArrayList<Any?>
        if (value is Array<*>) {
            // An empty array is skipped. Otherwise the list is grown once before the elements are
            // copied.
            if (value.isNotEmpty()) {
                list.ensureCapacity(list.size + value.size)
                Collections.addAll(list, *value)
            }
        } else if (value is Collection<*>) {
            list.addAll(value)
        } else if (value is Iterable<*>) {
            for (element in value) {
                list.add(element)
            }
        } else {
            if (value !is Iterator<*>) {
                // Any other value, a plain object or a Map for example, is rejected rather than
                // added as one element.
                throw UnsupportedOperationException("Don't know how to spread " + value.javaClass)
            }
            // The iterator is consumed, so it is exhausted after this call.
            while (value.hasNext()) {
                list.add(value.next())
            }
        }
    }

    override val data: DataFlow<Any?>
        get() = (delegate as DataSource<Any?>).data

    fun getSpeedometerType(): SpeedometerType {
        // A missing key yields "SPEEDOMETER_N_DOWN", the same as the default type.
        val string = (delegate as SharedPreferences).getString("speedometer_type", "SPEEDOMETER_N_DOWN")
        var type = SpeedometerType.SPEEDOMETER_N_DOWN
        try {
            // valueOf is case-sensitive. A stored "foo", or a null string mapped to "", throws,
            // and the default is kept.
            type = SpeedometerType.valueOf(string ?: "")
        } catch (e: IllegalArgumentException) {
            // Unknown stored value: keep the default type.
        }
        Logger.i("SpeedometerSettings", "Getting speedometer type: $type")
        return type
    }

    fun registerEventListener(listener: MeasurementEventListener) {
        val manager = delegate as s0_2
        @Suppress("UNCHECKED_CAST")
        val listeners = manager.e as ArrayList<Any?>
        // The duplicate check and the insert happen under one lock, so two concurrent calls with
        // the same listener cannot both add it. The return inside exits the whole method.
        val registration = synchronized(listeners) {
            for (index in 0 until listeners.size) {
                if (listener == (listeners[index] as Pair<*, *>).first) {
                    Log.w(manager.a, "OnEventListener already registered.")
                    return
                }
            }
            val created = q0_2(listener)
            // The pair is recorded before any registration attempt, so a later call with this
            // listener is treated as a duplicate even if registration below fails.
            listeners.add(Pair(listener, created))
            created
        }
        // If h is null, or the direct call throws one of the listed exceptions, registration is
        // handed to manager.b instead.
        if (manager.h != null) {
            try {
                manager.h.registerOnMeasurementEventListener(registration)
                return
            } catch (e: RemoteException) {
                Log.w(manager.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: BadParcelableException) {
                Log.w(manager.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalArgumentException) {
                Log.w(manager.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalStateException) {
                Log.w(manager.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NetworkOnMainThreadException) {
                Log.w(manager.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NullPointerException) {
                Log.w(manager.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: SecurityException) {
                Log.w(manager.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: UnsupportedOperationException) {
                Log.w(manager.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        manager.b(K0_2(manager, registration))
    }

    fun setSpeedometerType(value: SpeedometerType) {
        Logger.i("SpeedometerSettings", "Setting speedometer type: $value")
        (delegate as SharedPreferences).edit().putString("speedometer_type", value.name).apply()
    }

    // Reads the key/value rows of the content query into a map.
    fun queryValues(): Any {
        val columns = v2_2.x
        val cache = delegate as v2_2
        val cursor = cache.d.query(cache.e, columns, null, null, null)
        // A null cursor returns before the try block, so there is nothing to close.
        if (cursor == null) {
            return Collections.emptyMap<Any?, Any?>()
        }
        try {
            val count = cursor.count
            if (count == 0) {
                return Collections.emptyMap<Any?, Any?>()
            }
            val map: MutableMap<String?, String?> =
                if (count <= 256) SmallArrayMap<String?, String?>(count) else HashMap(count, 1.0f)
            while (cursor.moveToNext()) {
                // Column 0 is the key and column 1 the value. A repeated key keeps the last row's
                // value.
                map[cursor.getString(0)] = cursor.getString(1)
            }
            return map
        } finally {
            // Closes the cursor on every path after the query, including the empty return and any
            // exception while reading.
            cursor.close()
        }
    }

    override fun onError(e: ErrorResult) {
        val continuation = delegate as CancellableContinuation<Any?>
        // Only an active continuation is resumed, so a result that arrives after cancellation or
        // after an earlier resume is dropped.
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    /**
     * Resumes the waiting coroutine with the success result. The same isActive guard applies as in
     * onError.
     */
    override fun onResult(result: SuccessResult) {
        val continuation = delegate as CancellableContinuation<Any?>
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }

    /**
     * Throws ClassCastException unless the delegate was given as a Type.
     */
    override fun responseType(): Type = delegate as Type
}
