/*
 * Lays out a centered search text field above a padded lazy list of companies. Typed text goes
 * straight into the caller's MutableState. The list shows every entry of companies, each row built
 * by CompanyListItem with the same selected code and callbacks. The field's text is not applied to
 * the list here.
 */
package app.search2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import cz.melterel.etd.common.Company

@Composable
internal fun ColumnScope.SearchCard(
    rememberedString: MutableState<String>,
    companies: ArrayList<Company>,
    selectedCode: String,
    onSelectCompany: (Company) -> Unit,
    onOpenSpo: () -> Unit,
    label: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            val value = rememberedString.value
            OutlinedTextField(
                value = value,
                onValueChange = { rememberedString.value = it },
                label = label,
                trailingIcon = trailingIcon,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                )
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
            // A new CompanyListItem is built for each composed row and reads companies by index,
            // so the count must come from the same list.
            items(companies.size) {
                CompanyListItem(companies, selectedCode, onSelectCompany, onOpenSpo)(this, it)
            }
        }
    }
}
