package app.bugreport.screenshot

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The report's effect keyed on its step (ScreenContent): shows the step's route of NavGraphSetup,
 * the steps in the order of the routes.
 */
class StepNavigationEffect(
    private val navController: NavHostController,
    private val stepState: State<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val route = when (stepState.value) {
            ScreenshotStep.CountdownState -> "add_comments"
            ScreenshotStep.CountdownPaused -> "email_overview"
            ScreenshotStep.ReverseCountdownState -> "send_email"
            else -> "choose_screenshots"
        }
        if (navController.currentDestination?.route != route) {
            navController.navigate(route)
        }
        return Unit
    }
}
