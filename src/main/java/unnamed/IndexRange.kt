package unnamed

/** A range of whole numbers, both ends included: `IndexRange(10, 99)`. */
typealias IndexRange = IntRange
