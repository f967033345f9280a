/*
 * Wraps the step-active dialog layout in a binding with typed references to two round text views,
 * a RoundCircleView and three text views. bind resolves six ids in a fixed order, breaking out at
 * the first null and throwing a NullPointerException with that id's resource name; only a complete
 * set reaches the constructor. The inflate overloads load the layout, optionally attach it, and go
 * through bind.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundCircleView;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogStepActiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundTextView again;

    @NonNull
    public final TextView asd;

    @NonNull
    public final RoundTextView container;

    /**
     * Holds the view found under R.id.finish; the field name and the id differ, so searches by id
     * will not match this name.
     */
    @NonNull
    public final RoundCircleView finishCircle;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView text;

    /**
     * The finish parameter is stored as finishCircle; bind passes its finish lookup here.
     */
    private EducationDialogStepActiveBinding(@NonNull ConstraintLayout rootView, @NonNull RoundTextView again,
                                             @NonNull TextView asd, @NonNull RoundTextView container,
                                             @NonNull RoundCircleView finish, @NonNull TextView number,
                                             @NonNull TextView text) {
        this.rootView = rootView;
        this.again = again;
        this.asd = asd;
        this.container = container;
        this.finishCircle = finish;
        this.number = number;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EducationDialogStepActiveBinding bind(@NonNull View rootView) {
        // Look up each child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.again;
            RoundTextView again = rootView.findViewById(id);
            if (again == null) {
                break missingId;
            }

            id = R.id.asd;
            TextView asd = rootView.findViewById(id);
            if (asd == null) {
                break missingId;
            }

            id = R.id.container;
            // container is a RoundTextView in this layout; if the view under this id has another
            // type, this assignment throws ClassCastException instead of giving null.
            RoundTextView container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.finish;
            RoundCircleView finish = rootView.findViewById(id);
            if (finish == null) {
                break missingId;
            }

            id = R.id.number;
            TextView number = rootView.findViewById(id);
            if (number == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new EducationDialogStepActiveBinding((ConstraintLayout) rootView, again, asd, container,
                    finish, number, text);
        }
        // If, say, number is missing, id still equals R.id.number here and the message ends with
        // its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }

    @NonNull
    public static EducationDialogStepActiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EducationDialogStepActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching happens below on request.
        View root = inflater.inflate(R.layout.education_dialog_step_active, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return EducationDialogStepActiveBinding.bind(root);
    }
}
