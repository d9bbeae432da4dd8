package app.util

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** The local date (device time zone) of an epoch-millisecond time (SPO date headers). */
fun toLocalDateFromMillis(millis: Long): LocalDate =
    Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
