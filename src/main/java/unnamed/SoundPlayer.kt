package unnamed

/** Plays one sound ([SoundItem]); [DefaultSoundPlayer] plays it with the system's media player. */
interface SoundPlayer {
    /** [REPEAT_MODE_OFF] plays the sound once, the other modes loop it. */
    fun setRepeatMode(repeatMode: Int)

    fun setSoundItem(item: SoundItem)

    /** Starts loading the sound. */
    fun prepare()

    /** Plays as soon as the sound is loaded (true), or pauses (false). */
    fun setPlayWhenReady(playWhenReady: Boolean)

    fun pause()

    /** Frees the player; it plays no more. */
    fun release()

    companion object {
        const val REPEAT_MODE_OFF = 0
        const val REPEAT_MODE_ONE = 1
    }
}
