/*
 * Draws the screens of the screenshot bug report in Compose: choosing screenshots, commenting on
 * them, reviewing the address, and sending. ScreenshotScreen wraps ChooseScreenshotsContent in a
 * restart group for composer-passing callers; the others are plain composables. The screens share
 * the caller's selectedImages state list. Navigation buttons pass a NavigationDirection to their
 * step callbacks, while sending passes the email string instead. SendReportContent only displays a
 * NetworkResult supplied from outside and resends through sendAction.
 */
package app.errors.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.bugreport.screenshot.NavigationDirection
import app.bugreport.screenshot.ScreenshotData
import cz.melterel.etd.model.network.NetworkResult
import app.garmin.ui.DispatchAction
import app.garmin.ui.LambdaAction
import app.search2.ScreenRenderer
import mainscreen.ScreenContentLambda

// The four steps of the screenshot bug report (routes of ScreenshotsFragment's NavGraphSetup). The
// step callbacks move the report's wizard (BugReportsViewModel.moveStep) with a NavigationDirection.

/**
 * "choose_screenshots" as the route calls it (ChooseScreenshotsScreen), in lowered form; restarts through
 * mainscreen.ScreenContentLambda (kind 2).
 */
fun ScreenshotScreen(screenShots: List<*>, selectedImages: SnapshotStateList<*>, deleteSelected: DispatchAction, proceed: LambdaAction, composer: Composer, changed: Int) {
    // The restart group has to be ended on the same composer that started it.
    val restartComposer = composer.startRestartGroup(-1046702240)
    composableLambdaInstance(-1046702239, true, @Composable {
        ChooseScreenshotsContent(screenShots, selectedImages, deleteSelected, proceed)
    }).invoke(restartComposer, 0)
    // endRestartGroup returns a scope only when the group read state that can change. The block
    // given to updateScope is what the runtime calls to recompose this group, so it is built from
    // the same arguments and changed.
    restartComposer.endRestartGroup()?.updateScope(ScreenContentLambda(screenShots, selectedImages, deleteSelected, proceed, changed))
}

/** "choose_screenshots": the stored screenshots' tiles (a tap selects one or takes it out of selectedImages), then, with one chosen, the next step (app.search2.ScreenshotScreen). */
@Composable
fun ChooseScreenshotsContent(
    screenShots: List<*>,
    selectedImages: SnapshotStateList<*>,
    deleteSelected: () -> Unit,
    proceed: (Any?) -> Unit,
) {
    // weight(1f) gives the tiles the leftover height, which keeps the proceed control below them.
    Column(modifier = Modifier.fillMaxSize().padding(8.dp)) {
        Box(modifier = Modifier.weight(1f)) { app.main.compose.ScreenshotScreen(screenShots, selectedImages, deleteSelected, currentComposer, 0) }
        // Appears only while at least one image is selected. ScreenRenderer returns a composable
        // that is invoked right away.
        if (selectedImages.isNotEmpty()) ScreenRenderer(2, Modifier.fillMaxWidth(), proceed)()
    }
}

/** "add_comments": a card for each chosen screenshot, its comment written into the screenshot. */
@Composable
fun CommentsContent(
    selectedImages: SnapshotStateList<ScreenshotData>,
    updateComment: (Any?) -> Unit,
) {
    // One counter is remembered for the whole list and passed to every item, so all rows share the
    // same value.
    val refreshCounter = remember { mutableIntStateOf(0) }
    Column(modifier = Modifier.fillMaxSize().padding(8.dp)) {
        LazyColumn(modifier = Modifier.weight(1f)) {
            // PhotoListItem returns a function that is called with the lazy item scope and the row
            // index.
            items(selectedImages.size) { index -> PhotoListItem(selectedImages, false, refreshCounter)(this, index) }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Both buttons go through updateComment, which receives the direction; the same
            // callback handles back and forward.
            Button(onClick = { updateComment(NavigationDirection.BACKWARD) }) { Text("Zpět") }
            Button(onClick = { updateComment(NavigationDirection.FORWARD) }) { Text("Pokračovat") }
        }
    }
}

/** "email_overview": the address the report goes to, the chosen screenshots with their comments, and send. */
@Composable
fun ErrorReportContent(
    selectedImages: SnapshotStateList<ScreenshotData>,
    email: String,
    setEmail: (Any?) -> Any?,
    sendEmail: (Any?) -> Unit,
    back: (Any?) -> Any?,
) {
    Column(modifier = Modifier.fillMaxSize().padding(8.dp)) {
        // The field shows the email parameter, so typed text appears only once the caller passes
        // back what setEmail received.
        OutlinedTextField(
            value = email,
            onValueChange = { setEmail(it) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        LazyColumn(modifier = Modifier.weight(1f)) {
            items(selectedImages.size) { index ->
                val shot = selectedImages[index]
                Column(modifier = Modifier.padding(vertical = 4.dp)) {
                    PhotoCaption(text = "Snímek: ${shot.formatTimestamp()}")
                    Text(shot.comment)
                }
            }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Button(onClick = { back(NavigationDirection.BACKWARD) }) { Text("Zpět") }
            // Sending is disabled while the address is blank, including whitespace only, and it
            // passes the current email.
            Button(onClick = { sendEmail(email) }, enabled = email.isNotBlank()) { Text("Odeslat") }
        }
    }
}

/** "send_email": how the sending went; while it is not running or has failed, it can be sent again. */
@Composable
fun SendReportContent(
    result: NetworkResult<Unit>?,
    sendAction: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        when {
            // Loading counts only when isLoading is true; a Loading with isLoading false falls
            // through to the send button.
            result is NetworkResult.Loading && result.isLoading -> CircularProgressIndicator()
            result is NetworkResult.Success -> Text("Odesláno")
            else -> {
                // A Failure shows its errorMessage above the retry button; a null result, before
                // any send, shows only the button.
                if (result is NetworkResult.Failure) Text(result.errorMessage)
                Button(onClick = sendAction) { Text("Odeslat") }
            }
        }
    }
}
