/*
 * Holds typed references to the five child views of the education_dialog_gold_genius layout plus
 * its ConstraintLayout root. inflate creates the tree and passes it to bind. bind resolves each id
 * in turn and throws a NullPointerException carrying the resource name of the first id it cannot
 * find. As a result, a binding that is returned always has every field set.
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

public final class EducationDialogGoldGeniusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView containerView;

  @NonNull
  public final RoundTextView finishButton;

  @NonNull
  public final RoundTextView secondFinishButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RoundTextView nextButton;

  private EducationDialogGoldGeniusBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView containerView, @NonNull RoundTextView finishButton,
      @NonNull RoundTextView secondFinishButton, @NonNull ImageView imageView,
      @NonNull RoundTextView nextButton) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.finishButton = finishButton;
    this.secondFinishButton = secondFinishButton;
    this.imageView = imageView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationDialogGoldGeniusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogGoldGeniusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done separately below, so
    // the returned root is the layout's own view and not the parent.
    View root = inflater.inflate(R.layout.education_dialog_gold_genius, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogGoldGeniusBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first miss. If both finish1 and img were absent, the exception would
    // name finish1, because it is searched first.
    missingId: {
      id = R.id.container;
      RoundTextView containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.finish;
      RoundTextView finishButton = rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.finish1;
      RoundTextView secondFinishButton = rootView.findViewById(id);
      if (secondFinishButton == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.next;
      RoundTextView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. The cast throws ClassCastException if the root of
      // the given tree is not a ConstraintLayout.
      return new EducationDialogGoldGeniusBinding((ConstraintLayout) rootView, containerView,
          finishButton, secondFinishButton, imageView, nextButton);
    }
    // Runs only after a break, when id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
