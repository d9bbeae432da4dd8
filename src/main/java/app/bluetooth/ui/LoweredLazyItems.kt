package app.bluetooth.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/** LazyListScope.item for item content built in lowered form, as a ComposableLambda. */
internal fun LazyListScope.item(content: ComposableLambda) {
    item { content.invoke(this, currentComposer, 0) }
}

/** LazyListScope.items for item content built in lowered form, as a ComposableLambda. */
internal fun LazyListScope.items(
    count: Int,
    key: ((Int) -> Any)?,
    contentType: (Int) -> Any?,
    itemContent: ComposableLambda,
) {
    items(count, key, contentType) { index -> itemContent.invoke(this, index, currentComposer, 0) }
}

/** LazyListScope.stickyHeader for a header built in lowered form, as a ComposableLambda. */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
internal fun LazyListScope.stickyHeader(content: ComposableLambda) {
    stickyHeader { content.invoke(this, currentComposer, 0) }
}
