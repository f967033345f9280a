/*
 * Runs a one-minute tapping round in which a countdown drives a falling-note view that speeds up
 * over time, each checked note plays a sound, and a dialog at the end offers another round.
 * initData reads the serialized view data from the intent, starts the timer, gives the view its
 * four image pairs, creates the SoundPool and only then preloads twelve sounds on the IO
 * dispatcher. Sounds are downloaded once into a cache subfolder and loaded by a synchronized
 * method, so preloading and on-demand loads never run at once. The timer's tick callback changes
 * fallSpeed and spawnFrequency, and its finish callback reads the view's checked count for the
 * dialog.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.StepActiveViewData
import com.torrerix.education.databinding.EducationActivityStepActiveBinding
import com.torrerix.education.dialog.StepActiveDialog
import com.torrerix.education.view.NoteFallingView
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlin.io.copyTo
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EncodedStrings
import unnamed.ImageLoader

class StepActiveActivity : BaseActivity<EducationActivityStepActiveBinding>() {

    /**
     * Sixty-second countdown ticking once per second; it uses binding and viewData, so it must not
     * be started before initData has set viewData.
     */
    private val timer = object : CountDownTimer(60000, 1000) {
        override fun onFinish() {
            binding.nodeView.isAllLit = true
            binding.time.text = EncodedStrings.decode("")

            // The count is read after every node is lit and is handed to the dialog as the round's
            // result.
            val checkedNumber = binding.nodeView.checkedNumber

            val listener = object : StepActiveDialog.Listener {
                override fun onContinue() {
                    finish()
                    // Continuing closes this screen and opens a fresh instance carrying the same
                    // viewData, so the next round restarts with the initial speed and frequency.
                    val intent = Intent(this@StepActiveActivity, StepActiveActivity::class.java)
                    intent.putExtra(EncodedStrings.decode(""), viewData)
                    startActivity(intent)
                }

                override fun onFinish() {
                    finish()
                }
            }
            val stepActiveDialog = StepActiveDialog(
                this@StepActiveActivity,
                viewData,
                checkedNumber,
                listener
            )
            stepActiveDialog.show()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Adding 1 makes the display count down from 60 to 1: for example, 59400 ms left gives
            // 59 + 1 = 60.
            val count = ((millisUntilFinished / 1000).toInt() + 1)
            // Ticks that would show 61 or 62 are ignored and leave the display unchanged.
            if (count == 61 || count == 62) return
            // Every sixth second except 60 (54, 48, ... 6) speeds the round up, nine steps in all,
            // ending at fallSpeed 6 + 9 × 2 = 24 and spawnFrequency 650 − 9 × 60 = 110.
            if (count != 60 && count % 6 == 0) {
                fallSpeed += 2f
                spawnFrequency -= 60

                binding.nodeView.setFallSpeed(fallSpeed)
                binding.nodeView.setSpawnFrequency(spawnFrequency)
            }
            binding.time.text = "$count"
        }

    }

    /**
     * Starting difficulty; the timer changes both values as the round goes on.
     */
    private var fallSpeed = 6f
    private var spawnFrequency = 650L

    private lateinit var viewData:StepActiveViewData

    private lateinit var soundPool: SoundPool

    // 存储音效ID的映射
    private val soundIds = ConcurrentHashMap<Int, Int>()
    private val soundFiles = mutableMapOf<Int, File>()

    private val reservedString = EncodedStrings.decode("")

    override fun inflateBinding(): EducationActivityStepActiveBinding {
        return EducationActivityStepActiveBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Throws if the extra is missing or has another type, since the cast is unchecked; the
        // timer and views depend on this value.
        viewData = intent.getSerializableExtra(EncodedStrings.decode("")) as StepActiveViewData
        timer.start()

        binding.nodeView.setFallSpeed(fallSpeed)
        binding.nodeView.setSpawnFrequency(spawnFrequency)
        binding.nodeView.addImagePair(viewData.unImgUrl1, viewData.imgUrl1)
        binding.nodeView.addImagePair(viewData.unImgUrl2, viewData.imgUrl2)
        binding.nodeView.addImagePair(viewData.unImgUrl3, viewData.imgUrl3)
        binding.nodeView.addImagePair(viewData.unImgUrl4, viewData.imgUrl4)

        // 初始化SoundPool
        initSoundPool()

        // 预加载所有音效文件
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs in the background because loadSound may download over the network; soundPool is
            // already built, which the lateinit field requires.
            for (i in 1..12) {
                loadSound(i)
            }
        }


        binding.nodeView.setOnClickListener(object: NoteFallingView.OnNoteCheckedListener{
            override fun onNoteChecked(tag: Int) {
               playSoundAsync(tag)
            }
        })

        initViews()

    }

    /**
     * Plays at full volume on both channels, priority 1, no loop and normal rate; if the type has
     * no ID yet, this tap stays silent and only queues a load for later taps.
     */
    private fun playSoundAsync(type: Int) {
        // 直接使用SoundPool播放，避免协程调度的延迟
        soundIds[type]?.let { soundId ->
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
        } ?: run {
            // 如果音效还未加载完成，则异步加载，但这种情况应该很少见
            // 因为我们在onViewInflate中已经预加载了所有音效
            lifecycleScope.launch(Dispatchers.IO) {
                loadSound(type)
            }
        }
    }

    // 预加载和点击时的加载在不同线程运行：一次只加载一个，同一文件只下载一次
    @Synchronized
    private fun loadSound(type: Int) {
        // Types outside 1 to 12 return at once without touching the cache or the pool.
        try {
            // 只有1-12有音频文件
            val (fileName, audioUrl) = when (type) {
                1 -> EncodedStrings.decode("") to EncodedStrings.decode("")
                2 -> EncodedStrings.decode("") to EncodedStrings.decode("")
                3 -> EncodedStrings.decode("") to EncodedStrings.decode("")
                4 -> EncodedStrings.decode("") to EncodedStrings.decode("")
                5 -> EncodedStrings.decode("") to EncodedStrings.decode("")
                6 -> EncodedStrings.decode("") to EncodedStrings.decode("")
                7 -> EncodedStrings.decode("") to EncodedStrings.decode("")
                8 -> EncodedStrings.decode("") to EncodedStrings.decode("")
                9 -> EncodedStrings.decode("") to EncodedStrings.decode("")
                10 -> EncodedStrings.decode("") to EncodedStrings.decode("")
                11 -> EncodedStrings.decode("") to EncodedStrings.decode("")
                12 -> EncodedStrings.decode("") to EncodedStrings.decode("")
                else -> return
            }

            // 从网络下载音频文件到缓存目录
            val cacheDir = File(cacheDir, EncodedStrings.decode(""))
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            // Files are named per type, so an existing file from an earlier run is reused without
            // downloading.
            val localFile = File(cacheDir, fileName + EncodedStrings.decode(""))

            // 如果文件不存在，则从网络下载；下载完整后才放到缓存的文件名下
            if (!localFile.exists()) {
                // The download goes to a .part file and is renamed only when complete, so an
                // interrupted download never appears as a cached sound.
                val partFile = File(cacheDir, localFile.name + ".part")
                val url = URL(audioUrl)
                val connection = url.openConnection()
                connection.connect()

                val inputStream = connection.getInputStream()

                inputStream.use { input ->
                    FileOutputStream(partFile).use { output ->
                        input.copyTo(output)
                    }
                }
                // The rename result is not checked; if it fails, localFile is missing and the load
                // below has nothing to read.
                partFile.renameTo(localFile)
            }

            // 使用SoundPool加载音频文件
            val soundId = soundPool.load(localFile.path, 1)
            // SoundPool returns 0 when a load cannot be started, and such types are left out so
            // that playSoundAsync retries them.
            if (soundId != 0) {
                soundIds[type] = soundId
                soundFiles[type] = localFile
            }
        } catch (e: Exception) {
            // Any network, file or pool error is logged with the type and message, and the type
            // stays unloaded.
            Log.e(
                EncodedStrings.decode(""),
                EncodedStrings.decode("") + type + EncodedStrings.decode("") + e.message
            )
        }
    }

    private fun initViews(){

        GlideUtils.loadInto(viewData.bgImgUrl, binding.root)
        // Color.parseColor throws on a malformed color string, which would stop initViews here.
        binding.time.setTextColor(Color.parseColor(viewData.themeColor))

        ImageLoader.with(this)
            .load(viewData.clockImgUrl)
            .into(binding.img)
    }

    private fun initSoundPool() {
        // 创建AudioAttributes并设置使用场景为媒体播放
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()

        // 创建SoundPool，使用AudioAttributes
        soundPool = SoundPool.Builder()
            .setMaxStreams(8)
            .setAudioAttributes(audioAttributes)
            .build()
        // SoundPool loads asynchronously, so an ID stored in soundIds may not play until its load
        // finishes.
        soundPool.setOnLoadCompleteListener { _, _, _ -> }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from later showing a dialog over a destroyed activity.
        timer.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends the round instead of pausing it.
        finish()
    }
}
