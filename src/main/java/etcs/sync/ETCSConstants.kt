package etcs.sync

/**
 * Delays of the ETCS file sync's next pass. While files are still coming in, the next pass follows
 * shortly; once a pass ends without all files, each further pass waits longer (by index in the
 * schedule), and past its end MAX_DELAY_RETRY.
 */
object ETCSConstants {
    const val SUCCESS_RESET_DELAY_SCHEDULE_MS = 2_000L
    val RETRY_DELAY_SCHEDULE_MS: List<Long> = listOf(0L, 5_000L, 10_000L, 30_000L, 60_000L, 120_000L, 300_000L)
    const val MAX_DELAY_RETRY = 600_000L
}
