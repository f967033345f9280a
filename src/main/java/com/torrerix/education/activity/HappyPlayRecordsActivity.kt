/*
 * Shows one saved play record that arrives through the launching intent: a countData with a name,
 * a date and players, a BaseJsonViewData whose themeColor tints the root view, and an int
 * position. initData reads these extras first. It then loads fixed images with Glide, fills the
 * labels, and colors and formats each score by its sign. It shows only as many player columns as
 * there are players. Two views remove the record at that position through HappyPlayViewModel and
 * then close, while the back image only closes.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.education.databinding.EducationActivityHappyPlayRecordsBinding
import com.torrerix.education.view.HappyPlayScoreView
import com.torrerix.education.viewmodel.HappyPlayViewModel
import unnamed.o00oO8oou3007bjcy

class HappyPlayRecordsActivity : BaseActivity<EducationActivityHappyPlayRecordsBinding>() {

    override fun initData() {
        // Both serializable extras are cast without a null check, so the launching code must put
        // each one under its key; posId falls back to -1 when it is absent.
        val data: HappyPlayScoreView.countData =
            intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as HappyPlayScoreView.countData
        val create =
            intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as BaseJsonViewData
        val posId = intent.getIntExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), -1)

        binding.root.apply {
            // Color.parseColor throws IllegalArgumentException if themeColor is not a color string
            // it accepts.
            this.setBackgroundColor(Color.parseColor(create.themeColor))
        }

        // Each image view gets its own fixed source; backImage and img2 also get click handlers
        // further down.
        Glide.with(this).load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).into(binding.backImage)
        Glide.with(this).load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).into(binding.img1)
        Glide.with(this).load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).into(binding.img3)
        Glide.with(this).load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).into(binding.img2)
        Glide.with(this).load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).into(binding.img4)
        Glide.with(this).load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).into(binding.img5)
        Glide.with(this).load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).into(binding.img6)
        Glide.with(this).load(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).into(binding.img7)
        binding.name.text = data.name
        binding.time.text = data.date
        // The first two player names are read without checking the list size, so players must hold
        // at least two entries.
        binding.player1.text = data.players[0].name

        binding.player2.text = data.players[1].name
        // Score views are in player order, so players[i] is shown in ScoreList[i].
        val ScoreList: List<TextView> = listOf(
            binding.score1, binding.score2, binding.score3, binding.score4
        )
        for (index in data.players.indices) {
            // The three sign checks exclude each other. A positive score gets a prefix and one
            // color, a negative score shows its own minus sign, and zero shows fixed text instead
            // of the number. For example, a score of 5 shows the prefix plus "5", and a score of
            // -3 shows "-3".
            if (data.players[index].score > 0) {
                ScoreList[index].setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                ScoreList[index].text =
                    o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + data.players[index].score.toString()
            }
            if (data.players[index].score < 0) {
                ScoreList[index].setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                ScoreList[index].text = data.players[index].score.toString()
            }
            if (data.players[index].score == 0) {
                ScoreList[index].setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                ScoreList[index].text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            }
        }
        // Only sizes 2, 3 and 4 have a branch; any other count leaves visibility as the layout
        // sets it. INVISIBLE keeps the space of hidden columns, unlike GONE.
        when (data.players.size) {
            2 -> {
                binding.apply {
                    container2.visibility = View.VISIBLE
                    container3.visibility = View.INVISIBLE
                    container4.visibility = View.INVISIBLE
                    ver3.visibility = View.INVISIBLE
                    ver4.visibility = View.INVISIBLE
                    score3.visibility = View.INVISIBLE
                    score4.visibility = View.INVISIBLE
                }
            }
            3 -> {
                binding.apply {
                    container2.visibility = View.VISIBLE
                    container3.visibility = View.VISIBLE
                    container4.visibility = View.INVISIBLE
                    ver3.visibility = View.VISIBLE
                    ver4.visibility = View.INVISIBLE
                    score3.visibility = View.VISIBLE
                    score4.visibility = View.INVISIBLE
                }
                // Player three's name is set only in the branches that show that column.
                binding.player3.text = data.players[2].name
            }
            4 -> {
                binding.apply {
                    container2.visibility = View.VISIBLE
                    container3.visibility = View.VISIBLE
                    container4.visibility = View.VISIBLE
                    ver3.visibility = View.VISIBLE
                    ver4.visibility = View.VISIBLE
                    score3.visibility = View.VISIBLE
                    score4.visibility = View.VISIBLE
                }
                binding.player3.text = data.players[2].name
                binding.player4.text = data.players[3].name
            }
        }
        // A single instance is captured by both removal listeners below.
        val model = HappyPlayViewModel()
        // textView91 and img2 act the same way: remove the record for posId, then finish, with the
        // activity passed as the context.
        binding.textView91.setOnClickListener {
            model.removeCount(context = this, posId)
            finish()
        }
        binding.img2.setOnClickListener {
            model.removeCount(context = this, posId)
            finish()
        }
        // Going back only closes the screen and leaves the record in place.
        binding.backImage.setOnClickListener {//返回
            finish()
        }
    }

    /**
     * Inflates the binding from this activity's layoutInflater.
     */
    override fun inflateBinding(): EducationActivityHappyPlayRecordsBinding {
        return EducationActivityHappyPlayRecordsBinding.inflate(layoutInflater)
    }

}
