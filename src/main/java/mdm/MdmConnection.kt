package mdm

/** The main view model's link to the MDM service: the binder while bound, and who is told of it. */
class MdmConnection {
    var listener: Any? = null
    var binder: MdmService.LocalBinder? = null

    val isConnected: Boolean get() = binder != null
}
