/*
 * String concatenation helpers. The three-argument ones return a StringBuilder of first, value and
 * last, and the two-argument ones put their last parameter in front of the value.
 */
package pdf.error

/** String-building helpers shared by generated code (a literal prefix comes last, as in ComposeHelpers). */
object TextFormatter {
    @JvmStatic
    fun builderOf(first: String, value: Any?, last: String): StringBuilder = StringBuilder(first).append(value).append(last)
    @JvmStatic
    fun messageBuilder(first: String, value: Any?, last: String): StringBuilder = builderOf(first, value, last)
    @JvmStatic
    fun concat(first: String, value: Any?, last: String): StringBuilder = builderOf(first, value, last)
    /**
     * Example: concat(5, "km ") gives "km 5", and a null value gives "km null".
     */
    @JvmStatic
    fun concat(value: Any?, prefix: String): String = prefix + value
    @JvmStatic
    fun append(value: Any?, prefix: String): String = prefix + value
    @JvmStatic
    fun format(value: Any?, prefix: String): String = prefix + value
    /**
     * This one appends instead, so formatWithSuffix(null, "s") gives "nulls".
     */
    @JvmStatic
    fun formatWithSuffix(value: Any?, suffix: String): String = value.toString() + suffix
    /**
     * The parts are joined with no separator.
     */
    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")
}
