package unnamed

/** The idiom relay card's name for [IdiomRelayStorage]. */
typealias IdiomRecordRepository = IdiomRelayStorage
