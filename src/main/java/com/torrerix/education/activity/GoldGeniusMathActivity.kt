/*
 * Runs a small arithmetic puzzle screen. generateProblem picks a random operator and two digits,
 * buildItems fills a 16-cell grid, and the expected result is shown in binding.ans. Taps alternate
 * between a first and a second pick, tracked by the parity of stepCount together with firstIndex
 * and secondIndex, while processing blocks taps during a pending check. A matching pair, or the
 * tip button, stores progress and opens GoldGeniusDialog, whose next callback raises level, calls
 * clearInputs and builds a new problem. A wrong pair disables both cells after a 500 ms pause.
 */
package com.torrerix.education.activity

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.education.adapter.GoldGeniusMathAdapter
import com.torrerix.education.databinding.EducationActivityGoldGeniusMathBinding
import com.torrerix.education.dialog.GoldGeniusDialog
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.SpUtil
import unnamed.StringCipher

class GoldGeniusMathActivity : BaseActivity<EducationActivityGoldGeniusMathBinding>() {

    private var level = 0
    /**
     * Odd values mean the next tap is a first pick and even values a second pick; it starts at 1,
     * rises by one per pick and falls by one when the first pick is undone.
     */
    private var stepCount = 1
    private var firstIndex = -1
    private var secondIndex = -1
    /**
     * 1 adds, 2 subtracts and 3 multiplies; generateProblem and the tap check both branch on it,
     * so the two must agree.
     */
    private var operator = 1
    private val items = mutableListOf<Item>()
    /**
     * True from the second pick until its result is handled, including the 500 ms wait after a
     * wrong pair, so no further taps or undo are accepted meanwhile.
     */
    private var processing = false

    private lateinit var adapter: GoldGeniusMathAdapter

    override fun inflateBinding(): EducationActivityGoldGeniusMathBinding {
        return EducationActivityGoldGeniusMathBinding.inflate(layoutInflater)
    }

    override fun initData() {

        binding.back.setOnClickListener {
            finish()
        }

        val data = intent.getSerializableExtra(StringCipher.decrypt("")) as BaseJsonViewData
        // Defaults to 1 when the extra is missing; it is also shown as the title and used for
        // saved progress.
        level = intent.getIntExtra(StringCipher.decrypt(""), 1)

        Glide.with(this).load(data.bgImgUrl).into(binding.img)
        Glide.with(this).load(StringCipher.decrypt("")).into(binding.back)

        // Created before generateProblem runs, because buildItems pushes the new list into it.
        adapter = GoldGeniusMathAdapter(data)

        generateProblem()

        binding.number1.setBackgroundColor(Color.parseColor(data.themeColor))
        binding.number2.setBackgroundColor(Color.parseColor(data.themeColor))
        binding.ans.setBackgroundColor(Color.parseColor(data.themeColor))

        // Four columns lay the 16 cells out as a 4 by 4 grid.
        binding.recycler.layoutManager = GridLayoutManager(this, 4)

        // Taps are ignored for indexes outside items, for the cell already chosen as first pick,
        // while processing is set, and for cells disabled by an earlier wrong pair.
        adapter.setOnItemClickListener onItemClick@{ _, _, i ->

            if (i in 0..<items.size) {
                if (i == firstIndex) {
                    return@onItemClick
                }
                if (processing) {
                    return@onItemClick
                }
                if (!items[i].clickable) {
                    return@onItemClick
                }
                if (stepCount % 2 == 0) {
                    processing = true
                    secondIndex = i

                    // If no valid first pick is recorded, the lock is released and nothing is
                    // evaluated.
                    if (firstIndex !in 0..<items.size || secondIndex !in 0..<items.size) {
                        processing = false
                        return@onItemClick
                    }

                    binding.number2.text = items[secondIndex].number.toString()

                    items[secondIndex].state = 0
                    adapter.setList(items)

                    // The first pick is always the left operand, so order matters for subtraction:
                    // with 3 and 7 on screen and answer -4, only 3 followed by 7 matches.
                    val f = when(operator) {
                        1 -> {
                            items[firstIndex].number + items[secondIndex].number
                        }
                        2 -> {
                            items[firstIndex].number - items[secondIndex].number
                        }
                        3 -> {
                            items[firstIndex].number * items[secondIndex].number
                        }
                        else -> 0
                    }.toString()
                    // Compared as text against binding.ans, which generateProblem fills by
                    // applying the same operator to the generated pair.
                    if (f != binding.ans.text.toString()) {

                        // Copies keep the delayed coroutine working on this attempt's cells,
                        // because the fields are reset only when it ends.
                        val currentFirst = firstIndex
                        val currentSecond = secondIndex

                        lifecycleScope.launch {
                            delay(500)
                            binding.number1.text = ""
                            binding.number2.text = ""
                            if (currentFirst in 0..items.size-1) {
                                items[currentFirst].state = 1
                                items[currentFirst].clickable = false
                            }
                            if (currentSecond in 0..items.size-1) {
                                items[currentSecond].state = 1
                                items[currentSecond].clickable = false
                            }
                            adapter.setList(items)
                            secondIndex = -1
                            firstIndex = -1
                            processing = false
                        }

                    } else {
                        // 成功
                        val type = if (level == 14) 2 else 3
                        // Progress only moves forward: at level 3 with 3 stored, 4 is written, and
                        // with 5 stored nothing changes. When nothing is stored, the default
                        // equals level, so level+1 is written.
                        if (level >= SpUtil.sp(this).getInt(StringCipher.decrypt(""), level)) {
                            SpUtil.sp(this).putInt(StringCipher.decrypt(""), level+1)
                        }
                        if (level == 14) {
                            SpUtil.sp(this).putInt(StringCipher.decrypt(""), 14)
                        }
                        GoldGeniusDialog(
                            this,
                            type,
                            data,
                            object : GoldGeniusDialog.Listener {
                                override fun finish() {
                                    this@GoldGeniusMathActivity.finish()
                                }

                                override fun next() {
                                    level += 1
                                    clearInputs()
                                    generateProblem()
                                }
                            }
                        ).show()
                        // Released right away; the dialog's next callback then resets the
                        // selection through clearInputs.
                        processing = false
                    }

                    // Advances the parity so the next tap counts as a first pick again.
                    stepCount += 1

                } else {
                    firstIndex = i
                    stepCount += 1
                    items[i].state = 0
                    binding.number1.text = items[firstIndex].number.toString()

                    adapter.notifyItemChanged(firstIndex)
                }
            }

        }

        binding.recycler.adapter = adapter

        // Undoes the first pick only when one exists and no check is running; decrementing
        // stepCount makes the next tap a first pick again.
        binding.number1.setOnClickListener {

            if (firstIndex != -1 && !processing) {

                binding.number1.text = ""
                if (firstIndex in 0..items.size-1) {
                    items[firstIndex].state = 1
                }

                adapter.setList(items)

                stepCount -= 1
                firstIndex = -1
            }

        }

        binding.tip.setOnClickListener {

            // buildItems appends the answer pair after the shuffle, so indexes 14 and 15 hold it
            // whenever 16 items exist; state 2 marks them as hints.
            if (items.size > 15) {
                items[14].state = 2
                items[15].state = 2
                binding.number1.text = items[14].number.toString()
                binding.number2.text = items[15].number.toString()
            }

            // 成功
            val type = if (level == 14) 2 else 3
            // Same progress update and dialog handling as a correctly chosen pair.
            if (level >= SpUtil.sp(this).getInt(StringCipher.decrypt(""), level)) {
                SpUtil.sp(this).putInt(StringCipher.decrypt(""), level+1)
            }
            if (level == 14) {
                SpUtil.sp(this).putInt(StringCipher.decrypt(""), 14)
            }
            GoldGeniusDialog(
                this,
                type,
                data,
                object : GoldGeniusDialog.Listener {
                    override fun finish() {
                        this@GoldGeniusMathActivity.finish()
                    }

                    override fun next() {
                        level += 1
                        clearInputs()
                        generateProblem()
                    }
                }
            ).show()

        }
    }

