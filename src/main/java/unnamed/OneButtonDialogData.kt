package unnamed

/** A one-button dialog in a theme colour that shows a tip. */
class OneButtonDialogData(
    themeColor: String,
    title: String,
    tip: String
) : OneButtonData(title = title, content = tip, buttonColor = themeColor)
