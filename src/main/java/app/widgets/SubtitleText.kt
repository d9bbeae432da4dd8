package app.widgets

import androidx.compose.runtime.Composer
import app.compose.util.restartGroup
import spo.pdf.PdfDialogCallback

/** uihelpers.SubtitleText in lowered form (the SPO PDF dialog's line names); restarts through spo.pdf.PdfDialogCallback variant 2. */
fun SubtitleText(text: String, composer: Composer, changed: Int) =
    restartGroup(composer, 1826270146, PdfDialogCallback(changed, 2, text)) { uihelpers.SubtitleText(text) }