    /**
     * Returns the screen to its starting selection state; stepCount back at 1 makes the next tap a
     * first pick.
     */
    private fun clearInputs() {
        binding.number1.text = ""
        binding.number2.text = ""
        binding.ans.text = ""
        firstIndex = -1
        secondIndex = -1
        stepCount = 1
        processing = false
    }

    private fun generateProblem() {

        binding.title.text = "${level}"

        // Each branch draws its digits from 1 to 9, so answers range from 2 to 18 for addition, -8
        // to 8 for subtraction and 1 to 81 for multiplication.
        operator = (1..3).random()

        when(operator) {
            1 -> {
                // +
                binding.signature.text = StringCipher.decrypt("")
                val number1 = (1..9).random()
                val number2 = (1..9).random()
                buildItems(number1, number2)
                binding.ans.text = (number2 + number1).toString()
            }
            2 -> {
                // -
                binding.signature.text = StringCipher.decrypt("")
                val number1 = (1..9).random()
                val number2 = (1..9).random()
                buildItems(number1, number2)
                binding.ans.text = (number1 - number2).toString()

            }
            3 -> {
                // *
                binding.signature.text = StringCipher.decrypt("")
                val number1 = (1..9).random()
                val number2 = (1..9).random()
                buildItems(number1, number2)
                binding.ans.text = (number2 * number1).toString()

            }
        }

    }

    /**
     * Builds 16 cells: three copies of each answer digit plus four filler pairs are shuffled
     * together, then one more answer pair is appended unshuffled at indexes 14 and 15. Filler
     * pairs are i and 9-i, so i = 9 yields the pair 9 and 0.
     */
    private fun buildItems(num1: Int, num2: Int) {
        items.clear()
        for (i in 0 until 3) {
            items.add(Item(num2, 1))
            items.add(Item(num1, 1))
        }
        for (i in 0 until 4) {
            val i = (1..9).random()
            items.add(Item(i, 1))
            items.add(Item(9-i, 1))
        }

        Collections.shuffle(items)
        // 最后两项为答案
        items.add(Item(num2, 1))
        items.add(Item(num1, 1))
        adapter.setList(items)
    }

    /**
     * One grid cell; state becomes 0 on selection and returns to 1 on undo or after a wrong pair,
     * and clickable turns false only after a wrong pair.
     */
    data class Item(
        var number: Int,
        var state: Int, // 0 选中 1 未选中 2 提示
        var clickable: Boolean = true
    ) {

    }

}
