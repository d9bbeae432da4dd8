/*
 * Each function builds a composable lambda around foundation's BasicText and invokes it at once
 * with the caller's Composer and changed flags. The loosely typed parameters are converted at the
 * call: callbacks as Any?, maps without type arguments, and overflow as an Int. The file-wide
 * suppression lets the file reach Compose's internal composableLambdaInstance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow

/** Compose text composables for lowered callers that pass the composer and changed flags by hand. */
object TextComposables {

    /** Foundation's BasicText for an annotated string. */
    @Suppress("UNCHECKED_CAST")
    fun BasicTextField(
        text: AnnotatedString,
        modifier: Modifier,
        style: TextStyle,
        onTextLayout: ((Any?) -> Any?)?,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        inlineContent: Map<*, *>,
        color: ColorProducer?,
        composer: Composer,
        changed: Int,
    ) {
        // A lambda is created on every call under a fixed key and invoked right away. Only
        // composer and changed are passed to it; the other parameters reach BasicText by capture.
        composableLambdaInstance(-1186637101, true) @androidx.compose.runtime.Composable {
            // The Int is wrapped back into the TextOverflow value class. The casts check no
            // generic types, so a map or callback with wrong key, value or parameter types fails
            // only when BasicText uses it.
            BasicText(
                text,
                modifier,
                style,
                onTextLayout as ((TextLayoutResult) -> Unit)?,
                TextOverflow(overflow),
                softWrap,
                maxLines,
                minLines,
                inlineContent as Map<String, InlineTextContent>,
                color,
            )
        }.invoke(composer, changed)
    }

    /**
     * Foundation's private text layout with links and inline content (BasicText's body), reached
     * through BasicText under the given font family resolver; BasicText finds the inline content
     * and the translation substitution itself.
     */
    @Suppress("UNCHECKED_CAST")
    fun BasicTextFieldWithKeyboard(
        modifier: Modifier,
        text: AnnotatedString,
        onTextLayout: ((Any?) -> Any?)?,
        hasInlineContent: Boolean,
        inlineContent: Map<*, *>,
        style: TextStyle,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        fontFamilyResolver: FontFamily.Resolver,
        color: ColorProducer?,
        onShowTranslation: ((Any?) -> Any?)?,
        composer: Composer,
        changed: Int,
        changed1: Int,
    ) {
        // This follows the same pattern as BasicTextField, under its own key and with the font
        // resolver added.
        composableLambdaInstance(-1359478219, true) @androidx.compose.runtime.Composable {
            // Inside this block, BasicText and everything under it resolve fonts with
            // fontFamilyResolver instead of the ambient one.
            CompositionLocalProvider(LocalFontFamilyResolver provides fontFamilyResolver) {
                // The arguments go in the same order as in BasicTextField, so both functions draw
                // text the same way apart from the resolver.
                BasicText(
                    text,
                    modifier,
                    style,
                    onTextLayout as ((TextLayoutResult) -> Unit)?,
                    TextOverflow(overflow),
                    softWrap,
                    maxLines,
                    minLines,
                    inlineContent as Map<String, InlineTextContent>,
                    color,
                )
            }
        }.invoke(composer, changed)
    }
}
