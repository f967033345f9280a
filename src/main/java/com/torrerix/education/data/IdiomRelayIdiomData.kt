/*
 * Serializable wrapper holding one idiom string, so it can pass through Java serialization.
 */
package com.torrerix.education.data

import java.io.Serializable

data class IdiomRelayIdiomData(
    var idiom: String = ""
) : Serializable
