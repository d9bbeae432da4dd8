/*
 * A single class plays many unrelated roles, picked by the kind passed at construction and by the
 * object stored in target. Each role's methods cast target to the type that role needs, so calling
 * a method that belongs to another role fails with a ClassCastException. The roles are: wrapping a
 * ContentInfo; turning analytics Bundles into JSON breadcrumbs for a registered receiver; building
 * keyset entries with unused random ids; forwarding menu and action-bar callbacks; routing message
 * types to factories; and shifting RecyclerView holder positions after adapter changes. The keyset
 * methods lock on the instance.
 */
package app.glue

import android.content.ClipData
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.ContentInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t0_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions
import com.google.android.gms.internal.measurement.A3_2
import com.google.android.gms.internal.measurement.J3_2
import cz.melterel.etd.evmerio.test.R
import org.json.JSONException
import org.json.JSONObject
import x5.Y_2
import x5.h0_2
import x5.u0_2
import java.io.IOException
import java.io.StringWriter
import java.security.GeneralSecurityException
import java.util.Collections

/**
 * No interface method is valid for every instance. Only the methods whose cast matches the current
 * target may be called.
 */
class AdapterBridge : F1.f_2, J5.b_2, K5.a_2, O3.c_2, T6.l_2, androidx.appcompat.app.b_2, n.w_2, A3_2, M3.j {
    /**
     * Target stays null until something assigns it, for example m(), which stores a receiver
     * there.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Stores the options that accept() later writes into the outgoing parcel, and fixes kind at
     * 16.
     */
    constructor(client: f4.a_2, options: PublicKeyCredentialRequestOptions) {
        this.kind = 16
        this.target = options
    }

    /**
     * Kind 23 keeps the context itself. Any other kind stores the "shared_pref_2" preferences
     * opened in mode 0. A null context leaves target null in both cases.
     */
    constructor(context: Context?, kind: Int) {
        target = when (kind) {
            23 -> context
            else -> context?.getSharedPreferences("shared_pref_2", 0)
        }
        this.kind = kind
    }

    constructor() {
        this.kind = 11
        // Target is whatever X.d_2 builds from an array of 16 null slots.
        this.target = X.d_2(arrayOfNulls<androidx.compose.foundation.lazy.layout.h_2>(16))
    }

    constructor(info: ContentInfo) {
        // Kind 1 is the only kind that toString reports in ContentInfoCompat form. d, getSource, j
        // and k all expect this ContentInfo target.
        this.kind = 1
        this.target = info
    }

    // Selects which of the merged roles this instance plays.
    @JvmField
    val kind: Int

