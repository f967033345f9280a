/*
 * Runs a side-scrolling quiz game inside a host activity. Once the root is laid out, three looping
 * animators scroll two background copies and an obstacle across the measured width, while a
 * one-second countdown runs and then tells the shared view model that time is up. The view model's
 * game state then starts, pauses or resumes the set, and swaps the character between an animated
 * GIF and a still frame. When the obstacle nears the character the answer activity is launched; on
 * return, onViewResume reads the companion's pendingAction, plays a feedback animation and
 * restarts or advances the level. Progress text is read from and written to an MMKV store through
 * view model callbacks.
 */
package com.torrerix.education.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.KnowledgeParkourAnswerActivity
import com.torrerix.education.data.KnowledgeParkourViewData
import com.torrerix.education.databinding.EducationViewKnowledgeParkourBinding
import com.torrerix.education.viewmodel.KnowledgeParkourViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.mmkv.MMKV
import unnamed.MmkvFactory
import unnamed.ScreenUtils
import unnamed.StringCodec

/**
 * 知识跑酷游戏主视图。
 *
 * 负责横版卷轴动画（背景滚动、障碍物移动）、游戏状态切换（开始/暂停/恢复）、
 * 开局倒计时以及进度文本的读写。障碍物接近角色时跳转答题页，
 * 返回后根据答题结果播放障碍物的反馈动画。
 */
class KnowledgeParkourView : JsonBaseView {

    /**
     * Neither constructor inflates anything; the lazy binding is created on first use, at the
     * latest when initView adds its root.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    companion object {
        // 动作常量：重玩（答错后重试本关）
        const val ACTION_REPLAY = 0
        // 动作常量：下一关（答对后闯入下一关）
        const val ACTION_NEXT = 1
        // 动作常量：退出游戏
        const val ACTION_EXIT = 2

        // 待执行动作：用于答题页返回后由 onResume() 读取并执行相应操作
        var pendingAction = -1
    }

    // 延迟加载视图绑定对象
    private val binding by lazy { EducationViewKnowledgeParkourBinding.inflate(LayoutInflater.from(context)) }
    // 与宿主 Activity 共享的 ViewModel
    private val viewModel by getHostActivity().viewModels<KnowledgeParkourViewModel>()
    // 标志是否已启动答题流程，防止重复跳转
    private var launched = false
    // 从框架传入的关卡数据（含背景、角色和障碍物资源 URL）
    private lateinit var data: KnowledgeParkourViewData
    // MMKV 本地存储实例
    private lateinit var mmkv: MMKV

    /**
     * Handler 用于倒计时刷新。
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * 开局倒计时（秒）。
     */
    private var countdown = 3
    /**
     * 倒计时任务：每秒刷新 UI 上的数字；小于 0 时隐藏 tickBox 并通知 ViewModel。
     */
    private val countdownTask = object : Runnable {
        // Runs on the main looper and writes 3, 2, 1 and 0 on runs one second apart; the fifth
        // run, about four seconds after the first post, finds countdown below zero, hides the box
        // and calls onTimeUp without rescheduling.
        override fun run() {
            binding.tickText.text = countdown.toString()
            if (countdown < 0) {
                binding.tickBox.isVisible = false
                viewModel.onTimeUp()
                return
            }
            countdown--
            handler.postDelayed(this, 1000L)
        }
    }

    // 背景和障碍物移动动画集合
    private val animatorSet = AnimatorSet()
    // 一轮滚动的动画时长（毫秒）
    private val duration = 2500L

    // 障碍物接近角色的判定阈值：当障碍物的 X 偏移 <= 此值时，跳转答题页
    private val replayThreshold = ScreenUtils.dp2px(110)

    /**
     * 当游戏状态变化（开始/停止/恢复）时，控制属性动画和角色 GIF/静态图的切换。
     */
    private fun onGameStateChanged(state: KnowledgeParkourViewModel.GameState?) {
        when (state) {
            KnowledgeParkourViewModel.GameState.START -> {
                // 首次启动：取消旧动画 → 启动动画 → 加载角色 GIF
                animatorSet.cancel()
                animatorSet.start()
                // Clearing first cancels the previous request for ivChar before the new load
                // targets the same view.
                Glide.with(this).clear(binding.ivChar)
                Glide.with(this).asGif().load(data.playerMove).into(binding.ivChar)
            }
            // RESUME continues the animators from the paused position, whereas START cancels and
            // replays from the start values, so the obstacle jumps back to the right edge.
            KnowledgeParkourViewModel.GameState.RESUME -> {
                // 恢复游戏：恢复动画 → 重新加载角色 GIF
                animatorSet.resume()
                Glide.with(this).clear(binding.ivChar)
                Glide.with(this).asGif().load(data.playerMove).into(binding.ivChar)
            }
            KnowledgeParkourViewModel.GameState.STOP -> {
                // 暂停游戏：暂停动画 → 加载 bitmap 静态图（冻结角色画面）
                animatorSet.pause()
                Glide.with(this).clear(binding.ivChar)
                // asBitmap decodes a single frame of the same playerMove source, so the character
                // stands still while paused.
                Glide.with(binding.ivChar).asBitmap().load(data.playerMove).into(binding.ivChar)
            }
            else -> {}
        }
    }

