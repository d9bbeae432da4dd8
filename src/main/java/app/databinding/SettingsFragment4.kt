/*
 * Binds the fragment_settings layout by hand: inflate inflates it, the private constructor keeps
 * the resulting view as root, and each property looks up one included section by id and wraps it
 * in a binding that finds that section's own views. All lookups run once, in declaration order,
 * while the object is being built, so the layout must already be inflated and every section id
 * must be present before construction. Each nested binding searches only inside its own section's
 * root, so an id repeated in another section is not picked up by mistake.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import cz.melterel.etd.evmerio.test.R

/** The settings screen's binding (fragment_settings) as the binders name it. */
typealias SettingsFragment = SettingsFragment4

/**
 * Binding of fragment_settings: its included cards and panels, each with the views the settings
 * screen reads.
 */
class SettingsFragment4 private constructor(val root: View) {
    /**
     * LoadingViewBinding keeps only the section view and looks nothing up inside it.
     */
    val loadingView = LoadingViewBinding(root.findViewById(R.id.loading_view))
    val cardSearch = CardSearchBinding(root.findViewById(R.id.card_search))
    val cardDayNight = CardDayNightBinding(root.findViewById(R.id.card_day_night))
    val settingsPanel = SettingsPanelBinding(root.findViewById(R.id.settings_panel))
    /**
     * Unlike the other sections, this one is wrapped through DisplaySettingsBinding.bind. The
     * yes/no groups that the display-setting binders read come from here.
     */
    val displaySettings: DisplaySettingsBinding = DisplaySettingsBinding.bind(root.findViewById(R.id.display_settings))
    val spoSection = SpoSectionBinding(root.findViewById(R.id.spo_section))
    val switchLayout = SwitchLayoutBinding(root.findViewById(R.id.switch_layout))
    val cardSettingsTest = CardSettingsTestBinding(root.findViewById(R.id.card_settings_test))

    /** settings_loading */
    class LoadingViewBinding(val layout: View)

    /** settings_card_search */
    class CardSearchBinding(val root: View) {
        val searchButton: Button = root.findViewById(R.id.search_button)
    }

    /** settings_card_day_night */
    class CardDayNightBinding(val root: View) {
        val themeButton: Button = root.findViewById(R.id.theme_button)
        val autoModeSwitch: SwitchCompat = root.findViewById(R.id.auto_mode_switch)
        val startNightSwitch: SwitchCompat = root.findViewById(R.id.start_night_switch)
        val dayTimeButton: Button = root.findViewById(R.id.day_time_button)
        val dayTimeText: TextView = root.findViewById(R.id.day_time_text)
        val nightTimeButton: Button = root.findViewById(R.id.night_time_button)
        val nightTimeText: TextView = root.findViewById(R.id.night_time_text)
    }

    /** settings_panel */
    class SettingsPanelBinding(val root: View) {
        val mergeRowSwitch: SwitchCompat = root.findViewById(R.id.merge_row_switch)
        val displayHistorySwitch: SwitchCompat = root.findViewById(R.id.display_history_switch)
        val firstToggle: SwitchCompat = root.findViewById(R.id.first_toggle)
        val secondToggle: SwitchCompat = root.findViewById(R.id.second_toggle)
        val thirdToggle: SwitchCompat = root.findViewById(R.id.third_toggle)
        val settingsCheck: CheckBox = root.findViewById(R.id.settings_check)
        val secondSwitch: SwitchCompat = root.findViewById(R.id.second_switch)
        val searchSettingsButton: Button = root.findViewById(R.id.search_settings_button)
        val spinner: Spinner = root.findViewById(R.id.spinner)
        val sortGroup: RadioGroup = root.findViewById(R.id.sort_group)
        val sortAscButton: RadioButton = root.findViewById(R.id.sort_asc_button)
        val sortDescButton: RadioButton = root.findViewById(R.id.sort_desc_button)
        /**
         * These last three are typed nullable, unlike every other lookup here, so code that uses
         * them has to handle a layout in which these ids are not found.
         */
        val modeGroup: RadioGroup? = root.findViewById(R.id.mode_group)
        val panelSortAscButton: RadioButton? = root.findViewById(R.id.panel_sort_asc_button)
        val panelSortDescButton: RadioButton? = root.findViewById(R.id.panel_sort_desc_button)
    }

    /** settings_spo_section */
    class SpoSectionBinding(val root: View) {
        val spoToolbarSwitch: SwitchCompat = root.findViewById(R.id.spo_toolbar_switch)
    }

    /** settings_switch_layout */
    class SwitchLayoutBinding(val root: View) {
        val switchControl: SwitchCompat = root.findViewById(R.id.switch_control)
    }

    /** settings_card_test */
    class CardSettingsTestBinding(val root: View) {
        val testSwitch: SwitchCompat = root.findViewById(R.id.test_switch)
    }

    /**
     * The constructor is private, so inflate is the only way to build a binding.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): SettingsFragment4 =
            SettingsFragment4(inflater.inflate(R.layout.fragment_settings, container, attachToParent))
    }
}
