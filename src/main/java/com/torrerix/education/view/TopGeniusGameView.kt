/*
 * Shows three game icons with a themed title and background, and each icon launches a game screen
 * with the parsed view data attached. setDataJson fills the data. initView then adds the layout,
 * wires the clicks, and loads images and colours once, so whatever data is present when initView
 * runs is what gets drawn. The click handlers read the data field at click time instead.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.TopGeniusCountActivity
import com.torrerix.education.activity.TopGeniusTwoGamesActivity
import com.torrerix.education.data.TopGeniusGameViewData
import com.torrerix.education.databinding.EducationTopGeniusGameViewBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

class TopGeniusGameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    private val binding = EducationTopGeniusGameViewBinding.inflate(LayoutInflater.from(context))
    override fun initView() {
        setupClickListeners()
        applyData()
    }

    private var data: TopGeniusGameViewData? = null

    private fun setupClickListeners() {
        // The inflated root is added here, before the listeners are set, so the bound views sit
        // inside this view.
        addView(binding.root)
        binding.rememberIcon.setOnClickListener {
            val intent = Intent(context, TopGeniusTwoGamesActivity::class.java)
            // The remember and in-10 icons open the same two-game screen and differ only in the
            // integer extra, 1 or 2. The count icon opens its own screen with no such number.
            intent.putExtra(StringDecoder.decode(""), data)
            intent.putExtra(StringDecoder.decode(""), 1)
            context.startActivity(intent)
        }

        binding.countIcon.setOnClickListener {
            val intent = Intent(context, TopGeniusCountActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), data)
            context.startActivity(intent)
        }

        binding.in10Icon.setOnClickListener {
            val intent = Intent(context, TopGeniusTwoGamesActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), data)
            intent.putExtra(StringDecoder.decode(""), 2)
            context.startActivity(intent)
        }
    }

    private fun applyData() {
        ImageLoader.with(context)
            .load(data?.rememberImgUrl)
            .into(binding.rememberIcon)

        ImageLoader.with(context)
            .load(data?.countImgUrl)
            .into(binding.countIcon)

        ImageLoader.with(context)
            .load(data?.in10ImgUrl)
            .into(binding.in10Icon)


        // Both colour fields go through Color.parseColor, which takes forms such as #RRGGBB or a
        // colour name.
        binding.title.setTextColor(Color.parseColor(data?.themeColor))

        binding.container.setBackgroundColor(Color.parseColor(data?.container))

    }


    override fun onViewResume() {

    }

    override fun onViewDestroy() {


    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        // Only stores the parsed data and redraws nothing, so images and colours reflect it only
        // if initView runs afterwards.
        data = Gson().fromJson(dataJson, TopGeniusGameViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

}
