package unnamed

/**
 * 成语学习数据的 DAO，即 [DayLearnIdiomPoemDao]
 */
typealias IdiomDao = DayLearnIdiomPoemDao
