/*
 * Shows the help-desk contact strip in one full-height row: a heading column and two ContactItem
 * columns, for phone and mail. The row centers its children vertically and insets them with
 * horizontal padding.
 */
package app.contact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.ContactItem
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Phone
import androidx.compose.ui.res.colorResource
import cz.melterel.etd.evmerio.test.R

@Composable
fun HelpDeskContent()
{
    Row(
        modifier = Modifier.fillMaxHeight().padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // All three columns have weight 1, so after the row's 8 dp padding on each side they share
        // the remaining width in equal thirds. The extra 8 dp start padding here falls inside this
        // column's third.
        Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
            Text(text = "Kontaktní údaje", color = colorResource(R.color.textcolor))
            Text(text = "HelpDesk Example Corp", color = colorResource(R.color.textcolor))
        }

        Column(modifier = Modifier.weight(1f)) {
            ContactItem(
                icon = Icons.Filled.Phone,
                label = "Telefon",
                value = "+420 555 010 010",
                onClick = { }
            )
        }

        Column(modifier = Modifier.weight(1f)) {
            ContactItem(
                icon = Icons.Filled.Email,
                label = "Mail",
                value = "hotline@helpdesk.example",
                onClick = { }
            )
        }
    }
}
