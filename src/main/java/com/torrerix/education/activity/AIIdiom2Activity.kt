/*
 * Runs a timed idiom-chain game against the computer. The player's opening idiom comes from the
 * intent, the computer's replies come from an idiom list loaded from JSON, and each later player
 * entry must be a known, unplayed four-character idiom that chains from the computer's current
 * idiom. usedIdioms is the shared move history that findNextIdiom answers from, so a move must be
 * added before a reply is looked up. A 30-second countdown restarts after each accepted move, and
 * every exit opens AIIdiomEndActivity with the view data and an integer code.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.data.AIIdiomViewData
import com.torrerix.education.data.IdiomList
import com.torrerix.education.data.IdiomListData
import com.torrerix.education.databinding.EducationActivityAiIdiom2Binding
import com.torrerix.component.util.GlideUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ImageLoader
import unnamed.JsonUtils
import unnamed.StringDecoder
import unnamed.StringUtils

class AIIdiom2Activity : BaseActivity<EducationActivityAiIdiom2Binding>() {
    private lateinit var viewData: AIIdiomViewData
    private val countDownTimer = object : CountDownTimer(30 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds the remaining time up to whole seconds: 8400 ms gives 8 + 1 = 9, shown with a
            // leading zero as 09S.
            val second = millisUntilFinished / 1000 + 1
            // The first ticks can round up past the 30 second limit; skip them
            if (second != 31L && second != 32L) {
                binding.timerText.text = "${if (second > 10) "" else "0"}${second}S"
            }
        }

        override fun onFinish() {
            startActivity(Intent(this@AIIdiom2Activity, AIIdiomEndActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), viewData)
                putExtra(StringDecoder.decode(""), 3)
            })
            finish()
        }
    }
    /**
     * Ordered move history; findNextIdiom always chains from its last element.
     */
    private val usedIdioms = mutableListOf<String>()
    private var idiomList: List<IdiomListData> = listOf()
    /**
     * Counts accepted player moves, starting at 1; it is sent to the end screen only when the
     * player gives up.
     */
    private var round = 1

    private fun findNextIdiom(): String? {
        // last() throws on an empty list, so a move must be recorded first. The reply is the first
        // entry whose first field equals the current idiom's last field and that hasn't been
        // played; the result is null if the current idiom isn't in the list or nothing matches.
        val lastIdiom = usedIdioms.last()
        val idiomData = idiomList.find { it.idiom == lastIdiom }
        return idiomData?.let { current ->
            idiomList.find { it.first == current.last && it.idiom != lastIdiom && !usedIdioms.contains(it.idiom) }?.idiom
        }
    }

    override fun initData() {
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as AIIdiomViewData
        ImageLoader.with(this).load(viewData.frontImgUrl).into(binding.image)
        GlideUtils.loadBackground(viewData.bgImgUrl, binding.root)
        idiomList = JsonUtils.fromJson(
            this, StringDecoder.decode(""), IdiomList::class.java
        )
        val playerIdiom = intent.getStringExtra(StringDecoder.decode(""))
        binding.playerText.text = playerIdiom
        // The !! throws if the extra is missing, and the idiom must be recorded before
        // findNextIdiom reads the history.
        usedIdioms.add(playerIdiom!!)
        val aiIdiom = findNextIdiom()
        // finish() doesn't return from initData, so the remaining setup still runs; onDestroy
        // cancels the timer started below.
        if (aiIdiom == null) {
            startActivity(Intent(this, AIIdiomEndActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), viewData)
                putExtra(StringDecoder.decode(""), 2)
            })
            finish()
        }
        binding.aiText.text = aiIdiom
        binding.giveUpButton.setOnClickListener {
            startActivity(Intent(this, AIIdiomEndActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), viewData)
                putExtra(StringDecoder.decode(""), 1)
                putExtra(StringDecoder.decode(""), round)
            })
            finish()
        }
        countDownTimer.start()
        binding.continueButton.setOnClickListener {
            val idiom = binding.editText.text.toString()
            if (StringUtils.isEmpty(idiom) || idiom.length != 4 || isInvalidIdiom(idiom)) {
                startActivity(Intent(this, AIIdiomEndActivity::class.java).apply {
                    putExtra(StringDecoder.decode(""), viewData)
                    putExtra(StringDecoder.decode(""), 3)
                })
                finish()
            } else {
                binding.playerText.text = idiom
                usedIdioms.add(idiom)
                ++round
                // Cancelling and restarting gives the player a fresh 30 seconds, counted while the
                // computer's reply is still pending.
                countDownTimer.cancel()
                computerMove()
                countDownTimer.start()
                binding.editText.text.clear()
            }
        }
    }

    // An idiom is invalid when it is unknown, has already been played or doesn't start with the AI idiom's last character
    private fun isInvalidIdiom(idiom: String): Boolean {
        val idiomData = idiomList.find { it.idiom == idiom }
        val aiIdiomData = idiomList.find { it.idiom == binding.aiText.text.toString() }
        // If the on-screen AI idiom isn't in the list, aiIdiomData?.last is null, so any entry
        // with a non-null first field is rejected.
        if (idiomData == null || usedIdioms.contains(idiom) || idiomData.first != aiIdiomData?.last) {
            return true
        }
        return false
    }

    private fun computerMove() {
        // With no reply, the elvis branch opens the end screen with code 2, finishes and returns,
        // and the caller still restarts the timer.
        val aiIdiom = findNextIdiom()
            ?: return startActivity(Intent(this, AIIdiomEndActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), viewData)
                putExtra(StringDecoder.decode(""), 2)
            })
            .also { finish() }
        // The reply appears and joins the history only after 500 ms; lifecycleScope cancels this
        // coroutine if the activity is destroyed first.
        lifecycleScope.launch {
            binding.aiThinking.visibility = View.INVISIBLE
            delay(500)
            binding.aiText.text = aiIdiom
            usedIdioms.add(aiIdiom)
            binding.aiThinking.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks, so onFinish can't open the end screen after this activity is gone.
        countDownTimer.cancel()
    }

    override fun inflateBinding(): EducationActivityAiIdiom2Binding {
        return EducationActivityAiIdiom2Binding.inflate(layoutInflater)
    }
}

// 布局里的控件名
private val EducationActivityAiIdiom2Binding.aiText get() = AI
/**
 * computerMove hides tip during its 500 ms pause and shows it again once the reply is set.
 */
private val EducationActivityAiIdiom2Binding.aiThinking get() = tip
private val EducationActivityAiIdiom2Binding.continueButton get() = continues
private val EducationActivityAiIdiom2Binding.editText get() = edit
private val EducationActivityAiIdiom2Binding.giveUpButton get() = back
private val EducationActivityAiIdiom2Binding.image get() = img
private val EducationActivityAiIdiom2Binding.playerText get() = player
private val EducationActivityAiIdiom2Binding.timerText get() = timer
