package mainmodel

/** Callbacks of the acquisition (acquaintance) sending on the main screen. */
interface AcquisitionCallbacks
