/*
 * Abstract FrameLayout base for components that are filled from three JSON strings and then built
 * in initView, with resume, pause and destroy passed in by the host. The view is its own
 * LifecycleOwner. With a host fragment set, it borrows that fragment's view lifecycle, or the
 * fragment's own lifecycle while no view exists; otherwise it uses the lifecycle of the
 * FragmentActivity found through the context. Host and lifecycle are looked up on each call, so
 * setHostFragment has to come before anything observes this view.
 */
package com.torrerix.component.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * 组件基类：宿主按类创建组件，交给它 viewJson、dataJson、dataListJson 三段 JSON，
 * 调用 initView()，再把自己的 resume、pause、destroy 传给它。
 * 组件的生命周期跟随宿主页面（observe(this)、lifecycleScope）。
 */
public abstract class JsonBaseView extends FrameLayout implements LifecycleOwner {

    private Fragment hostFragment;

    public JsonBaseView(@NonNull Context context) {
        this(context, null);
    }

    public JsonBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setViewJson(@NonNull String viewJson);

    public abstract void setDataJson(@NonNull String dataJson);

    public abstract void setDataListJson(@NonNull String dataListJson);

    /** 三段 JSON 交给组件之后调用：组件在这里生成自己的视图 */
    public void initView() {
    }

    public void onViewResume() {
    }

    public void onViewPause() {
    }

    public void onViewDestroy() {
    }

    /** 宿主页面把自己交给组件 */
    public void setHostFragment(@Nullable Fragment fragment) {
        hostFragment = fragment;
    }

    @NonNull
    public Fragment getHostFragment() {
        // Without an explicit host, FragmentManager.findFragment walks up the view tree and throws
        // IllegalStateException if the view is not inside a fragment.
        return hostFragment != null ? hostFragment : FragmentManager.findFragment(this);
    }

    @NonNull
    public Fragment hostFragment() {
        // This is an alias of getHostFragment; getActivity and getFragmentActivity below likewise
        // return getHostActivity().
        return getHostFragment();
    }

    @NonNull
    public FragmentActivity getHostActivity() {
        if (hostFragment != null) {
            // requireActivity throws IllegalStateException while the fragment is not attached.
            return hostFragment.requireActivity();
        }
        Context context = getContext();
        // A view's context can be a wrapper such as a theme wrapper, so base contexts are
        // unwrapped until a FragmentActivity turns up.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("JsonBaseView is not hosted by a FragmentActivity");
    }

    @NonNull
    public FragmentActivity getActivity() {
        return getHostActivity();
    }

    @NonNull
    public FragmentActivity getFragmentActivity() {
        return getHostActivity();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        if (hostFragment != null) {
            // getViewLifecycleOwner throws when the fragment has no view, hence the null check.
            return hostFragment.getView() != null
                    ? hostFragment.getViewLifecycleOwner().getLifecycle()
                    : hostFragment.getLifecycle();
        }
        return getHostActivity().getLifecycle();
    }
}
