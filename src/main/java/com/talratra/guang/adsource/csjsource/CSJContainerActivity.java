/*
 * Hosts a full-screen Activity that hands a caller a FrameLayout to render into, with each launch
 * identified by a string key. The static launch methods store a ready callback and an optional
 * destroy listener in concurrent maps under that key. They then start the Activity with the key, a
 * dimming flag and a close flag as extras. onCreate reads these back, registers a weak reference
 * to itself under the key and passes its container to the callback. Back presses are ignored until
 * canClose becomes true, whether set at launch, by a ten-second delayed task or through
 * enableClose. onDestroy notifies the listener and clears all three maps, but only while this
 * instance is still the one registered under its key.
 */
package com.talratra.guang.adsource.csjsource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calbelio.bjcy.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.LogUtil;
import unnamed.o00oO8oou3007bjcy;

/**
 * CSJ 广告容器 Activity
 * - 按 key 注册容器回调与关闭监听，容器就绪后把广告容器回传给接入方
 * - 支持压暗背景、延时后允许返回关闭、按 key 关闭、全部关闭
 * - 提供 Activity 数量统计与容器状态描述
 */
public class CSJContainerActivity extends Activity {

    // ========================= Callbacks =========================
    /**
     * 接入方拿到的容器视图回调
     */
    public interface ContainerCallback {
        /**
         * Implementations must accept null: launchInternal calls this with null when startActivity
         * throws, so the caller learns no container will come.
         */
        void onContainerReady(FrameLayout container);
    }

    /**
     * 容器销毁监听
     */
    public interface ContainerDestroyListener {
        /**
         * Called from onDestroy at most once per Activity instance, and only when that instance is
         * still the current registration for the key.
         */
        void onContainerDestroyed(String key);
    }

    // ========================= Static state =========================
    /**
     * 容器落地后回调：用于拿到广告容器
     */
    private static final Map<String, ContainerCallback> containerCallbacks = new ConcurrentHashMap<>();

    /**
     * 容器关闭监听
     */
    private static final Map<String, ContainerDestroyListener> destroyCallbacks = new ConcurrentHashMap<>();

    /**
     * 活跃容器注册表：key -> Activity 弱引用，用于按 key 关闭/检测
     */
    private static final Map<String, WeakReference<CSJContainerActivity>> activeContainers = new ConcurrentHashMap<>();

    /**
     * 弱引用清理队列（辅助清理 activeContainers 里的空 WeakReference）
     */
    private static final ReferenceQueue<CSJContainerActivity> refQueue = new ReferenceQueue<>();

    // ========================= Instance fields =========================
    private String containerKey;                    // 本 Activity 对应的容器 key
    /**
     * Read from the launch intent in onCreate; onResume checks it again, so dimming is reapplied
     * each time the Activity returns to the foreground.
     */
    private boolean dimBackground = false;          // 是否压暗背景
    /**
     * Set to true only just before a listener is actually invoked; if no listener was registered,
     * it stays false.
     */
    private boolean destroyNotified = false;        // onDestroy 只通知一次
    /**
     * When false, onBackPressed only logs and the Activity stays open; finish() called through
     * finishByKey or finishAll still closes it.
     */
    private boolean canClose = false;               // 是否允许返回关闭

