/*
 * Shows a list of eight arithmetic questions whose kind is picked by data.type, and lets the user
 * regenerate them with a refresh button. loadByType sends control to one of four load functions;
 * each fills the shared commonBrainsList on first use, or regenerates only the still-unanswered
 * rows on later calls. The adapter writes typed answers back into that same list, and the refresh
 * paths treat rows with a non-empty myAns as done. Once all eight rows have an answer, the list is
 * cleared and a fresh set is built.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torrerix.component.adapter.CommonBrainsAdapter
import com.torrerix.component.data.CommonBrains
import com.torrerix.component.databinding.ComponentActivityBrainsCommonBinding
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.data.FastComputeViewData
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ThemeStyler

class FastComputeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?= null): JsonBaseView(context, attributeSet) {
    /**
     * This is read by loadByType and applyTheme during initView, so setDataJson must run before
     * initView for the parsed settings to take effect.
     */
    var data = FastComputeViewData()

    val binding = ComponentActivityBrainsCommonBinding.inflate(LayoutInflater.from(context))

    /**
     * The adapter, the load functions and both refresh functions share this list, and each of them
     * updates it in place.
     */
    private var commonBrainsList = arrayListOf<CommonBrains>()

    private lateinit var adapter: CommonBrainsAdapter

    init {
        addView(binding.root)
    }

    override fun initView() {
        initViews()
        loadByType()
        applyTheme()
    }

    // Regenerates the unanswered questions; once all 8 are answered a new set is loaded
    private fun refreshOperations(sign: String) {
        // This counts rows whose myAns is non-empty; it does not check whether those answers are
        // right.
        var correctCount = 0
        commonBrainsList.forEachIndexed { index, _ ->
            val brains = commonBrainsList[index]
            if (StringUtils.isEmpty(brains.myAns)) {
                var number1 = Random.nextInt(100)
                var number2 = Random.nextInt(100)
                val ans = when (sign) {
                    // The branch is chosen by comparing sign with the decoded symbols, and the
                    // branch body fixes the operation. An unmatched sign yields an answer of 0.
                    StringDecoder.decode("") -> {
                        number1 + number2
                    }
                    StringDecoder.decode("") -> {
                        number1 * number2
                    }
                    // With numbers 30 and 55, the swap gives 55 and 30, so the answer is 25.
                    StringDecoder.decode("") -> {
                        // keep the difference non-negative
                        if (number2 >= number1) {
                            val temp = number1
                            number1 = number2
                            number2 = temp
                        }

                        number1 - number2
                    }
                    else -> 0
                }
                // The row is replaced with a new object whose answer field is empty, so it stays
                // unanswered until the user edits it.
                commonBrainsList[index] = CommonBrains(number1.toString(), number2.toString(), ans.toString(), "", sign)
            } else {
                correctCount ++
            }
        }

        // When this is true, loadByType runs on an empty list and takes the fresh-build path.
        // setData then runs a second time with the same new list.
        if (correctCount == 8) {
            commonBrainsList.clear()
            loadByType()
        }

        adapter.setData(commonBrainsList)
    }

    private fun initViews() {
        // The callback stores the typed answer on the row at that position. It then redraws only
        // that row.
        adapter = CommonBrainsAdapter(commonBrainsList) { ans, position ->
            commonBrainsList[position].myAns = ans
            adapter.notifyItemChanged(position)
        }

        // Each edit disables the refresh button and launches a coroutine that waits two seconds
        // and re-enables it on the main thread.
        adapter.setOnEditListener(object: CommonBrainsAdapter.OnEditListener {
            override fun onEdit() {
                binding.refreshButton.isEnabled = false
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(2000L)
                    withContext(Dispatchers.Main) {
                        binding.refreshButton.isEnabled = true
                    }
                }

            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // Pressing refresh keeps answered rows and regenerates the rest, or starts a new set if
        // all eight are answered.
        binding.refreshButton.setOnClickListener {
            loadByType()
        }
        binding.extraView.visibility= View.GONE
        binding.typeText.visibility= View.GONE
        binding.spacerView.visibility= View.INVISIBLE
        binding.refreshButton.radius = 100f
        binding.refreshButton.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    private fun refreshDivision() {
        var correctCount = 0

        commonBrainsList.forEachIndexed { index, it ->
            if (StringUtils.isEmpty(it.myAns)) {
                // The divisor is drawn from 1 to 20, so it is never zero. The quotient is drawn
                // from 0 to 10, and the dividend is their product; for example, 4 and 7 give the
                // question 28 ÷ 4 with answer 7.
                val number1 = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 ,17, 18, 19, 20).shuffled().take(1)[0]
                val number2 = Random.nextInt(11)
                commonBrainsList[index] = CommonBrains(
                    (number1 * number2).toString(),
                    number1.toString(),
                    number2.toString(),
                    "",
                    StringDecoder.decode("")
                )
            } else {
                correctCount ++
            }

        }

        if (correctCount == 8) {
            commonBrainsList.clear()
            loadByType()
        }

        adapter.setData(commonBrainsList)
    }

    private fun loadByType() {
        // A null type falls back to 0, which means addition. A value outside 0 to 3 matches no
        // branch, so nothing is loaded.
        when(data.type?.toInt()?: 0) {
            0 -> { // Math Addition
                binding.typeText.text = StringDecoder.decode("")
                loadAddition()
            }
            1 -> { // Math Subtraction
                binding.typeText.text = StringDecoder.decode("")
                loadSubtraction()
            }
            2 -> { // Math Multiplication
                binding.typeText.text = StringDecoder.decode("")
                loadMultiplication()
            }
            3 -> { // Math Division
                binding.typeText.text = StringDecoder.decode("")
                loadDivision()
            }
        }
    }

    private fun loadDivision() {
        // A non-empty list means questions already exist, so only unanswered rows are regenerated
        // instead of building eight new ones.
        if (commonBrainsList.isNotEmpty()) {
            refreshDivision()
        } else {
            repeat(8) {
                val number1 = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 ,17, 18, 19, 20).shuffled().take(1)[0]
                val number2 = Random.nextInt(11)
                commonBrainsList.add(CommonBrains(
                    (number1 * number2).toString(),
                    number1.toString(),
                    number2.toString(),
                    "",
                    StringDecoder.decode("")
                ))
            }

            adapter.setData(commonBrainsList)
        }
    }

    private fun loadMultiplication() {
        if (commonBrainsList.isNotEmpty()) {
            refreshOperations(StringDecoder.decode(""))
        } else {
            // Both factors fall between 0 and 99, so the largest answer is 9801.
            repeat(8) {
                val number1 = Random.nextInt(100)
                val number2 = Random.nextInt(100)
                commonBrainsList.add(CommonBrains(number1.toString(), number2.toString(), (number1 * number2).toString(), "", StringDecoder.decode("")))
            }

            adapter.setData(commonBrainsList)
        }
    }

    private fun loadSubtraction() {
        if (commonBrainsList.isNotEmpty()) {
            refreshOperations(StringDecoder.decode(""))
        } else {
            repeat(8) {
                var number1 = Random.nextInt(100)
                var number2 = Random.nextInt(100)
                // Swapping keeps the first number at least as large as the second, so the stored
                // answer is never negative.
                if (number2 >= number1) {
                    val temp = number1
                    number1 = number2
                    number2 = temp
                }
                commonBrainsList.add(CommonBrains(number1.toString(), number2.toString(), (number1 - number2).toString(), "", StringDecoder.decode("")))
            }

            adapter.setData(commonBrainsList)
        }
    }

    private fun loadAddition() {
        if (commonBrainsList.isNotEmpty()) {
            refreshOperations(StringDecoder.decode(""))
        } else {
            repeat(8) {
                val number1 = Random.nextInt(100)
                val number2 = Random.nextInt(100)
                commonBrainsList.add(CommonBrains(number1.toString(), number2.toString(), (number1 + number2).toString(), "", StringDecoder.decode("")))
            }

            adapter.setData(commonBrainsList)
        }
    }

    override fun setViewJson(viewJson: String) {

    }

    /**
     * An empty string leaves the current data unchanged. A non-empty string replaces it completely
     * with the parsed object.
     */
    override fun setDataJson(dataJson: String) {
        dataJson?.let {
            if (!StringUtils.isEmpty(it)) {
                data = Gson().fromJson<FastComputeViewData>(it, FastComputeViewData::class.java)
            }
        }
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun onViewPause() {

    }

    override fun onViewDestroy() {

    }

    fun reset() {

    }

    private fun applyTheme() {
        ThemeStyler.applyStyle(data, binding.titleView)
        // The themeColor value must be a string that Color.parseColor accepts, such as #RRGGBB.
        // The same value is passed on to the adapter.
        binding.refreshButton.setBackgroundColor(Color.parseColor(data.themeColor))

        adapter.setThemeColor(data.themeColor)
    }
}
