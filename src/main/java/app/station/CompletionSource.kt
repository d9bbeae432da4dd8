package app.station

/** What TimedCallback ticks: ScrollLoop calls update() once per period. */
interface CompletionSource {
    fun update()
}
