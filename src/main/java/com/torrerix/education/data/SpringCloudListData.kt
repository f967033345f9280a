/*
 * Holds one list entry's image, title and size, all as strings.
 */
package com.torrerix.education.data

data class SpringCloudListData(
    val img: String,
    val title: String,
    val size: String
)
