package unnamed

/** The size of the pictures of a picture grid (dp) and their corner radius (pixels). */
data class GridBuildData(
    val width: Int,
    val height: Int,
    val radius: Float
)
