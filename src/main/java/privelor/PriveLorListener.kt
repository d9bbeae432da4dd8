package privelor

/** Implemented by the activity that hosts PriveLorDialog (ZobActivity). */
interface PriveLorListener
