/*
 * Holds direct references to every child view of the daily new idiom layout, so callers do not
 * repeat findViewById lookups. An instance comes either from inflate, which inflates
 * R.layout.education_activity_daily_new_idiom and passes the new tree to bind, or from calling
 * bind on a tree inflated elsewhere. bind looks up the 24 child ids in a fixed order and stops at
 * the first one it cannot find. Only after every lookup succeeds does it call the private
 * constructor, so any instance that exists has every field set to a non-null view. All fields are
 * final and assigned once, and the class keeps no other state.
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
 * ViewBinding 绑定类，与布局文件 R.layout.education_activity_daily_new_idiom 对应。
 */
public final class EducationActivityDailyNewIdiomBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to ConstraintLayout. It is private and
     * can be reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RoundTextView container;
    /**
     * Bound to R.id.container2. The field name does not follow the id name, so search by id when
     * tracing this view in the layout.
     */
    @NonNull
    public final RoundTextView secondContainer;
    @NonNull
    public final RoundTextView control;
    @NonNull
    public final TextView dhLabel;
    @NonNull
    public final TextView dhText;
    @NonNull
    public final RoundTextView halfButton;
    @NonNull
    public final ImageView icon;
    /**
     * image1 through image4 are bound to R.id.img1 through R.id.img4, in that order.
     */
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final ImageView image3;
    @NonNull
    public final ImageView image4;
    @NonNull
    public final TextView jsLabel;
    @NonNull
    public final TextView jsText;
    @NonNull
    public final ImageView line;
    @NonNull
    public final TextView pyLabel;
    @NonNull
    public final TextView pyText;
    /**
     * text1 through text4 are bound to the ids of the same names, in matching order.
     */
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    @NonNull
    public final TextView text4;
    /**
     * Bound to R.id.uncontrol.
     */
    @NonNull
    public final RoundTextView uncontrolButton;
    @NonNull
    public final TextView wjLabel;
    @NonNull
    public final TextView wjText;

    private EducationActivityDailyNewIdiomBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton,
            @NonNull RoundTextView container,
            @NonNull RoundTextView secondContainer,
            @NonNull RoundTextView control,
            @NonNull TextView dhLabel,
            @NonNull TextView dhText,
            @NonNull RoundTextView halfButton,
            @NonNull ImageView icon,
            @NonNull ImageView image1,
            @NonNull ImageView image2,
            @NonNull ImageView image3,
            @NonNull ImageView image4,
            @NonNull TextView jsLabel,
            @NonNull TextView jsText,
            @NonNull ImageView line,
            @NonNull TextView pyLabel,
            @NonNull TextView pyText,
            @NonNull TextView text1,
            @NonNull TextView text2,
            @NonNull TextView text3,
            @NonNull TextView text4,
            @NonNull RoundTextView uncontrolButton,
            @NonNull TextView wjLabel,
            @NonNull TextView wjText
    ) {
        this.rootLayout = rootView;
        this.backButton = backButton;
        this.container = container;
        this.secondContainer = secondContainer;
        this.control = control;
        this.dhLabel = dhLabel;
        this.dhText = dhText;
        this.halfButton = halfButton;
        this.icon = icon;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.jsLabel = jsLabel;
        this.jsText = jsText;
        this.line = line;
        this.pyLabel = pyLabel;
        this.pyText = pyText;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.uncontrolButton = uncontrolButton;
        this.wjLabel = wjLabel;
        this.wjText = wjText;
    }

    /**
     * Returns the top of the bound tree, which is the view that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so nothing is attached and no parent-derived layout params are
     * applied to the root. The caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static EducationActivityDailyNewIdiomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EducationActivityDailyNewIdiomBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed so the inflater can build layout params for the root from it.
        // attachToRoot is false so that the addView below is the only place where attaching
        // happens.
        View root = inflater.inflate(R.layout.education_activity_daily_new_idiom, parent, false);
        // When attachToParent is true the parent must be non-null; with a null parent, addView
        // here throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind then runs on the new root whether or not it was attached. findViewById searches
        // only that root's own subtree, so views elsewhere in the parent are never matched.
        return bind(root);
    }

    /**
     * Looks up each child within rootView's subtree in declaration order and throws
     * NullPointerException at the first missing id, so ids after it are not checked in that run.
     * rootView must itself be a ConstraintLayout; otherwise the cast at the end throws
     * ClassCastException, but only after all 24 lookups have passed.
     */
    @NonNull
    public static EducationActivityDailyNewIdiomBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup, so each failure message resolves exactly the
        // id that was just searched.
        int id;
        id = R.id.back;
        ImageView backButton = rootView.findViewById(id);
        if (backButton == null) {
            // The exception message ends with the full resource name of the missing id, in the
            // package:type/entry form that getResourceName returns, so the stack trace shows which
            // view the layout lacks.
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.container;
        RoundTextView container = rootView.findViewById(id);
        if (container == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The layout id container2 feeds the secondContainer field.
        id = R.id.container2;
        RoundTextView secondContainer = rootView.findViewById(id);
        if (secondContainer == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.control;
        RoundTextView control = rootView.findViewById(id);
        if (control == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // Each short id is followed by a matching _text id. The same pairing repeats for js, py
        // and wj further down.
        id = R.id.dh;
        TextView dhLabel = rootView.findViewById(id);
        if (dhLabel == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.dh_text;
        TextView dhText = rootView.findViewById(id);
        if (dhText == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.half;
        RoundTextView halfButton = rootView.findViewById(id);
        if (halfButton == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.icon;
        ImageView icon = rootView.findViewById(id);
        if (icon == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The four image lookups run in numeric order, so if both img2 and img3 are missing, the
        // message names img2.
        id = R.id.img1;
        ImageView image1 = rootView.findViewById(id);
        if (image1 == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.img2;
        ImageView image2 = rootView.findViewById(id);
        if (image2 == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.img3;
        ImageView image3 = rootView.findViewById(id);
        if (image3 == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.img4;
        ImageView image4 = rootView.findViewById(id);
        if (image4 == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.js;
        TextView jsLabel = rootView.findViewById(id);
        if (jsLabel == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.js_text;
        TextView jsText = rootView.findViewById(id);
        if (jsText == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.line;
        ImageView line = rootView.findViewById(id);
        if (line == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.py;
        TextView pyLabel = rootView.findViewById(id);
        if (pyLabel == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.py_text;
        TextView pyText = rootView.findViewById(id);
        if (pyText == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.text1;
        TextView text1 = rootView.findViewById(id);
        if (text1 == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.text2;
        TextView text2 = rootView.findViewById(id);
        if (text2 == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.text3;
        TextView text3 = rootView.findViewById(id);
        if (text3 == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.text4;
        TextView text4 = rootView.findViewById(id);
        if (text4 == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.uncontrol;
        RoundTextView uncontrolButton = rootView.findViewById(id);
        if (uncontrolButton == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.wj;
        TextView wjLabel = rootView.findViewById(id);
        if (wjLabel == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.wj_text;
        TextView wjText = rootView.findViewById(id);
        if (wjText == null) {
            throw new NullPointerException(StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // This is the first point where rootView is cast. The arguments must follow the
        // constructor's parameter order exactly, because matching types would not catch a swap.
        return new EducationActivityDailyNewIdiomBinding(
                (ConstraintLayout) rootView,
                backButton,
                container,
                secondContainer,
                control,
                dhLabel,
                dhText,
                halfButton,
                icon,
                image1,
                image2,
                image3,
                image4,
                jsLabel,
                jsText,
                line,
                pyLabel,
                pyText,
                text1,
                text2,
                text3,
                text4,
                uncontrolButton,
                wjLabel,
                wjText
        );
    }

}
