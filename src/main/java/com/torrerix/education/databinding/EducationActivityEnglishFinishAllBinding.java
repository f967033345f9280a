/*
 * Binds the child views of the English finish-all layout. Unlike the id lookups for the other
 * fields, mainLayout is the root itself, so getRoot() and mainLayout return the same object.
 * inflate inflates R.layout.education_activity_english_finish_all and passes the root to bind.
 * bind finds back, btnBack, people and view by id and throws at the first one missing before
 * constructing the binding.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

/**
 * ViewBinding 绑定类，与布局文件 R.layout.education_activity_english_finish_all 对应。
 */
public final class EducationActivityEnglishFinishAllBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bound to R.id.back, while btnBack below is bound to the separate id R.id.btnBack. These are
     * two different views.
     */
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RoundTextView btnBack;
    /**
     * Not looked up by id. It holds the root view, the same reference as rootLayout.
     */
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final ImageView peopleImage;
    /**
     * Bound to R.id.view and typed as plain View.
     */
    @NonNull
    public final View contentView;

    /**
     * Called only by bind, which passes rootView both as the root and as mainLayout.
     */
    private EducationActivityEnglishFinishAllBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton,
            @NonNull RoundTextView btnBack,
            @NonNull ConstraintLayout mainLayout,
            @NonNull ImageView peopleImage,
            @NonNull View contentView
    ) {
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.btnBack = btnBack;
        this.mainLayout = mainLayout;
        this.peopleImage = peopleImage;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EducationActivityEnglishFinishAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     * attachToRoot stays false, so attaching happens only in that one call.
     */
    @NonNull
    public static EducationActivityEnglishFinishAllBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.education_activity_english_finish_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout that contains all four ids. Each lookup throws
     * NullPointerException naming the missing id, and the order is back, btnBack, people, view.
     */
    @NonNull
    public static EducationActivityEnglishFinishAllBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.back;
        ImageView backButton = rootView.findViewById(id);
        if (backButton == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btnBack;
        RoundTextView btnBack = rootView.findViewById(id);
        if (btnBack == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // This cast runs after the first two lookups, so a root that is not a ConstraintLayout
        // fails here with ClassCastException only if back and btnBack were found. The people and
        // view lookups are never reached in that case.
        ConstraintLayout mainLayout = (ConstraintLayout) rootView;
        id = R.id.people;
        ImageView peopleImage = rootView.findViewById(id);
        if (peopleImage == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.view;
        View contentView = rootView.findViewById(id);
        if (contentView == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // rootView is cast a second time here. Both casts yield the same object, so rootLayout and
        // mainLayout are always identical.
        return new EducationActivityEnglishFinishAllBinding(
                (ConstraintLayout) rootView,
                backButton,
                btnBack,
                mainLayout,
                peopleImage,
                contentView
        );
    }

}
