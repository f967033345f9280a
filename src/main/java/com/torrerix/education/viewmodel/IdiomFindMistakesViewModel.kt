/*
 * For each level index, picks one random pair of positions holding different characters, swaps
 * them to show a wrong idiom, and later compares the player's selection with that pair. The pair
 * is cached in wrongPositions by index only, so prepareIdiom must run before checkPositions for
 * that level, and replaying the level swaps the same positions.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * 成语找错：把成语里两个不同的字对调，让玩家找出这两个位置
 */
class IdiomFindMistakesViewModel : BaseViewModel() {

    private val idiomData = MutableLiveData<String>()

    // 显示的（含错的）成语
    val idiom: LiveData<String> = idiomData

    private val resultData = MutableLiveData<Boolean>()

    // 最近一次作答是否正确
    val result: LiveData<Boolean> = resultData

    // 每一关写错的两个位置，同一关重做时不变
    private val wrongPositions = mutableMapOf<Int, Set<Int>>()

    /**
     * 出第 [index] 关的题：[name] 中对调两个不同的字
     */
    fun prepareIdiom(name: String, index: Int) {
        val chars = name.toCharArray()
        val positions = wrongPositions.getOrPut(index) {
            val pairs = mutableListOf<Set<Int>>()
            for (i in chars.indices) {
                for (j in i + 1 until chars.size) {
                    if (chars[i] != chars[j]) pairs.add(setOf(i, j))
                }
            }
            // With no differing pair (fewer than two characters, or all alike) the set is empty,
            // the idiom is shown unchanged and every check is false.
            pairs.randomOrNull() ?: emptySet()
        }
        if (positions.size == 2) {
            val (first, second) = positions.toList()
            val c = chars[first]
            chars[first] = chars[second]
            chars[second] = c
        }
        idiomData.value = String(chars)
    }

    /**
     * 玩家选出的位置是否正好是第 [index] 关写错的位置
     */
    fun checkPositions(selected: Set<Int>, index: Int) {
        val positions = wrongPositions[index]
        // Set equality ignores order: wrong {1,3} and selected {3,1} count as right.
        resultData.value = positions != null && positions.isNotEmpty() && selected == positions
    }
}
