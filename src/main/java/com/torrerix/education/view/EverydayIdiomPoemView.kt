/*
 * A JSON-configured card shows a daily idiom image and a daily poem image, each with a "done"
 * icon. The constructor loads the idiom and poem lists from app assets and opens an MMKV store.
 * setDataJson must run before initView, because the binding step stops early while no view data is
 * parsed. Binding loads the images and shows each done icon only when its stored timestamp passes
 * the view model's same-day check and its stored flag is set. Tapping an image opens the matching
 * detail activity and then sets that flag.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.ColumIdiomDetailActivity
import com.torrerix.education.activity.PoemDetailActivity
import com.torrerix.education.data.ColumnIdiom
import com.torrerix.education.data.ColumnIdiomItem
import com.torrerix.education.data.EverydayIdiomPoemViewData
import com.torrerix.education.data.PoemsData
import com.torrerix.education.data.PoemsDataItem
import com.torrerix.education.databinding.EducationViewEverydayIdiomPoemBinding
import com.torrerix.education.viewmodel.EverydayIdiomPoemViewModel
import com.tencent.mmkv.MMKV
import unnamed.AssetJsonReader
import unnamed.MmkvFactory
import unnamed.StringDecoder

class EverydayIdiomPoemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    /**
     * Inflated without a parent, so the layout only appears once init adds its root to this view.
     */
    private val binding =
        EducationViewEverydayIdiomPoemBinding.inflate(LayoutInflater.from(context))

    private val viewModel by lazy {
        EverydayIdiomPoemViewModel()
    }

    /**
     * Stays null until setDataJson parses data; bindContent returns without doing anything while
     * it is null.
     */
    private var viewData: EverydayIdiomPoemViewData? = null

    private lateinit var mmkv: MMKV
    /**
     * Replaced in init by the three poem asset lists joined in read order; the poem click handler
     * passes it to the view model to pick one item.
     */
    private var poems: List<PoemsDataItem> = mutableListOf()
    private var idioms: List<ColumnIdiomItem> = mutableListOf()

    init {
        addView(binding.root)
        // Created before any binding, since bindContent reads and writes this store for every
        // timestamp and flag.
        mmkv = MmkvFactory.create(context = context)

        poems = (AssetJsonReader.readList(
            context,
            StringDecoder.decode(
                ""
            ),
            PoemsData::class.java
        ) + AssetJsonReader.readList(
            context,
            StringDecoder.decode(
                ""
            ),
            PoemsData::class.java
        ) + AssetJsonReader.readList(
            context,
            StringDecoder.decode(
                ""
            ),
            PoemsData::class.java
        )).toMutableList()

        idioms = (AssetJsonReader.readList(
            context,
            StringDecoder.decode(
                ""
            ),
            ColumnIdiom::class.java
        ) + AssetJsonReader.readList(
            context,
            StringDecoder.decode(
                ""
            ),
            ColumnIdiom::class.java
        ) + AssetJsonReader.readList(
            context,
            StringDecoder.decode(
                ""
            ),
            ColumnIdiom::class.java
        )).toMutableList()

    }

    /**
     * Binding happens only here; data set after this call is not shown until initView runs again.
     */
    override fun initView() {  // 集中绑定所有逻辑
        bindContent()
    }

    private fun bindContent() {
        with(binding) {
            val d = viewData ?: return   // viewData==null 时什么都不做

            // 图片加载
            GlideUtils.loadImage(d.everydayIdiomImg, idiomImage)
            GlideUtils.loadImage(d.everydayPoemImg, poemImage)
            // Both done icons get their image now, but the checks below decide whether each one
            // becomes visible.
            GlideUtils.loadImage(
                StringDecoder.decode(""),
                idiomDoneIcon
            )
            GlideUtils.loadImage(
                StringDecoder.decode(""),
                poemDoneIcon
            )
            // With no stored timestamp, the default is the current time, so a first run counts as
            // today and the stored done flag decides visibility. Once the stored day has passed,
            // the flag is cleared so a new day starts undone.
            if (viewModel.isToday(
                    mmkv.getLong(StringDecoder.decode(""),
                        System.currentTimeMillis())
                )
            ) {
                if (mmkv.getBoolean(
                        StringDecoder.decode(
                            ""
                        ),
                        false
                    )
                ) {
                    idiomDoneIcon.visibility = View.VISIBLE
                }
            } else {
                mmkv.putBoolean(StringDecoder.decode(""), false)
            }


            // Stores the time of this bind, so the next bind's check compares against this moment
            // and not against the last tap.
            mmkv.putLong(StringDecoder.decode(""), System.currentTimeMillis())
            // The poem side repeats the idiom logic with its own timestamp and flag, but uses the
            // view model's isWithinToday check.
            if (viewModel.isWithinToday(
                    mmkv.getLong(
                        StringDecoder.decode(""),
                        System.currentTimeMillis()
                    )
                )
            ) {
                if (mmkv.getBoolean(
                        StringDecoder.decode(
                            ""
                        ), false
                    )
                ) {
                    poemDoneIcon.visibility = View.VISIBLE
                }
            } else {
                mmkv.putBoolean(StringDecoder.decode(""), false)
            }
            mmkv.putLong(StringDecoder.decode(""), System.currentTimeMillis())

            // The daily idiom comes from the view model, using the stored timestamp and the loaded
            // list. It is sent with the background URL and a fixed extra. The flag is set and the
            // icon shown right away, without waiting for the activity.
            idiomImage.setOnClickListener {
                val idiom = viewModel.getDailyIdiom(context,
                    mmkv.getLong(StringDecoder.decode(""),
                        System.currentTimeMillis()),
                    idioms)

                val intent = Intent(context, ColumIdiomDetailActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), idiom)
                intent.putExtra(StringDecoder.decode(""), d.bgImgUrl)
                intent.putExtra(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                context.startActivity(intent)
                mmkv.putBoolean(StringDecoder.decode(""), true)
                idiomDoneIcon.visibility = View.VISIBLE
            }
            // Besides the poem and background URL, this intent also carries the theme color and
            // the analysis background URL from the view data.
            poemImage.setOnClickListener {
                val poem = viewModel.getDailyPoem(context,
                    mmkv.getLong(StringDecoder.decode(""),
                        System.currentTimeMillis()),
                    poems)
                val intent = Intent(context, PoemDetailActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), poem)
                intent.putExtra(StringDecoder.decode(""), d.bgImgUrl)
                intent.putExtra(StringDecoder.decode(""), d.themeColor)
                intent.putExtra(StringDecoder.decode(""), d.analysisBgImgUrl)
                intent.putExtra(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                context.startActivity(intent)
                mmkv.putBoolean(StringDecoder.decode(""), true)
                binding.poemDoneIcon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only parses and stores the data; initView must still be called to bind it.
     */
    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, EverydayIdiomPoemViewData::class.java)
    }

    override fun setViewJson(viewJson: String) { /* JSON 格式没用 */
    }

    override fun setDataListJson(dataListJson: String) { /* JSON 格式没用 */
    }

    /**
     * These lifecycle hooks do nothing, so no listener or image load is released here.
     */
    override fun onViewResume() {}
    override fun onViewPause() {}
    override fun onViewDestroy() {}
}
