/*
 * Loads images with Glide and puts them either into an ImageView or into a view's background. Each
 * loadImage overload checks for an ImageView and otherwise hands the load to BackgroundTarget,
 * which sets the loaded Drawable as the background; the loadBackground overloads always take that
 * route. Most entry points return without loading when the url is blank, and the many short named
 * methods near the end only forward to loadImage or loadBackground. The load and loadBitmap
 * methods skip views entirely and hand a fixed-size result, or a GlideException carrying the url,
 * to callbacks.
 */
package com.torrerix.component.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import unnamed.StringUtils

/**
 * 图片加载(Glide)：图片设给 ImageView，或作为布局的背景
 */
object GlideUtils {

    // 背景图上盖的阴影色
    private const val SHADOW_COLOR = 0x4D000000

    /** 把图片设为 view 的背景，地址为空时不加载 */
    fun loadBackground(url: String?, view: View) {
        if (StringUtils.isBlank(url)) return
        // Glide.with(view) ties the request to the lifecycle of the Fragment or Activity that
        // hosts the view.
        Glide.with(view).load(url).into(BackgroundTarget(view))
    }

    /** 把图片设为 view 的背景，加载失败时回调 onError */
    fun loadBackground(
        context: Context,
        view: View,
        url: String,
        onError: ((Exception) -> Unit)? = null
    ) {
        // There is no blank check here, and url is loaded as given; onError, when passed, is the
        // only way any background load reports a failure.
        Glide.with(context).load(url).into(BackgroundTarget(view, onError))
    }

    /** ImageView 显示图片，其它 view 以图片为背景 */
    fun loadImage(url: String?, view: View) {
        if (StringUtils.isBlank(url)) return
        // Only an ImageView gets the image as its content; any other view goes through
        // loadBackground, which repeats the blank check.
        if (view is ImageView) {
            Glide.with(view).load(url).into(view)
        } else {
            loadBackground(url, view)
        }
    }

    fun loadImage(context: Context, view: View, url: String?) {
        if (StringUtils.isBlank(url)) return
        // The split is the same as in the url-only overload, but the request follows the lifecycle
        // of the given context rather than that of the view.
        if (view is ImageView) {
            Glide.with(context).load(url).into(view)
        } else {
            Glide.with(context).load(url).into(BackgroundTarget(view))
        }
    }

    /** 图片为地址或资源 id */
    fun loadImage(context: Context, view: View, model: Any?) {
        // Null and String models are routed to the String overload so they get its blank check;
        // other models, such as a resource id, go straight to Glide.
        if (model == null || model is String) return loadImage(context, view, model as String?)
        if (view is ImageView) {
            Glide.with(context).load(model).into(view)
        } else {
            Glide.with(context).load(model).into(BackgroundTarget(view))
        }
    }

    /** 按原图大小加载后设为背景 */
    fun loadImageOriginal(url: String?, view: View) {
        if (StringUtils.isBlank(url)) return
        // SIZE_ORIGINAL makes Glide decode at the image's own pixel size instead of scaling to the
        // view, so a large image is held at its full size.
        Glide.with(view).load(url).override(Target.SIZE_ORIGINAL).into(BackgroundTarget(view))
    }

    /** 背景图上盖一层半透明阴影 */
    fun loadImgWithShadow(url: String?, view: View) {
        if (StringUtils.isBlank(url)) return
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // The image is the bottom layer, and SHADOW_COLOR is drawn over it. Its alpha of
                // 0x4D is 77 of 255, so the black is about 30% opaque.
                view.background = LayerDrawable(arrayOf(resource, ColorDrawable(SHADOW_COLOR)))
            }

            // A failed load leaves the old background in place, and clearing the request does not
            // remove the image.
            override fun onLoadFailed(errorDrawable: Drawable?) {
            }

            override fun onResourceCleared(placeholder: Drawable?) {
            }
        })
    }

    /** 按给定宽高加载图片，结果交给回调 */
    fun load(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        onSuccess: (Drawable) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // CustomTarget's width and height are the size Glide decodes to, so onSuccess receives a
        // Drawable sized for width × height rather than for any view.
        Glide.with(context).load(url).into(object : CustomTarget<Drawable>(width, height) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                onSuccess(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // The original failure cause is not forwarded; onError gets a new GlideException
                // whose message is the url.
                onError(GlideException(url))
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /** 按给定宽高把图片解成 Bitmap，结果交给回调 */
    fun loadBitmap(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        onSuccess: (Bitmap) -> Unit,
        onError: (Exception) -> Unit
    ) {
        // asBitmap makes the result a Bitmap instead of a Drawable; failures are reported the same
        // way as in load.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>(width, height) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onSuccess(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onError(GlideException(url))
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * This and each one-line method below is an alias that passes its arguments unchanged to
     * loadImage or loadBackground, so behaviour changes belong in those methods.
     */
    fun load(context: Context, imageView: ImageView, url: String?) = loadImage(context, imageView, url)

    fun setImage(context: Context, imageView: ImageView, url: String?) = loadImage(context, imageView, url)

    fun load(url: String?, view: View) = loadImage(url, view)

    fun loadImg(url: String?, view: View) = loadImage(url, view)

    fun loadInto(url: String?, view: View) = loadImage(url, view)

    fun loadUrl(url: String?, view: View) = loadImage(url, view)

    fun loadFrom(url: String?, view: View) = loadImage(url, view)

    fun setImagePath(url: String?, view: View) = loadImage(url, view)

    fun loadBgImg(url: String?, view: View) = loadBackground(url, view)

    fun setBackgroundImage(url: String?, view: View) = loadBackground(url, view)

    fun setBgImageRoot(url: String?, view: View) = loadBackground(url, view)

    fun 使用此Uri作为背景给此ConstraintLayout(url: String?, view: View) = loadBackground(url, view)

    fun 加载(url: String?, view: View) = loadImage(url, view)

    /** 图片就绪后设为 view 的背景 */
    private class BackgroundTarget(
        view: View,
        private val onError: ((Exception) -> Unit)? = null
    ) : CustomViewTarget<View, Drawable>(view) {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // The Drawable replaces the whole background, so a background given in the layout is
            // lost.
            view.background = resource
        }

        // Without an onError a failure is silent, which is the case for every caller except the
        // loadBackground overload that takes onError.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            // 回调放进主线程队列：回调里可以再发起加载(如换一张图)
            onError?.let { view.post { it.invoke(GlideException(null)) } }
        }

        // Clearing leaves the last image as the background.
        override fun onResourceCleared(placeholder: Drawable?) {
        }
    }
}
