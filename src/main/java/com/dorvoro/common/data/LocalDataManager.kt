/*
 * Keeps the app's small persisted state (timestamps, counters, flags, rotation indices and one
 * JSON-encoded config) in the key-value store returned by
 * MmkvHelper.getMmkv(MyApplication.context). Each accessor fetches that store afresh and reads or
 * writes a key, so values live only in storage and nothing is cached in the object. A few entries
 * are linked: setting appStartTime also seeds appFirstStartTime once, and each daily request
 * counter is zeroed on read unless its paired request time passes DateTimeUtil.isToday, so callers
 * must update the time alongside the count. Widget entries take a widget type that is appended to
 * a base key.
 */
package com.dorvoro.common.data

import com.google.gson.Gson
import com.dorvoro.common.MyApplication
import com.branevan.game.utils.util.DateTimeUtil
import unnamed.MmkvHelper
import unnamed.StringDecoder

object LocalDataManager {
    // 应用首次启动时间
    private val APP_FIRST_START_TIME = StringDecoder.decode("")
    private val APP_START_TIME = StringDecoder.decode("")

    private val NEED_UPLOAD_FIRST_VIDEO_ECPM = StringDecoder.decode("")

    //常驻通知提示模式
    private val ONGOING_NOTIFICATION_TIME = StringDecoder.decode("")
    private val ONGOING_NOTIFICATION_INDEX = StringDecoder.decode("")
    private val NOTIFICATION_DIALOG_INDEX = StringDecoder.decode("")

    // 快捷方式提示
    // 获取成功
    private val SHORTCUT_SET_SUCCESS = StringDecoder.decode("")

    private val REQUEST_SHORTCUT_TIME = StringDecoder.decode("")

    // 模式
    private val SHORTCUT_INDEX = StringDecoder.decode("")

    // 组件提示
    private val WIDGET_SET_SUCCESS = StringDecoder.decode("")

    // 记录次数和时间
    private val REQUEST_WIDGET_TIME = StringDecoder.decode("")
    private val REQUEST_WIDGET_COUNT = StringDecoder.decode("")
    private val WIDGET_UPDATE_TIME = StringDecoder.decode("")
    private val WIDGET_INDEX = StringDecoder.decode("")

    // 补充组件
    private val REQUEST_ALL_WIDGET_TIME = StringDecoder.decode("")
    private val REQUEST_ALL_WIDGET_COUNT = StringDecoder.decode("")

    // 壁纸提示
    private val WALLPAPER_SET_SUCCESS = StringDecoder.decode("")

    // 记录次数和时间
    private val REQUEST_WALLPAPER_TIME = StringDecoder.decode("")
    private val REQUEST_WALLPAPER_COUNT = StringDecoder.decode("")
    private val WALLPAPER_BALL_UPDATE_TIME = StringDecoder.decode("")
    private val WALLPAPER_BALL_INDEX = StringDecoder.decode("")

    // 补充壁纸
    private val REQUEST_ALL_WALLPAPER_TIME = StringDecoder.decode("")
    private val REQUEST_ALL_WALLPAPER_COUNT = StringDecoder.decode("")

    // 拉起提示
    private val NEED_OUT_PULL = StringDecoder.decode("")
    private val OUT_PULL_TIME = StringDecoder.decode("")
    private val OUT_PULL_DAY_NEED = StringDecoder.decode("")
    private val OUT_PULL_TIME_INTERVAL = StringDecoder.decode("")

    private val REJECT_COMPONENT_COUNT = StringDecoder.decode("")
    private val OUT_PULL_REJECT_COUNT_NEED = StringDecoder.decode("")

    private val NOTIFICATION_DIALOG_TIME = StringDecoder.decode("")
    private val WIDGET_SET_TIME = StringDecoder.decode("")

    private val HAS_GIF_ACTIVITY = StringDecoder.decode("")
    private val COMPONENT_CONFIG = StringDecoder.decode("")

    private val SHORT_WIDGET_FIRST = StringDecoder.decode("")

