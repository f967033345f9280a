/*
 * Stores one PersonData as a Gson JSON string in MMKV. savePersonData serializes the record and
 * overwrites the stored string. loadPersonData parses it back, or builds an empty record when the
 * string is empty.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.torrerix.education.data.EducationExp
import com.torrerix.education.data.JobObjective
import com.torrerix.education.data.PersonData
import com.torrerix.education.data.WorkExp
import unnamed.MmkvManager
import unnamed.StringUtils
import unnamed.Strings

class JianLiViewModel : ViewModel() {

    /**
     * Ten empty strings, used as the default contents of both review lists in a fresh PersonData.
     */
    private var blankStrings = listOf("", "", "", "", "", "", "", "", "", "")

    fun loadPersonData(context: Context): PersonData {
        val mmkv = MmkvManager.getMMKV(context)
        val jsonString = mmkv.getString(Strings.get(""), "") ?: ""

        return if (!StringUtils.isEmpty(jsonString)) {
            val gson = Gson()
            gson.fromJson(jsonString, PersonData::class.java)
        } else {
            // The same blankStrings list instance is passed to both egoReview and jobAssessment
            // here.
            PersonData(
                jobObjective = JobObjective(),
                educationExp = EducationExp(),
                workExp = WorkExp(),
                egoReview = blankStrings,
                jobAssessment = blankStrings,
            )
        }
    }

    fun savePersonData(context: Context, personData: PersonData) {
        val gson = Gson()
        val jsonString = gson.toJson(personData)

        val mmkv = MmkvManager.getMMKV(context)
        mmkv.putString(Strings.get(""), jsonString)
    }


}
