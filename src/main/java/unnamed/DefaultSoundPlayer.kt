/*
 * Plays one SoundItem's uri through a single MediaPlayer: setSoundItem stores the item, prepare
 * resets the player and loads it asynchronously, and the prepared listener starts playback if
 * setPlayWhenReady(true) was called first. The prepared and playWhenReady flags let a caller ask
 * for playback before or after loading finishes; release frees the player and clears prepared.
 */
package unnamed

import android.content.Context
import android.media.MediaPlayer

/** A [SoundPlayer] over android.media.MediaPlayer, made by its [Builder]. */
class DefaultSoundPlayer private constructor(private val context: Context) : SoundPlayer {
    private val player = MediaPlayer()
    private var item: SoundItem? = null
    private var prepared = false
    private var playWhenReady = false

    init {
        player.setOnPreparedListener {
            prepared = true
            if (playWhenReady) it.start()
        }
    }

    override fun setRepeatMode(repeatMode: Int) {
        player.isLooping = repeatMode != SoundPlayer.REPEAT_MODE_OFF
    }

    override fun setSoundItem(item: SoundItem) {
        this.item = item
    }

    override fun prepare() {
        val sound = item ?: return
        prepared = false
        // reset() clears looping, so the flag is saved and set again after it; without an item,
        // prepare does nothing.
        val looping = player.isLooping
        player.reset()
        player.isLooping = looping
        player.setDataSource(context, sound.uri)
        player.prepareAsync()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        this.playWhenReady = playWhenReady
        if (!prepared) return
        if (playWhenReady) player.start() else if (player.isPlaying) player.pause()
    }

    override fun pause() = setPlayWhenReady(false)

    override fun release() {
        prepared = false
        player.release()
    }

    class Builder(context: Context) {
        private val context = context.applicationContext

        fun build(): SoundPlayer = DefaultSoundPlayer(context)
    }
}
