/*
 * Collects standalone helpers used across the UI: packing and clamping text ranges as Longs,
 * hit-testing lines and selecting text by rectangle, simple array hashes, byte-array copying and
 * concatenation, X.500 name comparison, a scan of the semantics tree for vertically scrollable
 * nodes, and Compose screens for settings, confirmation, train search and record display. The
 * private extensions at the end give library members the short names that the text, semantics and
 * name-comparison functions call them by. The only mutable shared state is
 * layoutSuppressSupported, which setLayoutSuppressed reads and may turn off once for the rest of
 * the process. Several composables come in pairs: a @Composable function and a JvmName-renamed
 * overload taking a Composer and flag ints, which wraps the composable in composableLambdaInstance
 * and invokes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")
@file:JvmName("UiHelpersKt")

package uihelpers

import androidx.compose.ui.platform.ViewConfiguration as T1
import android.content.res.Resources
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextGranularity
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntRect
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.x500.AttributeTypeAndValue
import org.bouncycastle.asn1.x500.RDN
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x500.style.IETFUtils
import renveza.RenveZaActions
import app.spo.model.SpoRecord
import android.os.Build
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.microsoft.identity.common.crypto.IKeyGenSpec
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Starts true and is only ever cleared, by setLayoutSuppressed after suppressLayout throws
 * NoSuchMethodError below API 29; once false, later calls on those devices skip the attempt
 * entirely.
 */
@JvmField
var layoutSuppressSupported = true

@JvmField
var sharedState: ImageVector? = null

/**
 * Vrací true pokud:
 * - [current] je shodný s [other]
 * - [current] je celý uzavřen v jedné dvojici závorek a jeho oříznutý obsah je shodný s [other]
 */
fun matchesParenthesized(current: String, other: String?): Boolean {
    // Equal strings, including two empty ones, match before any parsing; a null other never
    // matches, since current is non-null here and the final comparison is against a String.
    if (current == other) return true

    if (current.isEmpty()) return false

    // level counts open parentheses minus closed ones, and index is the position of c; worked:
    // "(abc)" against "abc" ends at level 0 and compares "abc", while "(a)(b)" stops at index 2
    // because the outer pair closes before the last character.
    var level = 0
    var index = 0

    for (c in current) {
        // Only the first character is tested here, so any string not starting with '(' is
        // rejected, for example "x(y)".
        if (index == 0 && c != '(') return false

        when (c) {
            '(' -> level++
            ')' -> {
                // Reaching level 0 anywhere but the last character means the first '(' closes
                // early, so the string is not one wrapped group.
                level--
                if (level == 0 && index != current.length - 1) return false
            }
        }
        index++
    }

    return when (level) {
        // The surrounding pair is stripped and the inside trimmed, so "( x )" matches "x"; nested
        // "((x))" yields "(x)", which must equal other as written, and unbalanced "((x)" ends at
        // level 1 and is rejected.
        0 -> current.substring(1 until current.length - 1).trim() == other
        else -> false
    }
}

@Suppress("SameParameterValue")
/**
 * Přebalí prvních [length] bitů z pole 32bitových slov [src] do pole [dst] po 30 bitech.
 *
 * @param src Pole vstupních 32bitových „slov“, z nichž se čtou bity (od nejnižších).
 * @param dst Pole, kam se zapisují 30bitové části (musí mít dostatečnou velikost).
 */
fun repack32To30(length: Int, src: IntArray, dst: IntArray) {
    // Bits are read least significant first: each 32-bit source word is placed above the bits
    // already held, and each output takes the lowest 30.
    val inChunkSize = 32
    val outChunkSize = 30

    var outLength = 0
    // A Long is needed because it holds fewer than 30 leftover bits plus a fresh 32-bit word, at
    // most 61 bits.
    var accumulator = 0L

    var inIndex = 0
    var outIndex = 0
    var remaining = length

    // The loop emits one output per 30 bits of length, rounded up, so dst needs that many slots
    // and src enough words to cover length bits; when length is not a multiple of 30 the last
    // output can carry bits beyond length.
    while (remaining > 0) {
        // Worked: length 60 with src [A, B]: the first pass loads A and emits its low 30 bits,
        // leaving 2; the second loads B above those 2 bits and emits A's top 2 bits under B's low
        // 28, then remaining reaches 0.
        if (outLength < minOf(outChunkSize, remaining)) {
            // The mask removes the sign extension of toLong, so a negative word contributes
            // exactly its 32 bits; the infix and and shl run left to right, masking before
            // shifting.
            accumulator = accumulator or (src[inIndex].toLong() and 0xFFFFFFFFL shl outLength)
            outLength += inChunkSize
            inIndex++
        }
        dst[outIndex++] = (accumulator and ((1L shl outChunkSize) - 1)).toInt() // 0x3FFF_FFFF
        accumulator = accumulator ushr outChunkSize
        outLength -= outChunkSize
        remaining -= outChunkSize
    }
}

// region Seq
@Suppress("NOTHING_TO_INLINE")
inline fun charsEqualIgnoreCase(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
    // Identical characters match whatever ignoreCase says.
    if (char1 == char2) return true
    if (!ignoreCase) return false

    // Both mappings are compared because a pair can differ after uppercasing yet agree once mapped
    // back to lowercase.
    return char1.uppercaseChar() == char2.uppercaseChar() ||
            char1.uppercaseChar().lowercaseChar() == char2.uppercaseChar().lowercaseChar()
}

/**
 * Int.equals compares values, giving the same result as ==.
 */
fun isSameInt(value1: Int, value2: Int): Boolean = value1.equals(value2)

