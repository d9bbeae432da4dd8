package app.util

import java.time.LocalDate

object DateUtils {
    /** Whether [day] falls within [validity] (an SPO file's validity from its first to its last day). */
    @JvmStatic
    fun isSameDate(validity: ClosedRange<LocalDate>, day: LocalDate): Boolean = day in validity
}
