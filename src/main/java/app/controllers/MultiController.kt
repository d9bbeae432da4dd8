/*
 * Wraps one untyped target object and exposes many unrelated roles over it: a FIDO
 * credential-creation binder call, a Retrofit call adapter, a text span matcher, a bridge from
 * task completion to a continuation, a measurement event listener, audio and RecyclerView helpers,
 * station list processing and protobuf field writers. The constructor that runs decides what
 * target holds. Each method casts target to the one type it needs, so a method only works on an
 * instance built for that role. The companion supplies a lazily created application-wide instance
 * backed by a PreferenceHolder, a view-binding check and a CollectionInfo wrapper.
 */
package app.controllers

import app.binders.TaskBinder
import app.callbacks.CallCanceller
import app.clients.ClientCall
import app.clients.ServiceClient
import app.compat.TaskRunnable
import app.concurrency.DeferredHandle
import app.concurrency.DeferredValue
import app.concurrency.ResumableContinuation
import app.emoji.SpanInfo
import app.emoji.SpanMatcher
import app.events.ValueListener
import app.fido.FidoClient
import app.fido.FidoService
import app.http.IdleConnectionPool
import app.listeners.ForwardingListener
import app.lookup.IndexedSource
import app.lookup.SlotValue
import app.measurement.EventListener
import app.measurement.MeasurementService
import app.measurement.ServiceRuntime
import app.scheduling.TaskQueueRunner
import app.station.ViewModelPair
import app.tasks.CompletionListener
import app.tasks.CompletionSource
import app.tasks.DeferredCallback
import app.tasks.PendingTask
import app.tasks.TaskSource
import app.ui.station.StationItemBase
import app.views.ViewFinder

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout

import androidx.appcompat.widget.q_2
import androidx.datastore.preferences.protobuf.a_2
import androidx.datastore.preferences.protobuf.c0_2
import androidx.datastore.preferences.protobuf.g_2
import androidx.datastore.preferences.protobuf.j
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions

import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.model.Delay

import java.io.IOException
import java.lang.reflect.Type
import java.util.Stack
import java.util.concurrent.TimeUnit

import kotlin.concurrent.withLock

import retrofit2.Call
import retrofit2.CallAdapter

