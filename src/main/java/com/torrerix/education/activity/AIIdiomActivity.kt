/*
 * Lets the user type an idiom and checks it against an idiom list taken from the launching intent,
 * with the front image and background taken from an AIIdiomViewData extra. A text watcher recolors
 * the button as the input goes blank or non-blank. On click, blank input only shows a toast; a
 * listed idiom shows the tip text, waits 300 ms, then opens AIIdiom2Activity with the input and
 * the view data; any other input opens AIIdiomEndActivity with result code 3. Both navigations
 * finish this screen, so back does not return here.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.data.AIIdiomViewData
import com.torrerix.education.data.IdiomList
import com.torrerix.education.databinding.EducationActivityAiIdiom1Binding
import com.torrerix.component.util.GlideUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ImageLoader
import unnamed.IntentUtils
import unnamed.StringTable
import unnamed.StringUtils

class AIIdiomActivity : BaseActivity<EducationActivityAiIdiom1Binding>() {

    override fun initData() {
        // The list is only read later, inside the click listener, to test whether the typed text
        // is a known idiom.
        val idioms = IntentUtils.getSerializable(
            this,
            StringTable.get(""),
            IdiomList::class.java
        )
        val viewData = intent.getSerializableExtra(StringTable.get("")) as AIIdiomViewData

        val bgImageUrl = viewData.bgImgUrl
        ImageLoader.with(this)
            .load(viewData.frontImgUrl)
            .into(binding.image)

        GlideUtils.loadBackground(bgImageUrl, binding.root)

        binding.editText.addTextChangedListener(object : TextWatcher {
            // Runs after every edit, so the color always follows the current text, e.g. typing and
            // then deleting everything restores the blank color.
            override fun afterTextChanged(text: Editable?) {
                val isEmpty = text?.let { StringUtils.isBlank(it) }
                if (isEmpty!!) {
                    binding.button.setBackgroundColor(
                        Color.parseColor(
                            StringTable.get("")
                        )
                    )
                } else {
                    binding.button.setBackgroundColor(
                        Color.parseColor(
                            StringTable.get("")
                        )
                    )
                }
            }

            // Only the after-change callback matters; the other two TextWatcher methods are
            // required but do nothing.
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

        })

        binding.button.setOnClickListener {
            val userInputIdiom = binding.editText.text.toString()

            // Branch order matters: blank input is rejected before the list lookup, so
            // whitespace-only text never reaches either next screen.
            when {
                StringUtils.isBlank(userInputIdiom) -> {
                    ToastUtils.showShort(StringTable.get(""))
                }
                // Plain string equality, so matching is exact: a trailing space or a single
                // different character sends the input to the else branch.
                idioms.any { it.idiom == userInputIdiom } -> {
                    // Launched in lifecycleScope so the 300 ms delay suspends instead of blocking
                    // the main thread, and is cancelled if the activity is destroyed first.
                    lifecycleScope.launch {
                        binding.tipText.visibility = View.VISIBLE
                        delay(300)
                        val intent = Intent(this@AIIdiomActivity, AIIdiom2Activity::class.java)
                        intent.putExtra(StringTable.get(""), userInputIdiom)
                        intent.putExtra(StringTable.get(""), viewData)
                        startActivity(intent)
                        finish()
                    }
                }

                else -> {
                    val intent = Intent(
                        this@AIIdiomActivity,
                        AIIdiomEndActivity::class.java
                    )
                    // AIIdiomEndActivity switches on this number; 3 selects its branch that sets
                    // both the title and the body text.
                    intent.putExtra(
                        StringTable.get(""),
                        3
                    )
                    intent.putExtra(StringTable.get(""), viewData)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    override fun inflateBinding(): EducationActivityAiIdiom1Binding {
        return EducationActivityAiIdiom1Binding.inflate(layoutInflater)
    }
}
