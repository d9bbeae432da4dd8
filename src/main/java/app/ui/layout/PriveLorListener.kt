package app.ui.layout

/** The listener the DI hands to HvNumberViewModel (DI id 11 passes an IndexedAction); no member is called. */
interface PriveLorListener
