/*
 * Makes images fall down the view and light up when tapped. A main-looper Handler runs two message
 * loops that re-post themselves: an update tick about every 16 ms moves the notes and redraws, and
 * a spawn tick adds one note per spawnFrequency. spawnNote picks a random image pair, loads both
 * bitmaps through BitmapLoader and keeps mutable copies, and updateNotes removes and recycles
 * notes that pass the bottom margin. Ticks, touch, drawing and loading all run on the main thread
 * and share the notes list. addImagePair must be called before anything can spawn, and detaching
 * stops both loops and clears the notes and the pairs.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.torrerix.education.R
import kotlin.random.Random
import unnamed.FallingNote
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import unnamed.StringDecoder

class NoteFallingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // ========== 常量定义 ==========
    companion object {
        private val TAG = StringDecoder.decode("")
        /**
         * handleMessage re-posts each message kind after handling it, so each kind forms its own
         * loop until its messages are removed.
         */
        private const val MSG_UPDATE = 1
        private const val MSG_SPAWN = 2
        private const val DEFAULT_NOTE_WIDTH_DP = 90f
        private const val DEFAULT_NOTE_HEIGHT_DP = 98f
    }

    // ========== 核心变量 ==========
    // 音符集合
    private val notes = mutableListOf<FallingNote>()
    // 点击监听
    private var listener: OnNoteCheckedListener? = null

    // ========== 配置变量 ==========
    // 下落速度（像素/帧）
    private var fallSpeed = 5f
    // 生成频率（毫秒）
    private var spawnFrequency = 1000L
    // 图片组路径：Pair<未点亮路径, 点亮路径>
    private var imagePairs = mutableListOf<Pair<String, String>>()
    // 随机数生成器
    private val random = Random

    // ========== 尺寸工具 ==========
    private val bitmapLoader = BitmapLoader(context)
    private val noteWidth: Float
    private val noteHeight: Float
    private val baseOffset = 20f
    /**
     * This is how far, in pixels, a note may travel below the view's bottom edge before it is
     * removed; at density 2.0 it is 40 px.
     */
    private var bottomLimit = baseOffset * resources.displayMetrics.density

    // ========== 定时任务 ==========
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_UPDATE -> {
                    updateNotes()
                    invalidate()
                    // At roughly 60 ticks per second and fallSpeed 5, a note moves about 300 px
                    // per second.
                    sendEmptyMessageDelayed(MSG_UPDATE, 16)
                }

                MSG_SPAWN -> {
                    spawnNote()
                    // The delay is read when the message is re-posted, so a new spawnFrequency
                    // takes effect only after the pending spawn fires.
                    sendEmptyMessageDelayed(MSG_SPAWN, spawnFrequency)
                }
            }
        }
    }

    // ========== 初始化 ==========
    init {
        // 计算尺寸
        val scale = context.resources.displayMetrics.density
        // At density 2.0 a note's box is 180 by 196 px.
        noteWidth = DEFAULT_NOTE_WIDTH_DP * scale
        noteHeight = DEFAULT_NOTE_HEIGHT_DP * scale

        // 解析属性
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.NoteFallingView, 0, 0)
            fallSpeed = ta.getFloat(R.styleable.NoteFallingView_fallSpeed, 5f)
            spawnFrequency =
                ta.getInt(R.styleable.NoteFallingView_spawnFrequency, 1000).toLong()
            ta.recycle()
        }

        // This only posts messages, which are handled after construction finishes, so properties
        // declared below this block are initialized by then.
        startFalling()
    }

    // ========== 核心逻辑 ==========
    private fun updateNotes() {
        val itr = notes.iterator()
        while (itr.hasNext()) {
            val note = itr.next()
            note.y += note.speed
            // With height 1000, noteHeight 196 and bottomLimit 40, a note is removed once y
            // exceeds 844; starting at -196 with speed 5, that happens on tick 209.
            if (note.y + note.height > height + bottomLimit) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                itr.remove()
                if (!note.unlitBitmap.isRecycled) {
                    note.unlitBitmap.recycle()
                    Log.d(
                        TAG, StringDecoder.decode("") + note.tag + StringDecoder.decode("")
                    )
                }
                if (!note.litBitmap.isRecycled) {
                    note.litBitmap.recycle()
                    Log.d(
                        TAG, StringDecoder.decode("") + note.tag + StringDecoder.decode("")
                    )
                }
            }
        }
    }

    private fun spawnNote() {
        if (imagePairs.isEmpty()) {
            Log.w(TAG, StringDecoder.decode(""))
            return
        }
        // Before the first layout the width is 0 and no x position can be chosen, so this spawn is
        // skipped while the spawn loop keeps rescheduling.
        if (width == 0) {
            Log.w(TAG, StringDecoder.decode(""))
            return
        }

        val (unlitPath, litPath) = imagePairs.random()
        var unlitBitmap = bitmapLoader.loadBitmap(unlitPath)
        // copy returns a new bitmap, so each note owns its copies and recycling them later leaves
        // the loader's result untouched.
        unlitBitmap = unlitBitmap?.copy(Bitmap.Config.ARGB_8888, true)
        var litBitmap = bitmapLoader.loadBitmap(litPath)
        litBitmap = litBitmap?.copy(Bitmap.Config.ARGB_8888, true)
        // If either image is missing, such as a remote image that is still loading, nothing spawns
        // this tick, and a later pick of the same pair may succeed.
        if (unlitBitmap == null || litBitmap == null) {
            Log.e(TAG, StringDecoder.decode(""))
            return
        }

        // 随机X坐标
        val maxX = width - noteWidth
        // With width 1080 and noteWidth 180, x falls in [0, 900); a view narrower than one note
        // places it at 0.
        val randomX = if (maxX > 0) random.nextFloat() * maxX else 0f
        val note = FallingNote(
            x = randomX,
            y = -noteHeight,
            width = noteWidth,
            height = noteHeight,
            state = if (isAllLit) ImageState.LIT else ImageState.UNLIT,
            speed = fallSpeed,
            tag = (1..12).random(),
            unlitBitmap = unlitBitmap,
            litBitmap = litBitmap,
        )
        notes.add(note)
        Log.d(
            TAG, StringDecoder.decode("") + note.tag + StringDecoder.decode("") + notes.size
        )
    }

    private fun checkTouch(x: Float, y: Float): Boolean {
        // Notes are checked in insertion order, so where boxes overlap, the oldest UNLIT note
        // under the finger is lit; notes that are already lit are skipped.
        notes.forEach { note ->
            if (note.state == ImageState.UNLIT) {
                val (x1, y1) = note.x to note.y
                val x2 = note.x + note.width
                val y2 = note.y + note.height
                // The bounds are inclusive on all four edges.
                if (x <= x2 && x >= x1 && y <= y2 && y >= y1) {
                    // 点亮音符（仅内存修改）
                    note.state = ImageState.LIT
                    checkedNumber++
                    listener?.onNoteChecked(note.tag)
                    // Only one note is lit per touch.
                    return true
                }
            }
        }
        // Returning false on a miss also tells the framework that this view does not want the rest
        // of the gesture.
        return false
    }

    // ========== 公开方法 ==========
    var isAllLit = false
        set(value) {
            field = value
            // Each current note is set to LIT and the view is redrawn; spawnNote reads the stored
            // field to pick the state of new notes.
            notes.forEach { note ->
                note.state = ImageState.LIT
            }
            invalidate()
        }
    /**
     * This is incremented once for each note lit by touch, and nothing in this class resets it.
     */
    var checkedNumber: Int = 0
        private set

    fun setFallSpeed(speed: Float) {
        // Each note keeps the speed it was spawned with, so this affects only notes spawned
        // afterwards; values below 1 become 1.
        fallSpeed = speed.coerceAtLeast(1f)
    }

    fun setSpawnFrequency(frequency: Long) {
        // Values below 100 ms are raised to 100 ms.
        spawnFrequency = frequency.coerceAtLeast(100L)
    }

    fun addImagePair(unlitImgPath: String, litImgPath: String) {
        imagePairs.add(unlitImgPath to litImgPath)
        Log.d(
            TAG,
            StringDecoder.decode("") + unlitImgPath + StringDecoder.decode("") + litImgPath + StringDecoder.decode("") + imagePairs.size
        )
    }

    fun startFalling() {
        // Clearing pending messages first keeps a single loop of each kind; without it, a second
        // call would double both the update rate and the spawn rate.
        handler.removeMessages(MSG_UPDATE)
        handler.removeMessages(MSG_SPAWN)
        handler.sendEmptyMessage(MSG_UPDATE)
        handler.sendEmptyMessage(MSG_SPAWN)
        Log.d(TAG, StringDecoder.decode(""))
    }

    fun stopFalling() {
        handler.removeMessages(MSG_UPDATE)
        handler.removeMessages(MSG_SPAWN)
        Log.d(TAG, StringDecoder.decode(""))
    }

    /**
     * The parameter type differs from View's, so this overloads the View method rather than
     * overriding it, and it sets the note-checked callback.
     */
    fun setOnClickListener(listener: OnNoteCheckedListener) {
        this.listener = listener
    }

    // ========== 生命周期回调 ==========
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            Log.d(
                TAG, StringDecoder.decode("") + width + StringDecoder.decode("") + height
            )
        }
    }

    // ========== 绘制逻辑 ==========
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 遍历音符，根据状态绘制对应图片
        notes.forEach { note ->
            val bitmap = if (note.state == ImageState.UNLIT) {
                note.unlitBitmap
            } else {
                note.litBitmap
            }
            if (!bitmap.isRecycled) {
                canvas.drawBitmap(bitmap, note.x, note.y, null)
            }
        }
    }

    // ========== 触摸事件 ==========
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (event.action == MotionEvent.ACTION_DOWN) {
            checkTouch(event.x, event.y)
        } else {
            super.onTouchEvent(event)
        }
    }

    // ========== 销毁回调 ==========
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopFalling()
        // 回收所有图片
        notes.forEach { note ->
            if (!note.unlitBitmap.isRecycled) {
                note.unlitBitmap.recycle()
            }
            if (!note.litBitmap.isRecycled) {
                note.litBitmap.recycle()
            }
        }
        notes.clear()
        // Because the pairs are cleared, addImagePair and startFalling must be called again after
        // reattaching before notes appear.
        imagePairs.clear()
        Log.d(TAG, StringDecoder.decode(""))
    }

    // ========== 工具类：动态加载Bitmap ==========
    inner class BitmapLoader(private val context: Context) {
        // 网络图片在后台加载；主线程只取已加载完的图片
        private val remoteLoads = mutableMapOf<String, FutureTarget<Bitmap>>()

        /**
         * 加载Bitmap
         * @param path 图片路径或本地资源名
         */
        fun loadBitmap(path: String): Bitmap? {
            return try {
                if (path.startsWith(StringDecoder.decode(""))) {
                    // The first call for a path submits a background Glide request and returns
                    // null; later calls return the bitmap once the request is done, and the
                    // requests stay cached in remoteLoads.
                    remoteLoads.getOrPut(path) { Glide.with(context).asBitmap().load(path).submit() }
                        .let { if (it.isDone) it.get() else null }
                } else {
                    // 加载本地资源
                    val resId = context.resources.getIdentifier(
                        path, StringDecoder.decode(""), context.packageName
                    )
                    // getIdentifier returns 0 when no resource with that name exists.
                    if (resId == 0) {
                        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + path)
                        null
                    } else {
                        BitmapFactory.decodeResource(context.resources, resId)
                    }
                }
            } catch (e: Exception) {
                Log.e(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + path + StringDecoder.decode("") + e.message
                )
                // Any failure, including an error from a finished remote request, gives null, and
                // spawnNote treats null as a skipped spawn.
                null
            }
        }
    }

    // ========== 回调接口 ==========
    fun interface OnNoteCheckedListener {
        /**
         * This receives the tag of the note that was just lit.
         */
        fun onNoteChecked(tag: Int)
    }
}
