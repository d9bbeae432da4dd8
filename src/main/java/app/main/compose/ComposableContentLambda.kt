/*
 * Wraps one of four composable calls as a (Composer, Int) function object. The kind value picks
 * the call, and the three stored arguments are cast to that call's parameter types. Each branch
 * passes updateChangedFlags(changedFlags or 1), which sets the lowest bit of the stored mask
 * before handing it on. The file-level suppressions let this code call that internal runtime
 * function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import app.settings.SpeedometerStore as SettingsStore
import app.spo.data.PdfComposables.pdfFilesView
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel

class ComposableContentLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val changedFlags: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Kinds 0 to 2 pick fixed screens, and any other value falls through to pdfFilesView. A
        // wrong kind or a wrongly typed argument therefore fails with a ClassCastException when
        // invoked, not when constructed.
        when (kind) {
            0 -> SpeedometerScreen(
                firstArg as SettingsStore,
                secondArg as SearchFragmentViewModel,
                thirdArg as (Any?) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            1 -> LabeledSelection(
                firstArg as String,
                secondArg as String,
                thirdArg as List<String>,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            2 -> ScreenshotScreen(
                firstArg as List<String>,
                secondArg as SnapshotStateList<String>,
                thirdArg as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> pdfFilesView(
                firstArg as ArrayList<String>,
                secondArg as () -> Boolean,
                thirdArg as (Int) -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
