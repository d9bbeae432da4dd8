package app.spo.helpers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import app.search2.CarrierPickerContent
import app.search2.ComposableRenderer
import app.search2.ContentRecomposer
import app.search2.FalseStateProvider
import app.search2.FieldSetter
import app.search2.RecomposeUpdater
import app.search2.ScreenValueProvider
import app.search2.SearchScreenActions
import app.search2.SearchScreenState

/** Parts of the train search form in lowered form (composer, changed flags), each registering its restart scope. */
object SpoUiHelpers {
    /**
     * The company choice: a button with the chosen company (or "Vyberte dopravce") opens or closes the company
     * picker (app.search2.CompanyPicker, through CarrierPickerContent) below it; the code picked there is kept
     * (FieldSetter kind 0) and marks its row. It restarts through RecomposeUpdater kind 0.
     */
    @Suppress("UNCHECKED_CAST")
    fun SearchSection(state: SearchScreenState, actions: SearchScreenActions, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1938461522)
        composableLambdaInstance(-1938461523, true, @Composable {
            val open = remember(calculation = FalseStateProvider()) as MutableState<Boolean>
            val code = remember(calculation = ScreenValueProvider(0)) as MutableState<Any?>
            OutlinedButton(onClick = { open.value = !open.value }, modifier = Modifier.fillMaxWidth().testTag("company")) {
                Text(state.selectedCompany?.fullName ?: "Vyberte dopravce")
            }
            if (open.value) {
                val selectedCode = (code.value as String).ifEmpty { state.selectedCompany?.code ?: "" }
                CarrierPickerContent(state.companies, selectedCode, actions.onSelectCompany, FieldSetter(0, code)) { open.value = false }()
            }
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(RecomposeUpdater(state, actions, changed))
    }

    /**
     * The train number field (app.search2.SearchInputField, drawn through its restart scope ComposableRenderer
     * kind 0); while [enabled], an accepted input goes to the actions' onSelectTrainNumber. It restarts through
     * ContentRecomposer kind 0.
     */
    fun SearchInputField(state: SearchScreenState, actions: SearchScreenActions, enabled: Boolean, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1938461524)
        composableLambdaInstance(-1938461525, true, @Composable {
            ComposableRenderer(state, actions, remember { FocusRequester() }, { if (enabled) it?.let(actions.onSelectTrainNumber) }, 0)()
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(ContentRecomposer(state, actions, enabled, changed))
    }
}
