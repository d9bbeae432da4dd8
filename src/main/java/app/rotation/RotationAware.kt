package app.rotation

/** An activity that rebuilds itself when the screen rotates or the theme changes. */
interface RotationAware {
    fun handleRotation()
}
