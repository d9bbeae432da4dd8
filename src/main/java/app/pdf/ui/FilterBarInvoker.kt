// updateChangedFlags is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pdf.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.updateChangedFlags
import app.garmin.ui.LambdaAction
import app.spo.model.FilterType
import cz.melterel.etd.pdfactivity.PDFActivity

/**
 * Keeps the arguments of one showFilterContent call so that call can run again later as a Composer
 * function; fileContent holds the change flags used for that run.
 */
class FilterBarInvoker(
    val activity: PDFActivity,
    val loading: Boolean,
    val idle: Boolean,
    val showFilterButton: FilterType,
    val networkUnavailable: Boolean,
    val serverSelectionRequired: LambdaAction,
    val fileContent: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Ignores the incoming changed value and passes fileContent with its lowest bit set through
     * updateChangedFlags; each call wraps the content in a new composable lambda with key 0 and
     * tracking on.
     */
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Runs the filter content again with the stored arguments.
        composableLambdaInstance(0, true, @Composable {
            activity.showFilterContent(
                loading,
                idle,
                showFilterButton,
                networkUnavailable,
                serverSelectionRequired,
            )
        }).invoke(composer, updateChangedFlags(fileContent or 1))
    }
}
