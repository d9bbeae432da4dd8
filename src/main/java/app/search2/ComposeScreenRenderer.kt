/*
 * Acts as a composable lambda that draws one of four screen parts chosen by kind, casting the
 * three untyped captured values to that part's parameter types.
 */
package app.search2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.errors.ui.BugReportScreens.emailContent as EmailDialog
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel

/** Recomposes one of several screen parts, chosen by kind, with the three captured arguments. */
class ComposeScreenRenderer(
    private val subject: Any?,
    private val detail: Any?,
    private val extra: Any?,
    private val kind: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Kinds above 2 or below 0 draw the email dialog. Function-type casts check only the
        // erased type, so a wrong lambda fails only when it is called.
        when (kind) {
            0 -> SubmitButton(subject as Modifier, detail as SearchScreenState, extra as SearchScreenActions)
            1 -> DalSection(subject as NorraVexActivityViewModel, detail as String, extra as SwitchedCallback)
            2 -> TrainDetailScreen(subject as Modifier, detail as List<Any?>, extra as @Composable () -> Unit)
            else -> EmailDialog(subject as String, detail as () -> Unit, extra as (Any?) -> Unit)
        }
    }
}
