/*
 * Shows the exam's answer sets as a one-column list, each row with its progress and a finished
 * badge. setupRecyclerView has the activity-scoped JsonViewModel load the sets into the LiveData
 * from viewModel.getAnswerSets(). observeViewModel passes that list to the adapter. A second
 * observer keeps only the correct answer records in answeredList and redraws every row. The row
 * binder counts those records by label, so both observers feed what one row shows.
 */
package com.torrerix.education.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.component.viewmodel.JsonViewModel
import com.torrerix.education.activity.ZhuangYuanAnswerActivity
import com.torrerix.education.adapter.BindingAdapter
import com.torrerix.education.data.ZhuangYuanAnswerTable
import com.torrerix.education.data.ZhuangYuanAnswerViewData
import com.torrerix.education.data.ZhuangYuanAnswersSet
import com.torrerix.education.databinding.EducationItemZhuangYuanAnswersBinding
import com.torrerix.education.databinding.EducationViewZhuangYuanAnswersBinding
import com.torrerix.education.db.exam.ExamDatabase
import com.torrerix.education.viewmodel.ZhuangYuanAnswersViewModel
import com.torrerix.education.viewmodel.ZhuangYuanAnswersViewModelFactory
import unnamed.ImageLoader
import unnamed.QuestionDao
import unnamed.StringDecoder

@SuppressLint("")
class ZhuangYuanAnswerView : JsonBaseView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    companion object {
        @JvmField
        val tag = StringDecoder.decode("")
    }

    /**
     * Set only in setDataJson and read when a row is clicked, so setDataJson must run before any
     * click or the lateinit read throws.
     */
    private lateinit var viewData: ZhuangYuanAnswerViewData

    /**
     * 视图绑定
     */
    private val binding by lazy { EducationViewZhuangYuanAnswersBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Scoped to the hosting activity through viewModels(), so other views in the same activity get
     * this same instance.
     */
    private val jsonViewModel: JsonViewModel by activity.viewModels()

    /**
     * 数据连接对象
     */
    private val dao: QuestionDao by lazy { ExamDatabase.getDatabase(context).questionDao() }

    /**
     * 试卷视图数据模型
     */
    private val viewModel: ZhuangYuanAnswersViewModel by activity.viewModels { ZhuangYuanAnswersViewModelFactory(dao) }

    /**
     * 当前已经完成的答案
     */
    private var answeredList: List<ZhuangYuanAnswerTable> = emptyList()


    /**
     * 试卷列表的adapter
     */
    private val adapter by lazy {

        // Progress counts correct records whose label equals the set's label. With 3 matches and 5
        // answers the row shows "3/5" and no finished badge. With 5 or more matches it shows the
        // finished badge, and the count is not capped at the answer total.
        BindingAdapter<ZhuangYuanAnswersSet, EducationItemZhuangYuanAnswersBinding>(EducationItemZhuangYuanAnswersBinding::inflate) { vb, item, _ ->

            // 从数据库中取出答案，查询完成数量
            val finish = answeredList.filter { it.label == item.label }.size
            // 加载背景图片
            ImageLoader.with(vb.bg).load(item.itemBgImgUrl).into(vb.bg)
            // 加载完成/未完成标签
            ImageLoader.with(vb.badge).load(
                if (finish >= item.answers.size) item.finishBadgeImgUrl else StringDecoder.decode("")
            ).into(vb.badge)
            // 按钮文字颜色
            vb.startAnswer.setTextColor(Color.parseColor(item.color))
            vb.label.text = item.label + StringDecoder.decode("")
            // 作答进度
            vb.count.text = "$finish/${item.answers.size}"
            // Each click opens the answer screen with this row's set and the view data, passing
            // hasNumber as its own argument.
            vb.root.setOnClickListener {
                // 点击处理
                ZhuangYuanAnswerActivity.start(
                    context = context,
                    data = item,
                    viewData = viewData,
                    hasNumber = viewData.hasNumber
                )
            }
        }
    }

    /**
     * 观察者函数
     */
    private fun observeViewModel() {
        // Every new set list replaces the adapter's items. Progress still comes from answeredList,
        // which the other observer keeps up to date.
        viewModel.getAnswerSets().observe(this) { list ->
            adapter.setItems(list)
        }

        // Records that are not correct never count toward a row's progress.
        viewModel.getAllAnswers().observe(this) { list ->
            // 过滤出全部正确的列表并设置完成状态
            setAnsweredState(list.filter { it.correct })
        }
    }

    /**
     * 设置列表
     */
    private fun setupRecyclerView() {
        // 设置数据
        jsonViewModel.loadList(
            StringDecoder.decode(""),
            1,
            Int.MAX_VALUE,
            ZhuangYuanAnswersSet::class.java,
            viewModel.getAnswerSets()
        )
        // A staggered grid with one vertical span lays the rows out as a plain vertical list.
        binding.list.adapter = adapter
        binding.list.layoutManager = StaggeredGridLayoutManager(
            1,
            StaggeredGridLayoutManager.VERTICAL
        )
    }

    /**
     * 设置列表元素的完成状态
     * @param correctItem 正确的作答记录
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setAnsweredState(correctItem: List<ZhuangYuanAnswerTable>) {
        // 记录
        answeredList = correctItem
        // 通知列表更新
        adapter.notifyDataSetChanged()
    }

    /**
     * The loading request starts before the observers attach. LiveData hands its latest value to a
     * new active observer, so sets that finish loading first still reach the adapter.
     */
    override fun initView() {
        addView(binding.root)
        setupRecyclerView()
        observeViewModel()
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        // Replaces viewData on each call, so the next click passes the newest data.
        viewData = Gson().fromJson(dataJson, ZhuangYuanAnswerViewData::class.java)
    }

    fun refreshView() {
    }

    fun clearView() {
    }

    override fun onViewDestroy() {
    }
}
