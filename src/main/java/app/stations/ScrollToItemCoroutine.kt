/*
 * Suspending block that animates a LazyListState to the item one past index, so index 3 scrolls to
 * item 4. A negative index leaves the list where it is.
 */
package app.stations

import androidx.compose.foundation.lazy.LazyListState
import android.util.Log
import kotlinx.coroutines.CoroutineScope

class ScrollToItemCoroutine(
    val index: Int,
    val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val index = index

        val listState = listState
        if (index >= 0) {
            Log.d("ZSTDialogScreen", "animateScrollToItem: $index")
            listState.animateScrollToItem(index.plus(1))
        }
    }
}
