package app.spo.pdf

import android.location.Location
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.colorResource
import app.garmin.ui.MultiContent
import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import app.callbacks.ActivityCallbacks
import app.devices2.DayTimeSetter
import app.devices2.NightTimeSetter
import app.devices2.SettingsActionCallback
import app.devices2.TimePickerDialogContent
import app.devices2.TimePickerEffect
import app.garmin.ui.ListItemContent
import app.spo.model.SpoRecord
import app.settings.IndexSelectionHandler
import app.ui.ModeSelector
import app.ui.selection.LabelledButton
import uihelpers.SpoRecordCard
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import nightmode.NightModeState
import pdf.error.DayMode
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

    /**
     * The settings screen's day/night section (lowered; bits 0-2 of defaults leave viewModel, callbacks and
     * nightModeState at their default, null): the night-mode switch and, with a view model, the start times of the
     * day and night modes, each set in a time picker, and the mode a timetable starts in (ModeSelector). callbacks is
     * not used: the mode's change recreates the activity.
     */
    @JvmStatic
    fun NightModeSection(
        viewModel: SettingsFragmentViewModel?,
        callbacks: ActivityCallbacks?,
        nightModeState: NightModeState?,
        composer: Composer?,
        changed: Int,
        defaults: Int
    ) {
        val model = if (defaults and 1 != 0) null else viewModel
        val state = if (defaults and 4 != 0) null else nightModeState
        composableLambdaInstance(-1386420531, true, @Composable { NightModeSection(model, state) }).invoke(composer!!, 0)
    }

    @Composable
    private fun NightModeSection(viewModel: SettingsFragmentViewModel?, nightModeState: NightModeState?) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val isDark = remember { mutableStateOf(nightModeState?.isNight() ?: false) }
        if (nightModeState != null) {
            LabelledButton(isDark.value, remember(nightModeState) { SettingsActionCallback(scope, isDark, nightModeState, 0) }, currentComposer, 0)
        }
        if (viewModel == null) return
        val pickDay = remember { mutableStateOf(false) }
        val pickNight = remember { mutableStateOf(false) }
        // read here, so that a time just set shows when the closed picker recomposes this section
        ModeTime(viewModel.themeSettings.getModeStartMinutes(DayMode.DAY), DayMode.DAY, pickDay)
        ModeTime(viewModel.themeSettings.getModeStartMinutes(DayMode.NIGHT), DayMode.NIGHT, pickNight)
        ModeSelector(viewModel.startAutoMode.observeAsState().value ?: 0, IndexSelectionHandler(viewModel), currentComposer, 0)
        if (pickDay.value) {
            TimePickerDialogHost(context, DayMode.DAY, isDark.value, viewModel, DayTimeSetter(viewModel, pickDay), {}, { pickDay.value = false }, currentComposer, 0)
        }
        if (pickNight.value) {
            TimePickerDialogHost(context, DayMode.NIGHT, isDark.value, viewModel, NightTimeSetter(viewModel, pickNight), {}, { pickNight.value = false }, currentComposer, 0)
        }
    }

    /** A mode's start time ("Denní režim od 06:30" or not set); a tap opens its time picker. */
    @Composable
    private fun ModeTime(minutes: Int, mode: DayMode, pick: MutableState<Boolean>) {
        val day = mode == DayMode.DAY
        val label = when {
            minutes < 0 -> stringResource(if (day) R.string.settings_day_time_not_set else R.string.settings_night_time_not_set)
            else -> stringResource(
                if (day) R.string.setting_day_mode_from else R.string.settings_night_mode_from,
                "%02d:%02d".format(minutes / 60, minutes % 60)
            )
        }
        TextButton(onClick = { pick.value = true }) { Text(label) }
    }

    /**
     * The time picker of a mode's start time (lowered): shown while in the composition, in the dark theme when
     * selected; onTimeSelected gets the chosen time, onDismiss runs when it closes.
     */
    @JvmStatic
    fun TimePickerDialogHost(
        context: Context,
        type: DayMode,
        selected: Boolean,
        viewModel: SettingsFragmentViewModel,
        onTimeSelected: (Int, Int) -> Unit,
        onError: () -> Unit,
        onDismiss: () -> Unit,
        composer: Composer?,
        changed: Int
    ) {
        val restarted = composer!!.startRestartGroup(1937163006)
        composableLambdaInstance(1937163007, true, @Composable {
            val showDialog = remember { mutableStateOf(true) }
            if (showDialog.value) {
                val minutes = viewModel.themeSettings.getModeStartMinutes(type).coerceAtLeast(0)
                DisposableEffect(type) {
                    TimePickerEffect(context, selected, minutes / 60, minutes % 60, type, onTimeSelected, onError, showDialog, onDismiss)(this)
                }
            }
        }).invoke(restarted, 0)
        restarted.endRestartGroup()?.updateScope(
            TimePickerDialogContent(context, type, selected, viewModel, onTimeSelected, onError, onDismiss, changed)
        )
    }

    /**
     * Named places, each with its distance in km from [location] when that is known. It restarts through
     * MultiContent kind 1.
     */
    @JvmStatic
    fun locationContent(places: Map<String, Location>, location: Location?, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1524816021)
        composableLambdaInstance(-1524816022, true, @Composable {
            Column {
                places.forEach { (name, place) ->
                    val distance = location?.let { "  %.1f km".format(it.distanceTo(place) / 1000f) } ?: ""
                    Text(name + distance, color = colorResource(R.color.textcolor))
                }
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(MultiContent(changed, 1, places, location))
    }
}
