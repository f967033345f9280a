/*
 * Hands out random UUID strings, a fresh one on each call.
 */
package unnamed

import java.util.UUID

/** New unique identifiers. */
object IdentifierProvider {
    @JvmStatic
    fun newId(): String = UUID.randomUUID().toString()
}
