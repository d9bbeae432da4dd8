package acquaintance

/** Confirms the acquaintance with an SPO file (its id), or with all shown files ("Vše"). */
fun interface AcquaintanceHandler {
    fun confirmAcquaintance(id: String)
}
