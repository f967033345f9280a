/*
 * Source and answer default to empty; options has no default and must be passed.
 */
package com.torrerix.education.data

data class InkPieceIdiomQueData(var src: String="",
                                var answer: String = "",
                                var options:List<String>
)
