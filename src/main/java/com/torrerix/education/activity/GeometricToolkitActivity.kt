/*
 * Area calculator for six shapes. The chosen shape lives in GeometricToolkitViewModel.shapeType,
 * and tapping a nav item sets it by position. The observer highlights the item, redraws the shape
 * view, clears every field, shows only the inputs the shape needs, and sets the four labels
 * through the view model, whose LiveData feed them back to the titles. Compute reads the visible
 * fields as doubles and writes the area with two decimals, and copy puts that text on the
 * clipboard.
 */
package com.torrerix.education.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.GeometricNavAdapter
import com.torrerix.education.data.GeometricNavData
import com.torrerix.education.data.GeometricToolkitViewData
import com.torrerix.education.databinding.EducationActivityGeometricToolkitBinding
import com.torrerix.education.view.GeometricShapeView.ShapeType
import com.torrerix.education.viewmodel.GeometricToolkitViewModel
import unnamed.o00oO8oou3007bjcy

/**
 * 几何工具: 左侧选图形, 按图形输入边长等参数, 计算面积, 可清空和复制结果
 */
class GeometricToolkitActivity : BaseActivity<EducationActivityGeometricToolkitBinding>() {

    private lateinit var viewData: GeometricToolkitViewData
    private lateinit var navAdapter: GeometricNavAdapter
    /**
     * by viewModels() ties the view model to this Activity, so the chosen shape survives
     * configuration changes.
     */
    private val viewModel: GeometricToolkitViewModel by viewModels()

    override fun inflateBinding(): EducationActivityGeometricToolkitBinding {
        return EducationActivityGeometricToolkitBinding.inflate(layoutInflater)
    }

    override fun initData() {
        viewData = intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as GeometricToolkitViewData
        val themeColor = Color.parseColor(viewData.themeColor)
        GlideUtils.loadImage(viewData.bgImgUrl, binding.bg)
        binding.compute.setBackgroundColor(themeColor)
        binding.copy.setTextColor(themeColor)
        binding.clear.setTextColor(themeColor)

        // 导航项的位置即图形类型的序号
        navAdapter = GeometricNavAdapter(themeColor)
        binding.startNav.layoutManager = LinearLayoutManager(this)
        binding.startNav.adapter = navAdapter
        // One nav item per ShapeType in declaration order, which lets the click handler map a
        // position back with values()[position].
        navAdapter.setList(ShapeType.values().map {
            GeometricNavData(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
        })
        navAdapter.setOnItemClickListener { _, _, position ->
            viewModel.setShapeType(ShapeType.values()[position])
        }

        viewModel.shapeType.observe(this) { onShapeChanged(it) }
        viewModel.firstText.observe(this) { binding.titleA.text = it }
        viewModel.secondText.observe(this) { binding.titleB.text = it }
        viewModel.thirdText.observe(this) { binding.titleC.text = it }
        viewModel.fourthText.observe(this) { binding.titleOutput.text = it }

        binding.compute.setOnClickListener { compute() }
        binding.clear.setOnClickListener { clearInputs() }
        binding.copy.setOnClickListener { copyResult() }
    }

    // 换图形: 画出图形, 换参数名, 只留这个图形要的输入框
    private fun onShapeChanged(type: ShapeType) {
        navAdapter.setShapeType(type)
        binding.geometricShape.shapeType = type
        // Switching shape wipes the inputs and the result, so numbers typed for one shape never
        // feed another.
        clearInputs()
        // The when is exhaustive over ShapeType, so a new type will not compile until it gets a
        // count here.
        val inputCount = when (type) {
            ShapeType.CIRCLE, ShapeType.SQUARE -> 1
            ShapeType.RECTANGLE, ShapeType.TRIANGLE, ShapeType.PARALLELOGRAM -> 2
            ShapeType.TRAPEZOID -> 3
        }
        binding.inputBoxA.visibility = View.VISIBLE
        // Hidden fields hold no text, because clearInputs has just run.
        binding.inputBoxB.visibility = if (inputCount >= 2) View.VISIBLE else View.GONE
        binding.inputBoxC.visibility = if (inputCount >= 3) View.VISIBLE else View.GONE
        // Labels go through the view model and come back through the observers on titleA to
        // titleOutput.
        viewModel.setFirstText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
        viewModel.setSecondText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
        viewModel.setThirdText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
        viewModel.setFourthText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
    }

    // 面积: 圆 πr², 正方形 a², 长方形 ab, 三角形 ah/2, 平行四边形 ah, 梯形 (a+b)h/2
    private fun compute() {
        // Falls back to CIRCLE while no shape has been set.
        val type = viewModel.shapeType.value ?: ShapeType.CIRCLE
        // Empty or non-numeric text becomes null.
        val a = binding.inputA.text.toString().toDoubleOrNull()
        val b = binding.inputB.text.toString().toDoubleOrNull()
        val c = binding.inputC.text.toString().toDoubleOrNull()
        val area = when (type) {
            // Each shape reads only its own fields: a circle with a = 2 gives about 12.566.
            ShapeType.CIRCLE -> a?.let { Math.PI * it * it }
            ShapeType.SQUARE -> a?.let { it * it }
            ShapeType.RECTANGLE -> if (a != null && b != null) a * b else null
            // Base 4 and height 3 give 6.
            ShapeType.TRIANGLE -> if (a != null && b != null) a * b / 2 else null
            ShapeType.PARALLELOGRAM -> if (a != null && b != null) a * b else null
            // Sides 3 and 5 with height 2 give (3 + 5) × 2 / 2 = 8.
            ShapeType.TRAPEZOID -> if (a != null && b != null && c != null) (a + b) * c / 2 else null
        }
        // A missing or unreadable required field stops here with a toast, and the previous result
        // stays.
        if (area == null) {
            Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
            return
        }
        // String.format uses the default locale, so 12.566 may show as 12.57 or as 12,57.
        binding.output.setText(String.format("%.2f", area))
    }

    private fun clearInputs() {
        binding.inputA.setText("")
        binding.inputB.setText("")
        binding.inputC.setText("")
        binding.output.setText("")
    }

    private fun copyResult() {
        val result = binding.output.text.toString()
        // Before a first successful compute, or after clearing, there is nothing to copy.
        if (result.isEmpty()) return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), result))
        Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
    }
}
