/*
 * Groups a text input service, keyboard actions that must be assigned before they are read, and an
 * optional focus handler that starts null.
 */
package app.text

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.focus.FocusManager as FocusHandler
import androidx.compose.ui.platform.SoftwareKeyboardController as InputService

class KeyboardActionsHolder(val inputService: InputService) {

    lateinit var keyboardActions: KeyboardActions

    var focusHandler: FocusHandler? = null

}
