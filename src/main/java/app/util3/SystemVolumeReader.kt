/*
 * Returns the current notification-stream volume from the system AudioManager as an integer level.
 */
package app.util3

import android.content.Context
import android.media.AudioManager

object SystemVolumeReader {
    fun getSystemVolume(context: Context): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        return audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
    }
}
