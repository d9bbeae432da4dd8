package dialog

import T.C0_2
import T.z0_2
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
 * Throws if the current value of C0_2.a is not a z0_2.
 */
@Composable
fun RefreshButton(
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit,
) {
    // The whole 40 dp image is the tap target, and its background comes from z0_2.n.
    Image(
        painter = painterResource(R.drawable.ic_refresh),
        contentDescription = "Refresh",
        modifier = modifier
            .size(40.dp)
            .background(
                color = (C0_2.a.current as z0_2).n,
                shape = RectangleShape,
            )
            .clickable { onRefresh() },
    )
}