    /**
     * Zero, the read default, means no first start has been recorded; the appStartTime setter
     * fills this in.
     */
    var appFirstStartTime: Long
        get() = MmkvHelper.getMmkv(MyApplication.context).getLong(APP_FIRST_START_TIME, 0)
        set(time) {
            MmkvHelper.getMmkv(MyApplication.context).putLong(APP_FIRST_START_TIME, time)
        }

    var appStartTime: Long
        get() = MmkvHelper.getMmkv(MyApplication.context).getLong(APP_START_TIME, 0)
        set(time) {
            MmkvHelper.getMmkv(MyApplication.context).putLong(APP_START_TIME, time)
            // Seeds the first-start time only while it is zero or negative; for example, setting
            // appStartTime to 1000 and then to 2000 leaves appFirstStartTime at 1000 and
            // appStartTime at 2000.
            if (appFirstStartTime <= 0) {
                appFirstStartTime = time
            }
        }



    fun getComponentConfig(): ComponentConfigData? {
        // orEmpty turns a missing value into an empty string, so the blank check below returns
        // null both when the key is absent and when it holds only whitespace.
        val componentConfig = MmkvHelper.getMmkv(MyApplication.context)
            .getString(COMPONENT_CONFIG, "").orEmpty()
        return if (!componentConfig.isNullOrBlank()) {
            // Gson maps the stored JSON back onto ComponentConfigData; if the stored text is
            // malformed, Gson throws, and nothing here catches it.
            Gson().fromJson(componentConfig, ComponentConfigData::class.java)
        } else {
            null
        }
    }

    fun setComponentConfig(componentConfigData: ComponentConfigData? = null) {
        // A null argument, which is also the default, writes nothing, so this call cannot clear an
        // already stored config.
        componentConfigData?.let {
            MmkvHelper.getMmkv(MyApplication.context)
                .putString(COMPONENT_CONFIG, Gson().toJson(it))
        }
    }

    var hasGifActivity: Boolean
        get() = MmkvHelper.getMmkv(MyApplication.context).getBoolean(HAS_GIF_ACTIVITY, false)
        set(hasActivity) {
            MmkvHelper.getMmkv(MyApplication.context).putBoolean(HAS_GIF_ACTIVITY, hasActivity)
        }

    /**
     * Returns the caller's defaultIndex until setNotificationDialogIndex has stored a value.
     */
    fun getNotificationDialogIndex(defaultIndex: Int): Int {
        return MmkvHelper.getMmkv(MyApplication.context).getInt(NOTIFICATION_DIALOG_INDEX, defaultIndex)
    }

    var notificationDialogTime: Long
        get() = MmkvHelper.getMmkv(MyApplication.context).getLong(NOTIFICATION_DIALOG_TIME, 0)
        set(time) {
            MmkvHelper.getMmkv(MyApplication.context).putLong(NOTIFICATION_DIALOG_TIME, time)
        }

    fun getOngoingNotificationIndex(defaultIndex: Int): Int {
        return MmkvHelper.getMmkv(MyApplication.context).getInt(ONGOING_NOTIFICATION_INDEX, defaultIndex)
    }

    var ongoingNotificationTime: Long
        get() = MmkvHelper.getMmkv(MyApplication.context).getLong(ONGOING_NOTIFICATION_TIME, 0)
        set(time) {
            MmkvHelper.getMmkv(MyApplication.context).putLong(ONGOING_NOTIFICATION_TIME, time)
        }

    /**
     * Reads as 2 when nothing has been stored.
     */
    var outPullDayNeed: Int
        get() =
            MmkvHelper.getMmkv(MyApplication.context).getInt(OUT_PULL_DAY_NEED, 2)
        set(day) {
            MmkvHelper.getMmkv(MyApplication.context).putInt(OUT_PULL_DAY_NEED, day)
        }


