package hvhistory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.util.restartGroup
import app.spo.ui2.DialogContentWrapper
import cz.melterel.etd.model.database.tables.HvHistoryEntity

/** One HV number searched before (app.hvhistory.HvNumberItem); a tap hands the entry on. It restarts through DialogContentWrapper kind 1. */
fun HvHistoryItem(entry: HvHistoryEntity, onSelect: (HvHistoryEntity) -> Unit, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270142, DialogContentWrapper(entry, onSelect, changed, 1)) {
        Text(entry.number, modifier = Modifier.fillMaxWidth().clickable { onSelect(entry) }.padding(12.dp))
    }
