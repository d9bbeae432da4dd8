package app.io

import android.view.View
import androidx.fragment.app.FragmentManager

/**
 * The PDF screen's fragment panel (PDFActivity, layouts with a fragment container): the
 * guideline the panel ends at, the container and the fragment manager that fills it.
 */
class DataSource(
    val guideline: View,
    val container: View,
    val fragmentManager: FragmentManager,
)