    /**
     * 根据容器宽度配置动画参数并启动跑酷。
     *
     * 动画包含三组属性动画：背景 ivLevelBg 从 0 平移到 -width，
     * 背景 ivLevelBg2 与障碍物 ice1 从 width 平移到 0。
     */
    private fun autoSetXY(width: Int) {
        // 将第二层背景和障碍物初始定位到左侧（x = -width）
        binding.ivLevelBg2.translationX = -width * 1f
        binding.ice1.translationX = -width * 1f
        // 配置初始角色静态图
        Glide.with(this).clear(binding.ivChar)
        // Until the view model reports START, the character is shown as a still frame.
        Glide.with(binding.ivChar).asBitmap().load(data.playerMove).into(binding.ivChar)

        // 创建背景层从右向左平移的动画（值从 0 减到 -width）
        val duration = duration
        // All three animators share one duration and loop forever with linear timing, so the two
        // background copies move in step: one covers 0 to -width while the other covers width to
        // 0, and each loop restart snaps both back together.
        val animator = ObjectAnimator.ofFloat(binding.ivLevelBg, StringCodec.decode(""), 0f, -width * 1f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }

        // 创建第二层背景从右侧移入的动画（值从 width 减到 0）
        val animatorExtra = ObjectAnimator.ofFloat(binding.ivLevelBg2, StringCodec.decode(""), width * 1f, 0f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }

        // 创建障碍物与背景同步移动的动画
        val obstacleAnimator = ObjectAnimator.ofFloat(binding.ice1, StringCodec.decode(""), width * 1f, 0f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            // 每次动画更新时检查障碍物位置，是否到达角色位置
            addUpdateListener {
                // For width 1080 px and a threshold that works out to 330 px, the answer page
                // opens once the value falls to 330 or below, and launched is cleared only after
                // the loop restarts and the value is again at least 864.
                val value = (it.animatedValue as Float)
                // 障碍物重新从右侧进入时，解除跳转标志并恢复障碍物可见
                if (value >= width * 0.8f && launched) {
                    launched = false
                    binding.ice1.alpha = 1f
                }
                // 本轮已跳转过答题页，不再重复处理
                if (launched) {
                    return@addUpdateListener
                }
                if (value <= replayThreshold) {
                    // 障碍物到达角色位置，通知 ViewModel 后启动答题页面
                    viewModel.saveProgress()
                    // 跳转到答题页，传入关卡索引和游戏数据
                    val intent = Intent(context, KnowledgeParkourAnswerActivity::class.java)
                    // A null level index is sent as 0.
                    intent.putExtra(StringCodec.decode(""), viewModel.levelIndex.value ?: 0)
                    intent.putExtra(StringCodec.decode(""), data)

                    intent.putExtra(StringCodec.decode(""), 0)
                    context.startActivity(intent)
                    // Setting launched keeps later frames of the same pass, which are still at or
                    // below the threshold, from opening the page again.
                    launched = true
                }
            }
        }

        // 将三组动画合并到一个 AnimatorSet 中，统一控制
        animatorSet.playTogether(animator, animatorExtra, obstacleAnimator)
        // 监听游戏状态变化，同步属性动画与角色 GIF 的播放状态
        viewModel.gameState.observe(getHostActivity()) {
            // The observer follows the host activity's lifecycle and is registered each time
            // autoSetXY runs, once per setupView post.
            onGameStateChanged(it)
        }

        // 启动时立即触发第一次倒计时刷新
        handler.post(countdownTask)
    }

