/*
 * Suspending block that picks a scroll target from a text state read once, before any scrolling
 * starts. Both scroll paths log the given index, even the one that goes to item 0. With empty text
 * and a negative index nothing happens, and index 2 scrolls to item 3.
 */
package app.stations

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import android.util.Log
import kotlinx.coroutines.CoroutineScope

class ScrollToItemWhenTextCoroutine(
    val index: Int,
    val listState: LazyListState,
    val textState: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val index = index

        val listState = listState
        val zstSelectedVal = textState.value

        // With text entered the list goes back to the top, else to the item after the index.
        if (zstSelectedVal.length > 0) {
            Log.d("ZSTDialogScreen", "animateScrollToItem: $index")
            listState.animateScrollToItem(0)
        } else if (index >= 0) {
            Log.d("ZSTDialogScreen", "animateScrollToItem: $index")
            listState.animateScrollToItem(index.plus(1))
        }
    }
}
