package unnamed

/**
 * What a one-button dialog (OneButtonDialog) shows: a title, a text and a button in the given
 * colour; the dialog keeps [horizontalMarginDp] from the screen's sides.
 */
open class OneButtonData(
    val title: String,
    val content: String,
    val buttonColor: String,
    val buttonText: String = "确定",
    val horizontalMarginDp: Int = 30
)
