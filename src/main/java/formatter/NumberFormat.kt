package formatter

/** A vehicle's SSO value as text. */
fun format(value: Int): String = value.toString()
