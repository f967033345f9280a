/*
 * Exposes the four child views of the education_dialog_happy_save layout as typed final fields,
 * alongside its ConstraintLayout root. inflate builds the tree and passes the root to bind. bind
 * looks up cancel, container, tip and yes in that order and throws a NullPointerException naming
 * the first one missing, so a returned binding has every field set.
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

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogHappySaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RoundTextView containerView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RoundTextView yesButton;

  private EducationDialogHappySaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull RoundTextView containerView, @NonNull TextView tipText,
      @NonNull RoundTextView yesButton) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.containerView = containerView;
    this.tipText = tipText;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationDialogHappySaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogHappySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for it, while attachToRoot false keeps the
    // returned view as the layout's own root for bind.
    View root = inflater.inflate(R.layout.education_dialog_happy_save, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogHappySaveBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null. If tip and yes were both missing, the message would name
    // tip.
    missingId: {
      id = R.id.cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.container;
      RoundTextView containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.yes;
      RoundTextView yesButton = rootView.findViewById(id);
      if (yesButton == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      return new EducationDialogHappySaveBinding((ConstraintLayout) rootView, cancelText,
          containerView, tipText, yesButton);
    }
    // Runs only after a break, with id holding the id that was not found in the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
