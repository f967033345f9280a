package com.torrerix.education.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.data.DailyIdiomData
import com.torrerix.education.data.DailyNewIdiomViewData
import com.torrerix.education.databinding.EducationActivityDailyNewIdiomBinding
import com.torrerix.education.viewmodel.DailyNewIdiomViewModel
import com.torrerix.education.viewmodel.JsonEducationViewModel
import com.torrerix.component.util.GlideUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ImageLoader
import unnamed.SpHelper
import unnamed.StringDecoder
import unnamed.ToastUtils

class DailyNewIdiomActivity : BaseActivity<EducationActivityDailyNewIdiomBinding>() {

    private val viewModel = DailyNewIdiomViewModel()
    private var allIdioms: List<DailyIdiomData> = ArrayList()

    private var knownIdioms: MutableList<DailyIdiomData> = mutableListOf()
    private var unknownIdioms = mutableListOf<DailyIdiomData>()
    private var todayIdioms = mutableListOf<DailyIdiomData>()
    private var batchIndex = 0 // Batch index
    private var currentIndex = 0 // Index of the currently displayed idiom
    private var totalCount = 0 // Number of idioms in this session
    private var currentCount = 0 // Number of new idioms in the current batch
    private lateinit var viewData: DailyNewIdiomViewData
    private var displayIndex = 1

    override fun inflateBinding(): EducationActivityDailyNewIdiomBinding {
        return EducationActivityDailyNewIdiomBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Load uncontrolled idioms
        unknownIdioms = viewModel.loadSavedIdioms(this)
        knownIdioms = viewModel.loadPendingIdioms(this)

        initViews()
        initHttp()

        // Get batch index
        batchIndex = SpHelper.getSp(this).getInt(StringDecoder.decode(""), 0)

        binding.backButton.setOnClickListener { onCloseClick(it) }
        binding.uncontrolButton.setOnClickListener { onKnownClick(it) }
        binding.control.setOnClickListener { onUnknownClick(it) }
        binding.icon.setOnClickListener { onOpenListClick(it) }
    }

    override fun onPause() {
        super.onPause()
        // Save the current time
        SpHelper.getSp(this).putLong(StringDecoder.decode(""), System.currentTimeMillis())
        SpHelper.getSp(this).putInt(StringDecoder.decode(""), batchIndex)
        viewModel.savePendingIdioms(this, knownIdioms) // Save pending idioms
        viewModel.saveDailyIdioms(this, unknownIdioms) // Save uncontrolled idioms
    }

