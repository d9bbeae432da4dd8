/*
 * Keeps the arguments of a date filter call so that call can run again with only a composer;
 * invoke ignores its int and passes the saved values to SpoPdfUtil.filterDateContent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spo.pdf

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.spo.model.FilterType
import app.spo.pdf.SpoPdfUtil
import java.time.LocalDate

class AvailableDateFilter(
    private val filterTypeAvailable: FilterType,
    private val isAcqRow: Boolean,
    private val startDay: LocalDate,
    private val onDateSelected: (LocalDate) -> Unit,
    private val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // Setting the lowest bit marks the call as forced for the Compose runtime, so the repeated
        // call is not skipped as unchanged.
        val changedFlags = updateChangedFlags(changedBits or 1)
        SpoPdfUtil.filterDateContent(
            filterTypeAvailable,
            isAcqRow,
            startDay,
            onDateSelected,
            composer,
            changedFlags
        )
    }
}
