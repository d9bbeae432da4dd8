package app.text

import focus.FocusHandler
import platform.InputService

class KeyboardActionsHolder(val inputService: InputService) {

    /**
     * Must be assigned before it is first read; otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var keyboardActions: KeyboardActions

    var focusHandler: FocusHandler? = null

}