    /**
     * This is mutable because m() replaces it when a breadcrumb receiver is registered or cleared.
     */
    @JvmField
    var target: Any? = null

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, name: String): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }

    fun logEvent(level: Int, message: String, args: List<*>, isService: Boolean, isRemote: Boolean) {
        // The level is turned into a branch index through a lookup table. Indices 1 to 4 pick
        // specific loggers, and any other index falls back to Y.
        val levelIndex = w4.g0_2.a[x.j.d(level)]
        val service: k5.w_2 = target as w4.b0_2
        val logger: app.measurement.K_2
        when (levelIndex) {
            1 -> {
                logger = service.zzj().Z
            }

            2 -> {
                // For indices 2 and 3, isService takes precedence. isRemote only matters when
                // isService is false.
                logger =
                    if (isService) service.zzj().r else if (!isRemote) service.zzj()
                        .t else service.zzj().q
            }

            3 -> {
                logger =
                    if (isService) service.zzj().y else if (!isRemote) service.zzj()
                        .X else service.zzj().x
            }

            4 -> {
                logger = service.zzj().f0
            }

            else -> {
                logger = service.zzj().Y
            }
        }
        // The argument count picks the overload: one arg goes to b, two to a, and three to d. Zero
        // args, or more than three, log the message alone, and any extra args are dropped.
        val size = args.size
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logger.c(message)
                    return
                }
                logger.d(message, args[0], args[1], args[2])
                return
            }
            logger.a(args[0], args[1], message)
            return
        }
        logger.b(args[0], message)
    }

    fun toJson(value: Any?): String {
        val stringWriter = StringWriter()
        // The writer takes its four settings from the target's fields, writes the value, and runs
        // j() before the flush. An IOException is swallowed, so the caller gets whatever text
        // reached the buffer, possibly an empty string.
        try {
            (target as Z5.e_2).run {
                val jsonWriter = Z5.f_2(stringWriter,
                    this.a,
                    this.b, this.c, this.d
                )
                jsonWriter.h(value)
                jsonWriter.j()
                jsonWriter.b.flush()
            }
        } catch (ignored: IOException) {
        }
        return stringWriter.toString()
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(type: Class<*>): J3_2 {
        for (factory in target as Array<A3_2>) {
            if (factory.g(type)) {
                return factory.a(type)
            }
        }
        throw UnsupportedOperationException("No factory is available for message type: " + type.name)
    }

    /**
     * The parcel is laid out in a fixed order: interface token, callback binder, the int 1, then
     * the request options. It is sent as transaction code 2, and the result arrives through the
     * task completion source wrapped in the callback.
     */
    override fun accept(client: Any?, completionSource: Any?) {
        val apiClient: O3.e_2 = client as o4.b0_2
        val taskCompletionSource = completionSource as A4.j
        val callback = f4.c_2(taskCompletionSource)
        val service = apiClient.t() as o4.e0_2
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.g)
        o4.z_2.a
        parcel.writeStrongBinder(callback)
        parcel.writeInt(1)
        (target as PublicKeyCredentialRequestOptions).writeToParcel(parcel, 0)
        service.b(2, parcel)
    }

    /**
     * Reads homeAsUpIndicator from the theme of the context returned by z(). The drawable at index
     * 0 is taken before g() is called on the attribute set.
     */
    override fun l(): Drawable? {
        val attributes = helpers.M_2.e(
            (target as androidx.appcompat.app.I_2).z(),
            null,
            intArrayOf(R.attr.homeAsUpIndicator)
        )
        val drawable = attributes.b(0)
        attributes.g()
        return drawable
    }

    override fun b(menu: n.l_2?, allMenusAreClosing: Boolean) {
        // For a D_2 menu, c(false) is called on what z.k() returns before the close is forwarded
        // to p, when p is set.
        if (menu is n.D_2) menu.z.k().c(false)
        (target as androidx.appcompat.widget.n_2).p?.b(menu, allMenusAreClosing)
    }

    override fun c(bundle: Bundle, name: String) {
        val receiver = target as L5.v_2?
        if (receiver != null) {
            try {
                val breadcrumb = "\$A\$:" + bundleToJson(bundle, name)
                val logger = receiver.a
                // The breadcrumb time is measured relative to the logger's d value rather than as
                // an absolute epoch value.
                val timestamp = System.currentTimeMillis() - logger.d
                val worker = logger.g
                val task = L5.r_2(worker, timestamp, breadcrumb)
                worker.e.c(task)
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun d(): ClipData? {
        return (target as ContentInfo).clip
    }

    /**
     * Synchronized so it cannot run while addNewKey is changing the builder on another thread.
     */
    @Synchronized
    fun getKeysetHandle(): I9.d_2 {
        return I9.d_2.d((target as x5.e0_2).b() as h0_2)
    }

    override fun e(connectionResult: ConnectionResult) {
        (target as L3.h_2).e(connectionResult)
    }

    /**
     * C() is called before g0 is read, as in h(). If g0 is still null, the drawable and
     * description are not applied.
     */
    override fun f(drawable: Drawable?, contentDescription: Int) {
        (target as androidx.appcompat.app.I_2).run {
            this.C()
            val supportActionBar = this.g0
            if (supportActionBar != null) {
                supportActionBar.L0(drawable)
                supportActionBar.K0(contentDescription)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun g(type: Class<*>): Boolean {
        for (factory in target as Array<A3_2>) {
            if (factory.g(type)) {
                return true
            }
        }
        return false
    }

    override fun getSource(): Int {
        return (target as ContentInfo).source
    }

    /**
     * True only when an action bar exists and bit 4 of p0() is set. For example, p0()=6 gives 6
     * and 4 = 4, so true; p0()=3 gives 0, so false.
     */
    override fun h(): Boolean {
        val supportActionBar = (target as androidx.appcompat.app.I_2).run {
            this.C()
            return@run this.g0
        }
        return supportActionBar != null && (supportActionBar.p0() and 4) != 0
    }

    /**
     * The menu identical to k is refused with false. Any other menu must be a D_2, whose A.a is
     * recorded in q0 before p decides. The result is false when p is null.
     */
    override fun i(menu: n.l_2?): Boolean {
        (target as androidx.appcompat.widget.n_2).run {
            if (menu === this.k) {
                return false
            }
            this.q0 = (menu as n.D_2).A.a
            return this.p?.i(menu) ?: false
        }
    }

    override fun j(): Int {
        return (target as ContentInfo).flags
    }

    override fun k(): ContentInfo {
        return target as ContentInfo
    }

    /**
     * Passing null unregisters the receiver, after which c() drops events. The debug line appears
     * only if the tag is loggable at DEBUG.
     */
    override fun m(receiver: L5.v_2?) {
        this.target = receiver
        val tag = "FirebaseCrashlytics"
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(
                tag,
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null
            )
        }
    }

    override fun n(): Context {
        return (target as androidx.appcompat.app.I_2).z()
    }

    @Throws(GeneralSecurityException::class)
    fun addNewKey(template: x5.b0_2) {
        synchronized(this) {
            val key = synchronized(this) {
                newKey(m5.o_2.d(template), template.D())
            }
            val builder = target as x5.e0_2
            builder.f()
            h0_2.A(builder.e as h0_2, key)
        }
    }

    @Throws(GeneralSecurityException::class)
    fun newKey(keyData: Y_2, outputPrefixType: u0_2): x5.g0_2 {
        synchronized(this) {
            // Random candidates are drawn until hasKeyId rejects none, so the id is unique among
            // keys already in the builder. This loops longer as the keyset fills.
            val keyId = synchronized(this) {
                var candidate = com.google.crypto.tink.internal.B.a()
                while (hasKeyId(candidate)) {
                    candidate = com.google.crypto.tink.internal.B.a()
                }
                candidate
            }
            // The prefix type is checked only after an id has been chosen. An UNKNOWN_PREFIX
            // template still throws before anything is built or added.
            if (outputPrefixType == u0_2.UNKNOWN_PREFIX) {
                throw GeneralSecurityException("unknown output prefix type")
            }
            // Each setter on the built message is preceded by builder.f(). The fields are set in
            // this order: key data, id, B with no value, then the prefix type.
            val builder = x5.g0_2.I()
            builder.f()
            x5.g0_2.z(builder.e as x5.g0_2, keyData)
            builder.f()
            x5.g0_2.C(builder.e as x5.g0_2, keyId)
            builder.f()
            x5.g0_2.B(builder.e as x5.g0_2)
            builder.f()
            x5.g0_2.A(builder.e as x5.g0_2, outputPrefixType)
            return builder.b() as x5.g0_2
        }
    }

    @Synchronized
    fun hasKeyId(keyId: Int): Boolean {
        for (item in Collections.unmodifiableList(
            ((target as x5.e0_2).e as h0_2).D())
        ) {
            val key = item as x5.g0_2
            if (key.E() == keyId) {
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return when (kind) {
            1 -> "ContentInfoCompat{" + (target as ContentInfo).toString() + "}"
            else -> super.toString()
        }
    }

    /**
     * Only holders whose position lies in [positionStart, positionStart+itemCount) are touched.
     * For example, start 3 and count 2 hit positions 3 and 4. Attached holders where p() is true
     * are skipped; the others get flags 2 and 1024, and their layout params get c set.
     */
    fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        val recyclerView = (target as RecyclerView)
        val childCount = recyclerView.q.h()
        val positionEnd = itemCount + positionStart
        for (i in 0 until childCount) {
            val child = recyclerView.q.g(i)
            val holder = RecyclerView.M(child)
            if (holder != null && !holder.p()) {
                val position = holder.c
                if (position >= positionStart && position < positionEnd) {
                    holder.a(2)
                    holder.a(1024)
                    (child.layoutParams as androidx.recyclerview.widget.e0_2).c = true
                }
            }
        }
        val recycler = recyclerView.k
        val cachedViews = recycler.c
        // Walking the cache from the end keeps the unvisited indices valid if g(i) takes entry i
        // out of the cache.
        for (i in cachedViews.size - 1 downTo 0) {
            val holder = cachedViews[i] as t0_2?
            if (holder != null) {
                val position = holder.c
                if (position >= positionStart && position < positionEnd) {
                    holder.a(2)
                    recycler.g(i)
                }
            }
        }
        recyclerView.d1 = true
    }

    /**
     * Every holder at or after positionStart moves forward by itemCount. For example, inserting 2
     * items at 5 moves position 5 to 7 and leaves 4 unchanged. Attached holders where p() is true
     * are skipped, but cached holders are not checked for p().
     */
    fun offsetPositionsForInsert(positionStart: Int, itemCount: Int) {
        val recyclerView = (target as RecyclerView)
        val childCount = recyclerView.q.h()
        for (i in 0 until childCount) {
            val holder = RecyclerView.M(recyclerView.q.g(i))
            if (holder != null && !holder.p() && holder.c >= positionStart) {
                if (RecyclerView.t1) {
                    Log.d(
                        "RecyclerView",
                        "offsetPositionRecordsForInsert attached child " + i + " holder " + holder + " now at position " + (holder.c + itemCount)
                    )
                }
                holder.m(itemCount, false)
                recyclerView.Z0.f = true
            }
        }
        val cachedViews = recyclerView.k.c
        for (i in 0 until cachedViews.size) {
            val holder = cachedViews[i] as t0_2?
            if (holder != null && holder.c >= positionStart) {
                if (RecyclerView.t1) {
                    Log.d(
                        "RecyclerView",
                        "offsetPositionRecordsForInsert cached " + i + " holder " + holder + " now at position " + (holder.c + itemCount)
                    )
                }
                holder.m(itemCount, false)
            }
        }
        recyclerView.requestLayout()
        recyclerView.c1 = true
    }

    /**
     * Holders where i() is true are ignored. A match whose view q.j reports as hidden is kept only
     * as a fallback, and the first non-hidden match ends the scan. If only hidden matches exist,
     * the result is null.
     */
    fun findViewHolderForPosition(position: Int): t0_2? {
        val recyclerView = (target as RecyclerView)
        val childCount = recyclerView.q.h()
        var found: t0_2? = null
        for (i in 0 until childCount) {
            val child = recyclerView.q.g(i)
            val holder = RecyclerView.M(child)
            if (holder != null && !holder.i() && holder.c == position) {
                if (!recyclerView.q.j(holder.a)) {
                    found = holder
                    break
                }
                found = holder
            }
        }
        if (found == null) {
            return null
        }
        if (!recyclerView.q.j(found.a)) {
            return found
        }
        if (RecyclerView.t1) {
            Log.d(
                "RecyclerView",
                "assuming view holder cannot be find because it is hidden"
            )
        }
        return null
    }

    /**
     * Commands 1, 8, 4 and 2 each go to a different i0 method with b and d as arguments. Any other
     * command value is ignored.
     */
    fun dispatchUpdate(update: androidx.recyclerview.widget.a_2) {
        val command = update.a
        val recyclerView = target as RecyclerView
        when (command) {
            1 -> recyclerView.i0.Y(update.b, update.d)
            8 -> recyclerView.i0.a0(update.b, update.d)
            4 -> recyclerView.i0.c0(update.b, update.d)
            2 -> recyclerView.i0.b0(update.b, update.d)
        }
    }

    /**
     * The moved holder shifts by to-from, and every other holder in the closed range between the
     * two positions shifts one step toward the gap. For example, a move from 2 to 5 takes 2 to 5
     * and 3..5 to 2..4. A move from 5 to 2 takes 5 to 2 and 2..4 to 3..5.
     */
    fun offsetPositionsForMove(from: Int, to: Int) {
        val recyclerView = (target as RecyclerView)
        val childCount = recyclerView.q.h()
        val start: Int
        val end: Int
        val inBetweenOffset: Int
        if (from < to) {
            inBetweenOffset = -1
            start = from
            end = to
        } else {
            start = to
            end = from
            inBetweenOffset = 1
        }
        // Unlike the insert and change paths, this attached-holder loop does not skip holders
        // where p() is true.
        for (i in 0 until childCount) {
            val holder = RecyclerView.M(recyclerView.q.g(i))
            if (holder != null) {
                val position = holder.c
                if (position >= start && position <= end) {
                    if (RecyclerView.t1) {
                        Log.d(
                            "RecyclerView",
                            "offsetPositionRecordsForMove attached child $i holder $holder"
                        )
                    }
                    if (holder.c == from) {
                        holder.m(to - from, false)
                    } else {
                        holder.m(inBetweenOffset, false)
                    }
                    recyclerView.Z0.f = true
                }
            }
        }
        val recycler = recyclerView.k
        val cacheStart: Int
        val cacheEnd: Int
        val cacheOffset: Int
        if (from < to) {
            cacheStart = from
            cacheEnd = to
            cacheOffset = -1
        } else {
            cacheEnd = from
            cacheStart = to
            cacheOffset = 1
        }
        val cachedViews = recycler.c
        val size = cachedViews.size
        for (i in 0 until size) {
            val holder = cachedViews[i] as t0_2?
            if (holder != null) {
                val position = holder.c
                if (position >= cacheStart && position <= cacheEnd) {
                    if (position == from) {
                        holder.m(to - from, false)
                    } else {
                        holder.m(cacheOffset, false)
                    }
                    if (RecyclerView.t1) {
                        Log.d(
                            "RecyclerView",
                            "offsetPositionRecordsForMove cached child $i holder $holder"
                        )
                    }
                }
            }
        }
        recyclerView.requestLayout()
        recyclerView.c1 = true
    }

    /**
     * Only settings_version 3 gets the V4.e_2 transform. Any other version logs an error and uses
     * the Bb.z_2 defaults. A missing settings_version key makes getInt throw JSONException.
     */
    fun parseSettings(settingsJson: JSONObject): S5.c_2 {
        val version = settingsJson.getInt("settings_version")
        val transform: S5.e_2 = if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.",
                null
            )
            Bb.z_2(9)
        } else V4.e_2(7)
        return transform.j(target as Bb.k_2, settingsJson)
    }
}
