/*
 * Null-safe checks on texts: emptiness and blankness, equality and containment. A null text counts
 * as empty, blank and containing nothing, and two nulls count as equal.
 */
package unnamed

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Null-safe checks on texts.
 */
@OptIn(ExperimentalContracts::class)
object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean {
        // The contract lets callers use text as non-null after a false result, without a cast.
        contract { returns(false) implies (text != null) }
        return text.isNullOrEmpty()
    }

    /** Empty or only white space. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean {
        contract { returns(false) implies (text != null) }
        return text.isNullOrBlank()
    }

    /**
     * Compares contents, so a String and a StringBuilder holding the same characters are equal.
     */
    @JvmStatic
    fun isEqual(first: CharSequence?, second: CharSequence?): Boolean = first?.toString() == second?.toString()

    /**
     * A null text gives false.
     */
    @JvmStatic
    @JvmOverloads
    fun contains(text: CharSequence?, part: CharSequence, ignoreCase: Boolean = false): Boolean =
        text?.contains(part, ignoreCase) ?: false

    @JvmStatic
    fun containsText(text: CharSequence?, part: CharSequence, ignoreCase: Boolean): Boolean =
        contains(text, part, ignoreCase)
}
