/*
 * Observes content changes on the main looper and passes the music stream volume to the callback
 * as a whole percentage.
 */
package app.volume

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import app.callbacks.LambdaDispatcher

class VolumeLevelObserver(val context: Context, private val callback: LambdaDispatcher) : ContentObserver(Handler(Looper.getMainLooper())) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val currentVolume = getVolumePercent()
        callback.invoke(currentVolume)
    }
    fun getVolumePercent(): Int {
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (volume == 0) return 0
        val maxVolume: Int = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Integer division truncates, so volume 7 with a maximum of 15 gives 700 / 15 = 46; a
        // volume of 0 returns early, before the maximum is read.
        return (volume * 100) / maxVolume
    }
}
