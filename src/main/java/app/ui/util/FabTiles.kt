package app.ui.util

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import app.fab.FabButton
import app.search2.ContentRecomposer
import app.station.EtcsMenuItem

// The PDF screen's FAB row tiles (app.pdf.ui.RowFabMenuContent), in lowered form.

/** A drawable as a painter, read through the composer's context. */
@OptIn(InternalComposeApi::class)
fun loadVectorResource(id: Int, composer: Composer): Painter =
    BitmapPainter(ImageBitmap.imageResource(composer.consume(LocalContext).resources, id))

/** A small floating button with its icon and label; a tap runs onClick. */
fun ActionTile(label: String, icon: Painter, modifier: Modifier?, selected: Boolean, badge: Int, color: Long, onClick: () -> Unit, composer: Composer, changed: Int) {
    composableLambdaInstance(-1754116228, true, @Composable {
        SmallFloatingActionButton(onClick = onClick, modifier = modifier ?: Modifier.padding(4.dp)) {
            Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp))
                Spacer(Modifier.width(8.dp))
                Text(label)
            }
        }
    }).invoke(composer, 0)
}

/** The ETCS button (the ETCS menu entry's floating button); a tap runs onClick. It restarts through app.search2.ContentRecomposer kind 1. */
fun EtcsActionButton(selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
    val restartComposer = composer.startRestartGroup(-1754116226)
    composableLambdaInstance(-1754116227, true, @Composable { FabButton(EtcsMenuItem.ETCS, selected) { onClick() } }).invoke(restartComposer, 0)
    restartComposer.endRestartGroup()?.updateScope(ContentRecomposer(selected, onClick, changed))
}
