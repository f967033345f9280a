/*
 * Base page that builds its view binding in onCreate, shows the binding's root and then calls
 * initData(), so subclasses may use binding from initData() onward.
 */
package com.torrerix.component.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * 页面基类：onCreate 时由子类生成 binding，设为内容视图，再调用 initData()。
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    protected abstract VB inflateBinding();

    /** binding 设为内容视图之后调用 */
    protected void initData() {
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
        // The subclass must return a non-null binding, because getRoot() is read right after.
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initData();
    }
}
