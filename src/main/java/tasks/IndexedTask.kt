package tasks

import misc.BrakeCalcListener

/** The listener that DI id 39 hands to SPOReadViewModel. */
class IndexedTask(val kind: Int) : BrakeCalcListener