fun MultiParagraph.findLineAtOffset(
    offset: Long,
    pt: T1?
): Int {
    // The tolerance is the view configuration's touchSlop, or zero without a configuration, and
    // widens the accepted area on every side.
    val tol = pt?.f() ?: 0f
    // offset is a packed Offset; the line comes from y alone, and the checks below reject points
    // outside that line's box; worked: a line spanning y 40 to 60 with slop 8 accepts y 65 and
    // gives -1 for y 70.
    val line = c(Offset(offset).y)

    val withinY = !(Offset(offset).y < d(line) - tol || Offset(offset).y > b(line) + tol)
    // x must lie between -tol and the paragraph width plus tol.
    val withinX = !(Offset(offset).x < -tol || Offset(offset).x > d + tol)

    return if (withinX && withinY) line else -1
}

fun createMd5Digest(): MessageDigest {
    return try {
        MessageDigest.getInstance("MD5")
    } catch (e: NoSuchAlgorithmException) {
        // The checked exception is rethrown unchecked, so callers need no handler; a runtime
        // without MD5 fails with RuntimeException.
        throw RuntimeException(e)
    }
}
// endregion

// region text selection
fun LegacyTextFieldState.computeSelectionRange(
    clicked: Rect,
    handle: Int
): Long {
    // Null while the field has no text layout; a missing layout or missing coordinates yields the
    // empty range below.
    val wordAt = d()?.a?.b
    val t1 = c()
    val at = TextInclusionStrategy.ContainsCenter

    return if (wordAt != null && t1 != null) {
        // Translating by screenToLocal of the zero offset moves the screen-space rect into the
        // field's local space before asking the paragraph which characters it covers; handle 1
        // selects by word, any other value by character, and a character counts when its centre
        // lies inside.
        wordAt.f(clicked.i(t1.u(0L)), handle, at)
    } else {
        // The empty range at 0, packed the same way as real results.
        TextRange.Zero.packedValue
    }
}

fun LegacyTextFieldState.getSelectionRangeBetween(
    clicked1: Rect,
    clicked2: Rect,
    handle: Int
): Long {
    // If either rect covers no text the result is the empty range, and the second lookup is
    // skipped when the first already fails.
    val r1 = computeSelectionRange(clicked1, handle)
    if (TextRange(r1).collapsed) {
        return TextRange.Zero.packedValue
    }
    val r2 = computeSelectionRange(clicked2, handle)
    if (TextRange(r2).collapsed) {
        return TextRange.Zero.packedValue
    }
    // začátek z prvního rozsahu, konec z druhého
    val start = (r1 shr 32).toInt()
    val minStart = minOf(start, start)
    // Worked: r1 = (5, 9) and r2 = (12, 17) give (5, 17); if the second rect lies before the
    // first, end can come out below start, which packTextRange accepts.
    val end = (r2 and 0xFFFFFFFFL).toInt()
    val maxEnd = maxOf(end, end)

    return packTextRange(minStart, maxEnd)
}

/**
 * Worked: (3, 7) packs to 0x0000_0003_0000_0007; negative values throw, so both halves always read
 * back as non-negative ints.
 */
fun packTextRange(start: Int, end: Int): Long {
    if (start < 0) {
        throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
    }
    if (end < 0) {
        throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
    }
    // start v horních 32 bitech, end v dolních
    return (end.toLong() and 0xFFFFFFFFL) or (start.toLong() shl 32)
}

fun TextLayoutResult.isBoundaryAt(offset: Int): Boolean {
    // Inside a line a boundary is a change of bidi run direction between offset - 1 and offset; at
    // the line's start or end the run direction is compared with the paragraph direction instead,
    // and offset 0 is always a line start, so offset - 1 is never read below 0.
    val line = f(offset)
    return if (offset != i(line) && offset != e(line, false)) {
        // Direction values are enum constants, so identity comparison gives the same result as
        // equality.
        a(offset) !== a(offset - 1)
    } else {
        j(offset) !== a(offset)
    }
}

fun clampRange(range: Long, maxIndexExclusive: Int): Long {
    // Each half is read as a signed int, so a half with its top bit set is negative and clamps to
    // 0; worked: (2, 15) with max 10 becomes (2, 10).
    val start = (range shr 32).toInt()
    val fixedMin = start.coerceIn(0, maxIndexExclusive)

    val end = (range and 0xFFFFFFFFL).toInt()
    val fixedMax = end.coerceIn(0, maxIndexExclusive)

    // A range already inside bounds is returned as the same Long, without repacking.
    if (fixedMin == start && fixedMax == end) {
        return range
    }
    return packTextRange(fixedMin, fixedMax)
}
// endregion

// region Hashing
fun hashBytes(data: ByteArray?): Int {
    // Null hashes to 0 and an empty array to 1, since h starts at size + 1.
    if (data == null) return 0
    val prime = 257
    var h = data.size + 1
    // Walks from the last element to the first, multiplying by 257 and xoring the signed byte,
    // with Int overflow wrapping; worked: [1, 2] starts at 3, then 3 * 257 xor 2 = 769, then 769 *
    // 257 xor 1 = 197632.
    for (i in data.indices.reversed()) {
        h = h * prime xor data[i].toInt()
    }
    return h
}

fun hashInts(data: IntArray?): Int {
    if (data == null) return 0
    val prime = 257
    var h = data.size + 1
    // Same scheme as hashBytes, applied to whole int values.
    for (i in data.indices.reversed()) {
        h = h * prime xor data[i]
    }
    return h
}

fun hashShorts(data: ShortArray?): Int {
    if (data == null) return 0
    val prime = 257
    var h = data.size + 1
    for (i in data.indices.reversed()) {
        // Only the low 8 bits of each short contribute, so shorts that differ only in their high
        // byte contribute the same value.
        h = h * prime xor (data[i].toInt() and 0xff)
    }
    return h
}

fun hashShortArrays(data: Array<ShortArray>): Int {
    val prime = 257
    // Unlike the element hashes this starts at 0, runs front to back and adds instead of xoring;
    // an empty array gives 0.
    var h = 0
    for (i in data.indices) {
        h = h * prime + hashShorts(data[i])
    }
    return h
}
// endregion