    /**
     * Reads as 0 when nothing has been stored.
     */
    var outPullRejectCountNeed: Int
        get() =
            MmkvHelper.getMmkv(MyApplication.context).getInt(OUT_PULL_REJECT_COUNT_NEED, 0)
        set(count) {
            MmkvHelper.getMmkv(MyApplication.context).putInt(OUT_PULL_REJECT_COUNT_NEED, count)
        }

    /**
     * Zero when no pull time has been recorded.
     */
    var outPullTime: Long
        get() = MmkvHelper.getMmkv(MyApplication.context).getLong(OUT_PULL_TIME, 0)
        set(time) {
            MmkvHelper.getMmkv(MyApplication.context).putLong(OUT_PULL_TIME, time)
        }

    /**
     * The default is 6 * 3600 * 1000 = 21,600,000, which is six hours in milliseconds, so stored
     * values are expected in milliseconds too.
     */
    var outPullTimeInterval: Long
        get() = MmkvHelper.getMmkv(MyApplication.context).getLong(OUT_PULL_TIME_INTERVAL, 6 * 3600 * 1000L)
        set(time) {
            MmkvHelper.getMmkv(MyApplication.context).putLong(OUT_PULL_TIME_INTERVAL, time)
        }

    /**
     * Unlike the request counts below, this count has no daily reset and keeps whatever value a
     * caller last wrote.
     */
    var rejectComponentCount: Int
        get() =
            MmkvHelper.getMmkv(MyApplication.context).getInt(REJECT_COMPONENT_COUNT, 0)
        set(count) {
            MmkvHelper.getMmkv(MyApplication.context).putInt(REJECT_COMPONENT_COUNT, count)
        }

    /**
     * 获取 当日 是否有补充壁纸请求
     */
    var requestAllWallpaperCount: Int
        get() {
            // Daily reset: when DateTimeUtil.isToday rejects the stored request time, the count is
            // written back as 0 before it is read. The time itself is not updated here, so the
            // reset repeats on every read until requestAllWallpaperTime is set to a moment within
            // today.
            if (!DateTimeUtil.isToday(requestAllWallpaperTime)) {
                requestAllWallpaperCount = 0
            }
            return MmkvHelper.getMmkv(MyApplication.context).getInt(REQUEST_ALL_WALLPAPER_COUNT, 0)
        }
        set(count) {
            MmkvHelper.getMmkv(MyApplication.context).putInt(REQUEST_ALL_WALLPAPER_COUNT, count)
        }

    /**
     * 补充壁纸请求时间
     */
    var requestAllWallpaperTime: Long
        get() = MmkvHelper.getMmkv(MyApplication.context).getLong(REQUEST_ALL_WALLPAPER_TIME, 0)
        set(time) {
            MmkvHelper.getMmkv(MyApplication.context).putLong(REQUEST_ALL_WALLPAPER_TIME, time)
        }

    /**
     * 获取 当日 是否有补充组件请求
     */
    var requestAllWidgetCount: Int
        get() {
            // Same daily reset as the wallpaper counter, keyed on requestAllWidgetTime, so a count
            // written without also refreshing that time reads as 0.
            if (!DateTimeUtil.isToday(requestAllWidgetTime)) {
                requestAllWidgetCount = 0
            }
            return MmkvHelper.getMmkv(MyApplication.context).getInt(REQUEST_ALL_WIDGET_COUNT, 0)
        }
        set(count) {
            MmkvHelper.getMmkv(MyApplication.context).putInt(REQUEST_ALL_WIDGET_COUNT, count)
        }

    /**
     * 补充组件请求时间
     */
    var requestAllWidgetTime: Long
        get() = MmkvHelper.getMmkv(MyApplication.context).getLong(REQUEST_ALL_WIDGET_TIME, 0)
        set(time) {
            MmkvHelper.getMmkv(MyApplication.context).putLong(REQUEST_ALL_WIDGET_TIME, time)
        }

    var requestShortcutTime: Long
        get() = MmkvHelper.getMmkv(MyApplication.context).getLong(REQUEST_SHORTCUT_TIME, 0)
        set(time) {
            MmkvHelper.getMmkv(MyApplication.context).putLong(REQUEST_SHORTCUT_TIME, time)
        }

