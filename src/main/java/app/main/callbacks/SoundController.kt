package app.main.callbacks

import android.content.Context
import android.media.AudioManager
import cz.melterel.etd.model.logger.Logger

/** The music stream's volume, which the sound dialog checks before the registration. */
class SoundController(private val context: Context) {

    /** Integer division truncates: 7 of 15 gives 46. */
    fun volumePercent(): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (volume == 0) return 0
        return volume * 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    /** Strictly above 10 percent, as MultiController.isVolumeAbove10. */
    fun isAvailable(): Boolean {
        val available = volumePercent() > 10
        Logger.i("SoundController", "Volume above 10 percent: $available")
        return available
    }
}
