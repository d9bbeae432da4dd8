package attachments

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.bugreport.screenshot.ScreenshotData

/** The screenshots the user picked for a bug report (a Compose state list the chooser adds to). */
typealias AttachmentPicker = SnapshotStateList<ScreenshotData>
