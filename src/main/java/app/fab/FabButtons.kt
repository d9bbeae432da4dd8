package app.fab

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.station.DayModeMenuItem
import app.station.MenuItem2
import cz.melterel.etd.evmerio.test.R

/** The entry a floating button stands for. */
typealias FabType = MenuItem2

/** A floating button with the entry's icon (when it has one) and label; a tap passes the label on. */
@Composable
fun FabButton(item: MenuItem2, primary: Boolean, onAction: (String) -> Unit) {
    val content: @Composable () -> Unit = {
        Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            item.icon?.let {
                Icon(painterResource(it), contentDescription = null)
                Spacer(Modifier.width(8.dp))
            }
            Text(item.label)
        }
    }
    if (primary) {
        FloatingActionButton(
            onClick = { onAction(item.label) },
            modifier = Modifier.padding(4.dp),
            containerColor = colorResource(R.color.color_cd_dark_blue),
            contentColor = Color.White,
            content = content,
        )
    } else {
        SmallFloatingActionButton(onClick = { onAction(item.label) }, modifier = Modifier.padding(4.dp), content = content)
    }
}

/** The highlighted floating button of an entry, in lowered form. */
fun PrimaryActionButton(item: MenuItem2, onAction: (String) -> Unit, composer: Composer, changed: Int) {
    composableLambdaInstance(-2059101920, true, @Composable { FabButton(item, true, onAction) }).invoke(composer, 0)
}

/** The plain floating button of an entry, in lowered form. */
fun FloatingActionButtonForType(item: MenuItem2, onAction: (String) -> Unit, composer: Composer, changed: Int) {
    composableLambdaInstance(-2059101921, true, @Composable { FabButton(item, false, onAction) }).invoke(composer, 0)
}

/** The day-mode floating button, shown only when showFab is set, in lowered form. */
fun FloatingButtonByState(changedFlags: Int, composer: Composer, onItemSelect: (String) -> Unit, showFab: Boolean) {
    composableLambdaInstance(-2059101922, true, @Composable {
        if (showFab) FabButton(DayModeMenuItem.DAY_MODE, false, onItemSelect)
    }).invoke(composer, 0)
}
