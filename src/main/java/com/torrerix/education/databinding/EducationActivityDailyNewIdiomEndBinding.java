/*
 * Binds the three child views of the daily new idiom end layout. inflate builds the layout and
 * passes its root to bind, which finds the button and two images by id and only then constructs
 * the binding. A missing id stops bind with a NullPointerException naming that id, so every field
 * of a built instance is non-null.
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
 * ViewBinding 绑定类，与布局文件 R.layout.education_activity_daily_new_idiom_end 对应。
 */
public final class EducationActivityDailyNewIdiomEndBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bound to R.id.btn. The two image fields are bound to R.id.img and R.id.img2.
     */
    @NonNull
    public final RoundTextView button;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView image2;

    /**
     * Called only from bind, after all three lookups have succeeded. It stores the references
     * without checking them.
     */
    private EducationActivityDailyNewIdiomEndBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RoundTextView button,
            @NonNull ImageView image,
            @NonNull ImageView image2
    ) {
        this.rootLayout = rootView;
        this.button = button;
        this.image = image;
        this.image2 = image2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EducationActivityDailyNewIdiomEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, or the addView below throws
     * NullPointerException. Passing parent while keeping attachToRoot false still lets the
     * inflater derive the root's layout params.
     */
    @NonNull
    public static EducationActivityDailyNewIdiomEndBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.education_activity_daily_new_idiom_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. The cast in the return statement throws
     * ClassCastException otherwise, after the lookups have passed.
     */
    @NonNull
    public static EducationActivityDailyNewIdiomEndBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btn;
        RoundTextView button = rootView.findViewById(id);
        if (button == null) {
            // The message ends with the missing id's full resource name, for example the name of
            // R.id.btn when the button is absent.
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.img;
        ImageView image = rootView.findViewById(id);
        if (image == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.img2;
        ImageView image2 = rootView.findViewById(id);
        if (image2 == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // image and image2 share a type, so swapping them here would compile unnoticed.
        return new EducationActivityDailyNewIdiomEndBinding(
                (ConstraintLayout) rootView,
                button,
                image,
                image2
        );
    }

}
