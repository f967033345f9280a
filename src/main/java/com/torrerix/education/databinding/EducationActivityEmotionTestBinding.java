/*
 * Binds the ten child views of the emotion test layout, including a RecyclerView. inflate inflates
 * R.layout.education_activity_emotion_test and hands the root to bind. bind finds back, check,
 * container, last, line1, line2, next, number, question and recycler in that order and only then
 * builds the binding. A missing id ends bind with a NullPointerException naming it, so fields of a
 * constructed instance are never null. The binding only holds references and sets nothing on the
 * views it finds.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

/**
 * ViewBinding 绑定类，与布局文件 R.layout.education_activity_emotion_test 对应。
 */
public final class EducationActivityEmotionTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backButton;
    /**
     * Bound to R.id.check. It is a RoundTextView like container, lastButton and nextButton.
     */
    @NonNull
    public final RoundTextView check;
    @NonNull
    public final RoundTextView container;
    /**
     * Bound to R.id.last. nextButton below is bound to R.id.next, and numberText to R.id.number.
     */
    @NonNull
    public final RoundTextView lastButton;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final RoundTextView nextButton;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView question;
    /**
     * Bound to R.id.recycler. bind sets no adapter or layout manager on it, so the caller must
     * supply both before the list shows anything.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Called only from bind once every lookup has passed. Four RoundTextView parameters and two
     * plain View parameters sit side by side, so their order must match the call in bind.
     */
    private EducationActivityEmotionTestBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton,
            @NonNull RoundTextView check,
            @NonNull RoundTextView container,
            @NonNull RoundTextView lastButton,
            @NonNull View line1,
            @NonNull View line2,
            @NonNull RoundTextView nextButton,
            @NonNull TextView numberText,
            @NonNull TextView question,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.check = check;
        this.container = container;
        this.lastButton = lastButton;
        this.line1 = line1;
        this.line2 = line2;
        this.nextButton = nextButton;
        this.numberText = numberText;
        this.question = question;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent. Nothing is attached, and the caller adds getRoot() to the
     * hierarchy.
     */
    @NonNull
    public static EducationActivityEmotionTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EducationActivityEmotionTestBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, when given, only supplies layout params here, because attachToRoot is false.
        // The addView below does the attaching and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.education_activity_emotion_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose subtree holds all ten ids. Lookups run in
     * declaration order and the first failure stops the method, so a tree missing both last and
     * recycler reports only last.
     */
    @NonNull
    public static EducationActivityEmotionTestBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.back;
        ImageView backButton = rootView.findViewById(id);
        if (backButton == null) {
            // The message ends with the full resource name that getResourceName returns for the id
            // being looked up.
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.check;
        RoundTextView check = rootView.findViewById(id);
        if (check == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.container;
        RoundTextView container = rootView.findViewById(id);
        if (container == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.last;
        RoundTextView lastButton = rootView.findViewById(id);
        if (lastButton == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.line1;
        View line1 = rootView.findViewById(id);
        if (line1 == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.line2;
        View line2 = rootView.findViewById(id);
        if (line2 == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.next;
        RoundTextView nextButton = rootView.findViewById(id);
        if (nextButton == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.number;
        TextView numberText = rootView.findViewById(id);
        if (numberText == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.question;
        TextView question = rootView.findViewById(id);
        if (question == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.recycler;
        // This is the last lookup. Only after it succeeds is rootView cast and the instance built.
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The cast to ConstraintLayout happens here and throws ClassCastException if the root is
        // another type. The argument order mirrors the constructor's parameters one to one.
        return new EducationActivityEmotionTestBinding(
                (ConstraintLayout) rootView,
                backButton,
                check,
                container,
                lastButton,
                line1,
                line2,
                nextButton,
                numberText,
                question,
                recyclerView
        );
    }

}
