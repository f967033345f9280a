/*
 * Serializable record of an idiom and two related strings; defaults on every field give it a
 * no-argument constructor.
 */
package com.torrerix.education.data

import java.io.Serializable

data class IdiomListData(
    var idiom:String = "",
    var first:String = "",
    var last:String = ""
):Serializable
