/*
 * Pairs a non-null source with its answer, both empty by default.
 */
package com.torrerix.education.data

data class InkImgIdiomQueData(var src: String="",
                             var answer: String =""
)