    private fun initHttp() {
        val viewModel = JsonEducationViewModel()
        viewModel.dailyIdiomList.observe(this) {
            lifecycleScope.launch {
                if (it.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        ToastUtils.show(
                            this@DailyNewIdiomActivity,
                            StringDecoder.decode(""),
                            1000L
                        )
                        finish()
                    }
                } else {
                    allIdioms = it
                     withContext(Dispatchers.Main){
                         loadTodayIdioms()
                     }
                }
            }
        }
        // Request online data
        lifecycleScope.launch {
            JsonEducationViewModel().requestSplitData(
                StringDecoder.decode(""),
                1,
                50,
                DailyIdiomData::class.java,
                viewModel.dailyIdiomList
            )
        }


    }


    private fun initViews() {
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as DailyNewIdiomViewData
        ImageLoader.with(this).load(StringDecoder.decode(""))
            .into(binding.image1)
        ImageLoader.with(this).load(StringDecoder.decode(""))
            .into(binding.image2)
        ImageLoader.with(this).load(StringDecoder.decode(""))
            .into(binding.image3)
        ImageLoader.with(this).load(StringDecoder.decode(""))
            .into(binding.image4)

        ImageLoader.with(this)
            .load(viewData.iconImgUrl)
            .into(binding.icon)
        ImageLoader.with(this)
            .load(viewData.lineImgUrl)
            .into(binding.line)
        val color = Color.parseColor(viewData.themeColor)
        binding.pyLabel.setTextColor(color)
        binding.jsLabel.setTextColor(color)
        binding.dhLabel.setTextColor(color)
        binding.wjLabel.setTextColor(color)
        binding.uncontrolButton.setTextColor(color)
        binding.halfButton.setBackgroundColor(color)
        binding.control.setBackgroundColor(color)
        GlideUtils.loadBackground(viewData.bgImgUrl, binding.root)
    }


    private fun loadTodayIdioms() {
        // Logic to load today's idioms
        val isTest = intent.getIntExtra(StringDecoder.decode(""), -1)

        // Read the time of the last pause
        val currentTime = System.currentTimeMillis()
        val lastSavedTime = SpHelper.getSp(this).getLong(StringDecoder.decode(""),currentTime)

        if (!DateUtils.isToday(lastSavedTime) || isTest == 1) { // Check if entering today for the first time
            batchIndex++ // Increment batch index
            if (batchIndex >= allIdioms.size/5) { // If all idioms have been learned
                batchIndex = 0 // Reset batch index
                knownIdioms.clear() // Clear pending idioms
                unknownIdioms.clear()
            }
        }
        currentIndex = 0
        // Load the next 5 idioms
        val startIndex = batchIndex * 5 // 5 idioms per batch
        val endIndex = minOf((batchIndex + 1) * 5, allIdioms.size)
        val nextBatch = allIdioms.subList(startIndex, endIndex).filterNot { unknownIdioms.contains(it) }
        todayIdioms.addAll(nextBatch) // Add to today's learning list

        // Number of new idioms in this batch
        currentCount = todayIdioms.size


        // Merge previous batch idioms
        val idiomSet = todayIdioms.map { it.idiom }.toHashSet() // Collect idioms from the first batch
        knownIdioms.forEach {
            if (!idiomSet.contains(it.idiom)) {
                todayIdioms.add(it) // Add idioms from later batches that are not in the first batch
                idiomSet.add(it.idiom) // Add to set to avoid duplicates
            }
        }
        // If no idioms need to be displayed
        if (todayIdioms.size == 0) {
            finish()
            val intent = Intent(this, DailyNewIdiomEndActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), viewData)
            startActivity(intent)
            return
        }
        totalCount = todayIdioms.size

        // Start displaying the current idiom
        showCurrentIdiom()
    }


    @SuppressLint("SetTextI18n")
    private fun showCurrentIdiom() {

        binding.halfButton.text = "$displayIndex/$totalCount"

        binding.text1.text = todayIdioms[currentIndex].idiom[0].toString()

        binding.text2.text = todayIdioms[currentIndex].idiom[1].toString()

        binding.text3.text = todayIdioms[currentIndex].idiom[2].toString()

        binding.text4.text = todayIdioms[currentIndex].idiom[3].toString()

        binding.pyText.text = todayIdioms[currentIndex].spell

        binding.jsText.text = todayIdioms[currentIndex].explain

        binding.dhText.text = todayIdioms[currentIndex].situation

        binding.wjText.text = todayIdioms[currentIndex].mistakes

    }

    // Keeps the current idiom in the pending list and moves on to the next one
    private fun onKnownClick(view: View) {

        if (!knownIdioms.contains(todayIdioms[currentIndex])) {  // Avoid duplicates
            knownIdioms.add(todayIdioms[currentIndex])
        }
        if (todayIdioms.size == 1) { // When only one idiom remains and it's familiar, it means there is only one idiom this time
            Toast.makeText(this , StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        }
        currentIndex++
        if (currentIndex >= todayIdioms.size) // Wrap around to the first idiom
            currentIndex = 0
        showCurrentIdiom()
    }



    // Moves the current idiom to the saved list and removes it from today's list
    private fun onUnknownClick(view: View) {

        if (knownIdioms.contains(todayIdioms[currentIndex])) { // Remove if present
            knownIdioms.remove(todayIdioms[currentIndex])
        }
        if (!unknownIdioms.contains(todayIdioms[currentIndex])) { // Avoid duplicates
            unknownIdioms.add(0, todayIdioms[currentIndex]) // Add at the beginning
        }
        todayIdioms.removeAt(currentIndex)
        displayIndex++
        currentIndex = 0 // In this case, no need to increment idiom; set to 0
        if (todayIdioms.isEmpty()) {
            finish()
            val intent = Intent(this, DailyNewIdiomEndActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), viewData)
            startActivity(intent)
        } else {
            showCurrentIdiom()
        }
    }

    private fun onCloseClick(view : View) {
        finish()
    }

    private fun onOpenListClick(view : View) {
        val intent = Intent(this, ControlIdiomActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), viewData)
        startActivity(intent)
    }
}
