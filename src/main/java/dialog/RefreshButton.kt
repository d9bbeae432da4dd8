package dialog

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cz.melterel.etd.evmerio.test.R

/**
 * A 40 dp refresh image on the theme's background colour.
 */
@Composable
fun RefreshButton(
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit,
) {
    // The whole 40 dp image is the tap target, and its background is the theme's background colour.
    Image(
        painter = painterResource(R.drawable.ic_refresh),
        contentDescription = "Refresh",
        modifier = modifier
            .size(40.dp)
            .background(
                color = MaterialTheme.colorScheme.background,
                shape = RectangleShape,
            )
            .clickable { onRefresh() },
    )
}
