package app.hvhistory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import cz.melterel.etd.model.database.tables.HvHistoryEntity
import hvhistory.HvHistoryItem

/** One HV number searched before; a tap hands the entry on (hvhistory.HvHistoryItem). */
@Composable
fun HvNumberItem(entry: HvHistoryEntity, onSelect: (HvHistoryEntity) -> Unit) = HvHistoryItem(entry, onSelect, currentComposer, 0)
