package app.locations.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.font.FontWeight
import app.spo.model.StationListItem

/** A station of a location pick list in lowered form (StationListItemContent kind 1): its name, bold while chosen. */
fun LocationItem(item: StationListItem, isSelected: Boolean, composer: Composer) {
    composableLambdaInstance(188894189, true, @Composable {
        Text(item.name, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal)
    }).invoke(composer, 0)
}
