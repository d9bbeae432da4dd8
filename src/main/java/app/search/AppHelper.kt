/*
 * Stores three untyped slots that each constructor fills with different objects, and every
 * instance method casts them back, so a method works only on an instance built by its matching
 * constructor. One path picks a station list adapter and may preselect the station for the current
 * time. Another derives AES-CMAC subkeys so that derive can produce tags, and another walks code
 * points through an emoji trie, checks glyph support and reports matches to a callback. The
 * remaining constructors just keep views, a binding or a service binder, and a static helper
 * deletes a whole emoji span on a key press.
 */
package app.search

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.Selection
import android.text.TextPaint
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.controllers.MultiController
import app.databinding.ScreenBinding
import app.railway.ActivityType
import app.station.ViewModelPair
import app.station.list.AllStationsAdapter
import app.station.list.CompactStationListAdapter
import app.station.list.StationItemHandler
import app.station.list.StationListAdapter
import app.station.list.StationSelector
import app.ui.station.StationItem
import app.ui.station.StationItemBase
import bits.BlockMath
import browser.TabsServiceBinder
import crypto.ByteOps
import crypto.CipherEngines
import crypto.KeySizes
import cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel
import emoji.EmojiEntry
import emoji.EmojiSpanMarker
import emoji.GlyphSupport
import emoji.MatchCallback
import emoji.MatchState
import emoji.PaintGlyphSupport
import emoji.TrieNode
import fips.FipsCheck
import graphics.PaintGlyphs
import app.prefs.DisplayHistorySetting
import motion.BackCallbackApi33
import motion.BackCallbackApi34
import motion.BackGestureHandler
import prf.KeyedDigest
import scope.ParentScope
import spans.SpanMaker
import time.Clock
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class AppHelper : KeyedDigest {
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        stationsList: List<*>,
        viewModel: XmlFragmentViewModel?,
        activityType: ActivityType,
        delayLiveData: ViewModelPair,
        hasActiveTrainServices: Boolean,
        parentScope: ParentScope?,
        stationAdapter: StationSelector?,
    ) {
        // Ordinals 1 and 4 get StationListAdapter, 3 gets CompactStationListAdapter, and 2 chooses
        // by hasActiveTrainServices; only 0 receives the unfiltered list, and any other ordinal
        // throws NoWhenBranchMatchedException.
        first = stationAdapter
        second = when (activityType.ordinal) {
            0 -> AllStationsAdapter(
                stationsList,
                viewModel,
                parentScope
            )

            1 -> {
                StationListAdapter(
                    stationsList.filterIsInstance<StationItem>(),
                    viewModel,
                    parentScope
                )
            }

            2 -> {
                if (hasActiveTrainServices) {
                    StationListAdapter(
                        stationsList.filterIsInstance<StationItem>(),
                        viewModel,
                        parentScope
                    )
                } else {
                    CompactStationListAdapter(
                        stationsList.filterIsInstance<StationItem>(),
                        viewModel,
                        parentScope
                    )
                }
            }

            3 -> {
                CompactStationListAdapter(
                    stationsList.filterIsInstance<StationItem>(),
                    viewModel,
                    parentScope
                )
            }

            4 -> {
                StationListAdapter(
                    stationsList.filterIsInstance<StationItem>(),
                    viewModel,
                    parentScope
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
        val selector = first as StationSelector?
        if (selector != null) {
            selector.stations = stationsList.filterIsInstance<StationItem>()
            selector.log("setStations")
            // Preselection needs starter mode, no current selection, a non-empty list and
            // autoSelectPending, which is cleared after the single automatic pick.
            if (selector.starterMode && selector.owner.selection.value() == null) {
                selector.log("is starter mode")
                val stations = selector.stations
                if (stations != null && !stations.isEmpty()) {
                    val now = Clock.currentTime()
                    var candidate = stations.firstOrNull() as StationItem?
                    if (candidate != null) {
                        // Preselect the station after whose time and before whose successor's time "now" falls
                        val iterator = stations.iterator()
                        // Iteration begins at the first station, which is already the candidate.
                        // With times 10, 20, 30: now 25 selects 20; now 20 selects 10, as ties
                        // stay with the earlier station; now 5 or 35 runs off the end, nulls the
                        // candidate and selects nothing.
                        while (true) {
                            if (iterator.hasNext()) {
                                val next = iterator.next() as StationItem
                                val candidateTime = candidate!!.timing.time
                                if (now > next.timing.time || candidateTime > now) {
                                    candidate = next
                                    continue
                                }
                            } else {
                                candidate = null
                            }
                            if (candidate != null && selector.autoSelectPending) {
                                selector.selectStation(candidate, false)
                                selector.autoSelectPending = false
                            }
                            break
                        }
                    }
                }
            }
        }
        third = StationItemHandler(viewModel)
    }

    constructor(binding: ScreenBinding) {
        first = binding
        second = DocumentRequest(binding)
        val context: Context = binding.container.context
        third = DisplayHistorySetting(context)
    }

    constructor(root: ConstraintLayout, button: Button, progressBar: ProgressBar) {
        first = root
        second = button
        third = progressBar
    }

    constructor(view: View) {
        // view must implement BackGestureHandler or this cast throws ClassCastException; below SDK
        // 33 first stays null.
        val handler = view as BackGestureHandler
        val sdk = Build.VERSION.SDK_INT
        // The back callback flavour depends on the platform level
        first = if (sdk >= 34) {
            BackCallbackApi34()
        } else if (sdk >= 33) {
            BackCallbackApi33()
        } else null
        second = handler
        third = view
    }

    constructor(key: ByteArray) {
        // The key size is validated before the key spec is made, and the FIPS check throws
        // GeneralSecurityException before any cipher is created.
        KeySizes.validate(key.size)
        first = SecretKeySpec(
            key,
            "AES"
        )
        if (!FipsCheck.isAllowed(1)) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }

        // Subkeys derived from the encrypted zero block
        val cipher: Cipher =
            CipherEngines.CIPHER.source.create("AES/ECB/NoPadding") as Cipher
        cipher.init(Cipher.ENCRYPT_MODE, (first as Key))
        // second is doubleBlock of the zero block encrypted under this key, and third is
        // doubleBlock of second; derive xors second into a full final block and third into a
        // padded one.
        second = BlockMath.doubleBlock(cipher.doFinal(ByteArray(16)))
        third = BlockMath.doubleBlock((second as ByteArray))
    }

    constructor(binder: TabsServiceBinder, componentName: ComponentName) {
        first = binder
        second = componentName
        third = null
    }

    constructor(
        repository: androidx.datastore.preferences.protobuf.L_2,
        spanMaker: SpanMaker,
        glyphSupport: GlyphSupport,
        codePoints: Set<IntArray>
    ) {
        first = spanMaker
        second = repository
        third = glyphSupport
        // Each code-point array becomes a string matched as a whole, with a cap of one emoji and
        // replaceAll set, reporting to a MultiController built from it; second and third are
        // already set, as processEmojiRuns needs them.
        if (!codePoints.isEmpty()) {
            for (iArr in codePoints) {
                val str = String(iArr, 0, iArr.size)
                val emojiMetadata = MultiController(str)
                processEmojiRuns(
                    str,
                    0,
                    str.length,
                    (1),
                    true,
                    emojiMetadata
                )
            }
        }
    }

    /**
     * third must be a StationItemHandler, so only instances from the station constructor work; the
     * handler passes itself to its view model along with the item.
     */
    fun addItem(item: StationItemBase) {
        val handler = third as StationItemHandler
        handler.viewModel.selectItem(item, handler)
    }

    companion object {
        @JvmStatic
        fun deleteEmojiSpan(
            editable: Editable,
            event: KeyEvent,
            forwardDelete: Boolean
        ): Boolean {
            // Any modifier, no cursor (-1) or a non-empty selection returns false without touching
            // the text.
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                return false
            }
            val cursorStart = Selection.getSelectionStart(editable)
            val cursorEnd = Selection.getSelectionEnd(editable)
            if (cursorStart == -1 || cursorEnd == -1 || cursorStart != cursorEnd) {
                return false
            }
            var spans =
                editable.getSpans(cursorStart, cursorEnd, EmojiSpanMarker::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // The span goes when forward delete sits at its start, backspace at its end,
                    // or the cursor is strictly inside: for a span over 3..5, backspace at 5,
                    // forward delete at 3 or either key at 4 removes it. Only the first matching
                    // span is deleted.
                    val shouldDeleteSpan = (forwardDelete && spanStart == cursorStart) ||
                        (!forwardDelete && spanEnd == cursorStart) ||
                        (cursorStart > spanStart && cursorStart < spanEnd)
                    if (shouldDeleteSpan) {
                        editable.delete(spanStart, spanEnd)
                        return true
                    }
                }
            }
            return false
        }
    }

    override fun derive(data: ByteArray, outputLength: Int): ByteArray {
        // Output above 16 bytes is refused before any work; the full 16-byte tag is computed and
        // then cut to outputLength.
        if (outputLength > 16) {
            throw InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes")
        }
        if (!FipsCheck.isAllowed(1)) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        val cipher: Cipher =
            CipherEngines.CIPHER.source.create("AES/ECB/NoPadding") as Cipher
        cipher.init(Cipher.ENCRYPT_MODE, (first as SecretKeySpec))
        // Empty data still makes one block. With 32 bytes the last 16 are xored with second; with
        // 20 bytes, bytes 16..19 are copied, 0x80 goes at index 4 with zeros after it, and the
        // block is xored with third.
        val blocks: Int = maxOf(1, Math.ceil(data.size / 16.0).toInt())
        val mLast: ByteArray = if (blocks * 16 == data.size) {
            ByteOps.xorRegion(data, (blocks - 1) * 16, 0, (second as ByteArray), 16)
        } else {
            val lastBlock: ByteArray =
                data.copyOfRange((blocks - 1) * 16, data.size)
            if (lastBlock.size >= 16) {
                throw IllegalArgumentException("x must be smaller than a block.")
            }
            val padded: ByteArray = lastBlock.copyOf(16)
            padded[lastBlock.size] = 0x80.toByte()
            ByteOps.xorBlocks(padded, (third as ByteArray))
        }
        var x = ByteArray(16)
        // All blocks but the last are chained from a zero x, each xored in and then encrypted;
        // encrypting mLast xored with x gives the tag.
        for (j in 0 until blocks - 1) {
            x = cipher.doFinal(ByteOps.xorRegion(x, 0, j * 16, data, 16))
        }
        x = cipher.doFinal(ByteOps.xorBlocks(mLast, x))
        return x.copyOf(outputLength)
    }

    /**
     * third must be a PaintGlyphSupport. The render check runs once per EmojiEntry and is cached
     * in cacheFlags, keeping the bit with value 4; later calls only read the cache and return true
     * for the present state.
     */
    fun checkEmojiGlyph(
        sequence: CharSequence,
        start: Int, end: Int,
        metadata: EmojiEntry
    ): Boolean {
        // Bits 0-1 cache the glyph check: 0 unchecked, 1 missing, 2 present
        if ((metadata.cacheFlags and 3) == 0) {
            val glyphSupport = third as GlyphSupport
            val table = metadata.table()
            val offset = table.offsetOf(8)
            if (offset != 0) {
                (table.buffer as ByteBuffer).getShort(offset + table.position)
            }
            val checker = glyphSupport as PaintGlyphSupport
            // The builder held in PaintGlyphSupport.STRING_BUILDER is made on first use, then
            // cleared and filled with the chars from start up to but not including end.
            val builders = PaintGlyphSupport.STRING_BUILDER
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get() as StringBuilder
            builder.setLength(0)
            for (index in start until end) {
                builder.append(sequence[index])
            }
            val paint: TextPaint = checker.paint
            val text = builder.toString()
            val hasGlyph = PaintGlyphs.canRender(paint, text)
            val keptBits = metadata.cacheFlags and 4
            metadata.cacheFlags = if (hasGlyph) keptBits or 2 else keptBits or 1
        }
        return (metadata.cacheFlags and 3) == 2
    }

    /**
     * Scans from start until it reaches end, reports maxEmojiCount matches, or onMatch returns
     * false, then returns callback.result(); second must be an L_2 whose c is a TrieNode.
     */
    fun processEmojiRuns(
        sequence: CharSequence, start: Int, end: Int,
        maxEmojiCount: Int, replaceAll: Boolean,
        callback: MatchCallback
    ): Any? {
        val state = MatchState(
            (second as androidx.datastore.preferences.protobuf.L_2).c as TrieNode,
            false,
            null
        )
        var charSequenceIndex = start
        var curCodePoint = Character.codePointAt(sequence, charSequenceIndex)
        var emojiCount = 0
        var addEmoji = true
        var runStart = charSequenceIndex
        while (charSequenceIndex < end
            && emojiCount < maxEmojiCount
            && addEmoji
        ) {
            val map: SparseArray<*>? = state.node.children
            val rootNode: TrieNode? = if (map == null) null else map.get(curCodePoint) as TrieNode?
            // 1: no match, step past the run start; 2: keep consuming; 3: a match ends here
            val action: Int
            // Outside a match, a child opens one at depth 1; inside a match, a child descends one
            // level.
            if (state.mode != 2) {
                if (rootNode == null) {
                    state.restart()
                    action = 1
                } else {
                    state.mode = 2
                    state.node = rootNode
                    state.depth = 1
                    action = 2
                }
            } else if (rootNode != null) {
                state.node = rootNode
                state.depth++
                action = 2
            } else if (curCodePoint == 65038) {
                state.restart()
                action = 1
            } else if (curCodePoint != 65039) {
                // A match ends before the current code point only if the node has an entry; a
                // single-code-point entry also needs hasEmojiPresentation().
                val node = state.node
                if (node.entry != null) {
                    if (state.depth == 1) {
                        if (!state.hasEmojiPresentation()) {
                            state.restart()
                            action = 1
                        } else {
                            state.matchedNode = state.node
                            state.restart()
                            action = 3
                        }
                    } else {
                        state.matchedNode = node
                        state.restart()
                        action = 3
                    }
                } else {
                    state.restart()
                    action = 1
                }
            } else {
                action = 2
            }
            state.lastCodePoint = curCodePoint
            // Action 2 consumes the code point and leaves runStart alone, so the run keeps
            // growing; action 3 consumes nothing, so the current code point opens the next run.
            if (action != 1) {
                if (action == 2) {
                    charSequenceIndex = Character.charCount(curCodePoint) + charSequenceIndex
                    if (charSequenceIndex < end) {
                        curCodePoint = Character.codePointAt(sequence, charSequenceIndex)
                    }
                    continue
                }
                if (action != 3) {
                    continue
                }
                // The match covers runStart up to the current index. Without replaceAll it is
                // reported only when checkEmojiGlyph finds no glyph, and each report counts toward
                // maxEmojiCount.
                if (replaceAll || !checkEmojiGlyph(sequence, runStart, charSequenceIndex, state.matchedNode.entry)) {
                    addEmoji = callback.onMatch(sequence, runStart, charSequenceIndex, state.matchedNode.entry)
                    emojiCount++
                }
            } else {
                // A failed run restarts one code point after its start, so a partial match over
                // several code points is rescanned from its second code point.
                charSequenceIndex = Character.charCount(Character.codePointAt(sequence, runStart)) + runStart
                if (charSequenceIndex < end) {
                    curCodePoint = Character.codePointAt(sequence, charSequenceIndex)
                }
            }
            runStart = charSequenceIndex
        }
        // A match still open at the end of input is reported under the same rules as inside the
        // loop.
        if (state.mode == 2 && state.node.entry != null && (state.depth > 1 || state.hasEmojiPresentation())
            && emojiCount < maxEmojiCount && addEmoji
            && (replaceAll || !checkEmojiGlyph(
                sequence,
                runStart,
                charSequenceIndex,
                state.node.entry
            ))
        ) {
            callback.onMatch(sequence, runStart, charSequenceIndex, state.node.entry)
        }
        return callback.result()
    }
}
