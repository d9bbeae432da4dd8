package app.train

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.graphics.TextStyleData

@Composable
fun TextStyleComposable(
    textStyleData: TextStyleData,
    contentDescription: String,
    modifier: Modifier,
    color: Color,
) {

    // All four arguments go to IconButtonBar unchanged and in the same order.
    IconButtonBar(
        textStyleData,
        contentDescription,
        modifier,
        color
    )
}
