/*
 * Shows a bid ad for a position passed in the intent and reports each ad event to a shared
 * callback as a JSON object. The companion's show stores the callback and starts the activity.
 * onCreate then finds the container, and loadBidAd attaches any cached ad, registers a listener
 * for the position and starts the load. Every listener event writes a numeric code and optional ad
 * details into one shared JSONObject before invoking the callback. Events that end the ad clear
 * the container, destroy the ad and finish the activity.
 */
package com.branevan.game.business.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.branevan.game.business.R
import org.json.JSONObject
import unnamed.AdCallback
import unnamed.AdErrorInfo
import unnamed.AdLoadInfo
import unnamed.BidAd
import unnamed.BidAdManager
import unnamed.SimpleAdListener
import unnamed.StringDecoder

class BidSplashActivity : AppCompatActivity(R.layout.activity_bid_splash) {

    private var bidAd: BidAd? = null
    private lateinit var adContainer: ViewGroup


    /**
     * The callback lives in the companion, so it outlives any one activity and is replaced by the
     * next show call, including with null.
     */
    companion object launcher{

        private var adCallback: AdCallback? = null
        fun getAdCallback(): AdCallback? {
            return adCallback
        }

        fun setAdCallback(callback: AdCallback?) {
            adCallback = callback
        }

        fun show(context: Context, adPosition: String, adCallback: AdCallback? = null) {
            setAdCallback(adCallback)
            context.startActivity(Intent(context, BidSplashActivity::class.java).apply {
                putExtra(StringDecoder.decode(""), adPosition)
            })
        }

    }

    private fun loadBidAd() {
        // A missing extra falls back to an empty position string, which is still used for the
        // cache lookup, the listener and the load.
        val adPosition: String = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        // This one object is reused by all events, so keys written earlier, such as the details
        // added in onAdShowed, are still present in later reports.
        val extras = JSONObject()
        extras.put(StringDecoder.decode(""), adPosition)

        // Attach an already cached ad to the container before loading
        val cacheAd = BidAdManager.getCachedAd(adPosition)
        // bidAd is set only from the cache; with no cached ad it stays null, so show and destroy
        // are skipped and the completion flag falls back to true.
        bidAd = cacheAd
        cacheAd?.getRenderer()?.setContainer(adContainer)

        // The listener is registered before load so that events raised by the load reach it.
        BidAdManager.setListener(adPosition, object : SimpleAdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                extras.put(StringDecoder.decode(""), 1)
                getAdCallback()?.callback(extras)

                bidAd?.show(this@BidSplashActivity)
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                extras.put(StringDecoder.decode(""), 2)
                getAdCallback()?.callback(extras)
                destroyAndFinish()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                extras.put(StringDecoder.decode(""), 3)
                getAdCallback()?.callback(extras)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                extras.put(StringDecoder.decode(""), 6)
                // With no ad info, completion is reported as true.
                extras.put(StringDecoder.decode(""), bidAd?.getAdInfo()?.isCompleted() ?: true)
                getAdCallback()?.callback(extras)
                destroyAndFinish()

            }

            // Skipping the video finishes the activity without reporting anything to the callback.
            override fun onSkippedVideo() {
                super.onSkippedVideo()
                destroyAndFinish()
            }

            override fun onVideoFinish() {
                super.onVideoFinish()
            }

            override fun onAdShowFailed(errorInfo: AdErrorInfo?) {
                super.onAdShowFailed(errorInfo)
                extras.put(StringDecoder.decode(""), 5)
                getAdCallback()?.callback(extras)
                destroyAndFinish()

            }
            override fun onAdShowed() {
                super.onAdShowed()
                extras.put(StringDecoder.decode(""), 4)
                // Each detail is added only when its whole call chain yields a non-null value.
                bidAd?.getAdInfo()?.getPrice()?.let { extras.put(StringDecoder.decode(""), it.toInt()) }
                bidAd?.getAdInfo()?.isBidding()?.let { extras.put(StringDecoder.decode(""), it) }
                bidAd?.getSourceInfo()?.getRealSourceType()?.let { extras.put(StringDecoder.decode(""), it) }
                bidAd?.getAdInfo()?.getSourceType()?.getType()?.let { extras.put(StringDecoder.decode(""), it) }
                getAdCallback()?.callback(extras)
            }

            // This writes the same code and flag as onAdClosed; if both fire, the callback is
            // invoked twice and teardown runs twice.
            override fun onAdDismissed() {
                super.onAdDismissed()
                extras.put(StringDecoder.decode(""), 6)
                extras.put(StringDecoder.decode(""), bidAd?.getAdInfo()?.isCompleted() ?: true)
                getAdCallback()?.callback(extras)
                destroyAndFinish()
            }

            override fun onRewardFinish() {
                super.onRewardFinish()
            }

            override fun onAdShowError() {
                super.onAdShowError()
                extras.put(StringDecoder.decode(""), 5)
                getAdCallback()?.callback(extras)
                destroyAndFinish()
            }

            // These events neither report to the callback nor finish the activity.
            override fun onAdLoadInfo(info: AdLoadInfo?) {}

            override fun onAdLoadError(errorInfo: AdErrorInfo?) {}

        })
        BidAdManager.load(adPosition, this, adContainer)
    }

    /**
     * Several events reach this method, and views are removed before the ad is destroyed.
     */
    private fun destroyAndFinish() {
        adContainer.removeAllViews()
        bidAd?.destroy()
        this.finish()
    }

    private fun initView() {
        // The layout must contain ad_container, or !! throws; the lateinit container must be set
        // before loadBidAd reads it.
        adContainer = findViewById<ViewGroup>(R.id.ad_container)!!
        loadBidAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }
}
