package unnamed

/** A one-button dialog in a theme colour, with a text ([content]) or tips. */
class ButtonDialogData(
    themeColor: String,
    title: String,
    content: String = "",
    tips: String = ""
) : OneButtonData(title = title, content = content.ifEmpty { tips }, buttonColor = themeColor)
