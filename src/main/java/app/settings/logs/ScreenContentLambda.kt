/*
 * Composable lambda that dispatches on kind to one of four content functions, casting payload to
 * the type each branch needs. Each branch sets the lowest bit of the stored flags and passes the
 * result through updateChangedFlags as the changed argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings.logs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.errors.ui.TrainDetailNavigator
import app.main.callbacks.ThemeProvider
import helpers.LayoutHelpers
import mainscreen.DrawerHeader
import cz.melterel.etd.main.fragments.search.TrainInfoData
import java.io.File

class ScreenContentLambda(
    val flags: Int,
    val kind: Int,
    val payload: Any
) : Function2<Composer, Int, Unit> {

    operator override fun invoke(composer: Composer, changed: Int) {
        // kind 0 needs a File, 1 a ThemeProvider and 2 a TrainInfoData. Any other value, such as
        // 5, takes the else branch and needs a Modifier. A payload of the wrong type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val logFile = payload as File
                // With flags 6, flags or 1 gives 7. A value whose lowest bit is already set, such
                // as 7, stays 7.
                val changedFlags = updateChangedFlags(flags or 1)
                LayoutHelpers.LogFileCard(logFile, composer, changedFlags)
            }
            1 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                DrawerHeader(payload as ThemeProvider, composer, changedFlags)
            }
            2 -> {
                val changedFlags = updateChangedFlags(flags or 1)
                TrainInfoContent(payload as TrainInfoData, composer, changedFlags)
            }
            else -> {
                val changedFlags = updateChangedFlags(flags or 1)
                TrainDetailNavigator.Content(payload as Modifier, composer, changedFlags)
            }
        }
    }
}
