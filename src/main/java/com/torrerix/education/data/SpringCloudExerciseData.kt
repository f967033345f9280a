/*
 * Holds one exercise's image URL, question text, and answer and option string lists.
 */
package com.torrerix.education.data

data class SpringCloudExerciseData(
    val imgUrl: String,
    val question: String,
    val answers: List<String>,
    val options: List<String>
)
