/*
 * Draws a material3 Icon from an ImageVector with the given description, modifier and tint.
 * TextStyleData and IconButtonBar are import aliases for those two types.
 */
package app.train

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import androidx.compose.material3.Icon as IconButtonBar
import androidx.compose.ui.graphics.vector.ImageVector as TextStyleData

@Composable
fun TextStyleComposable(
    textStyleData: TextStyleData,
    contentDescription: String,
    modifier: Modifier,
    color: Color,
) {

    IconButtonBar(
        textStyleData,
        contentDescription,
        modifier,
        color
    )
}