class MultiController : ClientCall,
    q_2,
    SpanMatcher,
    ValueListener,
    CallAdapter<Any, Any>,
    CompletionListener,
    EventListener,
    IndexedSource {
  /**
   * Single shared slot for every role; each method casts it with as, so calling a method whose
   * type does not match what the constructor stored throws ClassCastException.
   */
  @JvmField
  var target: Any? = null

  constructor()

  constructor(target: Any?) {
    this.target = target
  }

  constructor(ignored: Any?, target: Any?) {
    this.target = target
  }

  /**
   * Id 5 keeps the context itself (used by getVolumePercent); any other id, such as the 0 passed
   * by getInstance, builds a PreferenceHolder and runs prepare and then load before the instance
   * is returned.
   */
  constructor(context: Context, id: Int) {
    when (id) {
      5 -> this.target = context
      else -> {
        val holder = PreferenceHolder.create(context)
        this.target = holder
        holder.prepare()
        holder.load()
      }
    }
  }

  /**
   * Mode picks the container: 11 gives a Stack, 17 an ArrayList (the list processReverseBrake
   * fills), 22 a LinkedHashMap and anything else an IdleConnectionPool.
   */
  constructor(mode: Int) {
    when (mode) {
      11 -> target = Stack<Any>()
      17 -> target = ArrayList<Any>()
      // The true flag makes the map iterate in access order, so reading an entry moves it to the
      // end.
      22 -> target = LinkedHashMap<Any, Any>(0, 0.75f, true)
      else -> {
        // Any unlisted mode, not only one reserved value, falls through to the pool built on
        // TaskQueueRunner.DEFAULT with minutes as its unit.
        val unit = TimeUnit.MINUTES
        val pool = IdleConnectionPool(TaskQueueRunner.DEFAULT, unit)
        target = pool
      }
    }
  }

  /**
   * Returns the controller itself, not target.
   */
  override fun a(): Any {
    return this
  }

  /**
   * Sends the PublicKeyCredentialCreationOptions held in target to the FIDO service in one binder
   * transaction; the result arrives later through the TaskBinder wrapping the completion source.
   */
  override fun accept(client: Any, completion: Any) {
    val serviceClient: ServiceClient = client as FidoClient
    val source = completion as TaskSource
    val callbackBinder = TaskBinder(source)
    val service = serviceClient.service() as FidoService
    val parcel: Parcel = Parcel.obtain()
    // The parcel layout is fixed: interface token, then the callback binder, then the int 1 ahead
    // of the parceled options, and the receiving side reads it in that order.
    parcel.writeInterfaceToken(service.descriptor)
    parcel.writeStrongBinder(callbackBinder)
    parcel.writeInt(1)
    (target as PublicKeyCredentialCreationOptions).writeToParcel(parcel, 0)
    service.transact(1, parcel)
  }

  /**
   * Returns at once with a DeferredValue that the enqueued call completes later through
   * DeferredCallback.
   */
  override fun adapt(call: Call<Any>): Any {
    val deferred: DeferredHandle = DeferredValue(true)
    deferred.attachParent(null)
    // The CallCanceller is registered before enqueue, so the Retrofit call is linked to the
    // deferred's completion before any response can arrive.
    deferred.whenComplete(CallCanceller(deferred, 3, call))
    call.enqueue(DeferredCallback(deferred))
    return deferred
  }

  override fun onValue(value: Int) {
    (target as ForwardingListener).onValue(value)
  }

  override fun onReset() {
    (target as ForwardingListener).onReset()
  }

  /**
   * Checks whether the characters from input up to output (exclusive) equal the target string.
   */
  override fun process(
      source: CharSequence,
      input: Int,
      output: Int,
      dest: SpanInfo,
  ): Boolean {
    val result = TextUtils.equals(source.subSequence(input, output), target as String)
    if (result) {
      // On a match only the low two flag bits are kept and bit 4 is set; for example flags 11
      // become (11 and 3) or 4 = 7. Returning false then ends the matching, while a mismatch
      // returns true to keep going.
      dest.flags = (dest.flags and 3) or 4
      return false
    }
    return true
  }

  /**
   * Turns a finished task into one continuation outcome; the failure is checked first, so a failed
   * task is reported as failure even if it is also canceled.
   */
  override fun onComplete(task: PendingTask) {
    val exception: Exception? = task.failure()
    if (exception == null) {
      if ((task as CompletionSource).canceled) {
        (target as ResumableContinuation<Any?>).cancel(null)
      } else {
        (target as ResumableContinuation<Any?>).resumeWith(Result.success(task.value()))
      }
    } else {
      (target as ResumableContinuation<Any?>).resumeWith(Result.failure(exception))
    }
  }

  /**
   * An empty or null appId is only logged, and only when the service has a runtime; if the runtime
   * is null the event is dropped without a trace.
   */
  override fun onEvent(appId: String?, name: String?, params: Bundle?) {
    val empty = TextUtils.isEmpty(appId)
    val service = target as MeasurementService
    if (empty) {
      val runtime = service.runtime
      if (runtime != null) {
        val log = runtime.log
        ServiceRuntime.ensureInitialized(log)
        log.eventLogger.log(name, "AppId not known when logging event")
        return
      }
    } else {
      // A known appId is handed to the service scheduler as a TaskRunnable carrying this listener
      // and the event data, so the event is handled later on that scheduler.
      service.scheduler().post(TaskRunnable(this, appId, name, params, 3))
    }
  }

  /**
   * The index is ignored: every slot returns the same target value.
   */
  override fun get(index: Int): SlotValue {
    return target as SlotValue
  }

  /**
   * Gives the current music stream volume as a whole percent of its maximum, using integer
   * division; for example 7 of 15 gives 700 / 15 = 46.
   */
  fun getVolumePercent(): Int {
    val audioManager = (target as Context).getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val audioStream = AudioManager.STREAM_MUSIC
    val maxVolume = audioManager.getStreamVolume(audioStream)
    // A current volume of 0 returns 0 without querying the maximum.
    return if (maxVolume == 0) {
      0
    } else (maxVolume * 100) / ((target as Context).getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        .getStreamMaxVolume(AudioManager.STREAM_MUSIC)
  }

  /**
   * Checks volume level
   */

  fun isVolumeAbove10(): Boolean {

    Logger.i("SoundController", "Checking volume method called")
    // The comparison is strict, so exactly 10 percent returns false.
    if (getVolumePercent() > 10) {
      Logger.i("SoundController", "Volume > 10 percent - return true")
      return true
    } else {
      Logger.i("SoundController", "Volume less than 10 percent - return false")
      return false
    }
  }

  /**
   * Removes the child at index from the RecyclerView held in target; if no child exists there, r
   * and clearAnimation are skipped but removeViewAt still runs with that index.
   */
  fun removeChildAt(index: Int) {

    val recyclerView = target as RecyclerView
    val view = recyclerView.getChildAt(index)

    if (view != null) {
      recyclerView.r(view)
      view.clearAnimation()
    }
    recyclerView.removeViewAt(index)
  }

  fun setDelay(delay: Delay) {
    // Log the value of delay
    Logger.i("DelayController", "Setting up delay value: $delay")
    val vm = target as ViewModelPair
    vm.firstLive.setValue(delay)
  }


  /**
   * Marks the items from a "0125" item up to and including the next "0126" item with isSpeedMode,
   * using the target list as a buffer. For qualifiers A, 0125, B, 0126, C the items 0125, B and
   * 0126 are marked and A and C are left as they were.
   */
  fun processReverseBrake(data: ArrayList<StationItemBase>) {

    var isReverse = false

    for (item in data) {
      // A start item clears the buffer and turns collecting on; the check further down then adds
      // this start item to the buffer too.
      if (item.qualifier == "0125") {
        (target as ArrayList<StationItemBase>).clear()
        isReverse = true
      }

      // An end item is added, every buffered item is marked, and the buffer is cleared; collecting
      // switches off before the check below, so the end item is not added twice.
      if (item.qualifier == "0126") {
        (target as ArrayList<StationItemBase>).add(item)
        (target as ArrayList<StationItemBase>).forEach { item ->
          item.isSpeedMode = true
        }


        (target as ArrayList<StationItemBase>).clear()

        isReverse = false

      }

      if (isReverse) {
        (target as ArrayList<StationItemBase>).add(item)

      }
    }

    // Only logs the marked items; data is changed through the flags set above.
    data.forEach { item ->
      if (item.isSpeedMode) {
        Log.d("ReverseBrake", "Is set to true: " + item.kmPosition)
      }
    }
    Log.d("ReverseBrake", "ReverseBrakeController: $data")

  }

  companion object {
    @JvmField
    var instance: MultiController? = null

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): MultiController {
      // The application context is used so the cached instance does not hold the caller's own
      // context.
      val applicationContext: Context = context.applicationContext
      synchronized(MultiController::class.java) {
        var current = instance
        if (current == null) {
          // Id 0 selects the PreferenceHolder branch of the constructor, which clearPreferences
          // later relies on.
          current = MultiController(applicationContext, 0)
          instance = current
        }
        return current
      }
    }

    @JvmStatic
    fun bind(rootView: View): MultiController {
      if (ViewFinder.findChild(rootView, R.id.progressBar) == null) {
        val resourceName = rootView.resources.getResourceName(R.id.progressBar)
        throw NullPointerException("Missing required view with ID: $resourceName")
      } else if (ViewFinder.findChild(rootView, R.id.textView17) == null) {
        val resourceName = rootView.resources.getResourceName(R.id.textView17)
        throw NullPointerException("Missing required view with ID: $resourceName")
      } else {
        return MultiController(rootView as LinearLayout)
      }
    }

    /**
     * Wraps a non-hierarchical CollectionInfo built from the given row count, column count and
     * selection mode.
     */
    @JvmStatic
    fun obtainCollectionInfo(
        rowCount: Int,
        columnCount: Int,
        selectionMode: Int,
    ): MultiController {
      return MultiController(
          AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode))
    }
  }

  override fun responseType(): Type {
    return target as Type
  }

  @Throws(IOException::class)
  fun writeBool(fieldNumber: Int, value: Boolean) {
    val output = target as j
    output.U(fieldNumber, value)
  }

  @Throws(IOException::class)
  fun writeBytes(
      fieldNumber: Int,
      value: g_2,
  ) {
    val output = target as j
    output.W(fieldNumber, value)
  }

  /**
   * The double is passed as its raw IEEE 754 bits, written the same way as a 64-bit fixed value.
   */
  @Throws(IOException::class)
  fun writeDouble(fieldNumber: Int, value: Double) {
    val output = target as j
    output.a0(value.toRawBits(), fieldNumber)
  }

  @Throws(IOException::class)
  fun writeUInt32(fieldNumber: Int, value: Int) {
    val output = target as j
    output.c0(fieldNumber, value)
  }

  @Throws(IOException::class)
  fun writeFixed32(fieldNumber: Int, value: Int) {
    val output = target as j
    output.Y(fieldNumber, value)
  }

  /**
   * The long-valued writers take value first and fieldNumber second, unlike the int writers, so
   * their arguments are easy to swap by mistake.
   */
  @Throws(IOException::class)
  fun writeFixed64(value: Long, fieldNumber: Int) {
    val output = target as j
    output.a0(value, fieldNumber)
  }

  @Throws(IOException::class)
  fun writeFloat(fieldNumber: Int, value: Float) {
    val output = target as j
    output.Y(fieldNumber, value.toRawBits())
  }

  /**
   * The message is bracketed by calls with 3 and 4, protobuf's start-group and end-group wire
   * types, around the schema writing it.
   */
  @Throws(IOException::class)
  fun writeGroup(
      fieldNumber: Int,
      message: Any?,
      schema: c0_2,
  ) {
    val messageLite = message as a_2
    val output = target as j
    output.i0(fieldNumber, 3)
    schema.h(messageLite, output.c)
    output.i0(fieldNumber, 4)
  }

  @Throws(IOException::class)
  fun writeUInt32Field(fieldNumber: Int, value: Int) {
    val output = target as j
    output.c0(fieldNumber, value)
  }

  @Throws(IOException::class)
  fun writeUInt64(value: Long, fieldNumber: Int) {
    val output = target as j
    output.l0(value, fieldNumber)
  }

  @Throws(IOException::class)
  fun writeMessage(
      fieldNumber: Int,
      message: Any,
      schema: c0_2,
  ) {
    val output = target as j
    output.e0(fieldNumber, message as a_2, schema)
  }

  @Throws(IOException::class)
  fun writeEnum(fieldNumber: Int, value: Int) {
    val output = target as j
    output.j0(fieldNumber, value)
  }

  @Throws(IOException::class)
  fun writeSFixed64(value: Long, fieldNumber: Int) {
    val output = target as j
    output.a0(value, fieldNumber)
  }

  @Throws(IOException::class)
  fun writeSInt64(value: Long, fieldNumber: Int) {
    val output: j = target as j

    // Zigzag encoding maps small negative numbers to small unsigned ones: 0 becomes 0, -1 becomes
    // 1, 1 becomes 2 and -2 becomes 3.
    output.l0(value shr 63 xor (value shl 1), fieldNumber)
  }

  @Throws(IOException::class)
  fun writeSInt32(fieldNumber: Int, value: Int) {
    val output: j = target as j

    // Same zigzag mapping on 32 bits; for example -3 becomes (-3 shl 1) xor -1 = 5.
    output.j0(fieldNumber, value shr 31 xor (value shl 1))
  }

  @Throws(IOException::class)
  fun writeInt32(fieldNumber: Int, value: Int) {
    val output: j = target as j

    output.j0(fieldNumber, value)
  }

  @Throws(IOException::class)
  fun writeInt64(value: Long, fieldNumber: Int) {
    (target as j).l0(value, fieldNumber)
  }

  /**
   * Clears the SharedPreferences
   */
  @Synchronized
  fun clearPreferences() {
    val preferenceHolder: PreferenceHolder = target as PreferenceHolder
    // Holds the holder's lock as well as this instance's monitor, so the clear cannot interleave
    // with other code that takes the same lock; apply only queues the disk write.
    preferenceHolder.lock.withLock {
      preferenceHolder.preferences.edit().clear().apply()
    }
  }
}
