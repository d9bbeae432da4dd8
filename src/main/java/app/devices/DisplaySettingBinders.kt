package app.devices

import android.widget.RadioButton
import android.widget.RadioGroup
import app.databinding.SettingsFragment
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

/**
 * The display settings' remaining yes/no groups, bound like AutoblockSettingsBinder: the saved
 * stg_* value (default as SignalFilterSettings reads it) checks yes or no without being written
 * back, and each later change goes to the view model's setter.
 */
private fun bindYesNo(
    group: RadioGroup, yes: RadioButton, no: RadioButton,
    viewModel: SettingsFragmentViewModel, key: String, default: Boolean, setter: (Boolean) -> Unit,
) {
    var skipNext = true
    group.setOnCheckedChangeListener { _, checkedId ->
        if (skipNext) skipNext = false else setter(checkedId == yes.id)
    }
    if (viewModel.settingsSources.preferences().prefs.getBoolean(key, default)) yes.isChecked = true
    else no.isChecked = true
}

/** Kind 0: block posts and messages (hradla a hlásky); kind 1: stops (zastávky). */
class EtdSetting(fragment: SettingsFragment, viewModel: SettingsFragmentViewModel, kind: Int) {
    init {
        val b = fragment.displaySettings
        if (kind == 0) bindYesNo(b.etdHradlaAHlaskyGroup, b.etdHradlaAHlaskyYes, b.etdHradlaAHlaskyNo, viewModel, "stg_hradla_a_hlasky", true, viewModel::setBlockPosts)
        else bindYesNo(b.etdZastavkyGroup, b.etdZastavkyYes, b.etdZastavkyNo, viewModel, "stg_zastavky", true, viewModel::setStops)
    }
}

/** Traffic control signals (návěstidla řízení dopravy). */
class SignalSetting(fragment: SettingsFragment, viewModel: SettingsFragmentViewModel) {
    init {
        val b = fragment.displaySettings
        bindYesNo(b.navestidlaRizeniDopravyGroup, b.navestidlaRizeniDopravyYes, b.navestidlaRizeniDopravyNo, viewModel, "stg_navestidla_rizeni_dopravy", true, viewModel::setTrafficControlSignals)
    }
}

/** Kind 0: diagnostics (diagnostika); kind 1: the axle divider (úsekový dělič). */
class DiagnosticsSetting(fragment: SettingsFragment, viewModel: SettingsFragmentViewModel, kind: Int) {
    init {
        val b = fragment.displaySettings
        if (kind == 0) bindYesNo(b.diagnostikaGroup, b.diagnostikaYes, b.diagnostikaNo, viewModel, "stg_diagnostika", true, viewModel::setDiagnostics)
        else bindYesNo(b.usekovyDelicGroup, b.usekovyDelicYes, b.usekovyDelicNo, viewModel, "stg_usekovy_delic", false, viewModel::setAxleDivider)
    }
}

/** Kind 0: speed indicators (rychlostníky); kind 1: the pressure check (čisticí přítlak). */
class SpeedAndPressureSetting(fragment: SettingsFragment, viewModel: SettingsFragmentViewModel, kind: Int) {
    init {
        val b = fragment.displaySettings
        if (kind == 0) bindYesNo(b.rychlostnikyGroup, b.rychlostnikyYes, b.rychlostnikyNo, viewModel, "stg_rychlostniky", true, viewModel::setSpeedIndicator)
        else bindYesNo(b.cisticiPritlakGroup, b.cisticiPritlakYes, b.cisticiPritlakNo, viewModel, "stg_cistici_pritlak", false, viewModel::setPressureCheck)
    }
}