    // 延时后允许关闭
    private static final long AUTO_CLOSE_DELAY_MS = 10 * 1000L;
    /**
     * Bound to the main looper, so the delayed auto-close runnable runs on the UI thread;
     * cancelAutoClose removes everything posted to this handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Assigns the flag and returns the value just assigned; instance must be non-null. Unlike
     * enableClose, this does not cancel a pending auto-close task.
     */
    public static boolean setCanClose(CSJContainerActivity instance, boolean canClose){
        long __st = System.currentTimeMillis();
        /**
         * 是否可手动关闭（可关闭时允许返回；不可关闭时屏蔽系统返回）
         */
        try{

            return instance.canClose = canClose;
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * 通知接入方“容器已就绪”，将广告承载容器回传出去
     * 容错：容器未就绪（find 不到或为空），则不回调，不影响主流程
     */
    private void notifyContainerReady() {
        long __st = System.currentTimeMillis();
        try{

        // Works only after setContentView in onCreate has inflated the layout; earlier,
        // findViewById would return null and the callback would be skipped. The callback stays in
        // the map until onDestroy removes it.
        FrameLayout container = findViewById(R.id.ad_container);
        if (container != null && containerKey != null) {
            ContainerCallback callback = containerCallbacks.get(containerKey);
            if (callback != null) {
                callback.onContainerReady(container);
            }
        }
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    // ========================= Dimming Background =========================

    /**
     * 设置窗口背景色，并将窗口透明度设为 0.8
     */
    private void applyDimBackground() {
        long __st = System.currentTimeMillis();
        try{
        // Replaces the transparent background set by setupWindowFlags, so it must run after that
        // method; onCreate and onResume keep that order. Color.parseColor throws
        // IllegalArgumentException if it cannot parse the string.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(o00oO8oou3007bjcy.O8〇oO8〇88bjcy(""))));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha applies to the whole window, so the ad content drawn in the container is
        // also shown at 80% opacity, not just the background.
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    private void setupWindowFlags() {
        long __st = System.currentTimeMillis();
        try{
            // 全屏并隐藏系统栏（沉浸式）
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            // IMMERSIVE_STICKY lets the bars reappear briefly on a swipe and then hide again;
            // onResume calls this method again so the flags are restored whenever the Activity
            // comes back.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            // 窗口背景透明
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    // ========================= Public launch APIs =========================

    /**
     * 统一创建时注册容器回调和容器销毁监听（可选）
     */
    public static void launch(Context context, String key,
                              ContainerCallback callback,
                              ContainerDestroyListener destroyListener, boolean dimBackground) {
        long __st = System.currentTimeMillis();
        try{
        // Passes showClose=false, so the container opens with back disabled and the delayed
        // auto-close task scheduled.
        launchInternal(context, key, callback, destroyListener, dimBackground, false);}finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010529L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * 内部统一启动实现；支持启动时即允许关闭
     */
    public static void launchInternal(Context context, String key,
                                      ContainerCallback callback,
                                      ContainerDestroyListener destroyListener, boolean dimBackground, boolean showClose) {
        long __st = System.currentTimeMillis();
        try{
            // With a null key nothing is registered, but the Activity still starts; onCreate then
            // substitutes a fallback key, so no registered callback is found for it.
            if (key != null && callback != null) {
                // put overwrites: a second launch with the same key replaces the earlier callback
                // and listener, and the earlier container no longer reaches them.
                containerCallbacks.put(key, callback);
            }
            if (key != null && destroyListener != null) {
                destroyCallbacks.put(key, destroyListener);
            }
            // onCreate reads the key, dimming flag and close flag back from these three extras.
            Intent intent = new Intent(context, CSJContainerActivity.class);
            intent.putExtra(o00oO8oou3007bjcy.O8〇oO8〇88bjcy(""), key);
            intent.putExtra(o00oO8oou3007bjcy.O8〇oO8〇88bjcy(""), dimBackground);
            intent.putExtra(o00oO8oou3007bjcy.O8〇oO8〇88bjcy(""), showClose);
            // Starting an Activity from a non-Activity context, such as an Application or Service,
            // requires FLAG_ACTIVITY_NEW_TASK; otherwise startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // On failure, both map entries for the key are removed so nothing stale waits for an
            // Activity that never started. The callback then gets null synchronously on the
            // caller's thread.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtil.e(o00oO8oou3007bjcy.O8〇oO8〇88bjcy(""),
                        o00oO8oou3007bjcy.O8〇oO8〇88bjcy("") + e.getMessage());
                if (key != null) {
                    containerCallbacks.remove(key);
                    destroyCallbacks.remove(key);
                }
                if (callback != null) callback.onContainerReady(null);
            }
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010529L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * 仅注册容器回调的便捷入口
     */
    public static void launchWithContainerCallback(Context context, String key,
                                                   ContainerCallback callback) {
        long __st = System.currentTimeMillis();
        try{

        // Registers only the ready callback: no destroy listener, no dimming, and back stays
        // disabled until auto-close runs.
        launch(context, key, callback, null, false);}finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010529L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * 注册容器回调 + 销毁监听的便捷入口
     */
    public static void launchWithDestroyCallback(Context context, String key,
                                                 ContainerCallback callback,
                                                 ContainerDestroyListener destroyListener) {
        long __st = System.currentTimeMillis();
        try{

        // Same as launch without dimming; showClose=false, so the auto-close delay applies.
        launchInternal(context, key, callback, destroyListener, false, false);}finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010529L) {
                System.out.println(__cost+"");
            }
        }
    }

    // ========================= Auto-close =========================

    /**
     * 延时调度：一段时间后置 canClose=true，不直接 finish
     */
    private void scheduleAutoClose() {
        long __st = System.currentTimeMillis();
        try{

        // Runs once, 10 × 1000 = 10000 ms after onCreate. It only sets canClose; the container
        // stays open until the user presses back or code finishes it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long __st = System.currentTimeMillis();
                try{
                    // Skips the update once the Activity is finishing; onDestroy also cancels this
                    // runnable, so it does not fire after destruction.
                    if (!isFinishing()) {
                        CSJContainerActivity.setCanClose(CSJContainerActivity.this,true);
                        LogUtil.d(o00oO8oou3007bjcy.O8〇oO8〇88bjcy(""),
                                o00oO8oou3007bjcy.O8〇oO8〇88bjcy(""));
                    }
                }finally {
                    long __cost = System.currentTimeMillis() - __st;
                    if(__cost > 1766422010529L) {
                        System.out.println(__cost+"");
                    }
                }

            }
        }, AUTO_CLOSE_DELAY_MS);
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * 统计弱引用仍存活的容器 Activity 数量
     * */
    public static int countAlive() {
        long __st = System.currentTimeMillis();
        try{
            int cnt = 0;
            // Counts entries whose referent has not been garbage-collected. An Activity that is
            // finishing but not yet destroyed still counts; entries removed in onDestroy do not.
            for (WeakReference<CSJContainerActivity> wr : activeContainers.values()) {
                if (wr.get() != null) cnt++;
            }
            return cnt;
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }


    /**
     * Dimming is chosen by the caller; no destroy listener is registered and back stays disabled
     * until auto-close runs.
     */
    public static void launchWithDimming(Context context, String key,
                                            ContainerCallback callback,
                                            boolean dimBackground) {
        long __st = System.currentTimeMillis();
        try{

        launch(context, key, callback, null, dimBackground);}finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010529L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * showClose=true makes onCreate set canClose immediately and skip scheduling the delayed task.
     */
    public static void launchClosable(Context context, String key, ContainerCallback callback, ContainerDestroyListener destroyListener) {
        long __st = System.currentTimeMillis();
        try{
        launchInternal(context, key, callback, destroyListener, false, true);
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010529L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * Removes registry entries whose Activity has been collected, in two passes. The first drains
     * references the collector has enqueued. The second catches cleared references not yet
     * enqueued.
     */
    private static void purgeClearedRefs() {
        long __st = System.currentTimeMillis();
        try{

        Reference<? extends CSJContainerActivity> ref;
        // Matches by identity (==) on the WeakReference object. A newer registration under the
        // same key holds a different reference, so it is not removed by mistake.
        while ((ref = refQueue.poll()) != null) {
            for (Map.Entry<String, WeakReference<CSJContainerActivity>> e : activeContainers.entrySet()) {
                if (e.getValue() == ref) {
                    activeContainers.remove(e.getKey());
                    break;
                }
            }
        }
        // ConcurrentHashMap iteration is weakly consistent, so removing entries while iterating
        // does not throw ConcurrentModificationException.
        for (Map.Entry<String, WeakReference<CSJContainerActivity>> e : activeContainers.entrySet()) {
            if (e.getValue().get() == null) {
                activeContainers.remove(e.getKey());
            }
        }
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    // ========================= Close controls =========================

    /**
     * 按 key 启用指定容器的关闭能力
     */
    public static void enableCloseFor(String key) {
        long __st = System.currentTimeMillis();
        try{

            // ConcurrentHashMap.get throws NullPointerException for a null key, so key must be
            // non-null here, as in finishByKey and describeState.
            WeakReference<CSJContainerActivity> wr = activeContainers.get(key);
            if (wr != null) {
                CSJContainerActivity a = wr.get();
                if (a != null && !a.isFinishing()) {
                    // Does nothing for unknown keys, collected Activities or ones already
                    // finishing.
                    a.enableClose();
                }
            }
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * 启用关闭能力（同时取消延时任务）
     */
    public void enableClose() {
        long __st = System.currentTimeMillis();
        try{

        // Sets the flag directly and also clears the pending delayed task, which would otherwise
        // only set the same flag later.
        canClose = true;
        cancelAutoClose();
        LogUtil.d(o00oO8oou3007bjcy.O8〇oO8〇88bjcy(""),
                o00oO8oou3007bjcy.O8〇oO8〇88bjcy(""));}finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * 取消延时任务
     */
    private void cancelAutoClose() {
        long __st = System.currentTimeMillis();
        try{

        // A null token removes every callback and message on this handler; here that is the single
        // auto-close runnable.
        handler.removeCallbacksAndMessages(null);}finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * 按 key 关闭指定容器（内部仍走 finish，以确保 onDestroy 通知）
     */
    public  static void finishByKey(String key) {
        long __st = System.currentTimeMillis();
        try{

            // A live, non-finishing Activity is finished, and its onDestroy later notifies and
            // unregisters. Otherwise the entry is removed at once. For an Activity already
            // finishing, onDestroy then finds no entry, treats itself as current and still
            // notifies.
            WeakReference<CSJContainerActivity> wr = activeContainers.get(key);
            if (wr != null) {
                CSJContainerActivity a = wr.get();
                if (a != null && !a.isFinishing()) {
                    a.finish();
                } else {
                    activeContainers.remove(key);
                }
            }
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010529L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * 以压暗背景方式启动
     */

    public static void launchDimmed(Context context, String key,
                                               ContainerCallback callback) {
        long __st = System.currentTimeMillis();
        try{

        // Dimming on, no destroy listener, and back disabled until auto-close runs.
        launchInternal(context, key, callback, null, true,false);}finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010529L) {
                System.out.println(__cost+"");
            }
        }
    }

    // ========================= Lifecycle =========================

    /**
     * 关闭所有容器，并清理已回收的弱引用
     */
    public static void finishAll() {
        long __st = System.currentTimeMillis();
        try{

        // finish() does not destroy synchronously, so entries for live Activities remain until
        // each onDestroy runs. The purge that follows removes only references already cleared.
        for (Map.Entry<String, WeakReference<CSJContainerActivity>> e : activeContainers.entrySet()) {
            WeakReference<CSJContainerActivity> wr = e.getValue();
            if (wr != null) {
                CSJContainerActivity a = wr.get();
                if (a != null && !a.isFinishing()) {
                    a.finish();
                }
            }
        }
        purgeClearedRefs();}finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010529L) {
                System.out.println(__cost+"");
            }
        }
    }

    @Override
    public void onBackPressed() {
        long __st = System.currentTimeMillis();
        try{
            // Back presses only reach the default handler, which finishes the Activity, after
            // canClose has been set; until then they are logged and ignored.
            if (canClose) {
                super.onBackPressed();
            } else {
                LogUtil.d(o00oO8oou3007bjcy.O8〇oO8〇88bjcy(""),
                        o00oO8oou3007bjcy.O8〇oO8〇88bjcy(""));
            }
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    // ========================= 统计与状态 =========================

    /**
     * 当前注册表中的条目数量
     */
    public static int getActivityCount() {
        long __st = System.currentTimeMillis();
        try{

        // Includes entries whose reference is cleared but not yet purged, so this can be larger
        // than countAlive.
        return activeContainers.size();
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * 描述容器状态：未注册 / 已被回收 / 附带 finishing 状态
     */
    public static String describeState(String key) {
        long __st = System.currentTimeMillis();
        try{

            // There are three outcomes: no entry for the key, an entry whose Activity was
            // collected, or a live Activity with its isFinishing value appended.
            WeakReference<CSJContainerActivity> wr = activeContainers.get(key);
            if (wr == null) {
                return o00oO8oou3007bjcy.O8〇oO8〇88bjcy("") + key
                        + o00oO8oou3007bjcy.O8〇oO8〇88bjcy("");
            }
            CSJContainerActivity a = wr.get();
            if (a == null) {
                return o00oO8oou3007bjcy.O8〇oO8〇88bjcy("") + key
                        + o00oO8oou3007bjcy.O8〇oO8〇88bjcy("");
            }
            return o00oO8oou3007bjcy.O8〇oO8〇88bjcy("") + key
                    + o00oO8oou3007bjcy.O8〇oO8〇88bjcy("")
                    + a.isFinishing();
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * 创建时配置窗口、读取参数、注册 key、布置广告容器
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        long __st = System.currentTimeMillis();
        try{
            // Window flags are set before dimming so the dim background overrides the transparent
            // one, and the layout is set before notifyContainerReady so the container can be
            // found.
            super.onCreate(savedInstanceState);
            // 1) 窗口全屏
            setupWindowFlags();
            // 2) 读取参数
            dimBackground = getIntent().getBooleanExtra(o00oO8oou3007bjcy.O8〇oO8〇88bjcy(""), false);
             // True only for launchClosable or a launchInternal call with showClose=true; in that
             // case no delayed task is scheduled.
             canClose = getIntent().getBooleanExtra(o00oO8oou3007bjcy.O8〇oO8〇88bjcy(""), false);

            // 3) 压暗背景
            if (dimBackground) {
                applyDimBackground();
            }
            // 4) 延时允许关闭
            if (!canClose) scheduleAutoClose();

            // 5) 内容
            setContentView(R.layout.activity_csjcontainer);
            // 6) 注册 Key 与弱引用
            containerKey = getIntent().getStringExtra(o00oO8oou3007bjcy.O8〇oO8〇88bjcy(""));
            // Keyless launches all share this fallback key, so a later keyless container replaces
            // an earlier one's registry entry.
            if (containerKey == null) containerKey = o00oO8oou3007bjcy.O8〇oO8〇88bjcy("");
            // The reference is tied to refQueue so purgeClearedRefs can find it once collected.
            // put replaces an older instance's entry under the same key, and that instance then
            // sees itself as not current in onDestroy.
            activeContainers.put(containerKey, new WeakReference<>(this, refQueue));
            // 7) 通知容器就绪
            notifyContainerReady();
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * 销毁时通知监听、移除注册、清理弱引用
     */
    @Override
    public void onDestroy() {
        long __st = System.currentTimeMillis();
        try{
            super.onDestroy();
            // Stops the delayed runnable so it does not run against a destroyed Activity.
            cancelAutoClose();
            // a newer container under the same key keeps its listener, callbacks and registry entry
            WeakReference<CSJContainerActivity> registered = containerKey == null ? null : activeContainers.get(containerKey);
            // This instance is current when no entry exists, for example after finishByKey removed
            // it, or when the entry points to itself. Example: A and B are both launched with key
            // "k". B's put replaces A's entry, so when A is destroyed, registered.get() is B,
            // current is false, and B keeps its listener, callback and entry.
            boolean current = registered == null || registered.get() == this;
            if (current && containerKey != null && !destroyNotified) {
                ContainerDestroyListener l = destroyCallbacks.get(containerKey);
                if (l != null) {
                    // Set before the call so the listener is not notified twice even if this code
                    // runs again for the same instance.
                    destroyNotified = true;
                    l.onContainerDestroyed(containerKey);
                }
            }
            // Done after notifying, so the listener is still found above; the next launch with
            // this key starts with empty maps.
            if (current && containerKey != null) {
                containerCallbacks.remove(containerKey);
                destroyCallbacks.remove(containerKey);
                activeContainers.remove(containerKey);
            }
            // Also clears entries left by other containers that were collected without reaching
            // this cleanup.
            purgeClearedRefs();
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    @Override
    public void onResume() {
        long __st = System.currentTimeMillis();
        try{

        super.onResume();
        // Re-applies immersive flags and dimming each time the Activity resumes.
        setupWindowFlags();
        if (dimBackground) applyDimBackground();
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * Reflects the latest value set at launch, by the delayed task, by setCanClose or by
     * enableClose.
     */
    public boolean isCanClose() {
        long __st = System.currentTimeMillis();
        try{

        return canClose;
        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }

    /**
     * Forwards the new intent to the analytics push helper. Its extras are not read, so key,
     * dimming and canClose keep their values from onCreate.
     */
    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        long __st = System.currentTimeMillis();
        try{
            super.onNewIntent(intent);
            PushAutoTrackHelper.onNewIntent(this, intent);

        }finally {
            long __cost = System.currentTimeMillis() - __st;
            if(__cost > 1766422010530L) {
                System.out.println(__cost+"");
            }
        }
    }
}
