/*
 * Wraps the reaction-training failure dialog layout in an object that holds typed references to
 * its root, its button, its image and three text views, so callers need no lookups of their own.
 * Callers either use an inflate overload, which loads the layout and then delegates to bind, or
 * pass an already inflated root straight to bind. bind resolves five child ids in a fixed order
 * and throws a NullPointerException for the first one it cannot find, so a binding object exists
 * only when all five were found.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogReactionTrainFailBinding implements ViewBinding {
    @NonNull
    private final RoundConstraintLayout rootView;

    @NonNull
    public final RoundTextView dialogReactionTrainButton;

    @NonNull
    public final ImageView dialogReactionTrainImg;

    @NonNull
    public final RoundTextView roundTextView8;

    @NonNull
    public final TextView textView79;

    @NonNull
    public final TextView textView80;

    /**
     * Private, so instances come only from bind, after each argument has been checked against
     * null.
     */
    private EducationDialogReactionTrainFailBinding(@NonNull RoundConstraintLayout rootView,
                                                    @NonNull RoundTextView dialogReactionTrainButton,
                                                    @NonNull ImageView dialogReactionTrainImg,
                                                    @NonNull RoundTextView roundTextView8, @NonNull TextView textView79,
                                                    @NonNull TextView textView80) {
        this.rootView = rootView;
        this.dialogReactionTrainButton = dialogReactionTrainButton;
        this.dialogReactionTrainImg = dialogReactionTrainImg;
        this.roundTextView8 = roundTextView8;
        this.textView79 = textView79;
        this.textView80 = textView80;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EducationDialogReactionTrainFailBinding bind(@NonNull View rootView) {
        // Look up each child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.dialog_reaction_train_button;
            RoundTextView dialogReactionTrainButton = rootView.findViewById(id);
            if (dialogReactionTrainButton == null) {
                break missingId;
            }

            id = R.id.dialog_reaction_train_img;
            ImageView dialogReactionTrainImg = rootView.findViewById(id);
            if (dialogReactionTrainImg == null) {
                break missingId;
            }

            id = R.id.roundTextView8;
            RoundTextView roundTextView8 = rootView.findViewById(id);
            if (roundTextView8 == null) {
                break missingId;
            }

            id = R.id.textView79;
            TextView textView79 = rootView.findViewById(id);
            if (textView79 == null) {
                break missingId;
            }

            id = R.id.textView80;
            TextView textView80 = rootView.findViewById(id);
            if (textView80 == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a RoundConstraintLayout; any other root
            // type throws ClassCastException here.
            return new EducationDialogReactionTrainFailBinding((RoundConstraintLayout) rootView,
                    dialogReactionTrainButton, dialogReactionTrainImg, roundTextView8, textView79, textView80);
        }
        // Reached only through a break, with id still holding the lookup that failed; a missing
        // image, for example, yields a name of the form package:id/dialog_reaction_train_img,
        // which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }

    @NonNull
    public static EducationDialogReactionTrainFailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EducationDialogReactionTrainFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params that suit parent without
        // attaching the view; attaching is left to the branch below.
        View root = inflater.inflate(R.layout.education_dialog_reaction_train_fail, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return EducationDialogReactionTrainFailBinding.bind(root);
    }
}
