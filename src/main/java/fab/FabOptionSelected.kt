package fab

/** FAB event value: an entry of a floating button's menu was chosen (InputEventForwarder kind 4 sends it). */
object FabOptionSelected
