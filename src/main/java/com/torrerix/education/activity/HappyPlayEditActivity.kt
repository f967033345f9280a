/*
 * Edits the team list handed over as JSON and sends it back to a scoring screen chosen by team
 * count. initData parses the list, shows it in the adapter and routes each row button to a change
 * on the matching teamData, while add and back sit on the page itself. The teams list is the state
 * everything reads: the size limits, the new team's default name and color, and openScore's choice
 * of screen all come from teams.size. openScore writes the list back into an intent and finishes
 * this page, so the scoring screen starts with the edited teams.
 */
package com.torrerix.education.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.R
import com.torrerix.education.adapter.HappyPlayEditAdapter
import com.torrerix.education.databinding.EducationActivityHappyPlayEditBinding
import com.torrerix.education.dialog.HappyEditTipDialog
import com.torrerix.education.dialog.HappyStringDialog
import com.torrerix.education.view.HappyPlayScoreView.teamData
import unnamed.StringDecoder
import unnamed.StringUtils

/**
 * 编辑队伍：改名、改色、调整分数和加分，添加或删除队伍（2 到 4 支），返回时按队伍数打开计分页
 */
class HappyPlayEditActivity : BaseActivity<EducationActivityHappyPlayEditBinding>() {

    /**
     * Replaced in initData by the list parsed from the intent. Adapter row positions index
     * straight into it, and its size drives the 2-to-4 limits and openScore.
     */
    private var teams: MutableList<teamData> = ArrayList()
    private val adapter = HappyPlayEditAdapter()

    // 队伍可选的颜色，点颜色按钮依次切换
    private val colors = listOf("#FF6B6B", "#4D96FF", "#6BCB77", "#FFD93D")

    override fun inflateBinding(): EducationActivityHappyPlayEditBinding {
        return EducationActivityHappyPlayEditBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // A missing extra becomes an empty string, which leaves teams as an empty list without
        // calling Gson.
        val json = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        teams = if (!StringUtils.isEmpty(json)) {
            Gson().fromJson(json, object : TypeToken<MutableList<teamData>>() {}.type)
        } else ArrayList()

        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        adapter.setNewInstance(teams)
        // position is the adapter row and is used directly as an index into teams, so both must
        // keep the same order.
        adapter.setOnItemChildClickListener { _, v, position ->
            val team = teams[position]
            // For color, indexOf gives the current color's position in colors and the next one is
            // taken modulo 4. "#FFD93D" (3) wraps to "#FF6B6B" (0), and a color not in the list
            // (-1) also lands on index 0.
            when (v.id) {
                // The new name is applied only when the dialog calls back, so the row is refreshed
                // there rather than by the shared refresh below.
                R.id.change -> HappyStringDialog(this, team.name) {
                    team.name = it
                    adapter.notifyItemChanged(position)
                }.show()
                R.id.delete -> {
                    // 至少保留两支队伍
                    if (teams.size <= 2) HappyEditTipDialog(this).show() else adapter.removeAt(position)
                }
                // Score stays within -99..99 and big within 0..99. A press at a limit leaves the
                // value unchanged but still refreshes the row.
                R.id.score_min -> if (team.score != -99) team.score--
                R.id.score_plus -> if (team.score != 99) team.score++
                R.id.big_min -> if (team.big > 0) team.big--
                R.id.big_plus -> if (team.big != 99) team.big++
                R.id.color -> team.color = colors[(colors.indexOf(team.color) + 1) % colors.size]
            }
            // Rename refreshes in its own callback and delete goes through removeAt, so only the
            // counter and color buttons need a refresh here.
            if (v.id != R.id.change && v.id != R.id.delete) adapter.notifyItemChanged(position)
        }

        binding.addButton.setOnClickListener {
            // 最多四支队伍
            if (teams.size >= 4) {
                HappyEditTipDialog(this).show()
            } else {
                // Adding is allowed only below four teams, so teams.size indexes colors within
                // 0..3. With two teams, the new one is named 队伍3 and gets "#6BCB77".
                adapter.addData(teamData("队伍${teams.size + 1}", 0, 0, colors[teams.size]))
            }
        }
        binding.backImage.setOnClickListener { openScore() }
    }

    // 回到计分页
    private fun openScore() {
        // Three teams open HappyPlay3Activity and four open HappyPlay4Activity; every other count,
        // including 2, opens HappyPlay2Activity.
        val activity = when (teams.size) {
            3 -> HappyPlay3Activity::class.java
            4 -> HappyPlay4Activity::class.java
            else -> HappyPlay2Activity::class.java
        }
        val intent = Intent(this, activity)
        // The edited list goes back as JSON, the same form initData reads, and finish then closes
        // this editor.
        intent.putExtra(StringDecoder.decode(""), Gson().toJson(teams))
        startActivity(intent)
        finish()
    }
}
