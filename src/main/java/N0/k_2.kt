package N0

/** The scroll-capture candidate search's callback (Compose UI's lambda type under the copy's name). */
fun interface k_2 {
    fun invoke(candidate: o_2)
}
