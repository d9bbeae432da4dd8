/*
 * Chooses between two dialogs by kind. The no-argument constructor gives kind 0, which shows
 * LocationDialog and ignores the stored title and text. The two-string constructor gives kind 1,
 * which passes both to ErrorDialog.
 */
package app.speedometer.dialogs

import androidx.compose.runtime.Composable

class MessageDialog (
    val kind: Int,
    val title:String,
    val text: String,
) : @Composable ()-> Unit {

    constructor() : this(0, "Odebrání TJŘ", "Probíhá odebrání uložených TJŘ")

    constructor(title: String, desc: String) : this(1, title, desc)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> LocationDialog ()
            else ->   ErrorDialog (
                title = title,
                desc = text
            )
        }
    }
}
