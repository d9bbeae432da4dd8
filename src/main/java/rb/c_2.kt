package rb

/**
 * kotlinx.coroutines' Mutex waiter as a lock's cancellation handler reads it (the library's private
 * continuation-with-owner, merged into app.spo.ui2.SettingsCallback's last branch): only its owner, [e], is read.
 */
class c_2(@JvmField val e: Any?)
