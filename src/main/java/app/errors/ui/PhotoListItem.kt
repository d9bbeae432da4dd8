/*
 * Renders one lazy-list entry as a rounded, padded card holding the screenshot at `index`. The
 * card's contents come from PhotoCardContentAlt, which receives the shared expanded flag and
 * refreshCounter.
 */
package app.errors.ui

import app.bugreport.screenshot.ScreenshotData
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cz.melterel.etd.evmerio.test.R

internal class PhotoListItem(
    private val photos: List<ScreenshotData>,
    private val expanded: Boolean,
    private val refreshCounter: MutableIntState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be within the bounds of photos, or the list get throws
        // IndexOutOfBoundsException.
        val photo = photos[index]
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.colorWhiteToLightGray)
            ),
            content = { PhotoCardContentAlt(photo, expanded, refreshCounter)(this) },
        )
    }
}
