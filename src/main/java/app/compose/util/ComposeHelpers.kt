/*
 * Static helpers that each bundle a short, fixed run of calls: Composer group bookkeeping,
 * remembered state, StringBuilder appends, a binder read from a Parcel, and tables that map Int
 * codes to names. The Composer helpers use the private extensions at the end of the file, where a
 * Boolean flag picks endNode over endReplaceGroup. So each helper closes exactly as many groups as
 * it has flags, and it must run where that many groups are open. The string helpers append into
 * the caller's builder and return its text, and the builder keeps that text afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Parcel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.room.util.TableInfo
import com.google.android.gms.dynamic.IObjectWrapper
import com.tickaroo.tikxml.XmlReader
import java.util.HashMap
import java.util.HashSet
import kotlin.jvm.internal.Intrinsics

/** Small helpers shared by generated code. */
object ComposeHelpers {
    /**
     * Boolean.hashCode() is 1231 for true and 1237 for false, so value 0, flag true and multiplier
     * 31 give (0 + 1231) * 31 = 38161; overflow wraps as in any Int arithmetic.
     */
    @JvmStatic
    fun hashCombine(value: Int, flag: Boolean, multiplier: Int): Int = (value + flag.hashCode()) * multiplier
    @JvmStatic
    fun resolveLong(composer: Composer, key: Int, colorRes: Int, colorComposer: Composer, flag: Boolean): Long {
        // Opens a replace group keyed by key, reads the value of what colorRes returns as a Long,
        // then closes with endNode when flag is true or with endReplaceGroup when it is false.
        composer.b0(key); val color = colorRes(colorRes, colorComposer).value.toLong(); composer.r(flag); return color
    }
    @JvmStatic
    fun endRestartGroup(composer: Composer, first: Boolean, second: Boolean): ScopeUpdateScope? {
        // Closes two groups or nodes, first and then second, before endRestartGroup, which returns
        // null when no restart scope is needed.
        composer.r(first); composer.r(second); return composer.v()
    }
    @JvmStatic
    fun createCanvas(bitmap: Bitmap?, expression: String, target: Bitmap): Canvas {
        // Only bitmap is null-checked, with expression as the exception message; the Canvas draws
        // into target.
        Intrinsics.checkNotNullExpressionValue(bitmap, expression); return Canvas(target)
    }
    @JvmStatic
    fun rememberMutableState(value: Boolean, policy: SnapshotMutationPolicy<Boolean>, composer: Composer): MutableState<Boolean> {
        // Storing the new state with updateRememberedValue makes the next rememberedValue read in
        // this slot return the same holder.
        val state = mutableStateOf(value, policy); composer.l0(state); return state
    }
    @JvmStatic
    fun readBinderInterface(parcel: Parcel): IObjectWrapper? { val result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()); parcel.recycle(); return result }
    @JvmStatic
    fun readStateValue(color: Long, composer: Composer, flag: Boolean): Any? { val state = rememberUpdated(Color(color.toULong()), composer); composer.r(flag); return state.value }
    @JvmStatic
    fun getRememberedValue(composer: Composer, flag: Boolean, key: Int): Any? { composer.r(flag); composer.b0(key); return composer.Q() }
    @JvmStatic
    fun appendLongAndString(value: Long, suffix: String, sb: StringBuilder): String { sb.append(value); sb.append(suffix); return sb.toString() }
    @JvmStatic
    fun appendNamed(item: XmlReader, sb: StringBuilder): String { sb.append(item.path); return sb.toString() }
    @JvmStatic
    fun appendNamedWithSuffix(item: XmlReader, sb: StringBuilder, suffix: String): String { sb.append(item.path); sb.append(suffix); return sb.toString() }
    /**
     * A null value appends as the text null, so concatObject(null, "id=") gives "id=null".
     */
    @JvmStatic
    fun concatObject(value: Any?, prefix: String): String = StringBuilder(prefix).append(value).toString()
    @JvmStatic
    fun concatFourParts(prefix: String, first: TableInfo?, middle: String, second: TableInfo?): String = StringBuilder(prefix).append(first).append(middle).append(second).toString()
    @JvmStatic
    fun concatThree(prefix: String, first: String, second: String): String = StringBuilder(prefix).append(first).append(second).toString()
    @JvmStatic
    fun appendIntAndString(sb: StringBuilder, value: Int, suffix: String): String { sb.append(value); sb.append(suffix); return sb.toString() }
    @JvmStatic
    fun appendStringAndChar(sb: StringBuilder, text: String, ch: Char): String { sb.append(text); sb.append(ch); return sb.toString() }
    @JvmStatic
    fun newBuilderWith(text: String): StringBuilder = StringBuilder().append(text)
    @JvmStatic
    fun checkedBuilder(value: String?, expression: String): StringBuilder { Intrinsics.checkNotNullExpressionValue(value, expression); return StringBuilder() }
    @JvmStatic
    fun <T> putAndCreateSet(map: HashMap<String, TableInfo.Column>, key: String, column: TableInfo.Column, capacity: Int): HashSet<T> {
        // Any existing entry under key is replaced; the returned set is new, empty and not linked
        // to map.
        map[key] = column; return HashSet(capacity)
    }
    @JvmStatic
    fun invokeRestartable(changed: Int, composer: Composer, content: ComposableLambda, first: Boolean, second: Boolean) {
        // content runs before the two closings, so it composes inside groups that are still open.
        content.invoke(composer, changed); composer.r(first); composer.r(second)
    }
    @JvmStatic
    fun setThreeFlags(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        composer.r(first); composer.r(second); composer.r(third)
    }
    @JvmStatic
    fun appendFourValues(sb: StringBuilder, value: Int, first: String, second: String, third: String) {
        sb.append(value); sb.append(first); sb.append(second); sb.append(third)
    }
    @JvmStatic
    fun appendAndFail(sb: StringBuilder, value: Int, first: String, second: String, third: String): Nothing {
        // If composeRuntimeError returns, the NullPointerException still ends the call, so callers never
        // continue.
        sb.append(value); sb.append(first); sb.append(second); sb.append(third); composeRuntimeError(sb.toString()); throw java.lang.NullPointerException()
    }
    @JvmStatic
    fun jsonTokenName(token: Int): String = when (token) {
        1 -> "BEGIN_ARRAY"; 2 -> "END_ARRAY"; 3 -> "BEGIN_OBJECT"; 4 -> "END_OBJECT"
        5 -> "NAME"; 6 -> "STRING"; 7 -> "NUMBER"; 8 -> "BOOLEAN"; 9 -> "NULL"; 10 -> "END_DOCUMENT"; else -> "null" }
    @JvmStatic
    fun xmlEventName(event: Int): String = when (event) {
        1 -> "ELEMENT_BEGIN"; 2 -> "ELEMENT_NAME"; 3 -> "ELEMENT_END"; 4 -> "ATTRIBUTE_NAME"
        5 -> "ATTRIBUTE_VALUE"; 6 -> "ELEMENT_TEXT_CONTENT"; 7 -> "END_OF_DOCUMENT"; else -> "null" }
    @JvmStatic
    fun pdfTypeName(token: Int): String = when (token) {
        1 -> "NONE"; 2 -> "STRING"; 3 -> "NAME"; 4 -> "LITERAL"
        5 -> "REAL"; 6 -> "INTEGER"; 7 -> "START_ARRAY"; 8 -> "END_ARRAY"
        9 -> "START_PROC"; 10 -> "END_PROC"; 11 -> "START_DICT"; 12 -> "END_DICT"
        13 -> "CHARSTRING"; else -> "null" }
}

// Composer's members under the names the outlined helpers above call them by.
private fun Composer.b0(key: Int) = startReplaceGroup(key)
/**
 * true ends a node and false ends a replace group, so each flag passed in must match what was
 * opened at that level.
 */
private fun Composer.r(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
private fun Composer.v() = endRestartGroup()
private fun Composer.l0(value: Any?) = updateRememberedValue(value)
private fun Composer.Q() = rememberedValue()

// rememberUpdatedState as its lowered form: the remembered holder, given the newest value.
private fun <T> rememberUpdated(value: T, composer: Composer): MutableState<T> {
    var state = composer.rememberedValue()
    // Composer.Empty marks an unused slot: the first composition creates and stores the holder,
    // and later compositions reuse it.
    if (state === Composer.Empty) {
        state = mutableStateOf(value)
        composer.updateRememberedValue(state)
    }
    // The value is written on every call, so readers of the holder always see the newest argument.
    @Suppress("UNCHECKED_CAST")
    return (state as MutableState<T>).also { it.value = value }
}
