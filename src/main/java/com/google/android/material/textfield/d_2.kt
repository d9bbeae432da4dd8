package com.google.android.material.textfield

import android.view.View

/**
 * Stand-in for material's package-private ClearTextEndIconDelegate, as the copy of its posted lambda in
 * app.tasks2.DelegatingRunnable (kind 2) calls it: t(show) is its animateIcon, showing or hiding the
 * clear-text icon.
 */
class d_2(private val endIconView: View) {
    fun t(show: Boolean) {
        endIconView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
