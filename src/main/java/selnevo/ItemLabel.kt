/*
 * Lets a plain string serve as a composable lambda, drawing it as a Material 3 text.
 */
package selnevo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A suggestion menu item's text. */
class ItemLabel(private val item: String) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Text(item)
    }
}
