package misc

/** The listener the DI hands to SPOReadViewModel (DI id 39 passes an IndexedTask); no member is called. */
interface BrakeCalcListener
