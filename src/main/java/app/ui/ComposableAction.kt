/*
 * Stores the arguments of one of three composables in untyped fields and, when a Composer invokes
 * it, casts them back and calls the composable chosen by type. The casts in invoke hold only when
 * each instance is built through the matching public constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.search2.SearchScreenActions
import app.search2.SearchScreenState

// Restart block shared by the styled item (type 0), the search screen (type 1) and the PDF content (type 2).
class ComposableAction private constructor(
    private val type: Int,
    val value: Any?,
    val key: Any?,
    val handler: Any?,
    val count: Int,
    val line: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Always selects type 0; count becomes a plain argument and line becomes the changed mask.
     */
    constructor(value: Pair<*, *>?, modifier: Modifier?, count: Int, handler: FontWeight?, line: Int) :
        this(0, value, modifier, handler, count, line)

    constructor(value: Any?, key: Any?, handler: Function<*>?, count: Int, line: Int, type: Int) :
        this(type, value, key, handler, count, line)

    /**
     * The incoming changed argument is ignored, and the stored mask is passed on with its lowest
     * bit set.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        // Type 0 uses line as the mask, while the other branches use count as the mask and pass
        // line last; any type other than 0 or 1 reaches pdfContentView.
        when (type) {
            0 -> StyledTextItem(
                value as Pair<*, *>?,
                key as Modifier?,
                count,
                handler as FontWeight?,
                composer,
                updateChangedFlags(line or 1)
            )
            1 -> SearchScreen(
                value as SearchScreenState,
                key as SearchScreenActions,
                handler as Function0<Unit>?,
                composer,
                updateChangedFlags(count or 1),
                line
            )
            else -> pdfContentView(
                value as String,
                key as Function0<Unit>,
                handler as Function1<Boolean, Unit>?,
                composer,
                updateChangedFlags(count or 1),
                line
            )
        }
    }
}
