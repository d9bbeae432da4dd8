package app.ui3

/** A fragment that owns a map and is handed to its owner's helpers (MapFragmentOwner) as their host. */
interface MapOwnerCallback
