/*
 * Wraps the situation-idiom submit dialog layout in a binding with typed references to three round
 * buttons, a rounded container, an icon, a NoteFallingView and a text view. bind looks up seven
 * ids in a fixed order and breaks out at the first null, throwing a NullPointerException that
 * carries that id's resource name; only when all seven are found does it build the binding. The
 * inflate overloads load the layout, optionally attach it to a parent, and finish in bind, so both
 * entry paths share the same checks.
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

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;
import com.torrerix.education.view.NoteFallingView;

import unnamed.StringDecoder;

public final class EducationDialogSituationIdiomSubmitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundTextView btn11;

    /**
     * Named button21 but holds the view found under R.id.btn21, so code working from the layout id
     * must look for this field.
     */
    @NonNull
    public final RoundTextView button21;

    @NonNull
    public final RoundTextView btn22;

    @NonNull
    public final RoundConstraintLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final NoteFallingView nodeView;

    @NonNull
    public final TextView text;

    /**
     * Private; bind is the only caller, and its btn21 view arrives as the btn21 parameter and is
     * stored in button21.
     */
    private EducationDialogSituationIdiomSubmitBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull RoundTextView btn11, @NonNull RoundTextView btn21,
                                                       @NonNull RoundTextView btn22,
                                                       @NonNull RoundConstraintLayout container,
                                                       @NonNull ImageView icon, @NonNull NoteFallingView nodeView,
                                                       @NonNull TextView text) {
        this.rootView = rootView;
        this.btn11 = btn11;
        this.button21 = btn21;
        this.btn22 = btn22;
        this.container = container;
        this.icon = icon;
        this.nodeView = nodeView;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EducationDialogSituationIdiomSubmitBinding bind(@NonNull View rootView) {
        // Look up each child view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.btn11;
            RoundTextView btn11 = rootView.findViewById(id);
            if (btn11 == null) {
                break missingId;
            }

            id = R.id.btn21;
            RoundTextView btn21 = rootView.findViewById(id);
            if (btn21 == null) {
                break missingId;
            }

            id = R.id.btn22;
            RoundTextView btn22 = rootView.findViewById(id);
            if (btn22 == null) {
                break missingId;
            }

            id = R.id.container;
            RoundConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.nodeView;
            // findViewById is generic, so the cast to NoteFallingView happens at this assignment:
            // a view of another type under this id throws ClassCastException instead of giving
            // null.
            NoteFallingView nodeView = rootView.findViewById(id);
            if (nodeView == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a ConstraintLayout.
            return new EducationDialogSituationIdiomSubmitBinding((ConstraintLayout) rootView, btn11, btn21,
                    btn22, container, icon, nodeView, text);
        }
        // id still holds the lookup that failed, so the message names the exact view that is
        // absent, such as the one for text if only that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }

    @NonNull
    public static EducationDialogSituationIdiomSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EducationDialogSituationIdiomSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params here; attaching waits for the branch below.
        View root = inflater.inflate(R.layout.education_dialog_situation_idiom_submit, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return EducationDialogSituationIdiomSubmitBinding.bind(root);
    }
}
