package com.google.android.material.textfield

import android.widget.AutoCompleteTextView

/**
 * Stand-in for material's package-private DropdownMenuEndIconDelegate, as the copy of its posted lambda in
 * app.tasks2.DelegatingRunnable (kind 3) uses it: h is its AutoCompleteTextView, m its dropdownPopupDirty
 * flag and t(checked) its setEndIconChecked.
 */
class k_2(@JvmField val h: AutoCompleteTextView) {
    @JvmField var m = false
    var endIconChecked = false
        private set

    fun t(checked: Boolean) {
        endIconChecked = checked
    }
}
