/*
 * Holds a payload and an optional extra, and on invoke casts both according to kind. It then
 * renders one of five screens: record content, a location view, the timetable, the PDF screen, or
 * a download-error list. Each branch passes the captured flags with the low bit set through
 * updateChangedFlags, and the incoming value is not consulted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.garmin.ui

import android.location.Location
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.download.DownloadErrors
import uihelpers.SpoRecordContent
import app.spo.pdf.ColorResolver
import app.spo.pdf.SpoPdfUtil
import app.spo.model.SpoRecord
import spo.pdf.PdfScreenActions
import spo.pdf.PdfScreenState
import app.timetable.TimetableParser

class MultiContent(
    val flags: Int,
    val kind: Int,
    val payload: Any,
    val extra: Any?,
) : (Composer, Int) -> Unit {
    /**
     * Builds a kind-2 instance, so onClose becomes the payload and modifier the extra, matching
     * the timetable branch.
     */
    constructor(modifier: Modifier, onClose: () -> Unit, flags: Int) : this(flags, 2, onClose, modifier)

    override fun invoke(composer: Composer, value: Int) {
        when (kind) {
            0 -> {
                val spoRecord = payload as SpoRecord
                SpoRecordContent(
                    spoRecord,
                    extra as Modifier,
                    composer,
                    updateChangedFlags(flags or 0b1),
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val data = payload as Map<String, Location>
                // extra may be null here, since the cast is to a nullable Location. The map's key
                // and value types are not checked at runtime.
                ColorResolver.locationContent(
                    data,
                    extra as Location?,
                    composer,
                    updateChangedFlags(flags or 0b1),
                )
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val onClose = payload as () -> Unit
                // timetableContent takes the flags and composer first, then onClose and the
                // modifier, unlike the other callees.
                TimetableParser.timetableContent(
                    updateChangedFlags(flags or 0b1),
                    composer,
                    onClose,
                    extra as Modifier,
                )
            }
            3 -> {
                val state = payload as PdfScreenState
                val actions = extra as PdfScreenActions
                SpoPdfUtil.spoPdfActivityScreen(
                    state,
                    actions,
                    composer,
                    updateChangedFlags(flags or 0b1),
                )
            }
            else -> {
                // Any kind other than 0 to 3 lands here and expects a list of exceptions plus a
                // callback to download again.
                @Suppress("UNCHECKED_CAST")
                val errors = payload as List<Exception>
                @Suppress("UNCHECKED_CAST")
                val downloadAgain = extra as () -> Unit
                DownloadErrors.showDownloadErrors(
                    errors,
                    downloadAgain,
                    composer,
                    updateChangedFlags(flags or 0b1),
                )
            }
        }
    }
}
