/*
 * Shows the first part of a saying with a 5-column grid of up to 15 shuffled cells, and the user
 * taps cells to build the second part in part2. readIntentData fills the view model from the
 * intent, then setupQuestion puts the saying's characters into the placeholder cells. Each tap
 * appends or removes a character, sets the item's state and feeds the timing counters in the view
 * model. When part2 equals the saying, the result screen opens with averages taken from those
 * counters. viewmodel.lastIndex counts picked characters and must stay in step with part2.
 */
package com.torrerix.education.activity

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.SayingTestAdapter
import com.torrerix.education.data.ReactionTrainViewData
import com.torrerix.education.data.SayingData
import com.torrerix.education.data.SayingItemData
import com.torrerix.education.databinding.EducationViewSayingTestBinding
import com.torrerix.education.viewmodel.SayingTestViewmodel
import unnamed.ImageLoader
import unnamed.IndexRange
import unnamed.ListCopier
import unnamed.StringUtils
import unnamed.Strings
import unnamed.ThemeUtils

class SayingTestActivity : BaseActivity<EducationViewSayingTestBinding>() {

    /**
     * Holds the grid's items; its data list is what taps index into.
     */
    val adapter: SayingTestAdapter = SayingTestAdapter()
    /**
     * Theme values read from the intent and passed on to the result screen.
     */
    var data: BaseJsonViewData = BaseJsonViewData()
    val viewmodel = SayingTestViewmodel()

    /**
     * setupQuestion reads currentIndex and sayings, so readIntentData has to run before it.
     */
    override fun initData() {
        bindListeners()
        readIntentData()
        setupQuestion()
    }

    override fun inflateBinding(): EducationViewSayingTestBinding {
        return EducationViewSayingTestBinding.inflate(LayoutInflater.from(this))
    }