    var requestWallpaperTime: Long
        get() = MmkvHelper.getMmkv(MyApplication.context).getLong(REQUEST_WALLPAPER_TIME, 0)
        set(time) {
            MmkvHelper.getMmkv(MyApplication.context).putLong(REQUEST_WALLPAPER_TIME, time)
        }

    /**
     * Read-only; writes go through setRequestWallpaperCount. Before reading, the count is zeroed
     * unless requestWallpaperTime is today, as with the other daily counters.
     */
    val requestWallpapertCount: Int
        get() {
            if (!DateTimeUtil.isToday(requestWallpaperTime)) {
                setRequestWallpaperCount(0)
            }
            return MmkvHelper.getMmkv(MyApplication.context).getInt(REQUEST_WALLPAPER_COUNT, 0)
        }

    /**
     * Stores the count without touching requestWallpaperTime, so callers must also set that time,
     * or the next read of requestWallpapertCount resets the count to 0.
     */
    fun setRequestWallpaperCount(count: Int) {
        MmkvHelper.getMmkv(MyApplication.context).putInt(REQUEST_WALLPAPER_COUNT, count)
    }

    /**
     * 获取 当日 是否有组件请求
     */
    var requestWidgetCount: Int
        get() {
            // Same daily reset pattern, keyed on requestWidgetTime.
            if (!DateTimeUtil.isToday(requestWidgetTime)) {
                requestWidgetCount = 0
            }
            return MmkvHelper.getMmkv(MyApplication.context).getInt(REQUEST_WIDGET_COUNT, 0)
        }
        set(count) {
            MmkvHelper.getMmkv(MyApplication.context).putInt(REQUEST_WIDGET_COUNT, count)
        }

    /**
     * 组件请求时间
     */
    var requestWidgetTime: Long
        get() = MmkvHelper.getMmkv(MyApplication.context).getLong(REQUEST_WIDGET_TIME, 0)
        set(time) {
            MmkvHelper.getMmkv(MyApplication.context).putLong(REQUEST_WIDGET_TIME, time)
        }

    /**
     * Returns defaultIndex until setShortcutIndex has stored a value.
     */
    fun getShortcutIndex(defaultIndex: Int): Int {
        return MmkvHelper.getMmkv(MyApplication.context).getInt(SHORTCUT_INDEX, defaultIndex)
    }

    /**
     * Returns defaultIndex until setWallpaperBallIndex has stored a value.
     */
    fun getWallpaperBallIndex(defaultIndex: Int): Int {
        return MmkvHelper.getMmkv(MyApplication.context).getInt(WALLPAPER_BALL_INDEX, defaultIndex)
    }

    var wallpaperBallUpdateTime: Long
        get() = MmkvHelper.getMmkv(MyApplication.context).getLong(WALLPAPER_BALL_UPDATE_TIME, 0)
        set(time) {
            MmkvHelper.getMmkv(MyApplication.context).putLong(WALLPAPER_BALL_UPDATE_TIME, time)
        }

    /**
     * The key is WIDGET_INDEX followed by the widget type as decimal text, so each type keeps its
     * own index; for example, types 1 and 2 read different entries.
     */
    fun getWidgetIndex(widgetType: Int, defaultIndex: Int): Int {
        return MmkvHelper.getMmkv(MyApplication.context).getInt(WIDGET_INDEX + widgetType, defaultIndex)
    }

    /**
     * Per-type timestamp built with the same key scheme, reading 0 when nothing is stored for that
     * type.
     */
    fun getWidgetUpdateTime(widgetType: Int): Long {
        return MmkvHelper.getMmkv(MyApplication.context).getLong(WIDGET_UPDATE_TIME + widgetType, 0)
    }

    var widgetSetTime: Long
        get() = MmkvHelper.getMmkv(MyApplication.context).getLong(WIDGET_SET_TIME, 0)
        set(time) {
            MmkvHelper.getMmkv(MyApplication.context).putLong(WIDGET_SET_TIME, time)
        }

