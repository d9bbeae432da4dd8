package zobinfo

/** One value of a ZOB (brake report); [highlighted] marks a value changed since the last ZOB. */
data class InfoItem(val text: String? = null, val highlighted: Boolean = false)
