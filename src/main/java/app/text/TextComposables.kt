@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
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
        composableLambdaInstance(-1186637101, true) @androidx.compose.runtime.Composable {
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
}
