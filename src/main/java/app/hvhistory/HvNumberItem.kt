package app.hvhistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.melterel.etd.model.database.tables.HvHistoryEntity

/** One HV number searched before; a tap hands the entry on. */
@Composable
fun HvNumberItem(entry: HvHistoryEntity, onSelect: (HvHistoryEntity) -> Unit) {
    Text(entry.number, modifier = Modifier.fillMaxWidth().clickable { onSelect(entry) }.padding(12.dp))
}
