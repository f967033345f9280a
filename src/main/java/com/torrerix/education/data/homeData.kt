/*
 * Holds a title, text and image string, each empty by default.
 */
package com.torrerix.education.data

data class homeData(
    var title: String = "",
    var text: String = "",
    var image: String = ""
)
