/*
 * Runs a two-page Compose flow inside one activity. First comes a record page ("zaznam") drawn by
 * NorraVexScreen, then a vehicle page ("vozidlo") that the app moves to when that screen calls its
 * trailing lambda. The typed fields live in a NorraVexFormState owned by the activity instance.
 * The station, vehicle list, HV suggestions and submit result come from three view models. Sending
 * packs the fields, the view model's station and its vehicle list into a VdForm for
 * vdRepositoryAdapter.submit, and the resulting text appears under the button.
 */
package cz.melterel.etd.norravex

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.norravex.NorraVexFormState
import app.norravex.nav.VehicleItem
import selnevo.VehicleUpdateLambda
import base.BaseActivity
import cz.melterel.etd.main_compose.AppearanceTheme
import cz.melterel.etd.norravex.viewmodel.HvNumberViewModel
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import cz.melterel.etd.norravex.viewmodel.NorraVexViewModel
import selnevo.ClickCallbacks
import selnevo.SectionModel
import uihelpers.NorraVexScreen
import vd.VdForm
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The vehicle form (VD): first the record's section (the station it is written in, the brake
 * percentages, the braking mode, notes), then the vehicle: its HV number with suggestions, type,
 * date and time; "Odeslat" sends it to the backend and shows the answer.
 */
class NorraVexActivity : BaseActivity() {

    val viewModel: NorraVexActivityViewModel by viewModels()
    /**
     * This is an alias getter that returns the same instance as viewModel, not a second view
     * model.
     */
    val norraVexActivityViewModel: NorraVexActivityViewModel get() = viewModel
    val norraVexViewModel: NorraVexViewModel by viewModels()
    val hvNumberViewModel: HvNumberViewModel by viewModels()

    /**
     * Held by the activity rather than a view model, so its values last only as long as this
     * activity instance.
     */
    private val form = NorraVexFormState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val now = Date()
        // Both values are formatted once at creation in the device's time zone. The date uses
        // day.month.four-digit year, and the time uses a 24-hour clock, so a quarter past nine in
        // the evening becomes "21:15".
        form.date.value = SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN).format(now)
        form.time.value = SimpleDateFormat("HH:mm", Locale.GERMAN).format(now)
        setContent {
            AppearanceTheme {
                val navController = rememberNavController()
                NavHost(navController = navController, startDestination = "zaznam") {
                    composable("zaznam") {
                        Column(modifier = Modifier.padding(16.dp)) {
                            // The first callback raises the station list flag, and the second
                            // stores the picked station in form.station. The trailing lambda,
                            // whenever NorraVexScreen calls it, navigates to the vehicle page.
                            NorraVexScreen(
                                viewModel,
                                SectionModel("Sepsáno v"),
                                ClickCallbacks({ form.stationListOpen.value = true }, { form.station.value = it }),
                            ) { navController.navigate("vozidlo") }
                        }
                    }
                    composable("vozidlo") { VehiclePage() }
                }
            }
        }
    }

    @Composable
    private fun VehiclePage() {
        // collectAsState makes the page recompose whenever new suggestions or a new result arrive.
        val suggestions = hvNumberViewModel.suggestions.collectAsState().value
        val result = norraVexViewModel.vdRepositoryAdapter.result.collectAsState().value
        // The station shown and sent comes from the view model's selectedFilter, not from
        // form.station.
        val station = viewModel.selectedFilter.value
        Column(
            modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text("Stanice: $station")
            // Each keystroke updates the form and also writes the text to
            // hvNumberViewModel.queryState.
            OutlinedTextField(
                value = form.hvNumber.value,
                onValueChange = { form.hvNumber.value = it; hvNumberViewModel.queryState.value = it },
                label = { Text("Číslo HV") },
                modifier = Modifier.fillMaxWidth().testTag("vdHv")
            )
            // A suggestion equal to the current text is hidden. With "123" typed and suggestions
            // "123" and "1234", only "1234" is listed. Picking one sets the field but leaves
            // queryState at the typed text.
            suggestions.filter { it != form.hvNumber.value }.forEach { number ->
                DropdownMenuItem(text = { Text(number) }, onClick = { form.hvNumber.value = number })
            }
            Field("Typ", form.type.value, "vdType") { form.type.value = it }
            Field("Datum", form.date.value, "vdDate") { form.date.value = it }
            Field("Čas", form.time.value, "vdTime") { form.time.value = it }
            val vehicles = viewModel.items.collectAsState().value
            // Each vehicle is drawn by building a VehicleUpdateLambda around the item and invoking
            // it at once, with replaceItem as its update callback.
            vehicles.forEach { item -> VehicleUpdateLambda(item) { viewModel.replaceItem(it) }() }
            // The new item is numbered one past the current count, so with two vehicles it gets 3.
            // It is appended by writing itemsState, while the list shown is read from items.
            OutlinedButton(onClick = { viewModel.itemsState.value = vehicles + VehicleItem(vehicles.size + 1) }, modifier = Modifier.fillMaxWidth()) {
                Text("Přidat vozidlo")
            }
            // On click, form.station is overwritten with the shown station before the VdForm is
            // built. The VdForm takes the vehicle list as it stands at that moment. The HV number
            // must contain a non-space character, so a number of only spaces keeps the button
            // disabled.
            Button(
                onClick = {
                    form.station.value = station
                    norraVexViewModel.vdRepositoryAdapter.submit(
                        VdForm(form.hvNumber.value, form.type.value, station, form.date.value, form.time.value, viewModel.items.value)
                    )
                },
                // the station the form is written in must be chosen ("Nevybráno" is the picker's placeholder)
                enabled = form.hvNumber.value.isNotBlank() && station != "Nevybráno",
                modifier = Modifier.fillMaxWidth().testTag("vdSend")
            ) { Text("Odeslat") }
            // The result line appears only once the adapter's result is non-null.
            result?.let { Text(it, modifier = Modifier.testTag("vdResult")) }
        }
    }

    /**
     * A stateless full-width field whose caller owns the value and handles each change; the tag
     * lets UI tests find it.
     */
    @Composable
    private fun Field(label: String, value: String, tag: String, onChange: (String) -> Unit) {
        OutlinedTextField(value = value, onValueChange = onChange, label = { Text(label) }, modifier = Modifier.fillMaxWidth().testTag(tag))
    }
}
