/*
 * Lays out a full-height contact strip in one row: a heading column sits beside two ContactItem
 * columns, one for the phone number and one for the mail address. All text takes its color from
 * the textcolor resource.
 */
package app.contact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.ContactItem
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Phone
import androidx.compose.ui.res.colorResource
import cz.melterel.etd.evmerio.test.R

@Composable
fun ContactContent()
{
    Row(modifier = Modifier.fillMaxHeight()) {
        // Weights split the row's width in proportion: 0.5 against 1 and 1 gives this column
        // 0.5/2.5, or 20 percent, and each contact column 40 percent.
        Column(modifier = Modifier.weight(0.5f)) {
            Text(text = "Kontakt", color = colorResource(R.color.textcolor))
            Text(text = "HD EC", color = colorResource(R.color.textcolor))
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