// region Chars
fun isPunctuationCodePoint(cp: Int): Boolean {
    // Character.getType returns the general category as an Int, compared here against the seven
    // Unicode punctuation categories through CharCategory.value.
    val cat = Character.getType(cp)
    return cat == CharCategory.CONNECTOR_PUNCTUATION.value ||
            cat == CharCategory.DASH_PUNCTUATION.value ||
            cat == CharCategory.END_PUNCTUATION.value ||
            cat == CharCategory.FINAL_QUOTE_PUNCTUATION.value ||
            cat == CharCategory.INITIAL_QUOTE_PUNCTUATION.value ||
            cat == CharCategory.OTHER_PUNCTUATION.value ||
            cat == CharCategory.START_PUNCTUATION.value
}

fun isPunctuation(cp: Int): Boolean {
    // Same seven-category test as isPunctuationCodePoint.
    val cat = Character.getType(cp)
    return cat == CharCategory.CONNECTOR_PUNCTUATION.value ||
            cat == CharCategory.DASH_PUNCTUATION.value ||
            cat == CharCategory.END_PUNCTUATION.value ||
            cat == CharCategory.FINAL_QUOTE_PUNCTUATION.value ||
            cat == CharCategory.INITIAL_QUOTE_PUNCTUATION.value ||
            cat == CharCategory.OTHER_PUNCTUATION.value ||
            cat == CharCategory.START_PUNCTUATION.value
}

/**
 * isWhitespace leaves out no-break spaces and isSpaceChar leaves out controls such as tab, so the
 * union accepts both kinds.
 */
fun isWhitespaceOrSpace(c: Char): Boolean =
    Character.isWhitespace(c) || Character.isSpaceChar(c)

fun isWhitespaceOrNbsp(cp: Int): Boolean {
    // Character.isWhitespace excludes U+00A0, so it is added explicitly.
    return Character.isWhitespace(cp) || cp == 0x00A0
}

fun isSpaceSeparator(cp: Int): Boolean {
    // Starts from isWhitespaceOrNbsp and drops line and paragraph separators plus line feed
    // 0x000A, whose category is control rather than a separator, so the category checks alone
    // would keep it; worked: space and tab give true, U+2028 and line feed give false.
    if (!isWhitespaceOrNbsp(cp)) return false
    val cat = Character.getType(cp)
    return cat != CharCategory.PARAGRAPH_SEPARATOR.value
            && cat != CharCategory.LINE_SEPARATOR.value
            && cp != 0x000A
}
// endregion

// region HTTP method
fun isNonIdempotentMethod(method: String): Boolean {
    // The comparison is case-sensitive: every string except exactly "GET" and "HEAD" returns true,
    // including "get" and an empty string.
    return method != "GET" &&
            method != "HEAD"
}
// endregion

// region Sémantické stromy
/**
 * Compares two [qc.b_2] instances element by element: both must have the same size
 * and, in the same order, elements with equal types and equal canonical values.
 *
 * @return True if both [qc.b_2] instances have the same elements in the same order, false otherwise.
 */
fun sameNodesInOrder(
    root1: RDN,
    root2: RDN
): Boolean {
    // The RDN sizes are compared first, then the lengths of the typesAndValues arrays, before any
    // element is examined.
    if (root1.size() != root2.size()) return false

    val l1 = root1.o()
    val l2 = root2.o()

    if (l1.size != l2.size) return false

    for (i in l1.indices) {
        val n1 = l1[i]
        val n2 = l2[i]

        // The same instance counts as a match without further comparison.
        if (n1 === n2) continue
        if (n1 == null || n2 == null) return false

        // Types must be equal OIDs, and values are compared only through their IETFUtils canonical
        // strings.
        if (!n1.d.s(n2.d)) return false

        if (IETFUtils.canonicalString(n1.e) != IETFUtils.canonicalString(n2.e)) return false
    }
    return true
}

/**
 * Compares two [qc.c_2] instances: every element of the first must match a distinct element of the second
 * (see [sameNodesInOrder]). If the first elements have different types, the second one is searched from the end.
 *
 * @return True if both [qc.c_2] instances have the same elements, false otherwise.
 */
fun haveSameNodeSets(s1: X500Name, s2: X500Name): Boolean {
    // Clones so that nulling matched entries below changes only the copies.
    val sn1 = s1.n.clone()
    val sn2 = s2.n.clone()
    val n = sn1.size
    // Different RDN counts fail at once; equal counts then need a one-to-one pairing of RDNs.
    if (n != sn2.size) {
        return false
    }
    // searchFromEnd is true only when the first RDNs of the two names lead with different types,
    // and it fixes the search direction for every element; worked: [CN, O] against [O, CN]
    // searches backward, pairing CN with index 1 and O with index 0, each found on the first try.
    val searchFromEnd = if (sn1[0].n() != null && sn2[0].n() != null) !sn1[0].n().d.s(sn2[0].n().d) else false

    for (i in sn1.indices) {
        // Each element takes the first unused match in the chosen direction; matched slots become
        // null, so repeated RDNs in sn1 need as many repeats in sn2.
        val a = sn1[i]

        /* pokusí se najít protějšek v b */
        if (searchFromEnd) {
            var j = n - 1
            while (true) {
                // Running past either end without a match means this element has no partner, so
                // the names differ.
                if (j < 0) {
                    return false
                }
                val candidate = sn2[j]
                if (candidate != null && sameNodesInOrder(a, candidate)) {
                    // Pokud se najde shoda, odstraní se z b, aby nemohla být znovu použita
                    sn2[j] = null
                    break
                }
                j--
            }
        } else {
            var j = 0
            while (true) {
                if (j == n) {
                    return false
                }
                val candidate = sn2[j]
                if (candidate != null && sameNodesInOrder(a, candidate)) {
                    // Pokud se najde shoda, odstraní se z b, aby nemohla být znovu použita
                    sn2[j] = null
                    break
                }
                j++
            }
        }
    }
    return true
}
// endregion

