package unnamed

/**
 * What a two-button dialog (TwoButtonDialog) shows: a title, a text, a cancel and a confirm
 * button in the theme colour; the dialog keeps [horizontalMargin] dp from the screen's sides.
 */
data class TwoButtonData(
    val themeColor: String,
    val title: String,
    val content: String,
    val cancelText: String = "取消",
    val sureText: String = "确定",
    val horizontalMargin: Int = 30
)
