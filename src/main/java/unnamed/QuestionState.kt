package unnamed

/**
 * One cloze question: the sentence, the index of the word left blank, that word (the answer), and
 * the words offered to fill the blank.
 */
data class QuestionState(
    val sentence: String?,
    val index: Int?,
    val answer: String?,
    val options: List<String?>?
)
