/*
 * Carries two untyped fields, query and bindArgs, whose contents depend on the constructor used.
 * Each method casts them to the types it expects, so only methods that match the constructor can
 * run without a cast failure. One path binds an argument array onto a program by 1-based position.
 * Another walks the boundaries of an object in bindArgs over the text in query, looking for the
 * nearest edge that is not whitespace. Another builds a value from a factory once per class and
 * keeps it behind a soft reference.
 */
package app.db.statements

import android.animation.Animator
import android.animation.AnimatorSet
import android.util.SparseIntArray
import android.view.animation.Animation
import app.livedata.EventLiveData
import app.obligation.data.ReportObligationRepository
import app.obligation.ui.ReportObligationViewModel
import app.session.SessionData
import app.spo.helpers.SpoUiHelpers
import cz.melterel.etd.model.database.daos.UserDao
import cz.melterel.etd.model.repositories.NotificationResultRepository
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel
import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.HashMap
import com.google.android.gms.internal.measurement.I_2
import com.google.android.gms.internal.measurement.o_2

class StatementBinder : D2.h_2, S0.e_2, I_2, xb.x0_2 {
    @JvmField
    var query: Any? = null
    @JvmField
    var bindArgs: Any? = null

    constructor(query: Any?, bindArgs: Any?) {
        this.query = query
        this.bindArgs = bindArgs
    }

    /**
     * The record goes into bindArgs and the key into query, the reverse of the parameter order; f
     * reads them that way.
     */
    constructor(record: X2.i_2?, key: String?) {
        this.bindArgs = record
        this.query = key
    }
    constructor(etdRepository: IETDRepository, text: String?, list: ArrayList<*>?, repository: NotificationResultRepository?, userDao: UserDao, model: XmlFragmentViewModel?, flag: Boolean, value: Long, liveData: EventLiveData, sessionData: SessionData) {
        this.query = ReportObligationViewModel(list, model, liveData, sessionData)
        this.bindArgs = ReportObligationRepository(etdRepository, text, repository, userDao, flag, value)
    }

    constructor(query: String, args: Array<Any?>?) {
        this.query = query
        this.bindArgs = args
    }

    /**
     * With null arguments, a binds nothing.
     */
    constructor(query: String) : this(query, null)

    /**
     * The fresh xb.q_2 in bindArgs serves e as its per-class lookup, and query holds the factory
     * that e calls.
     */
    constructor(factory: Function1<db.c_2, tb.a_2>) {
        this.query = factory
        this.bindArgs = xb.q_2()
    }

    constructor(animation: Animation) {
        this.query = animation
        this.bindArgs = null
    }

    constructor(animator: Animator?) {
        this.query = null
        val animatorSet = AnimatorSet()
        this.bindArgs = animatorSet
        animatorSet.play(animator)
    }

    /**
     * Both fields hold separate arrays, and clearSparseArray empties only the one in query.
     */
    constructor() {
        this.query = SparseIntArray()
        this.bindArgs = SparseIntArray()
    }

    constructor(unused: Int)

