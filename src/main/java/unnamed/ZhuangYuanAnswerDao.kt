package unnamed

/**
 * 状元答题作答记录的 DAO，即 ExamDatabase 的 [QuestionDao]
 */
typealias ZhuangYuanAnswerDao = QuestionDao
