/*
 * Computes body mass index live from a weight field and a height field entered in centimetres,
 * then shows the value, a category label with its colour and a matching image. Each text change in
 * either field runs calculateBmi, which rereads both fields, stores weight, height, the formatted
 * value and the category, and calls updateBmiView to draw them. A shared input filter limits both
 * fields to decimal text. setDataJson must come before initView, since initView colours the fields
 * from the parsed theme colour.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.databinding.ComponentWalkEasilyMbiViewBinding
import java.util.regex.Pattern
import unnamed.ImageLoader
import unnamed.NumberUtils
import unnamed.Strings

class WalkEasilyBMIView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    private val binding = ComponentWalkEasilyMbiViewBinding
        .inflate(LayoutInflater.from(context))
    /**
     * Zero stands for an empty or unparseable field; height is kept in metres.
     */
    private var weight: Double = 0.0
    private var height: Double = 0.0
    /**
     * Last formatted BMI and its category, 1 to 4; written by calculateBmi and read by
     * updateBmiView.
     */
    private var bmiText = ""
    private var state = 0
    private var data: BaseJsonViewData? = null

    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
    }

    override fun setViewJson(viewJson: String) = Unit

    override fun setDataListJson(dataListJson: String) = Unit

    override fun onViewPause() = Unit

    fun reset() = Unit

    override fun initView() {
        addView(binding.root)
        bindInputs()
        applyThemeColor()
    }

    override fun onViewDestroy() = Unit

    private fun updateBmiView() {
        // With either input zero the BMI is infinite or NaN, so the previous result stays on
        // screen.
        if (weight == 0.0 || height == 0.0) {
            return
        }
        binding.walkBmiBmi.text = bmiText
        // state: 1 below 18.5, 2 below 25, 3 below 30, 4 otherwise
        when (state) {
            1 -> {
                binding.walkBmiState.text = Strings.text("")
                binding.walkBmiState.setTextColor(Color.parseColor(Strings.text("")))
                ImageLoader
                    .with(context)
                    .load(Strings.text(""))
                    .into(binding.walkBmiImg)
            }

            2 -> {
                binding.walkBmiState.text = Strings.text("")
                binding.walkBmiState.setTextColor(Color.parseColor(Strings.text("")))
                ImageLoader
                    .with(context)
                    .load(Strings.text(""))
                    .into(binding.walkBmiImg)
            }

            3 -> {
                binding.walkBmiState.text = Strings.text("")
                binding.walkBmiState.setTextColor(Color.parseColor(Strings.text("")))
                ImageLoader
                    .with(context)
                    .load(Strings.text(""))
                    .into(binding.walkBmiImg)
            }

            4 -> {
                binding.walkBmiState.text = Strings.text("")
                binding.walkBmiState.setTextColor(Color.parseColor(Strings.text("")))
                ImageLoader
                    .with(context)
                    .load(Strings.text(""))
                    .into(binding.walkBmiImg)
            }
        }

    }

    private fun bindInputs() {
        // Loads the initial image before any input, then wires the filter and the watchers.
        ImageLoader
            .with(context)
            .load(Strings.text(""))
            .into(binding.walkBmiImg)

        // One stateless filter instance serves both fields.
        binding.walkBmiWeight.filters = arrayOf(numberDecimalFilter)
        binding.walkBmiHeight.filters = arrayOf(numberDecimalFilter)

        binding.walkBmiHeight.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculateBmi(s.toString(), binding.walkBmiHeight)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        binding.walkBmiWeight.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                calculateBmi(s.toString(), binding.walkBmiWeight)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })


    }

    private fun applyThemeColor() {
        val color = Color.parseColor(data?.themeColor)
        binding.walkBmiWeight.setTextColor(color)
        binding.walkBmiHeight.setTextColor(color)
        binding.walkBmiBmi.setTextColor(color)
    }

    /**
     * Both fields are reread on every change, so the text passed in and which field fired do not
     * change the result.
     */
    fun calculateBmi(text: String, editText: EditText) {
        // height is entered in centimetres
        val heightMeters =
            (NumberUtils.parseDoubleOrNull(binding.walkBmiHeight.text.toString()) ?: 0.0) /
                    100.0

        height = heightMeters
        val currentWeight = NumberUtils.parseDoubleOrNull(binding.walkBmiWeight.text.toString()) ?: 0.0
        weight = currentWeight

        // Example: 70 and 175 give 70 / (1.75 × 1.75) ≈ 22.86, which is category 2.
        val bmi = currentWeight / (heightMeters * heightMeters)
        bmiText = Strings.text("").format(bmi)
        // Division by zero yields Infinity, category 4, or NaN, which fails every comparison and
        // also lands in 4; updateBmiView then ignores it.
        state = when {
            bmi < 18.5 -> 1
            bmi < 25.0 -> 2
            bmi < 30.0 -> 3
            else -> 4
        }

        // Runs only after all fields are updated, since updateBmiView reads them.
        updateBmiView()

    }

    // Accepts only decimal input; pasted text keeps just its digits and dots.
    val numberDecimalFilter = InputFilter { source, start, end, dest, dstart, dend ->
        val builder = StringBuilder()
        // Rebuilds the text the field would hold after the edit: kept prefix, inserted source,
        // kept suffix; for example, "12" with "." typed at position 2 gives "12.".
        builder.append(dest.subSequence(0, dstart))
        builder.append(source.subSequence(start, end))
        builder.append(dest.subSequence(dend, dest.length))
        val result = builder.toString()
        // Accepting an empty result lets the user delete everything.
        if (result.isEmpty()) {
            return@InputFilter null
        }
        // The pattern is compiled on each keystroke from a Strings entry and must match the whole
        // prospective text.
        val pattern = Pattern.compile(Strings.text(""))
        val matcher = pattern.matcher(result)
        // Returning null keeps the edit as typed; a non-matching single character is dropped by
        // returning an empty replacement, while longer input is cleaned as below.
        if (!matcher.matches()) {
            if (end - start > 1) {
                val result = StringBuilder()
                for (i in start until end) {
                    val char = source[i]
                    if (char == '.' || Character.isDigit(char)) {
                        result.append(char)
                    }
                }
                result
            } else {
                ""
            }

        } else {
            null
        }
    }


}
