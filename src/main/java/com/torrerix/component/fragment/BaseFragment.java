/*
 * Shared fragment scaffold: onCreateView stores the subclass's binding and returns its root, then
 * onViewCreated runs initData, so subclass setup sees a live binding.
 */
package com.torrerix.component.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment 基类：onCreateView 时由子类生成 binding，视图建好后调用 initData()。
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    /**
     * Replaced on each onCreateView, so a recreated view gets a fresh binding; it is not cleared
     * when the view is destroyed.
     */
    protected VB binding;

    protected abstract VB inflateBinding();

    /** 视图建好之后调用 */
    protected void initData() {
    }

    public VB getBinding() {
        return binding;
    }

    public VB getBind() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // inflater and container are not passed on; inflateBinding builds the tree by its own
        // means.
        binding = inflateBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
}
