package strings

/** String helpers of the SPO mappers. */
object StringParsers {
    @JvmStatic
    fun parseIntOrNull(text: String): Int? = text.trim().toIntOrNull()

    @JvmStatic
    fun replaceAll(text: String, target: String, replacement: String): String = text.replace(target, replacement)
}
