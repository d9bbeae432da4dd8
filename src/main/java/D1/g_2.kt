package D1

/**
 * androidx.core.text.TextDirectionHeuristicsCompat's TextDirectionAlgorithm (private there):
 * checkRtl over the text from start, giving 0 (right to left), 1 (left to right) or 2 (unknown).
 */
interface g_2 {
    fun a(start: Int, text: CharSequence): Int
}
