/*
 * Implements a weather card view that shows the date, a city's temperature range, weather details
 * and an icon, with a time-of-day background. The current city and its weather live in
 * `cityState`, and every change to it goes through `mutex`. Weather comes from `observeLocation`,
 * which rebuilds the city from stored location text and then calls `fetchAndUpdateWeather`, and
 * from `onAttachedToWindow`, which restores a city saved in MMKV and switches city on messages
 * from `MessageQueue`. `setDataJson` applies the JSON configuration to the layout and background,
 * and `onViewDestroy` cancels `scope`, which ends every coroutine the view started.
 */
package com.torrerix.component.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.gson.Gson
import com.torrerix.component.activity.WeatherSearchActivity
import com.torrerix.component.const_.MessageQueue
import com.torrerix.component.data.City
import com.torrerix.component.data.WeatherModuleData
import com.torrerix.component.databinding.ViewWeatherModuleBinding
import com.torrerix.component.util.GlideUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AppInitializer
import unnamed.DimensionHelper
import unnamed.DrawableFactory
import unnamed.LocationStore
import unnamed.MapBuilder
import unnamed.PairFactory
import unnamed.PermissionHelper
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.TimeProvider
import unnamed.WeatherDataHolder

/** 天气模块视图类 **/
@SuppressLint("")
class WeatherModule @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {
    /**
     * Inflated with no parent, so nothing shows until `init` calls `addView(binding.root)`;
     * property initializers run in order before `init`, so every later step can use it.
     */
    val binding: ViewWeatherModuleBinding = ViewWeatherModuleBinding.inflate(LayoutInflater.from(context))

    // 协程作用域，SupervisorJob确保一个子协程失败不会影响其他子协程
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // 使用StateFlow管理城市状态，支持线程安全的状态更新
    val cityState = MutableStateFlow(createDefaultCity())

    // 互斥锁，确保并发安全
    val mutex = Mutex()

    // 位置信息状态流，使用Pair存储经纬度
    val locationState = MutableStateFlow(Pair(0.0, 0.0))

    // 在setupWeatherDisplay中被收集的状态流
    val updateTicks = MutableStateFlow(0L)

