package app.speedometer.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The card's list (ItemsCard kind 1): listviews.ItemList, one line per item. */
@Composable
fun ItemList(items: List<*>) = listviews.ItemList(items, currentComposer, 0)