    /**
     * 初始化视图：设置本地存储、加载背景和障碍物图片、配置返回按钮和计时区域点击、
     * 加载关卡数据并绑定进度文本源。
     */
    private fun setupView() {
        // 重置待执行动作，避免上次的残留值影响
        pendingAction = -1
        mmkv = MmkvFactory.open(context, StringCodec.decode(""))
        // 加载背景图、静态障碍物图
        GlideUtils.loadImage(context, binding.ivLevelBg, data.gameBg)
        GlideUtils.loadImage(context, binding.ivLevelBg2, data.gameBg)
        GlideUtils.loadImage(context, binding.ice1, data.obstacle)

        // 布局完成后获取实际宽度，再调用 autoSetXY 配置动画范围
        binding.root.post {
            // Posting defers the read until after layout; read directly in setupView,
            // measuredWidth may still be zero.
            autoSetXY(binding.root.measuredWidth)
        }
        binding.backNav.setOnClickListener { onExitClick(it) }
        binding.tickBox.setOnClickListener { clicks(it) }
        // The level JSON is read from an asset as UTF-8 and handed to the view model before the
        // posted autoSetXY runs; use closes the stream even if reading fails.
        viewModel.loadLevelData(String(context.assets.open(StringCodec.decode("")).use { it.readBytes() }, Charsets.UTF_8))
        // 进度文本的读取端为 MMKV
        viewModel.savedTextSource = { mmkv.getString(StringCodec.decode(""), null) }
    }

    /**
     * 播放答题结果的视觉反馈动画。
     *
     * 答对：目标渐隐消失；答错：目标闪烁（三次）。
     * 动画结束后调用 [onFinished] 回调。
     */
    private fun playFeedbackAnimation(
        target: View,
        correct: Boolean,
        onFinished: () -> Unit
    ) {
        // 为目标 View 创建透明度动画
        val animator = if (correct) {
            // 答对：平滑淡出
            ObjectAnimator.ofFloat(target, StringCodec.decode(""), 1f, 0f)
        } else {
            // 答错：三次闪烁效果
            ObjectAnimator.ofFloat(target, StringCodec.decode(""), 1f, 0f, 1f, 0f, 1f, 0f)
        }
        // For a wrong answer the six keyframes split the 1000 ms into five 200 ms segments; both
        // variants end at 0, and onFinished runs from onAnimationEnd, which also fires if the
        // animator is cancelled.
        animator.duration = 1000L
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onFinished()
            }
        })
        animator.start()
    }

    /**
     * 当页面重新显示时执行待处理的动作。
     *
     * 答题页返回后通过 [pendingAction] 传递操作意图，
     * 重玩 → 障碍物闪烁后重新开始本关；下一关 → 障碍物淡出后进入下一关；退出 → 关闭游戏页面。
     */
    override fun onViewResume() {
        // pendingAction is a companion field, so every instance shares it; any other value,
        // including -1, does nothing.
        when (pendingAction) {
            ACTION_REPLAY -> {
                // 答错后返回：播放闪烁动画
                playFeedbackAnimation(binding.ice1, false) {
                    viewModel.startLevel()
                }
            }
            ACTION_NEXT -> {
                // 答对后返回：播放淡出动画，结束后进入下一关
                playFeedbackAnimation(binding.ice1, true) {
                    // advanceLevel runs before startLevel so that the level started is the new
                    // one.
                    viewModel.advanceLevel()
                    viewModel.startLevel()
                }
            }
            ACTION_EXIT -> getHostActivity().finish()
        }
        // Cleared at once, before the feedback animation ends, so a second resume does not repeat
        // the action.
        pendingAction = -1
    }

    override fun initView() {
        addView(binding.root)
        // setupView reads data, so setDataJson must have been called before initView, or the
        // lateinit access throws.
        setupView()
    }

    override fun onViewDestroy() {
        // Cancelling the set and removing the pending countdown post stop callbacks from touching
        // this view after destroy.
        animatorSet.cancel()  // 取消所有动画
        viewModel.saveProgress()
        handler.removeCallbacks(countdownTask)  // 停止倒计时
        // Assigns the write side of the progress text; the read side was set in setupView.
        viewModel.savedTextSink = { mmkv.putString(StringCodec.decode(""), it) }  // 进度文本写入 MMKV
    }



    override fun setDataJson(dataJson: String) {
        // Gson fills a new KnowledgeParkourViewData; later reads of data, such as the character
        // loads on each state change and the extra sent to the answer page, see the latest value.
        data = Gson().fromJson(dataJson, KnowledgeParkourViewData::class.java)
    }


    /**
     * List and view JSON are ignored; only setDataJson feeds this view.
     */
    override fun setDataListJson(dataListJson: String) {}


    override fun setViewJson(viewJson: String) {}

    @SensorsDataInstrumented
    private fun onExitClick(view: View) {
        // Finishing the host ends the game page, and the click is still reported afterwards.
        getHostActivity().finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The tick box is clickable only for the tracking call; taps do not skip or change the
     * countdown.
     */
    @SensorsDataInstrumented
    private fun clicks(view: View) {
        // 计时区域只上报点击，不做其他处理
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