// region InteropGuava
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Deferred<T>.deferredToListenableFuture(): ListenableFuture<T> {
    // The future completes with the deferred: its value, its failure or its cancellation.
    return CallbackToFutureAdapter.getFuture { completer ->
        invokeOnCompletion { cause ->
            when (cause) {
                // getCompleted is valid here because a null cause means the Deferred finished
                // normally; the kotlinx CancellationException is the java.util.concurrent one, so
                // any cancellation maps to setCancelled, and the string at the end of the block is
                // the adapter's debug label.
                null -> completer.set(getCompleted())
                is kotlinx.coroutines.CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        "Deferred.asListenableFuture"
    }
}
// endregion

// region requireNonNullElements
fun requireNonNullElements(length: Int, types: Array<Any?>) {
    // Only the first length entries are checked; a length above types.size throws
    // ArrayIndexOutOfBoundsException, and the first null found reports its index.
    for (index in 0 until length) {
        if (null == types[index]) {
            throw NullPointerException("at index $index")
        }
    }
}
// endregion

fun checkRadix(radix: Int) {
    // Accepts radix 2 through 36 inclusive, the Character bounds.
    if (radix !in (Character.MIN_RADIX..Character.MAX_RADIX)) {
        throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
    }
}

// region ByteArray
fun cloneBytes(a: ByteArray?): ByteArray? =
    a?.clone()

/**
 * Null stays null; otherwise a new array with the same contents.
 */
fun cloneShorts(ss: ShortArray?): ShortArray? =
    ss?.clone()

fun concatBytes(a: ByteArray?, b: ByteArray?): ByteArray? {
    // A null part counts as empty: with one null the other is cloned and with two the result is
    // null, so the result is never one of the input arrays.
    if (a == null) {
        return cloneBytes(b)
    }

    if (b == null) {
        return cloneBytes(a)
    }

    // Worked: [1, 2] and [3] give [1, 2, 3], with b placed at offset a.size.
    val result = ByteArray(a.size + b.size)
    a.copyInto(result, 0, 0, a.size)
    b.copyInto(
        destination = result,
        destinationOffset = a.size,
        startIndex = 0,
        endIndex = b.size
    )
    return result
}

fun concatBytes(a: ByteArray?, b: ByteArray?, c: ByteArray?): ByteArray? {
    // Each null part drops out and the call falls back to the two-array form, so [1], null and [2]
    // give [1, 2].
    if (a == null) {
        return concatBytes(b, c)
    }

    if (b == null) {
        return concatBytes(a, c)
    }

    if (c == null) {
        return concatBytes(a, b)
    }

    val result = ByteArray(a.size + b.size + c.size)
    a.copyInto(result, 0, 0, a.size)
    b.copyInto(
        destination = result,
        destinationOffset = a.size,
        startIndex = 0,
        endIndex = b.size
    )
    // c goes after both earlier arrays, at offset a.size + b.size.
    c.copyInto(
        destination = result,
        destinationOffset = a.size + b.size,
        startIndex = 0,
        endIndex = c.size
    )
    return result
}

fun copyRange(fromIndex: Int, toIndex: Int, data: ByteArray): ByteArray {
    // The result always has toIndex - fromIndex bytes, and only the bytes data holds are copied,
    // the rest staying zero; worked: size 5 with from 3 and to 8 copies indices 3 and 4 and leaves
    // three zero bytes.
    val length = toIndex - fromIndex
    // toIndex below fromIndex throws with both indices in the message.
    if (length < 0) {
        throw IllegalArgumentException("$fromIndex > $toIndex")
    }
    val copy = ByteArray(length)
    val block = data.size - fromIndex
    data.copyInto(
        copy,
        0,
        fromIndex,
        fromIndex + block.coerceAtMost(length)
    )
    return copy
}
// endregion

fun print(spec: IKeyGenSpec): String {
    // Formats three fields of the spec in a fixed order, each through its own string form.
    return "KeyGenSpec(description='${spec.description}', algorithm='${spec.algorithm}', encryptionPaddings='${spec.encryptionPaddings}')"
}

@Composable
fun currentResources(): Resources {
    // Reading LocalConfiguration subscribes this composition to configuration changes, so callers
    // recompose and fetch resources again after, for example, a rotation or locale change.
    LocalConfiguration.current
    val context = LocalContext.current
    return context.resources
}

fun Rect.toIntRect(): IntRect {
    // Math.round rounds half up on each edge: a left of 1.5 becomes 2 and -1.5 becomes -1.
    return IntRect(
        Math.round(a),
        Math.round(b),
        Math.round(c),
        Math.round(d),
    )
}

fun ViewGroup.setLayoutSuppressed(suppressed: Boolean) {
    // From API 29 suppressLayout is called directly; below that it is attempted only while the
    // shared flag is still true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        suppressLayout(suppressed)
    } else if (layoutSuppressSupported) {
        try {
            suppressLayout(suppressed)
        } catch (_: NoSuchMethodError) {
            // The flag stays false for the rest of the process, so the failing call is made at
            // most once.
            layoutSuppressSupported = false
        }
    }
}

fun collectSemanticsNodes(root: SemanticsNode, parentDepth: Int, k: N0.k_2) {
    // An explicit stack gives depth-first order through non-scrollable nodes; getChildren is
    // called with all three flags false.
    val stack = mutableVectorOf<SemanticsNode>()
    var nodes: List<SemanticsNode> = root.g(false, false, false)
    outer@ while (true) {
        // Children are appended at the top, so the last child is popped first, and siblings still
        // queued survive the continue@outer.
        stack.e(stack.k, nodes)
        while (stack.n()) {
            val node = stack.p(stack.k - 1)
            // A node with a transparent coordinator is skipped with its whole subtree; a node with
            // no coordinator passes this check and reaches the error below.
            if (node.c()?.Z0() == true) continue

            // Nodes marked invisible to the user or disabled are skipped together with their
            // children.
            if (node.d.d.containsKey(SemanticsProperties.InvisibleToUser) ||
                node.d.d.containsKey(SemanticsProperties.Disabled)) continue

            val coordinator = node.c() ?: error("Expected semantics node to have a coordinator.")
            val rect = coordinator.boundsInWindow().toIntRect()
            // Bounds with zero or negative width or height after rounding also prune the node and
            // its subtree.
            if (rect.a >= rect.c || rect.b >= rect.d) continue

            val onClickAction = node.d.getOrNull(SemanticsActions.ScrollByOffset)
            // A node qualifies only with a ScrollByOffset action and a vertical scroll range whose
            // maxValue is above 0; a list with a max of 0 is treated like any other container.
            val speedAction = node.d.d[SemanticsProperties.VerticalScrollAxisRange] as ScrollAxisRange?
            if (onClickAction != null && speedAction != null && (speedAction.b.invoke() as Number).toFloat() > 0f) {
                // A qualifying node is reported to k one level deeper than parentDepth, then its
                // own subtree is scanned recursively at that depth, so nested scrollables report
                // increasing depths.
                val depth = parentDepth + 1
                k.invoke(N0.o_2(node, depth, rect, coordinator))
                collectSemanticsNodes(node, depth, k)
            } else {
                // A non-qualifying node hands its children to the outer loop, which pushes them
                // onto the same stack without changing depth.
                nodes = node.g(false, false, false)
                continue@outer
            }
        }
        // Reached only once the stack is empty.
        return
    }
}

@Composable
fun renderLegendItems(items: List<Pair<String, Float>>) {
    // The 1dp spacer is drawn first across the middle with the row over it, and each label repeats
    // the box's dark background, so the line shows only between labels.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.color_cd_dark_blue), shape = RectangleShape)
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(start = 8.dp, end = 8.dp)
                .background(color = colorResource(R.color.svetleModra), shape = RectangleShape)
                .align(Alignment.Center)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each column's width is its weight's share of the row: ("A", 1f) and ("B", 2f) get
            // one third and two thirds; Modifier.weight requires a positive value.
            items.forEach { item ->
                Column(
                    modifier = Modifier
                        .weight(item.second),
                    verticalArrangement = Arrangement.Top
                ) {
                    // A single line, so a label too long for its share is cut rather than wrapped.
                    Text(
                        text = item.first,
                        modifier = Modifier.background(
                            color = colorResource(R.color.color_cd_dark_blue),
                            shape = RectangleShape
                        ).padding(
                            horizontal = 6.dp,
                        ),
                        color = Color.White,
                        fontSize = 20.sp,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/** SettingsContent for lowered callers (the settings list's items); bit 0 of defaults leaves model at its default, null. */
@JvmName("SettingsContentLowered")
fun SettingsContent(model: SettingsFragmentViewModel?, composer: Composer, changed: Int, defaults: Int) {
    // With bit 0 set, model is treated as not passed and replaced by null.
    val viewModel = if (defaults and 1 != 0) null else model
    composableLambdaInstance(-1001763305, true, @Composable { SettingsContent(viewModel) }).invoke(composer, 0)
}

@Composable
fun SettingsContent(
    model: SettingsFragmentViewModel? = null
) {

    // Each flag is read once, since remember has no key, using the listed default when the key is
    // absent; with no model every flag starts false whatever its default, and a later model is not
    // read again.
    val hradlaAHlaskyState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_hradla_a_hlasky", true) ?: false)}
    val zastavkyState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_zastavky", true) ?: false)}
    val navestidlaProElektrickyProvozState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_navestidla_pro_elektricky_provoz", true) ?: false)}
    val navestidlaRizeniDopravyState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_navestidla_rizeni_dopravy", true) ?: false)}
    val navestidlaProtismernaState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_navestidla_protismerna", true) ?: false)}
    val navestidlaAutoblokuState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_navestidla_autobloku", true) ?: false)}
    val prejezdyState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_prejezdy", true) ?: false)}
    val navestidlaOznaceniRychlostnikuState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_rychlostniky", true) ?: false)}
    val navestidlaRadiovehoProvozuState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_navestidla_radiospojeni", true) ?: false)}
    val navestidlaVeVerejnéZasobeState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_navestidla_vz", true) ?: false)}
    val preklenutiZachranneBrzdyState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_preklenuti_zachranne", true) ?: false)}
    val konecNastupistjState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_konec_nastupist_a_mista_zastaveni", false) ?: false)}
    val hraniceProNavratState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_hranice_pro_navrat", false) ?: false)}
    val diagnostickaPomucState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_diagnostika", true) ?: false)}
    val cisticiPritlakState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_cistici_pritlak", false) ?: false)}
    val usekovyDelicState = remember { mutableStateOf(model?.settingsSources?.preferences()?.prefs?.getBoolean("stg_usekovy_delic", false) ?: false)}


    SectionTitle(
        text = "Uživatelské zobrazení prvků",
    )

    // Each checkbox updates its remembered state first so the screen changes at once, then stores
    // the same key with apply, which writes asynchronously; with no model only the on-screen state
    // changes, and the write key must stay identical to the read key above.
    LabeledCheckbox(
        label = "Hradla a hlášky",
        checked = hradlaAHlaskyState.value,
        onCheckedChange = { checked ->
            hradlaAHlaskyState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_hradla_a_hlasky", checked)?.apply()
        },
    )
    Divider()
    LabeledCheckbox(
        label = "Zastávky",
        checked = zastavkyState.value,
        onCheckedChange = { checked ->
            zastavkyState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_zastavky", checked)?.apply()
        },
    )
    Divider()
    // This item and the next have no Divider between them.
    LabeledCheckbox(
        label = "Návěstidla pro elektrický provoz",
        checked = navestidlaProElektrickyProvozState.value,
        onCheckedChange = { checked ->
            navestidlaProElektrickyProvozState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_navestidla_pro_elektricky_provoz", checked)?.apply()
        },
    )
    LabeledCheckbox(
        label = "Hlavní návěstidla (kromě automatického bloku)",
        checked = navestidlaRizeniDopravyState.value,
        onCheckedChange = { checked ->
            navestidlaRizeniDopravyState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_navestidla_rizeni_dopravy", checked)?.apply()
        },
    )
    Divider()
    LabeledCheckbox(
        label = "Konec obvodu stanice nebo odbočky (žlutý označovací pás)",
        checked = navestidlaProtismernaState.value,
        onCheckedChange = { checked ->
            navestidlaProtismernaState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_navestidla_protismerna", checked)?.apply()
        },
    )
    Divider()
    LabeledCheckbox(
        label = "Návěstidla automatického bloku",
        checked = navestidlaAutoblokuState.value,
        onCheckedChange = { checked ->
            navestidlaAutoblokuState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_navestidla_autobloku", checked)?.apply()
        },
    )
    Divider()
    LabeledCheckbox(
        label = "Přejezdy",
        checked = prejezdyState.value,
        onCheckedChange = { checked ->
            prejezdyState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_prejezdy", checked)?.apply()
        },
    )
    Divider()
    LabeledCheckbox(
        label = "Rychlostníky",
        checked = navestidlaOznaceniRychlostnikuState.value,
        onCheckedChange = { checked ->
            navestidlaOznaceniRychlostnikuState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_rychlostniky", checked)?.apply()
        },
    )
    Divider()
    LabeledCheckbox(
        label = "Návěstidla pro rádiový provoz",
        checked = navestidlaRadiovehoProvozuState.value,
        onCheckedChange = { checked ->
            navestidlaRadiovehoProvozuState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_navestidla_radiospojeni", checked)?.apply()
        },
    )
    Divider()
    LabeledCheckbox(
        label = "Návěstidla VZ",
        checked = navestidlaVeVerejnéZasobeState.value,
        onCheckedChange = { checked ->
            navestidlaVeVerejnéZasobeState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_navestidla_vz", checked)?.apply()
        },
    )
    Divider()
    LabeledCheckbox(
        label = "Překlenutí záchranné brzdy",
        checked = preklenutiZachranneBrzdyState.value,
        onCheckedChange = { checked ->
            preklenutiZachranneBrzdyState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_preklenuti_zachranne", checked)?.apply()
        },
    )
    Divider()
    LabeledCheckbox(
        label = "Konec nástupišť",
        checked = konecNastupistjState.value,
        onCheckedChange = { checked ->
            konecNastupistjState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_konec_nastupist_a_mista_zastaveni", checked)?.apply()
        },
    )
    Divider()
    LabeledCheckbox(
        label = "Hranice pro návrat vozidel ze širé trati",
        checked = hraniceProNavratState.value,
        onCheckedChange = { checked ->
            hraniceProNavratState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_hranice_pro_navrat", checked)?.apply()
        },
    )
    Divider()
    LabeledCheckbox(
        label = "Diagnostika",
        checked = diagnostickaPomucState.value,
        onCheckedChange = { checked ->
            diagnostickaPomucState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_diagnostika", checked)?.apply()
        },
    )
    Divider()
    LabeledCheckbox(
        label = "Čistící přítlak",
        checked = cisticiPritlakState.value,
        onCheckedChange = { checked ->
            cisticiPritlakState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_cistici_pritlak", checked)?.apply()
        },
    )
    Divider()
    LabeledCheckbox(
        label = "Úsekový dělič",
        checked = usekovyDelicState.value,
        onCheckedChange = { checked ->
            usekovyDelicState.value = checked
            model?.settingsSources?.preferences()?.prefs?.edit()?.putBoolean("stg_usekovy_delic", checked)?.apply()
        },
    )
}



@Composable
fun ConfirmationDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    icon: ImageVector,
) {
    // An outside tap and "Ne" both call onDismissRequest, and "Ano" calls onConfirmation; the
    // dialog stays on screen until the caller stops composing it.
    AlertDialog(
        icon = {
            Icon(imageVector = icon, contentDescription = null)
        },
        title = {
            Text(text = dialogTitle)
        },
        text = {
            Text(text = dialogText)
        },
        onDismissRequest = {
            onDismissRequest()
        },
        confirmButton = {
            TextButton(onClick = { onConfirmation() }) { Text("Ano") }
        },
        dismissButton = {
            TextButton(onClick = { onDismissRequest() }) { Text("Ne") }
        }
    )
}

/** ConfirmationDialog as lowered code calls it, with the composer and its changed flags. */
@JvmName("ConfirmationDialogLowered")
fun ConfirmationDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String,
    icon: ImageVector,
    composer: Composer?,
    changed: Int,
) {
    // composer must be non-null; a null one throws NullPointerException at the !!.
    composableLambdaInstance(-1925481170, true, @Composable {
        ConfirmationDialog(onDismissRequest, onConfirmation, dialogTitle, dialogText, icon)
    }).invoke(composer!!, changed)
}

/**
 * Returns a font size: 16.sp when isPortrait() is true, otherwise 24.sp.
 */
@Composable
fun selectAccentColor(): TextUnit = if (isPortrait()) 16.sp else 24.sp


@Composable
fun NorraVexScreen(
    model: NorraVexActivityViewModel = hiltViewModel(),
    sectionModel: NorraVexSectionModel?,
    callbacks: NorraVexCallbacks?,
    navigateNext: () -> Unit
) {
    // Four legend-headed sections stacked 16dp apart, then an empty weighted row and a fixed 70dp
    // button row.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        SectionWithLegend(null, listOf(Pair("Sepsáno v", 1f))) {
            MainComposeContent(model, callbacks)
        }

        SectionWithLegend(null, listOf(Pair("Brzdící procenta", 1f))) {
            BrakePercentContent()
        }

        SectionWithLegend(null, listOf(Pair("Režim brždění vlaku", 1f))) { TrainSectionContent(model) }

        SectionWithLegend(null, listOf(Pair("Poznámky", 1f))) { ScreenNotesLambda(model) }

        // The empty weighted row takes the leftover height, pushing the button row to the bottom.
        Row(modifier = Modifier.weight(1f)) { }
        Row(
            modifier = Modifier.fillMaxWidth().height(70.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // An empty leading row so SpaceBetween places the button at the end.
            Row { }
            // The lambda ignores its String argument and just calls navigateNext.
            app.search2.ComposeScreenRenderer(model, "DALŠÍ", app.search2.SwitchedCallback({ _: String -> navigateNext() }, 6, "DALŠÍ"), 1)()
        }
    }
}


@Composable
fun SpoRecordCard(spoRecord: SpoRecord, modifier: Modifier = Modifier) {
    // Passes changed 0 to the lowered content.
    SpoRecordContent(spoRecord, modifier, currentComposer, 0)
}

/** SpoRecordCard as lowered code calls it: the composer, its changed flags and the defaults mask (bit 1: no modifier). */
@JvmName("SpoRecordCardLowered")
fun SpoRecordCard(spoRecord: SpoRecord, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {
    composableLambdaInstance(-1690431437, true, @Composable {
        // Mask bit 1, value 2, means modifier was not passed, so the plain Modifier is used.
        SpoRecordCard(spoRecord, if (defaults and 2 != 0) Modifier else modifier)
    }).invoke(composer, changed)
}

/** SpoRecordContent as lowered code calls it; it restarts through app.garmin.ui.MultiContent kind 0. */
@JvmName("SpoRecordContentLowered")
fun SpoRecordContent(spoRecord: SpoRecord, modifier: Modifier, composer: Composer, changed: Int) {
    // The restart group lets the runtime rerun this call alone; endRestartGroup returns null when
    // nothing in the group read state, and then no update scope is registered.
    val restartComposer = composer.startRestartGroup(-1690431438)
    composableLambdaInstance(-1690431439, true, @Composable { SpoRecordContent(spoRecord, modifier) }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(app.garmin.ui.MultiContent(changed, 0, spoRecord, modifier))
}

@Composable
fun SpoRecordContent(spoRecord: SpoRecord, modifier: Modifier) {

    // showPopup records whether the last layout overflowed; showPopupt decides whether the dialog
    // is shown.
    var showPopup by remember { mutableStateOf(false) }

    var showPopupt by remember { mutableStateOf(false) }

    val spotextsize = selectAccentColor()
    // Records with isAcq set use Medium weight, all others Black.
    val fontWeight = if (spoRecord.isAcq) FontWeight.Medium else FontWeight.Black

    // Overflowing text ends in an ellipsis, and tapping it then opens the full text in a dialog.
    Text(
        modifier = modifier
            .padding(start = 4.dp)
            .clickable(enabled = showPopup) { showPopupt = true },
        text = spoRecord.additionalText,
        color = colorResource(R.color.textcolor),
        fontSize = spotextsize,
        fontWeight = fontWeight,
        overflow = TextOverflow.Ellipsis,
        // text lze rozkliknout jen pokud se nevejde celý
        onTextLayout = { showPopup = it.hasVisualOverflow }
    )
    if (showPopupt) {
        // Dismissing the dialog or tapping its text both clear showPopupt.
        Dialog(onDismissRequest = { showPopupt = false }) {
            Text(
                text = spoRecord.additionalText,
                modifier = Modifier.clickable { showPopupt = false }
            )
        }
    }
}

// region AbstractOuiTrainSearchScreen
@Composable
fun TrainSearchScreen(
    trains: List<OfflineTrain>,
    callback: RenveZaActions,
) {
    var trainNumber by remember { mutableStateOf("") }

    // Filtering reruns on every recomposition; an empty query keeps every train, and the match is
    // a substring test, so "12" keeps both 1234 and 512.
    val filteredTrains = trains.filter {
        "${it.number}".contains(trainNumber, ignoreCase = true)
    }

    Row(
        modifier = Modifier
            .padding(vertical = 50.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = "Vyhledání Offline",
            color = colorResource(R.color.color_cd_dark_blue_to_white),
            style = MaterialTheme.typography.headlineMedium
        )
    }

    Row(modifier = Modifier.width(200.dp)) {
        // Typing updates the query exactly as entered; only the IME search action trims
        // surrounding spaces.
        OutlinedTextField(
            value = trainNumber,
            onValueChange = { trainNumber = it },
            label = { Text(text = "Číslo vlaku") },
            trailingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { trainNumber = trainNumber.trim() })
        )
    }

    SectionTitle(text = "")

    LazyColumn {
        // Items have no key, so their identity follows position in the filtered list.
        items(filteredTrains) { train ->
            FoundTrainItem(train, callback)
        }
    }

}

//Subnadpisy a jejich velikosti
@Composable
fun HeaderText(text: String, modifier: Modifier = Modifier) {
    // Large screens get the smaller 14sp size and others 18sp; text beyond two lines is
    // ellipsized.
    Text(
        modifier = modifier.padding(start = 8.dp),
        text = text,
        color = colorResource(R.color.color_cdt_blue),
        fontSize = if (isLargeScreen()) 14.sp else 18.sp,
        fontWeight = FontWeight.Black,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

@Composable
fun SubtitleText(text: String) {
    Text(
        modifier = Modifier
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RectangleShape
            )
            .padding(
                start = 8.dp,
                end = 8.dp,
            ),
        text = text,
        color = colorResource(R.color.color_cdt_blue),
        fontSize = if (isLargeScreen()) 14.sp else 18.sp,
        fontWeight = FontWeight.Black
    )
}

@Composable
fun TrainItemCard(
    train: TrainOfflineUIData,
    callback: RenveZaActions,
    modifier: Modifier = Modifier
) {
    Column (
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing number shows as N/A and a missing type as nothing, leaving a trailing
            // space.
            Column {
                // Číslo vlaku a typ jako nadpis
                Text(
                    text = "${train.number ?: "N/A"} ${train.type ?: ""}",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Black
                )

                Text(
                    text = train.timestamp,
                    color = colorResource(R.color.textcolorGray),
                    fontSize = 12.sp
                )
            }

            // Zrušený vlak
            if (train.canceled) {
                // Shown at the row's right end only for canceled trains.
                Text(
                    text = "Zrušen",
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Časové informace
            Column(modifier = Modifier.weight(1f)) {
                // Missing date and time become empty strings; timeFrom and timeTo are passed as
                // they are.
                TrainTimeInfo(
                    train.dateTrain ?: "",
                    train.timeTrain ?: "",
                    train.timeFrom,
                    train.timeTo
                )
            }
            // Vykreslení ikon pro export
            ExportIconButtons(train, callback)
        }
    }
}

@Composable
fun ExportIconButtons(
    train: TrainOfflineUIData,
    callback: RenveZaActions,
) {
    Row {
        // BOTH satisfies both checks, so it shows the PDF button and then the XML button, each
        // after an 8dp gap.
        if (train.exportType == ExportType.PDF || train.exportType == ExportType.BOTH) {
            Spacer(modifier = Modifier.width(8.dp))
            IconActionButton(
                iconResId = R.drawable.pdf_icon_sf,
                onClickAction = { callback.onPdfClick(train) }
            )
        }
        if (train.exportType == ExportType.XML || train.exportType == ExportType.BOTH) {
            Spacer(modifier = Modifier.width(8.dp))

            IconActionButton(
                iconResId = R.drawable.xml_icon,
                onClickAction = { callback.onXmlClick(train) }
            )
        }
    }
}
// endregion

@Composable
fun rememberBooleanState(key: InteractionSource): MutableState<Boolean> {
    val state = remember { mutableStateOf(false) }
    // Collection restarts when the source changes, and the state keeps its last value until the
    // new source emits; any interaction other than Press, such as Release or Cancel, sets it to
    // false.
    LaunchedEffect(key) {
        key.interactions.collect { interaction ->
            state.value = interaction is PressInteraction.Press
        }
    }
    return state
}

// Library members under the names the copied library code above calls them by.
private fun T1.f() = touchSlop
private fun MultiParagraph.c(y: Float) = getLineForVerticalPosition(y)
private fun MultiParagraph.d(line: Int) = getLineTop(line)
private fun MultiParagraph.b(line: Int) = getLineBottom(line)
private val MultiParagraph.d get() = width
private fun LegacyTextFieldState.d() = layoutResult
private val androidx.compose.foundation.text.TextLayoutResultProxy.a get() = value
private val TextLayoutResult.b get() = multiParagraph
private fun LegacyTextFieldState.c() = layoutCoordinates
/**
 * Offset(0L) is the zero offset, so this gives the local position of the screen origin.
 */
private fun androidx.compose.ui.layout.LayoutCoordinates.u(offset: Long) = screenToLocal(Offset(offset))
private fun Rect.i(offset: Offset) = translate(offset)
/**
 * Granularity 1 maps to word and any other value to character.
 */
private fun MultiParagraph.f(rect: Rect, granularity: Int, strategy: TextInclusionStrategy) =
    getRangeForRect(rect, if (granularity == 1) TextGranularity.Word else TextGranularity.Character, strategy).packedValue
private fun TextLayoutResult.f(offset: Int) = getLineForOffset(offset)
private fun TextLayoutResult.i(line: Int) = getLineStart(line)
private fun TextLayoutResult.e(line: Int, visibleEnd: Boolean) = getLineEnd(line, visibleEnd)
private fun TextLayoutResult.a(offset: Int) = getBidiRunDirection(offset)
private fun TextLayoutResult.j(offset: Int) = getParagraphDirection(offset)
private fun RDN.o(): Array<AttributeTypeAndValue> = typesAndValues
private fun RDN.n(): AttributeTypeAndValue = first
private val AttributeTypeAndValue.d: ASN1ObjectIdentifier get() = type
private val AttributeTypeAndValue.e get() = value
private fun ASN1ObjectIdentifier.s(other: ASN1ObjectIdentifier) = this == other
private val X500Name.n get() = rdNs
private val Rect.a get() = left
private val Rect.b get() = top
private val Rect.c get() = right
private val Rect.d get() = bottom
private val IntRect.a get() = left
private val IntRect.b get() = top
private val IntRect.c get() = right
private val IntRect.d get() = bottom
private fun SemanticsNode.g(replaced: Boolean, fake: Boolean, deactivated: Boolean) = getChildren(replaced, fake, deactivated)
private fun SemanticsNode.c() = findCoordinatorToGetBounds()
private fun androidx.compose.ui.node.NodeCoordinator.Z0() = isTransparent()
private val SemanticsNode.d get() = unmergedConfig
/**
 * Builds a new map from every entry on each read, so each containsKey above walks the whole
 * configuration.
 */
private val SemanticsConfiguration.d: Map<SemanticsPropertyKey<*>, Any?> get() = associate { it.key to it.value }
private val ScrollAxisRange.b get() = maxValue
/**
 * Inserts the whole list at index, keeping its order.
 */
private fun <T> MutableVector<T>.e(index: Int, items: List<T>) = addAll(index, items)
private val <T> MutableVector<T>.k get() = size
private fun <T> MutableVector<T>.n() = isNotEmpty()
/**
 * Removes and returns the element at index.
 */
private fun <T> MutableVector<T>.p(index: Int) = removeAt(index)
