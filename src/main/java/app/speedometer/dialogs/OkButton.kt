/*
 * Bold "Ok" label in titleLarge, coloured from the static_white resource, as a RowScope slot for
 * button content. The explicit colour and weight override those of the style, and the scope is not
 * used.
 */
package app.speedometer.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.colorResource
import cz.melterel.etd.evmerio.test.R

object OkButton : @Composable (RowScope)-> Unit {

    @Composable
    override fun invoke(scope: RowScope) {Text (text = "Ok", color = colorResource(R.color.static_white), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge) }
}
