/*
 * Renders one row of a lazy company list. It looks up the company at the given index and outlines
 * it when its code matches the selected code. On tap it reports the company and then calls
 * onOpenSpo. The list, selected code and callbacks are captured when the item object is built, so
 * a changed selection shows only through a newly built instance.
 */
package app.search2

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.melterel.etd.common.Company

internal class CompanyListItem(
    private val companies: List<Company>,
    private val selectedCode: String,
    private val onSelectCompany: (Company) -> Unit,
    private val onOpenSpo: () -> Unit,
) {
    @Composable
    operator fun invoke(
        lazyItem: LazyItemScope,
        index: Int,
    ) {
        // Throws if index lies outside companies, so the caller must take the item count from this
        // same list.
        val company = companies[index]
        val isSelected = company.code == selectedCode

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    if (isSelected) 2.dp else 0.dp,
                    if (isSelected) MaterialTheme.colorScheme.primary else Color.Transparent,
                    RoundedCornerShape(8.dp)
                )
                .clickable {
                    // onSelectCompany always runs before onOpenSpo on every tap.
                    onSelectCompany(company)
                    onOpenSpo()
                }
                .padding(8.dp)
        ) {
            // Long names stay on one line and end in an ellipsis.
            Text(
                text = company.fullName,
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                fontSize = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