    /**
     * Reads as false until it is explicitly set.
     */
    var isShortWidgetFirst: Boolean
        get() = MmkvHelper.getMmkv(MyApplication.context).getBoolean(SHORT_WIDGET_FIRST, false)
        set(first) {
            MmkvHelper.getMmkv(MyApplication.context).putBoolean(SHORT_WIDGET_FIRST, first)
        }

    var isShortcutSetSuccess: Boolean
        get() = MmkvHelper.getMmkv(MyApplication.context).getBoolean(SHORTCUT_SET_SUCCESS, false)
        set(success) {
            MmkvHelper.getMmkv(MyApplication.context).putBoolean(SHORTCUT_SET_SUCCESS, success)
        }

    var isWallpaperSetSuccess: Boolean
        get() = MmkvHelper.getMmkv(MyApplication.context).getBoolean(WALLPAPER_SET_SUCCESS, false)
        set(success) {
            MmkvHelper.getMmkv(MyApplication.context).putBoolean(WALLPAPER_SET_SUCCESS, success)
        }

    /**
     * Per-type flag, false for any widget type that setWidgetSetSuccess has not written.
     */
    fun isWidgetSetSuccess(widgetType: Int): Boolean {
        return MmkvHelper.getMmkv(MyApplication.context).getBoolean(WIDGET_SET_SUCCESS + widgetType, false)
    }

    /**
     * False until setNeedOutPull(true) is stored.
     */
    fun needOutPull(): Boolean {
        return MmkvHelper.getMmkv(MyApplication.context).getBoolean(NEED_OUT_PULL, false)
    }

    fun setNeedOutPull(need: Boolean) {
        MmkvHelper.getMmkv(MyApplication.context).putBoolean(NEED_OUT_PULL, need)
    }

    /**
     * Defaults to true, so this reads as needed until setNeedUploadFirstVideoEcpm(false) is
     * stored.
     */
    fun needUploadFirstVideoEcpm(): Boolean {
        return MmkvHelper.getMmkv(MyApplication.context).getBoolean(NEED_UPLOAD_FIRST_VIDEO_ECPM, true)
    }

    fun setNeedUploadFirstVideoEcpm(need: Boolean) {
        MmkvHelper.getMmkv(MyApplication.context).putBoolean(NEED_UPLOAD_FIRST_VIDEO_ECPM, need)
    }

    fun setNotificationDialogIndex(index: Int) {
        MmkvHelper.getMmkv(MyApplication.context).putInt(NOTIFICATION_DIALOG_INDEX, index)
    }

    fun setOngoingNotificationIndex(index: Int) {
        MmkvHelper.getMmkv(MyApplication.context).putInt(ONGOING_NOTIFICATION_INDEX, index)
    }

    fun setShortcutIndex(index: Int) {
        MmkvHelper.getMmkv(MyApplication.context).putInt(SHORTCUT_INDEX, index)
    }

    fun setWallpaperBallIndex(index: Int) {
        MmkvHelper.getMmkv(MyApplication.context).putInt(WALLPAPER_BALL_INDEX, index)
    }

    /**
     * Must be given the same widgetType as getWidgetIndex, since the type is part of the key.
     */
    fun setWidgetIndex(widgetType: Int, index: Int) {
        MmkvHelper.getMmkv(MyApplication.context).putInt(WIDGET_INDEX + widgetType, index)
    }

    /**
     * Writes the key that isWidgetSetSuccess reads for the same widgetType.
     */
    fun setWidgetSetSuccess(widgetType: Int, success: Boolean) {
        MmkvHelper.getMmkv(MyApplication.context).putBoolean(WIDGET_SET_SUCCESS + widgetType, success)
    }

    /**
     * Writes the key that getWidgetUpdateTime reads for the same widgetType.
     */
    fun setWidgetUpdateTime(widgetType: Int, time: Long) {
        MmkvHelper.getMmkv(MyApplication.context).putLong(WIDGET_UPDATE_TIME + widgetType, time)
    }
}
