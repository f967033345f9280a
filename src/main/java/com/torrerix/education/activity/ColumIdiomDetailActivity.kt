/*
 * Shows one idiom on a detail screen. initData copies the launching Intent's extras into fields
 * and then calls fillViews, which binds them to the layout. fillViews places the name's first four
 * characters and four space-separated pinyin syllables into four parallel slots and copies the
 * item's text fields into their views.
 */
package com.torrerix.education.activity

import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.ColumnIdiomItem
import com.torrerix.education.databinding.EducationActivityColumIdiomDetailBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

class ColumIdiomDetailActivity : BaseActivity<EducationActivityColumIdiomDetailBinding>() {
    private var imageUrl: String = ""
    private var idiomItem: ColumnIdiomItem? = null
    private var extraText: String = StringDecoder.decode("")
    private var title: String = ""
    private var subtitle: String = ""

    override fun initData() {
        imageUrl = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        // The cast requires this extra to be present, because casting a missing extra (null) to
        // the non-null type throws before fillViews runs.
        idiomItem = intent.getSerializableExtra(StringDecoder.decode("")) as ColumnIdiomItem
        extraText = intent.getStringExtra(StringDecoder.decode("")) ?: StringDecoder.decode("")
        title = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        subtitle = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        // This call must come after every field is assigned, because fillViews reads the fields
        // and not the Intent.
        fillViews()
    }

    override fun inflateBinding(): EducationActivityColumIdiomDetailBinding = EducationActivityColumIdiomDetailBinding.inflate(layoutInflater)

    private fun fillViews() {
        binding.apply {
            val item = idiomItem ?: return
            this.tvBack.text = this@ColumIdiomDetailActivity.title
            this.tvTitle.text = subtitle

            GlideUtils.loadBackground(imageUrl, root)
            ivBack.setOnClickListener {
                this@ColumIdiomDetailActivity.finish()
            }

            tvBack.setOnClickListener { finish() }

            ImageLoader.with(this@ColumIdiomDetailActivity).load(StringDecoder.decode("")).into(this.idiom1.image)
            ImageLoader.with(this@ColumIdiomDetailActivity).load(StringDecoder.decode("")).into(this.idiom2.image)
            ImageLoader.with(this@ColumIdiomDetailActivity).load(StringDecoder.decode("")).into(this.idiom3.image)
            ImageLoader.with(this@ColumIdiomDetailActivity).load(StringDecoder.decode("")).into(this.idiom4.image)
            // Indexes 0 to 3 require a name of at least four characters. A shorter name throws
            // StringIndexOutOfBoundsException, and any characters after the fourth are not shown.
            this.idiom1.tvChar.text = item.name[0].toString()
            this.idiom2.tvChar.text = item.name[1].toString()
            this.idiom3.tvChar.text = item.name[2].toString()
            this.idiom4.tvChar.text = item.name[3].toString()

            // Splitting on single spaces turns "yi ma dang xian" into four entries, one for each
            // pinyin view. Fewer than four entries throws IndexOutOfBoundsException.
            var pinyin = item.pinyin.split(" ")
            this.pinyin1.text = pinyin[0]
            this.pinyin2.text = pinyin[1]
            this.pinyin3.text = pinyin[2]
            this.pinyin4.text = pinyin[3]

            tvExplain.text = item.explanation
            tvFrom.text = item.from
            tvUse.text = item.use
            tvExample.text = item.example
            tvCorrect.text = item.correctPro
            tvDiscriminate.text = item.discriminate
            tvRiddle.text = item.riddle
        }
    }
}
