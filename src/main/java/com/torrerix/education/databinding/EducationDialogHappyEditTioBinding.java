/*
 * Binds the two RoundTextView children of the education_dialog_happy_edit_tio layout to final
 * fields. inflate builds the tree and bind resolves both ids, btn first and then container. A
 * missing view makes bind throw a NullPointerException whose message ends with that id's resource
 * name.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogHappyEditTioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView button;

  @NonNull
  public final RoundTextView containerView;

  private EducationDialogHappyEditTioBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView button, @NonNull RoundTextView containerView) {
    this.rootView = rootView;
    this.button = button;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationDialogHappyEditTioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogHappyEditTioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to create layout params; attaching, if requested, happens on
    // the next lines, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.education_dialog_happy_edit_tio, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogHappyEditTioBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // If btn is missing, the error names btn even when container is also absent, since btn is
    // searched first.
    missingId: {
      id = R.id.btn;
      RoundTextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      RoundTextView containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      // Both views were found. The root must be a ConstraintLayout for this cast to succeed.
      return new EducationDialogHappyEditTioBinding((ConstraintLayout) rootView, button,
          containerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
