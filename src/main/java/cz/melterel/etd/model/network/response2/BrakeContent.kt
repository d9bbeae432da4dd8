/*
 * Groups a non-null BreakingReportData and Long with three nullable strings; it is not a data
 * class, so it has no generated equals or copy.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
class BrakeContent(
        val BreakingReportData: BreakingReportData,
        val UpPokId: Long,
        val VlRoute: String?,
        val VlTr: String?,
        val PdfData: String?
)
