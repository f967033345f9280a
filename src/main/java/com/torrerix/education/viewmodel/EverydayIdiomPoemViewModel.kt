/*
 * Picks one item per call from a supplied idiom or poem list, using a rotating index kept in MMKV;
 * both methods follow the same steps. The stored index is -1 when absent. A call either keeps the
 * index, when timeMill is today and a stored boolean is true, or advances it by one, wrapping to 0
 * past the last element, and then writes the chosen index back.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.torrerix.education.data.ColumnIdiomItem
import com.torrerix.education.data.PoemsDataItem
import com.branevan.game.utils.util.DateTimeUtil
import unnamed.MmkvProvider
import unnamed.StringDecryptor

class EverydayIdiomPoemViewModel : ViewModel() {

    fun getDailyIdiom(
        context: Context,
        timeMill: Long,
        idiomList: List<ColumnIdiomItem>
    ): ColumnIdiomItem {
        val preferences = MmkvProvider.getMmkv(context)
        val lastClearedDay =
            preferences.getInt(StringDecryptor.decrypt(""), -1)
        val index = lastClearedDay

        return if (isToday(timeMill)) {
            val todayDot =
                preferences.getBoolean(StringDecryptor.decrypt(""), false)
            if (todayDot) {
                preferences.putInt(StringDecryptor.decrypt(""), index)
                idiomList[index]
            } else {
                // Wrap example: with 5 items and index 4, the test 5 <= 4 fails, so 0 is chosen;
                // an absent index of -1 gives 0, the first item.
                val i = if (index + 1 <= idiomList.size - 1) {
                    index + 1
                } else {
                    0
                }
                preferences.putInt(StringDecryptor.decrypt(""), i)
                idiomList[i]
            }
        } else {
            // A timestamp from another day always advances the index in the same way, stores it,
            // and also writes a true boolean, which the today branch never does.
            val i = if (index + 1 <= idiomList.size - 1) {
                index + 1
            } else {
                0
            }
            preferences.putInt(StringDecryptor.decrypt(""), i)  // 保存新的索引到MMKV
            // 更新MMKV中的状态
            preferences.putBoolean(
                StringDecryptor.decrypt(""),
                true
            )
            idiomList[i]
        }
    }

    fun isToday(lastTime: Long): Boolean {
        return DateTimeUtil.isToday(lastTime)
    }

    /**
     * Follows getDailyIdiom step for step, with isWithinToday in place of isToday; both delegate
     * to DateTimeUtil.isToday.
     */
    fun getDailyPoem(
        context: Context,
        timeMill: Long,
        poemList: List<PoemsDataItem>
    ): PoemsDataItem {
        val preferences = MmkvProvider.getMmkv(context)
        val lastClearedDay =
            preferences.getInt(StringDecryptor.decrypt(""), -1)
        val index = lastClearedDay

        return if (isWithinToday(timeMill)) {
            val todayDot =
                preferences.getBoolean(StringDecryptor.decrypt(""), false)
            if (todayDot) {
                preferences.putInt(StringDecryptor.decrypt(""), index)
                poemList[index]
            } else {
                val i = if (index + 1 <= poemList.size - 1) {
                    index + 1
                } else {
                    0
                }
                preferences.putInt(StringDecryptor.decrypt(""), i)
                poemList[i]
            }
        } else {
            val i = if (index + 1 <= poemList.size - 1) {
                index + 1
            } else {
                0
            }
            preferences.putInt(StringDecryptor.decrypt(""), i)  // 保存新的索引到MMKV
            // 更新MMKV中的状态
            preferences.putBoolean(
                StringDecryptor.decrypt(""),
                true
            )
            poemList[i]
        }
    }

    fun isWithinToday(lastTime: Long): Boolean {
        return DateTimeUtil.isToday(lastTime)
    }
}