    private fun bindListeners() {
        binding.back.setOnClickListener {
            finish()
        }

        // Clears the answer and the tip and sets every item back to state 0, but keeps the timing
        // counters and sayingCount.
        binding.refresh.setOnClickListener {
            binding.part2.text = ""
            viewmodel.lastIndex = 0

            binding.tipTv.text = ""
            for (item in viewmodel.sayingItems) {
                item.state = 0
            }
            adapter.setNewData(viewmodel.sayingItems.toMutableList())
        }

        // Shows the next needed character. With saying "ABCD" and part2 "AB", every character
        // matches, tip stays empty and 2 < 4 gives "C". With part2 "AX", num is 2 at the mismatch,
        // so the tip is "B", the right character for the first wrong place.
        binding.tipBg.setOnClickListener {
            val currentSayingText: String = viewmodel.currentSayingText
            if(!StringUtils.isEmpty(currentSayingText)) {
                if (StringUtils.isEmpty(binding.part2.text.toString())) {
                    binding.tipTv.text = currentSayingText[0].toString()
                    return@setOnClickListener
                }
                var tip = ""
                var num = 0
                for (ch in binding.part2.text.toString()) {
                    if (ch == currentSayingText[num++]) {
                        continue
                    } else {
                        tip = currentSayingText[num - 1].toString()
                        break
                    }
                }
                if (StringUtils.isEmpty(tip) && binding.part2.text.length < currentSayingText.length) {
                    tip = currentSayingText[binding.part2.text.length].toString()
                }
                binding.tipTv.text = tip
            }

        }

        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = GridLayoutManager(this, 5)

        // State 0 means the cell is unpicked, so a tap picks it; otherwise the tap tries to take
        // it back.
        adapter.setOnItemClickListener { _, _, position ->
            val itemData: SayingItemData = adapter.data[position]
            var state = 0

            if ((itemData.state ?: 0) == 0) {
                val currentSayingText: String = viewmodel.currentSayingText
                // lastIndex past the last index means every slot is filled, so the tap is refused
                // with a toast.
                if (viewmodel.lastIndex > currentSayingText.length - 1) {
                    Toast.makeText(
                        this@SayingTestActivity,
                        Strings.get(""),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnItemClickListener
                }

                binding.part2.text = binding.part2.text.toString() + adapter.data[position].tv
                // Must run before lastIndex++, because resolveItemState compares the pick with the
                // character at lastIndex.
                state = resolveItemState(position)
                viewmodel.lastIndex++
                toggleAnswerTimer()
                toggleTimer()

                if (checkAnswer()) {
                    return@setOnItemClickListener
                }
            } else {
                // Only the last picked character can be taken back
                if (binding.part2.text.toString().last().toString() != adapter.data[position].tv) {
                    return@setOnItemClickListener
                }
                // Trims before and after removing the suffix so that only the character is taken
                // off.
                binding.part2.text = binding.part2.text.trim().removeSuffix(adapter.data[position].tv).trim().toString()
                // Keeps lastIndex equal to the number of picked characters.
                viewmodel.lastIndex--
                toggleAnswerTimer()
            }
            // On take-back, state stays 0, so the cell reads as unpicked again.
            itemData.state = state
            adapter.notifyItemChanged(position)
        }
    }

    // 1: the picked character is the expected one, 2: a wrong pick (stays 2 once any pick was wrong)
    private fun resolveItemState(position: Int): Int {
        // While any cell is marked 2, the method returns early, so sayingCount grows only for a
        // wrong pick made when no earlier wrong pick is still on the grid.
        for (item in adapter.data) {
            if (item.state == 2) {
                return 2
            }
        }
        if (adapter.data[position].tv == viewmodel.currentSayingText[viewmodel.lastIndex].toString()) {
            return 1
        } else {
            viewmodel.sayingCount++
        }
        return 2
    }

    private fun checkAnswer(): Boolean {
        // A full match opens the result page after 300 ms and turns off tips, taps and refresh so
        // that nothing changes the answer in the meantime. The method returns false either way, so
        // the tap handler still stores the item state.
        if (viewmodel.currentSayingText == binding.part2.text.toString() && !viewmodel.enabled) {
            Handler(Looper.getMainLooper()).postDelayed({
                openResultPage(this)
            }, 300)

            binding.tipTv.isEnabled = false
            adapter.setOnItemClickListener(null)
            binding.refresh.isEnabled = false
        } else if (viewmodel.lastIndex == viewmodel.currentSayingText.length && viewmodel.currentSayingText != binding.part2.text.toString()) {
            Toast.makeText(
                this@SayingTestActivity,
                Strings.get(""),
                Toast.LENGTH_SHORT
            )
                .show()
        }
        return false
    }

    private fun toggleTimer() {
        // The first call stamps the start time and counts one action. Later calls hand over to
        // recordAction.
        if (viewmodel.sayingStartTime == 0L) {
            viewmodel.sayingStartTime = System.currentTimeMillis()
            viewmodel.actionCount++
        } else {
            viewmodel.recordAction()
        }
    }


    private fun toggleAnswerTimer() {
        if (viewmodel.pageStartTime == 0L) {
            viewmodel.pageStartTime = System.currentTimeMillis()
            viewmodel.pageCount++
        } else {
            viewmodel.recordPageView()
        }
    }

    private fun readIntentData() {

        // -1 is the default when the extra is missing, and setupQuestion then leaves the grid
        // empty.
        viewmodel.currentIndex = intent.getIntExtra(Strings.get(""), -1)

        val sayingsStr: String = intent.getStringExtra(Strings.get("")) ?: ""
        if (!StringUtils.isEmpty(sayingsStr)) {
            val gson = Gson()
            // Reads the sayings list from JSON. An empty extra keeps the view model's current
            // list.
            val dataList: List<SayingData> = gson.fromJson(sayingsStr, object : TypeToken<List<SayingData>>() {}.type)
            viewmodel.sayings = dataList
        }

        data = intent.getSerializableExtra(Strings.get("")) as BaseJsonViewData
        ThemeUtils.apply(data, binding.root)


        ImageLoader.with(applicationContext).load(Strings.get("")).into(binding.refresh)
        GlideUtils.loadBackground(Strings.get(""), binding.layout)
    }

    private fun setupQuestion() {

        if (viewmodel.currentIndex == -1) {
            return
        }

        var currentSayingText: String = viewmodel.currentSayingText
        // Shuffles the first 15 placeholders so that the cells not filled by the saying appear in
        // random order.
        val items = viewmodel.placeholders.take(15)
                .toMutableList().apply { shuffle() }
        // Put the characters of the saying into the cells taken from 0..14
        ListCopier.copy(IndexRange(0, 14).toList())
                .take(currentSayingText.length)
                .forEachIndexed { index, cell ->
                    items[cell] = currentSayingText[index].toString()
                }

        // Every cell starts in state 0, unpicked.
        viewmodel.sayingItems = items.map {
            SayingItemData(it, 0)
        }
        viewmodel.lastIndex = 0

        adapter.setNewData(viewmodel.sayingItems.toMutableList())
        binding.part1.text = viewmodel.sayings[viewmodel.currentIndex].part1.toString()
    }

    private fun openResultPage(activity: SayingTestActivity) {
        // Durations are in milliseconds, so each average is divided by 1000 to give seconds. For
        // example, a sayingDuration of 6000 over 3 actions gives 2.0.
        ReactionTrainEndActivity.start(
            activity,
            viewmodel.sayingDuration.toDouble() / viewmodel.actionCount / 1000,
            viewmodel.pageDuration.toDouble() / viewmodel.pageCount / 1000,
            viewmodel.sayingCount,
            (System.currentTimeMillis() - viewmodel.startTime) / 1000.0,
            ++viewmodel.currentIndex,
            viewmodel.sayings,
            ReactionTrainViewData(4).apply {
                bgImgUrl = activity.data.bgImgUrl
                bgColorStart = activity.data.bgColorStart
                bgColorEnd = activity.data.bgColorEnd
                themeColor = activity.data.themeColor
            }
        )
    }


}

/**
 * Reads the saying text for currentIndex through the view model.
 */
private val SayingTestViewmodel.currentSayingText get() = getCurrentSayingText()
