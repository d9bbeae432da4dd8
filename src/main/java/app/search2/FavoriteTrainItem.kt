/*
 * Draws one favorite-train row, chosen by index, showing the train number beside the last search
 * date. The row is tinted when its number equals the shared selected number. A tap stores that
 * number in the shared MutableIntState, which recolors every row reading it, and then passes the
 * train to the search callback.
 */
package app.search2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.database.tables.FavoriteTrain
import java.text.SimpleDateFormat
import java.util.Locale

internal class FavoriteTrainItem(
    private val trains: List<FavoriteTrain>,
    private val onNewSearchTrain: (Any) -> Unit,
    private val trainSelected: MutableIntState,
    private val widthFraction: Float
) {
    @Composable
    operator fun invoke(
        lazyItem: LazyItemScope,
        index: Int,
    ) {
        val train = trains[index]
        // Matching is by train number alone, so two entries with the same number are highlighted
        // together.
        val backgroundColor = if (trainSelected.intValue == train.trainNumber) {
            colorResource(R.color.color_cdt_red_transparent)
        } else {
            MaterialTheme.colorScheme.background
        }

        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .clickable {
                    trainSelected.intValue = train.trainNumber
                    onNewSearchTrain(train)
                }
                .background(backgroundColor)
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // The number column takes widthFraction of the row's inner width, and the date fills
            // the rest. For example, 0.5 of a 300 dp inner width gives 150 dp.
            Column(modifier = Modifier.fillMaxWidth(widthFraction)) {
                Text(text = train.trainNumber.toString())
            }
            // Prints day, month and four-digit year separated by dots, and the formatter is
            // rebuilt on each composition.
            val df = SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN)
            Text(text = df.format(train.lastSearchDate))
        }
        // The divider sits below every row, including the last.
        HorizontalDivider()

    }
}
