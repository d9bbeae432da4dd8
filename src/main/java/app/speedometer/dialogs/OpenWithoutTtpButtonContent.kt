/*
 * Supplies a button's row content: the fixed bold label "OTEVŘÍT BEZ TTP" in the static_white
 * color resource, styled with the current theme's titleLarge typography on each composition.
 */
package app.speedometer.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import cz.melterel.etd.evmerio.test.R

val OpenWithoutTtpButtonContent: @Composable RowScope.() -> Unit = {
    val textStyle = MaterialTheme.typography.titleLarge
    Text(
        text = "OTEVŘÍT BEZ TTP",
        color = colorResource(R.color.static_white),
        fontWeight = FontWeight.Bold,
        style = textStyle,
    )
}
