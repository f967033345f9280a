/*
 * Binds the seven child views of the emotion end layout and exposes the layout's root through
 * getRoot. Callers either inflate, which inflates R.layout.education_activity_emotion_end and
 * forwards the root to bind, or pass an already inflated tree to bind directly. bind resolves the
 * ids back, container, img, line1, line2, result and tip in that order and throws at the first one
 * that is missing. The private constructor then receives only views that were found, so no field
 * of an instance is null.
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
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

/**
 * ViewBinding 绑定类，与布局文件 R.layout.education_activity_emotion_end 对应。
 */
public final class EducationActivityEmotionEndBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RoundTextView container;
    @NonNull
    public final ImageView image;
    /**
     * line1 and line2 are typed as plain View, so only View methods are available on them without
     * a cast.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    /**
     * Bound to R.id.result. tipText below is bound to R.id.tip.
     */
    @NonNull
    public final TextView resultText;
    @NonNull
    public final TextView tipText;

    /**
     * Reached only through bind, which has already checked every argument, so the references are
     * stored as given.
     */
    private EducationActivityEmotionEndBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton,
            @NonNull RoundTextView container,
            @NonNull ImageView image,
            @NonNull View line1,
            @NonNull View line2,
            @NonNull TextView resultText,
            @NonNull TextView tipText
    ) {
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.container = container;
        this.image = image;
        this.line1 = line1;
        this.line2 = line2;
        this.resultText = resultText;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with a null parent. The root is therefore not attached, and the caller must add
     * getRoot() to a hierarchy.
     */
    @NonNull
    public static EducationActivityEmotionEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EducationActivityEmotionEndBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false here. Attaching happens only through the explicit addView,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.education_activity_emotion_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches rootView's own subtree. The first missing id ends the run with a
     * NullPointerException whose message ends in that id's resource name; for example, a layout
     * lacking R.id.line2 fails at that step, after back through line1 were found.
     */
    @NonNull
    public static EducationActivityEmotionEndBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.back;
        ImageView backButton = rootView.findViewById(id);
        if (backButton == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.container;
        RoundTextView container = rootView.findViewById(id);
        if (container == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.img;
        ImageView image = rootView.findViewById(id);
        if (image == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.line1;
        // findViewById is generic, so this lookup accepts any view type for line1 and line2.
        // Lookups typed as ImageView, TextView or RoundTextView instead fail with
        // ClassCastException when the layout holds a different kind of view.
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
        id = R.id.result;
        TextView resultText = rootView.findViewById(id);
        if (resultText == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tip;
        TextView tipText = rootView.findViewById(id);
        if (tipText == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // rootView is cast only here, so a root that is not a ConstraintLayout fails after all
        // seven lookups.
        return new EducationActivityEmotionEndBinding(
                (ConstraintLayout) rootView,
                backButton,
                container,
                image,
                line1,
                line2,
                resultText,
                tipText
        );
    }

}
