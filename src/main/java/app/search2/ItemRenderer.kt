package app.search2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One row of a pick list (MultiActionHandler kind 1): data[index] as text; a tap hands the item to onSelect. */
fun ItemRenderer(data: List<Any?>, onSelect: (Any?) -> Unit): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = data[index]
    Text(item.toString(), modifier = Modifier.fillMaxWidth().clickable { onSelect(item) }.padding(16.dp))
    HorizontalDivider()
}
