/*
 * On each content change, it reads the music stream volume (stream 3, STREAM_MUSIC) and the ringer
 * mode, notifies the callback without arguments, and logs the volume.
 */
package app.volume

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.util.Log
import app.main.callbacks.VolumeChangeHandler

class VolumeObserver(context: Context, handler: Handler?, private val callback: VolumeChangeHandler) : ContentObserver(handler) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Returning false means changes caused by this observer itself are not delivered to onChange.
     */
    override fun deliverSelfNotifications(): Boolean = false
    override fun onChange(selfChange: Boolean) {
        val volume: Int = audioManager.getStreamVolume(3)
        val ringerMode: Int = audioManager.ringerMode
        callback.onVolumeChanged()
        Log.d("TAGTAG", "Volume now $volume")
    }
}
