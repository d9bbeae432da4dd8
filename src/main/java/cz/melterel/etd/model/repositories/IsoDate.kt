package cz.melterel.etd.model.repositories

import java.text.SimpleDateFormat
import java.util.Locale

/** The day of the given time as the server takes it in queries, e.g. 2024-05-31. */
fun formatIsoDate(millis: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(millis)
