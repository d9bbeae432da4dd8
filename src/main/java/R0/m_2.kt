package R0

/** Compose text's BidiRun: start (a), end (b) and whether it runs right to left (c). */
class m_2(@JvmField val a: Int, @JvmField val c: Boolean, @JvmField val b: Int)
