package app.ui.layout

/** The second argument that DI id 11 hands to HvNumberViewModel. */
class PriveLorListener(val kind: Int)
