package mainscreen

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import cz.melterel.etd.main.MainActivity
import mdm.MdmService

/** Hands the MDM service's binder to the main view model while the main screen is bound to it. */
class MdmServiceConnection(val activity: MainActivity) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        activity.getMainViewModel().mdmConnection.binder = service as? MdmService.LocalBinder
        activity.logMessage("MDM service connected")
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        activity.getMainViewModel().mdmConnection.binder = null
    }
}
