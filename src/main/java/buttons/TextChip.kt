package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.TextUnit
import cz.melterel.etd.evmerio.test.R

/**
 * A chip with a text (the SPO list's "Označit oblíbené" and "Odznačit vše"), in lowered form
 * (composer, changed flags, default-argument mask): [text] at [fontSize], marked when [selected]
 * (default bit 2: not), [weight] of the width it is given; a tap calls [onClick].
 */
fun TextChip(text: String, fontSize: TextUnit, selected: Boolean, weight: Float, onClick: () -> Any?, composer: Composer, changed: Int, defaults: Int) {
    val isSelected = if (defaults and 4 != 0) false else selected
    composableLambdaInstance(-1082437124, true, @Composable {
        FilterChip(
            selected = isSelected,
            onClick = { onClick() },
            label = { Text(text, fontSize = fontSize, color = colorResource(R.color.textcolor)) },
            modifier = Modifier.fillMaxWidth(weight),
        )
    }).invoke(composer, 0)
}
