package app.station

/**
 * The actions of the screen MainComposeContent variant 1 draws (app.content.ScreenContent): its
 * one button closes it.
 */
fun interface V0_2 {
    fun close()
}
