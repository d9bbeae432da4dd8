package app.spo.data

import androidx.compose.foundation.lazy.LazyListState

/**
 * Poskytuje index první viditelné položky seznamu.
 */
internal class ListStateProvider(
    private val listState: LazyListState,
    private val kind: Int
) : () -> Int {

    /**
     * Vrací index první viditelné položky; obě větve podle [kind] vrací totéž.
     */
    override operator fun invoke(): Int {
        // The index is read on each call, so callers get the current scroll position rather than a
        // snapshot.
        return when (kind) {
            0 -> listState.firstVisibleItemIndex
            else -> listState.firstVisibleItemIndex
        }
    }
}
