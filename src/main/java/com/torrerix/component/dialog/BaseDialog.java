/*
 * Gives every dialog subclass one setup path: the subclass supplies its binding and hooks, and
 * onCreate applies them to the window in a fixed order.
 */
package com.torrerix.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * 弹窗基类：onCreate 时由子类生成 binding 设为内容，铺满宽度，按 getGravity() 停靠，
 * getDialogHeight() 大于 0 时占屏幕高度的这个百分比，然后调用 initView()。
 */
public abstract class BaseDialog<VB extends ViewBinding> extends Dialog {

    /**
     * Null until onCreate runs; subclasses read it in initView, which onCreate calls only after
     * assigning it.
     */
    protected VB binding;

    public BaseDialog(@NonNull Context context) {
        super(context);
        // A window feature must be requested before any content is set, which is why this sits in
        // the constructor rather than after setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract VB inflateBinding();

    /** binding 设为内容之后调用 */
    protected void initView() {
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    /** 占屏幕高度的百分比，0 为按内容 */
    protected int getDialogHeight() {
        return 0;
    }

    public VB getBinding() {
        return binding;
    }

    public VB getViewBinding() {
        return binding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shapes show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            int percent = getDialogHeight();
            // Example: getDialogHeight 60 on a 2000 px tall display gives 2000 * 60 / 100 = 1200
            // px. Multiplying before dividing keeps integer division from truncating the
            // percentage to 0.
            params.height = percent > 0
                    ? getContext().getResources().getDisplayMetrics().heightPixels * percent / 100
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = getGravity();
            window.setAttributes(params);
        }
        initView();
    }
}
