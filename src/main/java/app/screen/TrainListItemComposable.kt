/*
 * Draws one list item chosen by kind and index. Kind 0 turns a Train2 into TrainOfflineUIData and
 * shows it as a TrainItemCard followed by a divider. Any other kind shows a selectable screenshot
 * tile. For that case, extra is a shared SnapshotStateList of selected screenshots, which the tile
 * both reads and changes on click, so a toggle recomposes the tiles that read it.
 */
package app.screen

import app.filedownload.Train2

import app.cards.TrainItemCard

import renveza.RenveZaActions

import app.train.ItemDivider

import app.bugreport.screenshot.ScreenshotData

import helpers.LayoutHelpers

import app.screenshots.outlined

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import cz.melterel.etd.evmerio.test.R

@Composable
fun TrainListItemComposable(
    kind: Int,
    items: List<Any>,
    extra: Any,
    index: Int,
) {
    when(kind) {
        0 -> {
            // items[index] must be a Train2, or the cast throws ClassCastException; an index
            // outside items throws IndexOutOfBoundsException.
            val trainD: Train2 = items[index] as Train2
            val number = trainD.number.toString()
            // A null type, via or destination becomes an empty string, so the text fields of the
            // UI data are never null.
            val type = trainD.type ?: ""
            val dataSource = trainD.source
            val depTime = trainD.formatDepartTime()
            val arT = trainD.formatArrivTime()
            val via = trainD.via ?: ""
            val dest = trainD.destination ?: ""
            val uD = TrainOfflineUIData(
                number,
                type,
                trainD.isTrainCanceled,
                dataSource,
                via,
                dest,
                depTime,
                arT,
                trainD.paIdent,
                trainD
            )
            val action = extra as RenveZaActions
            // The card receives no modifier, so layout beyond its own comes from the calling list.
            TrainItemCard(uD, action, null)
            ItemDivider()
        }
        else -> {
            val screenshot: ScreenshotData = items[index] as ScreenshotData
            val selectedScreenshots = extra as SnapshotStateList<ScreenshotData>
            // contains compares with equals, so selection follows ScreenshotData's equality.
            val selected = selectedScreenshots.contains(screenshot)
            val spacing = 4.dp
            // The outline modifier is applied in both states, and only its colour changes.
            val borderColor = if (selected) Color(0xFF002B59) else Color.Transparent
            val mod = Modifier
                .padding(spacing)
                .clickable {
                    // Writing to the snapshot list triggers recomposition, and recomposition
                    // recomputes selected and the border colour.
                    if (selected) selectedScreenshots.remove(screenshot) else selectedScreenshots.add(screenshot)
                }
                .outlined(spacing, borderColor, RectangleShape)
            Box(mod) {
                val imageBitmap = screenshot.bitmap.asImageBitmap()
                Image(imageBitmap, "Screenshot $", Modifier.fillMaxSize())

                // A selected tile overlays a 60dp white circle at the centre of the image, with
                // the green selected icon inside it.
                if (selected) {
                    Box(
                        Modifier
                            .align(Alignment.Center)
                            .padding(8.dp)
                            .size(60.dp)
                            .background(Color.White, CircleShape)
                            .padding(spacing)
                    ) {
                        Icon(LayoutHelpers.selectedIcon(), "Selected", Modifier.fillMaxSize(), Color.Green)
                    }
                }

                // A strip along the bottom edge shows the screenshot's formatted timestamp in
                // white on the dark blue colour resource.
                Box(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .background(colorResource(R.color.color_cd_dark_blue), RectangleShape)
                        .padding(spacing)
                ) {
                    val nameS = screenshot.formatTimestamp()
                    Text(nameS, color = Color.White)
                }
            }

        }
    }
}
