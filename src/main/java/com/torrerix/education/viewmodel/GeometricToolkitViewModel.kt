/*
 * Holds the inputs of a geometry tool screen: a shape type that starts as CIRCLE and four text
 * values that start empty. Each value is exposed read-only as LiveData and changed only through
 * its own setter. The setters assign value directly, so they must run on the main thread, and
 * active observers see each change at once.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrerix.education.view.GeometricShapeView

class GeometricToolkitViewModel : ViewModel() {
    private val shapeTypeData = MutableLiveData(GeometricShapeView.ShapeType.CIRCLE)

    val shapeType: LiveData<GeometricShapeView.ShapeType> = shapeTypeData

    /**
     * The four text fields start as empty strings rather than null, so observers get a non-null
     * first value.
     */
    private val firstTextData = MutableLiveData("")

    val firstText: LiveData<String> = firstTextData

    private val secondTextData = MutableLiveData("")

    val secondText: LiveData<String> = secondTextData

    private val thirdTextData = MutableLiveData("")

    val thirdText: LiveData<String> = thirdTextData

    private val fourthTextData = MutableLiveData("")

    val fourthText: LiveData<String> = fourthTextData

    fun setFirstText(text: String) {
        firstTextData.value = text
    }

    fun setShapeType(type: GeometricShapeView.ShapeType) {
        shapeTypeData.value = type
    }

    fun setSecondText(text: String) {
        secondTextData.value = text
    }

    fun setThirdText(text: String) {
        thirdTextData.value = text
    }

    fun setFourthText(text: String) {
        fourthTextData.value = text
    }
}