    /**
     * Steps run in sequence inside one try, so an exception escaping one step skips all later
     * steps. For example, a throw from `PermissionHelper` leaves no click listeners, no display
     * collectors and no location observer.
     */
    init {
        try {
            // Also called in `setDataJson`, so the initializer is set up whether construction or
            // configuration runs first.
            AppInitializer.setup(context.applicationContext)
            addView(binding.root)

            // 检查权限并缓存位置信息
            checkPermissionAndCache()

            // 设置UI元素的点击监听器
            setupClickListeners()

            // 设置天气显示
            setupWeatherDisplay()

            // 观察位置变化
            observeLocation()

        } catch (e: Exception) {
            // The failure is only logged; the view stays in whatever state the finished steps
            // left.
            Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e)
        }
    }

    /**
     * 设置天气UI显示，包括初始数据加载和启动界面更新协程
     */
    private fun setupWeatherDisplay() {
        try {
            // 初始化日期时间显示
            updateDateTime()

            // 设置天气图标进度
            val hour = TimeProvider.hourInfo().first
            // Maps the hour onto a 0..1 progress value; hour 18 gives 18 / 24 = 0.75.
            binding.weatherIcon.setProgress(hour / 24f)

            // 加载默认天气图标
            val DEFAULT_WEATHER = StringDecoder.decode("")
            // If the map has no entry for this key, no icon is loaded and no error is reported.
            weatherIconMap[DEFAULT_WEATHER]?.let { iconUrl ->
                GlideUtils.load(
                    context,
                    iconUrl,
                    DimensionHelper.dp(46f), DimensionHelper.dp(46f),
                    onSuccess = { resource -> binding.weatherIcon.setIcon(resource) },
                    onError = weatherDisplayErrorHandler()
                )
            }

            // 1. 使用StateFlow收集器更新城市显示
            scope.launch {
                // `StateFlow.collect` delivers the current value at once (the default city at
                // first) and never completes on its own, so this coroutine runs until `scope` is
                // cancelled.
                cityState.collect(CityCollector(this@WeatherModule))
            }

            // 2. 收集updateTicks状态流
            scope.launch {
                // Like the collector above, this runs on the main dispatcher until `scope` is
                // cancelled.
                updateTicks.collect(RefreshCountdownCollector(this@WeatherModule))
            }
        } catch (e: Exception) {
            Log.e(TAG, StringDecoder.decode(""), e)
        }
    }

    /**
     * 显示Toast消息
     * @param msg 要显示的消息文本
     */
    fun showToast(msg: String) {
        // Called from `fetchAndUpdateWeather`'s error path, which runs on `scope`'s main
        // dispatcher when reached from `observeLocation`.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 更新日期和时间显示
     */
    fun updateDateTime() {
        // 获取当前时间并更新UI
        val (year, month, day) = TimeProvider.dateParts()

        // The three parts are joined with no separator, so the shown text depends only on how
        // `dateParts` formats each part.
        binding.date.text = "$year$month$day"

        // 获取当前小时用于图标显示
        val hour = TimeProvider.hourInfo().first
        binding.weatherIcon.setProgress(hour / 24f)
    }

    /**
     * 显示城市天气信息到UI
     * @param cityData 包含天气数据的城市对象
     */
    fun showCityWeather(cityData: City) {
        // All updates share one try, so an exception part way leaves the earlier fields updated
        // and skips the later ones and the icon.
        try {
            // 更新温度范围显示
            binding.temp.text = "${cityData.weather.maxTemp}${StringDecoder.decode("")}${cityData.weather.minTemp}${StringDecoder.decode("")}"

            // 更新城市名称
            binding.weatherSearchCity.text = cityData.name

            // 更新各种天气参数
            binding.cloud.text = cityData.weather.cloud
            binding.windSpeed.text = cityData.weather.windSpeed
            binding.humidity.text = cityData.weather.humidity
            binding.visibility.text = cityData.weather.visibility
            binding.weather.text = cityData.weather.weatherText

            // 根据天气描述加载对应的图标
            loadWeatherIcon(cityData.weather.weatherText)

        } catch (e: Exception) {
            Log.e(TAG, StringDecoder.decode(""), e)
        }
    }

    /**
     * 检查位置权限并缓存位置信息
     */
    private fun checkPermissionAndCache() {
        // Coordinates are cached only when both permission checks pass; otherwise the request
        // button stays visible.
        if (PermissionHelper.hasPermission(context, StringDecoder.decode(""))) {
            if(PermissionHelper.hasPermission(context, StringDecoder.decode(""))) {
                // 隐藏权限请求按钮
                binding.requestLayout.visibility = GONE

                try {
                    // 获取位置信息
                    val (latitude, longitude) = LocationStore.loadCoords(context)
                    val locationText = LocationStore.loadLocationText(context)

                    // The text must contain the delimiter and split into at least two parts. Part
                    // 0 is the province and part 1 is the city, and any further parts are ignored.
                    if (locationText.contains(StringDecoder.decode("")) && locationText.split(StringDecoder.decode("")).size >= 2) {
                        val city = locationText.split(StringDecoder.decode(""))[1]
                        val prov = locationText.split(StringDecoder.decode(""))[0]

                        // 使用城市名和坐标缓存位置信息
                        val tmpLocation = City(city, prov, String.format(StringDecoder.decode(""), longitude, latitude))
                        // The city is saved as JSON in the default MMKV store. Its weather keeps
                        // whatever default the `City` constructor gives.
                        MMKV.defaultMMKV().encode(StringDecoder.decode(""), Gson().toJson(tmpLocation))
                        Log.d(TAG, StringDecoder.decode("") + tmpLocation)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, StringDecoder.decode(""), e)
                }
            }
        }
    }

    /**
     * 创建默认城市对象
     * @return 带有默认名称和默认坐标的城市对象
     */
    private fun createDefaultCity(): City {
        // Name and province both use `defaultCityName`.
        return City(defaultCityName, defaultCityName, defaultCoords)
    }

    /**
     * 异步获取天气数据并更新UI，使用互斥锁确保线程安全
     * @param location 位置字符串
     */
    suspend fun fetchAndUpdateWeather(location: String) {
        // 检查位置字符串是否有效
        if (StringUtils.isEmpty(location)) {
            // An empty location leaves `cityState` untouched.
            Log.e(TAG, StringDecoder.decode(""))
            return
        }

        try {
            // 在IO调度器上获取天气数据
            val response = withContext(Dispatchers.IO) {
                // The network or parsing work in `fetchWeatherData` runs on the IO dispatcher, so
                // the main thread is not blocked.
                fetchWeatherData(location,this@WeatherModule)
            }
            Log.d(TAG, StringDecoder.decode("") + response)
            // A null result keeps the previous weather.
            if (response == null) return

            // 更新UI显示天气信息 - 使用互斥锁确保线程安全
            mutex.withLock {
                // Only `weather` is replaced, and name, province and location are kept. The lock
                // stops this from overwriting a concurrent city rewrite in `observeLocation` or
                // `onAttachedToWindow`.
                cityState.value = cityState.value.copy(weather = response)
            }
        } catch (e: CancellationException) {
            // 协程取消时不做处理
        } catch (e: Exception) {
            // Any failure other than cancellation shows a toast and then tries the fallback
            // source. Cancellation is caught first so it never reaches this path.
            Log.e(TAG, StringDecoder.decode("") + e.message, e)

            // 使用默认数据填充UI
            try {
                showToast(StringDecoder.decode(""))
                val weather = withContext(Dispatchers.IO) {
                    // A null fallback result returns without touching the state.
                    fetchFallbackWeather(this@WeatherModule)
                } ?: return

                // 更新UI显示天气信息 - 使用互斥锁确保线程安全
                mutex.withLock {
                    cityState.value = cityState.value.copy(weather = weather)
                }
            } catch (fallbackException: Exception) {
                // If the fallback also fails, the error is only logged and the state is unchanged.
                Log.e(TAG, StringDecoder.decode(""), fallbackException)
            }
        }
    }

    /**
     * 根据天气描述加载对应的天气图标
     * @param weatherText 天气描述文本
     */
    private fun loadWeatherIcon(weatherText: String) {
        // 按优先级尝试匹配天气类型

        // 1. 首先尝试精确匹配，这是最快的方式
        val iconUrl = when {
            // 精确匹配最优先
            weatherIconMap.containsKey(weatherText) -> weatherIconMap[weatherText]

            // 2. 组合特殊词匹配
            weatherText.contains(StringDecoder.decode("")) && weatherText.contains(StringDecoder.decode("")) ->
                weatherIconMap[StringDecoder.decode("")]
            // Branches are tested top to bottom and the first match wins. An exact key comes
            // first, then combined substring tests, then single-word tests.
            weatherText.contains(StringDecoder.decode("")) || weatherText.contains(StringDecoder.decode("")) ->
                weatherIconMap[StringDecoder.decode("")]
            weatherText.contains(StringDecoder.decode("")) || weatherText.contains(StringDecoder.decode("")) ->
                weatherIconMap[StringDecoder.decode("")]

            // 3. 其他常见天气类型
            weatherText.contains(StringDecoder.decode("")) ->
                weatherIconMap[StringDecoder.decode("")]
            // Each branch picks a fixed map key, so a text that matches no substring falls through
            // to the `else` key.
            weatherText.contains(StringDecoder.decode("")) ->
                weatherIconMap[StringDecoder.decode("")]
            // If the chosen key has no map entry, the elvis below falls back to another entry. If
            // that is also missing, no icon is loaded.
            weatherText.contains(StringDecoder.decode("")) || weatherText.contains(StringDecoder.decode("")) ->
                weatherIconMap[StringDecoder.decode("")]

            // 其余情况使用兜底类型
            else -> weatherIconMap[StringDecoder.decode("")]
        } ?: weatherIconMap[StringDecoder.decode("")]

        // 加载选定的图标
        iconUrl?.let {
            // Loaded at 46dp square, the same size as the default icon in `setupWeatherDisplay`.
            GlideUtils.load(context, it, DimensionHelper.dp(46f), DimensionHelper.dp(46f),
                onSuccess = { resource -> binding.weatherIcon.setIcon(resource) },
                onError = weatherIconErrorHandler(weatherText))
        }
    }

    /**
     * 观察位置变化并更新天气数据
     */
    private fun observeLocation() {
        // 使用onEach处理每次位置变化，并在scope中启动收集
        locationFlow(locationState)
            .onEach { (latitude, longitude) ->
                try {
                    // 获取位置文本
                    val locationText = LocationStore.loadLocationText(context)

                    // Uses the same two-part split rule as `checkPermissionAndCache`.
                    if (locationText.contains(StringDecoder.decode(""))
                        && locationText.split(StringDecoder.decode("")).size >= 2) {

                        // 使用批量更新确保原子性和线程安全
                        mutex.withLock {
                            // Read, copy and write happen under the lock, so they cannot
                            // interleave with `fetchAndUpdateWeather`'s weather update.
                            val currentState = cityState.value
                            val city = locationText.split(StringDecoder.decode(""))[1]
                            val prov = locationText.split(StringDecoder.decode(""))[0]


                            // 格式化坐标
                            val update = currentState.copy(
                                name = city,
                                prov = prov,
                                location = String.format(StringDecoder.decode(""), longitude, latitude)
                            )
                            cityState.value = update
                            MMKV.defaultMMKV().encode(StringDecoder.decode(""), Gson().toJson(update))
                            MMKV.defaultMMKV().encode(StringDecoder.decode(""), Gson().toJson(update))
                        }
                    }

                    // 从状态中获取最新城市数据并获取天气
                    val currentCity = cityState.value
                    // Called after the lock is released: `Mutex` is not reentrant, and
                    // `fetchAndUpdateWeather` takes the same lock, so calling it inside `withLock`
                    // would suspend forever. It also runs when the text check failed, using the
                    // location already in the state.
                    fetchAndUpdateWeather(currentCity.location)

                } catch (e: Exception) {
                    Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e)
                }
            }
            .launchIn(scope)
    }

    /**
     * 将数据映射转换为城市对象
     * @param data 包含位置数据的映射
     * @return 从数据中解析出的城市对象，如果解析失败则返回默认城市
     */
    fun parseCity(data: Map<String, String>): City {
        // Reads a single key from the message map. A missing key or a JSON parse error both give
        // the default city.
        val cityData = data[StringDecoder.decode("")]
        return cityData?.let {
            try {
                Gson().fromJson(it, City::class.java)
            } catch (e: Exception) {
                Log.e(TAG, StringDecoder.decode(""), e)
                createDefaultCity()
            }
        } ?: createDefaultCity()
    }

    /**
     * 设置UI元素的点击监听器
     */
    private fun setupClickListeners() {
        // 权限请求按钮点击处理
        binding.request.setOnClickListener { view ->
            if (context is Activity) {
                // The request is made only when the view's context is an `Activity`; otherwise it
                // is only logged.
                PermissionHelper.request(
                    activity = hostActivity,
                    permissions = listOf(StringDecoder.decode(""), StringDecoder.decode("")),
                    rationale = StringDecoder.decode(""),
                    callback = requestPermissionCallback(this)
                )
            } else {
                Log.e(TAG, StringDecoder.decode(""))
            }
            // The click is tracked in both branches.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 搜索城市Tab点击处理
        binding.searchTab.setOnClickListener { view ->
            try {
            val intent = Intent(context, WeatherSearchActivity::class.java)
                // Launched from the view's context. Failures such as a missing activity are caught
                // and logged.
                context.startActivity(intent)
            } catch (e: Exception) {
            Log.e(TAG, StringDecoder.decode(""), e)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 设置请求按钮背景
        binding.request.background = DrawableFactory.roundedRect(
            color = android.graphics.Color.parseColor(StringDecoder.decode("")),
            cornerRadius = DimensionHelper.dp(5.65f)
        )
    }

    /**
     * 视图附加到窗口时的处理
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Shared by both coroutines below, so a city message cancels the refresh started by the
        // restore path, and the reverse.
        var weatherJob: Job? = null
        // 1. 监听消息队列并更新城市
        scope.launch {
            // `conflate` drops events that pile up while the collector is busy. `collectLatest`
            // cancels the running block when a newer message arrives.
            MessageQueue.instance.events()
                .conflate()
                .filteredMessages()
                .collectLatest { message ->
                    val cityData = message.getData<Map<String, String>>()
                    // Messages without data are skipped and leave the current refresh running.
                    val city = cityData?.let { parseCity (it) }?: return@collectLatest
                    // The earlier refresh is cancelled before the new one starts, so only the
                    // latest city's refresh runs.
                    weatherJob?.cancel()
                    weatherJob = scope.launch {
                        refreshCityOnAttach(city = city)
                    }
                }
        }

        // 2. 初始化城市状态，优先从缓存加载
        scope.launch {
            // 恢复之前保存的城市状态（如果存在）
            try {
                // Restoring under the lock keeps it from interleaving with `observeLocation`'s
                // state rewrite.
                mutex.withLock {
                    val cached =
                        MMKV.defaultMMKV().decodeString(StringDecoder.decode(""))?.let {
                            Gson().fromJson(it, City::class.java)
                        }
                    val city =
                        (MMKV.defaultMMKV().decodeString(StringDecoder.decode(""))?.let {
                            Gson().fromJson(it, City::class.java)
                        } ?: createDefaultCity().also {
                            // 如果没有已保存的城市状态，保存默认状态到MMKV
                            MMKV.defaultMMKV().encode(StringDecoder.decode(""), Gson().toJson(it))
                        }).let {
                            // 名称匹配且存在缓存城市时使用缓存城市
                            if (it.name == StringDecoder.decode("") && cached != null) {
                                cached
                            } else {
                                it
                            }
                        }
                    // 更新状态
                    cityState.value = city
                    Log.d(StringDecoder.decode(""), StringDecoder.decode("") + city)
                    // Started as a separate coroutine. On the main dispatcher it begins after this
                    // block ends, so `refreshCityOnAttach` runs without holding the lock.
                    weatherJob = scope.launch {
                        refreshCityOnAttach(city = city)
                    }
                }
            } catch (e: Exception) {
                // Any error while restoring, including Gson parse errors, resets the state to the
                // default city.
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e)
                // 恢复失败时使用默认城市
                cityState.value = createDefaultCity()
                weatherJob = scope.launch {
                    restoreDefaultCity()
                }
            }
        }
    }

    /**
     * 页面销毁时取消协程
     */
    override fun onViewDestroy() {
        // Once cancelled, the scope stays cancelled, so coroutines later launched on it, such as
        // those in `onAttachedToWindow`, are cancelled at once.
        scope.cancel()
    }

    /**
     * 设置视图数据，包括JSON配置和数据列表
     * @param dataJson 视图配置的JSON字符串
     */
    override fun setDataJson(dataJson: String) {
        AppInitializer.setup(context.applicationContext)
        // There is no try here, so malformed JSON makes Gson throw out of this method before any
        // view changes.
        val data = Gson().fromJson(dataJson, WeatherModuleData::class.java)
        // The parsed configuration is handed to `WeatherDataHolder` before the layout is changed.
        WeatherDataHolder.store(data)
        if(data.isIconVis) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)

            // 连接约束
            constraintSet.connect(
                binding.weatherConstraint.id,
                ConstraintSet.BOTTOM,
                binding.root.id,
                ConstraintSet.BOTTOM
            )

            // 设置边距
            val params =
                binding.weatherConstraint.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(DimensionHelper.dp(10f), DimensionHelper.dp(48f), DimensionHelper.dp(10f), DimensionHelper.dp(28f))  // 左、上、右、下边距
            // Assigning the params back is what makes the view lay out again with the new margins.
            binding.weatherConstraint.layoutParams = params
        }

        // 设置视图背景
        // 根据时间加载背景图片
        val hour = TimeProvider.hourInfo().first
        // The range is inclusive: hour 18 uses the morning background and hour 19 the night one.
        if (hour in 6..18) {
            // 早上使用默认显示内容
            val bkgUrl = if (StringUtils.isEmpty(data.bkgMorning)) {
                // Used when the configured URL is empty.
                defaultMorningBkg
            } else {
                data.bkgMorning
            }
            // If the chosen URL fails, a second fixed URL is loaded, and that one has no error
            // handler of its own.
            GlideUtils.loadBackground(context, binding.root, bkgUrl, onError = { _ ->
                GlideUtils.loadBackground(context, binding.root, StringDecoder.decode(""))
            })
        } else {
            // 晚上使用默认显示内容
            val bkgUrl = if (StringUtils.isEmpty(data.bkgNight)) {
                defaultNightBkg
            } else {
                data.bkgNight
            }
            GlideUtils.loadBackground(context, binding.root, bkgUrl, onError = { _ ->
                GlideUtils.loadBackground(context, binding.root, StringDecoder.decode(""))
            })
        }

        // 设置图标可见性
        binding.weatherIcon.visibility = if (!data.isIconVis) GONE else VISIBLE
    }

    // 实现抽象方法但不使用这些方法
    override fun setDataListJson(dataListJson: String) {
        // 不需要处理数据列表
    }

    /**
     * Both list and view JSON are ignored; only `setDataJson` configures this view.
     */
    override fun setViewJson(viewJson: String) {
        // 不需要处理其他JSON
    }

    /**
     * Companion values are decoded once, when the class is first loaded, and are shared by all
     * instances.
     */
    companion object {
        // 日志标签
        @JvmField
        val TAG = StringDecoder.decode("")

        // 背景图片URL
        @JvmField
        val defaultMorningBkg = StringDecoder.decode("")
        /**
         * The URL used at night when `bkgNight` is empty.
         */
        @JvmField
        val defaultNightBkg = StringDecoder.decode("")

        // 默认值
        @JvmField
        val defaultText = StringDecoder.decode("")
        /**
         * Also used as the province of the default city.
         */
        @JvmField
        val defaultCityName = StringDecoder.decode("")
        /**
         * The `location` string passed to weather fetches until a real location replaces it.
         */
        @JvmField
        val defaultCoords = StringDecoder.decode("")

        /**
         * Ten key/value pairs. Keys are the weather texts matched in `loadWeatherIcon` and
         * `setupWeatherDisplay`, and values are the icon URLs passed to Glide.
         */
        val weatherIconMap: Map<String, String> = MapBuilder.build(
            PairFactory.create(StringDecoder.decode(""),StringDecoder.decode("")),
            PairFactory.create(StringDecoder.decode(""), StringDecoder.decode("")),
            PairFactory.create(StringDecoder.decode(""),StringDecoder.decode("")),
            PairFactory.create(StringDecoder.decode(""), StringDecoder.decode("")),
            PairFactory.create(StringDecoder.decode(""), StringDecoder.decode("")),
            PairFactory.create(StringDecoder.decode(""), StringDecoder.decode("")),
            PairFactory.create(StringDecoder.decode(""),StringDecoder.decode("")),
            PairFactory.create(StringDecoder.decode(""), StringDecoder.decode("")),
            PairFactory.create(StringDecoder.decode(""), StringDecoder.decode("")),
            PairFactory.create(StringDecoder.decode(""), StringDecoder.decode(""))
        )
    }
}
