/*
 * Wraps one delegate object whose runtime type decides which members work. An InputStream serves
 * the AFM reader, a LinkedHashMap serves migrations and a TrieNode serves bit-code tries. A
 * NfcSessionHolder serves view models, an ActionMenuView serves menu callbacks, a
 * ScrimInsetsFrameLayout that is also a NavigationView serves window insets, and a Path serves
 * outlines. Each member casts delegate when it runs, so calling one that does not match the held
 * type throws ClassCastException. For AFM input, parseFontMetrics drives readToken, readLine,
 * readFloat and readInt, which all pull from the same stream, so each call resumes where the
 * previous one stopped.
 */
package app.text

import afm.AfmFont
import afm.CharMetric
import android.graphics.Rect
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.O_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.j0_2
import androidx.lifecycle.B0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import callbacks.ToolbarClickAdapter
import codes.TrieNode
import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationView
import coregraphics.Insets
import coreview.ViewCompat
import coreview.ViewInsetsApplier
import coreview.WindowInsetsCompat
import emoji.EmojiLoader
import fontstatus.FontLoadCallback
import fontstatus.ImmutableBool
import geometry.FontBBox
import graphics.GenericOutline
import graphics.Outline
import graphics.Path
import graphics.Shape
import java.io.IOException
import java.io.InputStream
import java.util.StringTokenizer
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass
import menu.MenuBuilder
import menu.MenuCallback
import misc.LigatureEntry
import app.nfc.NfcSessionHolder
import room.Migration
import runtime.EqualityPolicy
import runtime.RuntimeUtils
import runtime.State
import unit.Density
import unit.LayoutDirection
import app.compose.util.ComposeHelpers
import viewmodel.CreationExtras
import viewmodel.EmptyCreationExtras
import widgets.ActionMenuClickAdapter

class AfmFontParser : Shape, MenuCallback, ViewInsetsApplier {

    /**
     * Untyped so one class can fill every role; it is null after the no-argument constructor, and
     * any member that casts it then throws until a value is assigned through this public field.
     */
    @JvmField
    var delegate: Any? = null

    constructor()

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    // Selects the backing store: a migrations map, a code trie or a plain list.
    constructor(kind: Int) {
        delegate = when (kind) {
            // Kind 13 gives the map that addMigrations casts to, and 17 gives the trie root that
            // insertCode and insertNode walk.
            13 -> LinkedHashMap<Any?, Any?>()
            17 -> TrieNode()
            else -> ArrayList<Any?>()
        }
    }

    /**
     * JvmOverloads adds a Java-visible overload without the extras, which then uses
     * EmptyCreationExtras.
     */
    @JvmOverloads
    constructor(store: ViewModelStore, factory: B0_2, defaultCreationExtras: CreationExtras = EmptyCreationExtras) {
        delegate = NfcSessionHolder(store, factory, defaultCreationExtras)
    }

    /**
     * Uses the owner's default creation extras when it implements
     * HasDefaultViewModelProviderFactory, otherwise EmptyCreationExtras, then hands off to the
     * store-based constructor.
     */
    constructor(owner: ViewModelStoreOwner, factory: B0_2) : this(owner.viewModelStore, factory, if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyCreationExtras)

    companion object {
        @JvmStatic
        fun isWhitespace(c: Int): Boolean {
            // Only space, tab, CR and LF count; end of stream (-1) does not, so the skip loops in
            // readToken and readLine stop at end of input.
            return c == 0x20 || c == 0x09 || c == 0x0D || c == 0x0A
        }
        // Consumes exactly one token after a CharMetrics value and throws IOException if the line
        // has ended or the token is not ';'. Example: in "WX 250 ;", once 250 is read the next
        // token ';' passes.
        @JvmStatic
        @Throws(IOException::class)
        fun expectSemicolon(tokenizer: StringTokenizer) {
            if (!tokenizer.hasMoreTokens()) {
                throw IOException("CharMetrics is missing a semicolon after a command")
            }
            val semicolon = tokenizer.nextToken()
            if (";" != semicolon) {
                throw IOException(ComposeHelpers.concatThree("Error: Expected semicolon in stream actual='", semicolon, "'"))
            }
        }
    }

    fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            // Migrations are grouped by start version, then keyed by end version in a TreeMap, so
            // the targets for one start version stay in ascending order.
            var targetMap = (delegate as LinkedHashMap<Int,TreeMap<Int,Migration>>)[migration.startVersion]
            if (targetMap == null) {
                targetMap = TreeMap()
                (delegate as LinkedHashMap<Int,TreeMap<Int,Migration>>)[migration.startVersion] = targetMap
            }
            // A second migration with the same start and end versions replaces the first after a
            // warning is logged. Example: adding 1 to 2 twice keeps the later one.
            if (targetMap.containsKey(migration.endVersion)) {
                Log.w("ROOM", "Overriding migration " + targetMap[migration.endVersion] + " with " + migration)
            }
            targetMap[migration.endVersion] = migration
        }
    }
    override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): Outline {
        // Size, layout direction and density are not consulted; the outline always wraps the held
        // Path.
        return GenericOutline(delegate as Path)
    }
    /**
     * Walks from the root along the low maxBits bits of code, most significant first: 0 goes to
     * zeroChild and 1 to oneChild. Missing nodes are created, and the node created at the last bit
     * becomes a leaf holding value. Reaching an existing leaf throws IOException, so a code equal
     * to or extending a stored code is rejected. Example: maxBits 3 and code 5 (101) go one, zero,
     * one, and value is stored in that third node.
     */
    @Throws(IOException::class)
    fun insertCode(maxBits: Int, code: Int, value: Int) {
        var trieNode = delegate as TrieNode
        for (bitNum in 0..maxBits-1) {
            // The shift picks bit maxBits-1-bitNum, so bits of code above maxBits are never read.
            val bit = code shr (maxBits - 1 - bitNum) and 1 == 1
            val node = if(bit) trieNode.oneChild else trieNode.zeroChild
            if(node == null) {
                val new = TrieNode()
                if(bitNum == maxBits - 1) {
                    new.value = value
                    new.isLeaf = true
                }
                // Every node newly created for code 0 is flagged zeroCode, not only the leaf.
                if(code == 0) {
                    new.zeroCode = true
                }
                if(!bit) {
                    trieNode.zeroChild = new
                }
                else {
                    trieNode.oneChild = new
                }
                trieNode = new
            } else {
                if(node.isLeaf) {
                    throw IOException("node is leaf, no other following")
                }
                trieNode = node
            }
        }
    }
    /**
     * Same walk as insertCode, but with a fixed depth of 12 bits and maxBits used as the code. At
     * the twelfth bit the given node itself is linked in instead of a fresh one, keeping its own
     * value and leaf flag. Example: maxBits 1 follows eleven zero children and attaches node as a
     * one child.
     */
    @Throws(IOException::class)
    fun insertNode(maxBits: Int, node: TrieNode) {
        var trieNode = delegate as TrieNode
        for (bitNum in 0..12 - 1) {
            val bit = maxBits shr (12 - 1 - bitNum) and 1 == 1
            val child = if(bit) trieNode.oneChild else trieNode.zeroChild
            if(child == null) {
                val new = if(bitNum == 12 - 1) node else TrieNode()
                // When the code is 0, each node created on the way, including the passed node,
                // gets zeroCode set.
                if(maxBits == 0) {
                    new.zeroCode = true
                }
                if(!bit) {
                    trieNode.zeroChild = new
                }
                else {
                    trieNode.oneChild = new
                }
                trieNode = new
            } else {
                if(child.isLeaf) {
                    throw IOException("node is leaf, no other following")
                }
                trieNode = child
            }
        }
    }
    fun createViewModel(modelClass: KClass<*>): ViewModel {
        // qualifiedName is null for local and anonymous classes, so requireNotNull throws
        // IllegalArgumentException with this message for them.
        val canonicalName = requireNotNull(modelClass.qualifiedName) { "Local and anonymous classes can not be ViewModels" }
        // The key is a fixed prefix plus the qualified class name, so every request for one class
        // uses the same key.
        return (delegate as NfcSessionHolder).getOrCreateViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)
    }

    /**
     * Returns false without acting when v0 is null. Otherwise each entry of the toolbar's list is
     * cast to j0_2 and asked in order through a.p(item), and the first true ends the search. Only
     * when none accepts and D0 is set does cb1.d.onMenuItemSelected(0, item) get a turn. The
     * result is true if either step accepted.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        var result = false
        var handled = false
        var handledByCollapse = false
        val ab = (delegate as ActionMenuView).v0
        if(ab != null) {
            val toolbar = (ab as ActionMenuClickAdapter).target as Toolbar
            // A CopyOnWriteArrayList iterator walks a snapshot, so entries added or removed during
            // a call do not affect this loop.
            for (callback in toolbar.B0.b as CopyOnWriteArrayList<*>) {
                if ((callback as j0_2).a.p(item)) {
                    handled = true
                    break
                }
            }
            if(!handled) {
                val cb = toolbar.D0
                if(cb != null) {
                    val cb1 = (cb as ToolbarClickAdapter).target as O_2
                    handledByCollapse = cb1.d.onMenuItemSelected(0, item)
                }
            }
            result = handledByCollapse || handled
        }
        return result
    }
    /**
     * Converts the Java Class to a KClass, so both entry points share the same key and null-name
     * check.
     */
    fun createViewModelForClass(modelClass: Class<*>): ViewModel {
        return createViewModel(modelClass.kotlin)
    }
    override fun onMenuModeChange(menu: MenuBuilder) {
        // Forwards the mode change only when q0 is set; otherwise the call does nothing.
        val panelsMenu = (delegate as ActionMenuView).q0
        if(panelsMenu != null) {
            panelsMenu.onMenuModeChange(menu)
        }
    }
    // Already loaded: a fixed true state; otherwise a false state handed to the load callback.
    fun fontLoadedState(): State<Boolean> {
        val loader = EmojiLoader.getInstance()
        val loadState: State<Boolean>
        if (loader.getLoadState() == 1) {
            loadState = ImmutableBool(true)
        } else {
            val state = RuntimeUtils.mutableStateOf(false, EqualityPolicy.STRUCTURAL)
            // The callback receives the mutable state and this object; each call that finds
            // another load state registers a new callback with its own state.
            loader.registerInitCallback(FontLoadCallback(state, this))
            loadState = state
        }
        return loadState
    }
    /**
     * Stores the system window insets in e, creating the Rect on first use, then sets the padding
     * of x.d. Its top padding is updated only when the top inset changes, and its bottom padding
     * is always set to the bottom inset. The insets are then passed on to x.e. Drawing is switched
     * off when there are no system insets or d is null, and the consumed insets are returned.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navInsets = delegate as ScrimInsetsFrameLayout
        if(navInsets.e == null) {
            navInsets.e = Rect()
        }
        navInsets.e!!.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom())
        val menuParent = (navInsets as NavigationView).x
        val top = insets.getSystemWindowInsetTop()
        // x.r0 holds the last top inset seen. Example: the top inset goes from 0 to 48; with x.e
        // empty and x.p0 true the top padding becomes 48, and with a child in x.e it becomes 0.
        if(menuParent.r0 != top) {
            menuParent.r0 = top
            val last = if (menuParent.e.childCount <= 0 && menuParent.p0) menuParent.r0 else 0
            menuParent.d.setPadding(0, last, 0, menuParent.d.paddingBottom)
        }
        // Bottom padding follows the bottom inset on every call and keeps the top padding chosen
        // above.
        menuParent.d.setPadding(0, menuParent.d.paddingTop, 0, insets.getSystemWindowInsetBottom())
        ViewCompat.dispatchApplyWindowInsets(menuParent.e, insets)
        val impl = insets.impl
        navInsets.setWillNotDraw(impl.getSystemWindowInsets() == Insets.NONE || navInsets.d == null)
        // Schedules a redraw on the next animation frame so the new insets are drawn.
        navInsets.postInvalidateOnAnimation()
        return impl.consumeSystemWindowInsets()
    }

    /**
     * Parses an AFM header from the stream. It must open with StartFontMetrics, and then each key
     * reads its own value. Parsing stops at EndFontMetrics or at the first key not listed. Values
     * that AfmFont does not keep are still read, so the next readToken lands on a key. Comment
     * lines build up in font.comments in file order.
     */
    @Throws(IOException::class)
    fun parseFontMetrics(): AfmFont {
        val font = AfmFont()
        var token = readToken()
        if(token != "StartFontMetrics") {
            throw IOException(ComposeHelpers.concatThree("Error: The AFM file should start with StartFontMetrics and not '", token, "'"))
        }
        // The version number after StartFontMetrics is read and not kept; a non-numeric value
        // throws NumberFormatException from toFloat.
        readFloat()
        var done = false
        var charMetricsRead = false
        loop@ while (!done) {
            token = readToken()
            when(token){
                "EndFontMetrics" -> {
                    done = true
                }
                "FontName" -> font.fontName = readLine()
                "FullName" -> readLine()
                "FamilyName" -> font.familyName = readLine()
                "Weight" -> readLine()
                "FontBBox" -> {
                    // The four numbers come in this order: lower-left x, lower-left y, upper-right
                    // x, upper-right y.
                    val box = FontBBox()
                    box.lowerLeftX = readFloat()
                    box.lowerLeftY = readFloat()
                    box.upperRightX = readFloat()
                    box.upperRightY = readFloat()
                    font.fontBBox = box
                }
                "Version" -> readLine()
                "Notice" -> readLine()
                "EncodingScheme" -> font.encodingScheme = readLine()
                "MappingScheme" -> readInt()
                "EscChar" -> readInt()
                "CharacterSet" -> font.characterSet = readLine()
                "Characters" -> readInt()
                "IsBaseFont" -> readToken().toBoolean()
                "VVector" -> {
                    readFloat()
                    readFloat()
                }
                "IsFixedV" -> readToken().toBoolean()
                "CapHeight" -> font.capHeight = readFloat()
                "XHeight" -> font.xHeight = readFloat()
                "Ascender" -> font.ascender = readFloat()
                "Descender" -> font.descender = readFloat()
                "StdHW" -> readFloat()
                "StdVW" -> readFloat()
                "Comment" -> {
                    val comment = readLine()
                    font.comments.add(comment)
                }
                "UnderlinePosition" -> readFloat()
                "UnderlineThickness" -> readFloat()
                "ItalicAngle" -> font.italicAngle = readFloat()
                "CharWidth" -> {
                    readFloat()
                    readFloat()
                }
                "IsFixedPitch" -> readToken().toBoolean()
                "StartCharMetrics" -> {
                    // The count decides how many lines are read, one CharMetric per line; a count
                    // of 0 reads none and goes straight to EndCharMetrics.
                    val charMetricCount = readInt()
                    val charMetrics = ArrayList<CharMetric>(charMetricCount)
                    for(index in 0..charMetricCount-1) {
                        val cm = CharMetric()
                        cm.ligatures = ArrayList()
                        // Each metric is one whole line of commands, each ended by ';'. Example:
                        // "C 32 ; WX 250 ; N space ;" sets code 32, width 250 and name space.
                        val charMetricLine = readLine()
                        val tokenizer = StringTokenizer(charMetricLine)
                        try {
                            while(tokenizer.hasMoreTokens()) {
                                val cmCode = tokenizer.nextToken()
                                when(cmCode) {
                                    "C" -> {
                                        cm.code = tokenizer.nextToken().toInt()
                                        expectSemicolon(tokenizer)
                                    }
                                    "CH" -> {
                                        // CH carries the code in hex between angle brackets: <20>
                                        // becomes 32.
                                        cm.code = tokenizer.nextToken().removeSurrounding("<", ">").toInt(16)
                                        expectSemicolon(tokenizer)
                                    }
                                    "WX" -> {
                                        cm.width = tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "W0X" -> {
                                        // Widths, vectors and boxes other than WX are parsed and
                                        // not stored, so the tokenizer stays on the next command.
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "W1X" -> {
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "WY" -> {
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "W0Y" -> {
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "W1Y" -> {
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "W" -> {
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "W0" -> {
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "W1" -> {
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "VV" -> {
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "N" -> {
                                        cm.name = tokenizer.nextToken()
                                        expectSemicolon(tokenizer)
                                    }
                                    "B" -> {
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        tokenizer.nextToken().toFloat()
                                        expectSemicolon(tokenizer)
                                    }
                                    "L" -> {
                                        val li = LigatureEntry(6)
                                        tokenizer.nextToken()
                                        tokenizer.nextToken()
                                        cm.ligatures.add(li)
                                        expectSemicolon(tokenizer)
                                    }
                                    else -> {
                                        // Any other command aborts the whole parse with
                                        // IOException.
                                        throw IOException("Unknown CharMetrics command '" + cmCode + "'")
                                    }
                                }
                            }
                        } catch (e: NumberFormatException) {
                            // A malformed number anywhere in the line is rethrown as IOException
                            // that names the original exception.
                            throw IOException("Error: Corrupt AFM document:" + e)
                        }
                        charMetrics.add(cm)
                    }
                    // After the counted lines the next token must be EndCharMetrics, so a count
                    // smaller than the number of metric lines ends up here.
                    token = readToken()
                    if(token != "EndCharMetrics") {
                        throw IOException(ComposeHelpers.concatThree("Error: Expected 'EndCharMetrics' actual '", token, "'"))
                    }
                    font.charMetrics = charMetrics
                    // Maps each name to its metric; when names repeat, the later metric wins.
                    font.charMetricsByName = HashMap(font.charMetrics.size)
                    for(cm in charMetrics) {
                        font.charMetricsByName[cm.name] = cm
                    }
                    // Marks that the char metrics were read, which decides below whether an
                    // unknown key throws.
                    charMetricsRead = true
                }
                else -> break@loop
            }
        }
        // An unknown key ends parsing; it is only an error before the char metrics were read.
        if(token != "EndFontMetrics" && !charMetricsRead) {
            throw IOException(ComposeHelpers.concatThree("Unknown AFM key '", token, "'"))
        }
        return font
    }
    /**
     * Converts the next token directly, so a bad number surfaces as NumberFormatException and not
     * as IOException.
     */
    @Throws(IOException::class)
    fun readFloat(): Float {
        val nextToken = readToken()
        return nextToken.toFloat()
    }
    /**
     * Reads the next token as a decimal int and turns NumberFormatException into IOException.
     * Example: "250" gives 250.
     */
    @Throws(IOException::class)
    fun readInt(): Int {
        val nextToken = readToken()
        var retval = 0

        try {
            retval = nextToken.toInt()
        }
        catch (e: NumberFormatException) {
            throw IOException("Error parsing AFM document:" + e)
        }

        return retval
    }
    /**
     * Skips leading spaces, tabs and line breaks, so blank lines are passed over. It then keeps
     * bytes up to CR, LF or end of stream; the terminator is consumed but not returned, and
     * trailing spaces stay. Each byte becomes one char, with no multi-byte decoding. Example: once
     * readToken has taken "FontName " from "FontName Sample-Bold", this returns "Sample-Bold".
     */
    @Throws(IOException::class)
    fun readLine(): String {
        val buf = StringBuilder(60)
        var ch = (delegate as InputStream).read()
        while (isWhitespace(ch)) {
            ch = (delegate as InputStream).read()
        }
        buf.append(ch.toChar())
        ch = (delegate as InputStream).read()
        while (ch != -1 && ch != 0x0D && ch != 0x0A) {
            buf.append(ch.toChar())
            ch = (delegate as InputStream).read()
        }
        return buf.toString()
    }
    /**
     * Skips whitespace, then collects bytes until the next whitespace or end of stream. The
     * whitespace that ends the token is consumed as well. Example: "  WX 250" yields "WX" and
     * leaves the stream at "250".
     */
    @Throws(IOException::class)
    fun readToken(): String {
        val buf = StringBuilder(24)
        var ch = (delegate as InputStream).read()
        while (isWhitespace(ch)) {
            ch = (delegate as InputStream).read()
        }
        buf.append(ch.toChar())
        ch = (delegate as InputStream).read()
        while (ch != -1 && !isWhitespace(ch)) {
            buf.append(ch.toChar())
            ch = (delegate as InputStream).read()
        }
        return buf.toString()
    }

}
