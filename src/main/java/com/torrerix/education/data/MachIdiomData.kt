/*
 * Holds an idiom, its exp text and a situationImg string, all empty by default.
 */
package com.torrerix.education.data

data class MachIdiomData(
    var idiom: String = "",
    var exp: String = "",
    var situationImg: String = ""
)
