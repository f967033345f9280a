/*
 * Compares two lists as multisets: the same elements with the same counts, in any order.
 */
package com.torrerix.education.activity

/**
 * 两组答案是否相同：元素及其个数相同即可，不计先后顺序
 */
fun <T> areListsEqual(first: List<T>, second: List<T>): Boolean {
    // The size check short-circuits before any counting. [1,1,2] and [1,2,2] pass it, but their
    // counts {1=2,2=1} and {1=1,2=2} differ, so the result is false.
    return first.size == second.size && first.groupingBy { it }.eachCount() == second.groupingBy { it }.eachCount()
}

/**
 * The extension and the top-level function would compile to the same static signature (List, List)
 * in one class, and the JVM name keeps them apart. The extension only delegates.
 */
@JvmName("areListsEqualTo")
fun <T> List<T>.areListsEqual(other: List<T>): Boolean = areListsEqual(this, other)
