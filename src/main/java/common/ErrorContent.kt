package common

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.compose.util.restartGroup
import app.garmin.ui.XmlPanelMode
import app.spo.ui2.DataListContent
import app.spo.ui2.ScreenContentLambda

/** An error's [content] in a box of its own; restarts through app.spo.ui2.ScreenContentLambda kind 1. */
fun ErrorContent(content: ComposableLambda, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270136, ScreenContentLambda(changed, 1, content)) { Box { content.invoke(currentComposer, 0) } }

/**
 * A list's [content], its height following the items of [data] with an animation as they come and go; [mode] (where the
 * list is shown) is carried. It restarts through app.spo.ui2.DataListContent.
 */
fun AnimatedItemList(data: List<Any?>, mode: XmlPanelMode, content: (Composer, Int) -> Unit, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270138, DataListContent(data, mode, content, changed)) {
        Column(Modifier.animateContentSize()) { content(currentComposer, 0) }
    }
