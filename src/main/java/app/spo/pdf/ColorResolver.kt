package app.spo.pdf

import android.app.Activity
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import app.garmin.ui.ListItemContent
import app.spo.model.SpoRecord
import uihelpers.SpoRecordCard
import cz.melterel.etd.evmerio.test.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's colours applied to a screen's window. */
object ColorResolver {
    /** The status and navigation bars in the app's dark blue (of the day or night palette). */
    @JvmStatic
    fun applyColors(activity: Activity) {
        val color = ContextCompat.getColor(activity, R.color.color_cd_dark_blue)
        activity.window.statusBarColor = color
        activity.window.navigationBarColor = color
    }

    /** A date field: the day as text and the Date as its tag; null puts today in. */
    @JvmStatic
    fun setDate(field: TextView, date: Date?) {
        val day = date ?: Date()
        field.tag = day
        field.text = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(day)
    }

    /**
     * An SPO record to pick: its card, marked when selected; a tap hands the record to onSelect
     * (none: not clickable). In lowered form; it restarts through ListItemContent kind 0.
     */
    @JvmStatic
    fun SpoRecordItem(item: SpoRecord, selected: Boolean, onSelect: ((Any) -> Unit)?, composer: Composer, updateFlags: Int) {
        val restartComposer = composer.startRestartGroup(-1524816009)
        composableLambdaInstance(-1524816010, true, @Composable {
            Row(Modifier.fillMaxWidth().clickable(enabled = onSelect != null) { onSelect?.invoke(item) }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = selected, onClick = onSelect?.let { { it(item) } })
                SpoRecordCard(item)
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(ListItemContent(item, selected, onSelect, updateFlags, 0))
    }
}
