/*
 * Holds a month-navigation date as LiveData, plus a separate selected time, and keeps a map from
 * day-start millis to an Int stored as JSON in MMKV. moveToNextMonth and moveToPreviousMonth shift
 * the LiveData value by one calendar month and copy it into selectedTime. saveEmotion reads the
 * whole map, sets today's entry and writes the whole map back.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.util.CalendarUtil
import unnamed.MmkvProvider
import unnamed.StringDecryptor
import unnamed.StringUtils
import java.util.Calendar

class EmotionTestViewModel : ViewModel() {

    private val currentDate = MutableLiveData(CalendarUtil.getDayStartMillis(System.currentTimeMillis()))
    private var selectedTime: Long =
        CalendarUtil.getDayStartMillis(System.currentTimeMillis()) // Store selected time internally

    fun setSelectedTime(time: Long) {
        selectedTime = time
    }

    fun getSelectedTime(): Long {
        return selectedTime // Retrieve selected time internally
    }

    fun getCurrentDate(): MutableLiveData<Long> {
        return currentDate
    }

    /**
     * Starts from the current value, or from today's day start if that value is null, then adds a
     * month with Calendar. Calendar clamps the day of month, so 31 January becomes 28 or 29
     * February, and moving back afterwards gives 28 or 29 January rather than the 31st.
     */
    fun moveToNextMonth() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis =
            currentDate.value ?: CalendarUtil.getDayStartMillis(System.currentTimeMillis())
        calendar.add(Calendar.MONTH, 1)
        currentDate.value = calendar.timeInMillis
        selectedTime = currentDate.value
            ?: CalendarUtil.getDayStartMillis(System.currentTimeMillis()) // Store selected time internally
        currentDate.postValue(selectedTime)
    }

    fun moveToPreviousMonth() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis =
            currentDate.value ?: CalendarUtil.getDayStartMillis(System.currentTimeMillis())
        calendar.add(Calendar.MONTH, -1)
        currentDate.value = calendar.timeInMillis
        selectedTime = currentDate.value
            ?: CalendarUtil.getDayStartMillis(System.currentTimeMillis()) // Store selected time internally
        currentDate.postValue(selectedTime)
    }

    /**
     * JSON object keys are strings; the TypeToken makes Gson convert them back to Long day-start
     * millis.
     */
    fun loadEmotionMap(context: Context): MutableMap<Long, Int> {
        val preferences = MmkvProvider.getMmkv(context)
        val json = preferences.getString(StringDecryptor.decrypt(""), "") ?: ""
        return if (StringUtils.isBlank(json)) LinkedHashMap() else
            Gson().fromJson(json, object : TypeToken<LinkedHashMap<Long, Int>>() {}.type)
    }


    fun saveEmotion(context: Context, resId: Int) {

        val emotionMap = loadEmotionMap(context)

        // Because the key is the day start, a second save on the same day replaces that day's
        // value instead of adding a new entry.
        emotionMap[CalendarUtil.getDayStartMillis(System.currentTimeMillis())] = resId

        val json = Gson().toJson(emotionMap)

        MmkvProvider.getMmkv(context)
            .putString(StringDecryptor.decrypt(""), json)
    }

}
