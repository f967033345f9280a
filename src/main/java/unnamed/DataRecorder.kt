package unnamed

/** Writes the data a component was given to the debug log, under a tag. */
object DataRecorder {
    @JvmStatic
    fun record(tag: String, data: String) = LogUtil.d(tag, data)
}