    /** Binds [bindArgs] onto [program]. */
    override fun a(program: D2.g_2) {
        (bindArgs as Array<Any?>?)?.forEachIndexed { index, obj ->
            val position = index + 1
            // Float is widened to Double, Int, Short and Byte to Long, and Boolean becomes 1 or 0;
            // for args ["a", 5, true] the calls are t(1, "a"), N(5L, 2) and N(1L, 3).
            when (obj) {
                null -> program.C(position)
                is ByteArray -> program.t0(obj, position)
                is Float -> program.G(position, obj.toDouble())
                is Double -> program.G(position, obj)
                is Long -> program.N(obj, position)
                is Int -> program.N(obj.toLong(), position)
                is Short -> program.N(obj.toLong(), position)
                is Byte -> program.N(obj.toLong(), position)
                is String -> program.t(position, obj)
                is Boolean -> program.N(if (obj) 1L else 0L, position)
                else -> throw IllegalArgumentException("Cannot bind $obj at index $position Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
            }
        }
    }

    override fun b(): String {
        return query as String
    }

    /**
     * Steps backwards boundary by boundary from start and returns the first boundary whose own
     * character is not whitespace, or -1 once no earlier boundary exists.
     */
    override fun c(start: Int): Int {
        var i = start
        while (true) {
            (bindArgs as S0.f_2).a(i)
            val precedingBoundaryOffset = (bindArgs as S0.f_2).d.preceding(i)
            i = precedingBoundaryOffset
            if (precedingBoundaryOffset == -1)
                break
            else if (!Character.isWhitespace((query as CharSequence?)!![i]))
                return i
        }
        return -1
    }

    /**
     * Steps forwards and, unlike g, tests the character just before each boundary, so the result
     * ends a run that is not whitespace; returns -1 when boundaries run out.
     */
    override fun d(start: Int): Int {
        var i = start
        while (true) {
            (bindArgs as S0.f_2).a(i)
            i = (bindArgs as S0.f_2).d.following(i)
            if (i == -1)
                break
            else if (!Character.isWhitespace((query as CharSequence?)!![i - 1]))
                return i
        }
        return -1
    }

    /**
     * Checks the soft reference and, only if it is empty, locks the entry and checks again, so
     * concurrent callers build the value once; a reference cleared later makes the next call build
     * it again.
     */
    override fun e(c: db.c_2): tb.a_2 {
        val retainedValue = (bindArgs as xb.q_2).get(SpoUiHelpers.getJavaClass(c))
                as xb.d0_2

        var retainedMap = retainedValue.a.get()

        if (retainedMap == null) {
            synchronized(retainedValue) {
                retainedMap = retainedValue.a.get()
                if (retainedMap == null) {
                    retainedMap = xb.k_2((query as (db.c_2) -> tb.a_2)(c))
                    retainedValue.a = SoftReference(retainedMap)
                }
            }
        }

        return (retainedMap as xb.k_2).a
    }

    /**
     * Stores entry under the key on the builder from the record's e(), marks that key true in the
     * builder's d map, then returns the builder.
     */
    override fun f(entry: o_2): X2.i_2 {
        val builder = (bindArgs as X2.i_2).e()
        val statementKey = query as String

        builder.i(statementKey, entry)
        (builder.d as HashMap<Any?, Any?>).put(statementKey, true)

        return builder
    }

    /**
     * Steps forwards and returns the first boundary whose own character is not whitespace;
     * reaching the text's length gives -1, since no character sits there.
     */
    override fun g(start: Int): Int {
        var i = start
        while (true) {
            (bindArgs as S0.f_2).a(i)
            i = (bindArgs as S0.f_2).d.following(i)
            if (i == -1 || i == (query as CharSequence?)!!.length)
                return -1
            else if (!Character.isWhitespace((query as CharSequence?)!![i]))
                return i
        }
    }

    /**
     * Steps backwards and tests the character before each boundary; a boundary at offset 0 has
     * none, so the search ends with -1.
     */
    override fun h(start: Int): Int {
        var i = start
        while (true) {
            (bindArgs as S0.f_2).a(i)
            i = (bindArgs as S0.f_2).d.preceding(i)
            if (i == -1)
                break
            else if (i != 0) {
                if (!Character.isWhitespace((query as CharSequence?)!![i - 1]))
                    return i
            } else
                return -1
        }
        return -1
    }

    fun clearSparseArray() {
        (query as SparseIntArray).clear()
    }

    companion object {
        /**
         * Counts the groups that [itemCount] items fill when each group holds [span] items,
         * including a group that would be started by one more item.
         */
        @JvmStatic
        fun countWrapped(itemCount: Int, span: Int): Int {
            // For a positive span, column resets to 0 whenever it reaches span, so the final check
            // never adds a group and the result is itemCount / span: 7 items with span 3 give 2.
            // With span 0, each item adds a group and one more is added at the end.
            var column = 0
            var rows = 0
            for (index in 0 until itemCount) {
                column++
                if (column == span) {
                    rows++
                    column = 0
                } else if (column > span) {
                    rows++
                    column = 1
                }
            }
            return if (column + 1 > span) rows + 1 else rows
        }

    }
}
