package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.HappyPlay2Activity
import com.torrerix.education.activity.HappyPlay3Activity
import com.torrerix.education.activity.HappyPlay4Activity
import com.torrerix.education.activity.HappyPlayEditActivity
import com.torrerix.education.databinding.EducationViewHappyScoreBinding
import com.torrerix.education.dialog.HappySaveDialog
import com.torrerix.education.dialog.HappyScoreTo0Dialog
import com.torrerix.education.viewmodel.HappyPlayViewModel
import java.io.Serializable
import unnamed.CalendarDates
import unnamed.StringDecoder

/**
 * 快乐计分器：卡片上显示前两支队伍的比分，点队伍加分；
 * 开始进入全屏计分（按队伍数打开两队、三队或四队的计分页），编辑进入队伍编辑，保存记入计分记录
 */
class HappyPlayScoreView(context: Context, attrs: AttributeSet?) : JsonBaseView(context, attrs) {

    private val binding = EducationViewHappyScoreBinding.inflate(LayoutInflater.from(context))
    // 队伍列表，来自 dataListJson
    private var teams: MutableList<teamData> = mutableListOf()

    constructor(context: Context) : this(context, null)

    /** 一支队伍：名称、分数、加分和队伍颜色 */
    data class teamData(
        var name: String = "",
        var score: Int = 0,
        var big: Int = 0,
        var color: String = ""
    ) : Serializable

    /** 一条计分记录：记录名、保存时间和各队伍 */
    data class countData(
        var name: String = "",
        var date: String = "",
        var players: MutableList<teamData> = mutableListOf()
    ) : Serializable

    override fun initView() {
        addView(binding.root)
        showTeams()
        binding.team1Text.setOnClickListener { addScore(0) }
        binding.team2Text.setOnClickListener { addScore(1) }
        binding.image.setOnClickListener {
            val activity = when (teams.size) {
                3 -> HappyPlay3Activity::class.java
                4 -> HappyPlay4Activity::class.java
                else -> HappyPlay2Activity::class.java
            }
            val intent = Intent(context, activity)
            intent.putExtra(StringDecoder.decode(""), Gson().toJson(teams))
            context.startActivity(intent)
        }
        binding.editImage.setOnClickListener {
            val intent = Intent(context, HappyPlayEditActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), Gson().toJson(teams))
            context.startActivity(intent)
        }
        binding.refreshImage.setOnClickListener {
            HappyScoreTo0Dialog(context, 1) {
                // 分数清零
                teams.forEach { it.score = 0 }
                showTeams()
            }.show()
        }
        binding.saveImage.setOnClickListener {
            HappySaveDialog(context) {
                val viewModel = HappyPlayViewModel()
                // 记录名按已有记录数编号
                val record = countData(
                    "记录${viewModel.loadCounts(context).size + 1}",
                    CalendarDates.format(System.currentTimeMillis()),
                    teams.map { it.copy() }.toMutableList()
                )
                viewModel.addCount(context, record)
            }.show()
        }
    }

    private fun addScore(index: Int) {
        if (index >= teams.size || teams[index].score == 99) return
        teams[index].score++
        showTeams()
    }

    private fun showTeams() {
        if (teams.size < 2) return
        binding.name1Text.text = teams[0].name
        binding.score1Text.text = teams[0].score.toString()
        binding.big1Text.text = teams[0].big.toString()
        binding.team1Text.setBackgroundColor(Color.parseColor(teams[0].color))
        binding.name2Text.text = teams[1].name
        binding.score2Text.text = teams[1].score.toString()
        binding.big2Text.text = teams[1].big.toString()
        binding.team2Text.setBackgroundColor(Color.parseColor(teams[1].color))
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {
        teams = Gson().fromJson(dataListJson, object : TypeToken<MutableList<teamData>>() {}.type)
    }
}
