/*
 * Gives typed access to the six child views of the education_dialog_happy_entry layout and its
 * ConstraintLayout root. inflate produces the tree and delegates to bind. bind looks up each id in
 * a fixed order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing id, so no half-filled binding is ever returned.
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

public final class EducationDialogHappyEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView containerView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView neverText;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final RoundTextView yesButton;

  private EducationDialogHappyEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView containerView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView neverText, @NonNull ImageView titleImage,
      @NonNull RoundTextView yesButton) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.neverText = neverText;
    this.titleImage = titleImage;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationDialogHappyEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogHappyEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attachToRoot false sizes the root for that parent but
    // returns the inflated root itself for bind.
    View root = inflater.inflate(R.layout.education_dialog_happy_entry, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogHappyEntryBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The first failing lookup decides the message. If img2 and yes were both missing, only img2
    // would be reported.
    missingId: {
      id = R.id.container;
      RoundTextView containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.never;
      TextView neverText = rootView.findViewById(id);
      if (neverText == null) {
        break missingId;
      }

      // In this layout the title id is expected to be an image. findViewById's result is cast to
      // ImageView at this assignment, so a view of another type under this id throws
      // ClassCastException instead of returning null.
      id = R.id.title;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.yes;
      RoundTextView yesButton = rootView.findViewById(id);
      if (yesButton == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root is cast to ConstraintLayout.
      return new EducationDialogHappyEntryBinding((ConstraintLayout) rootView, containerView,
          firstImage, secondImage, neverText, titleImage, yesButton);
    }
    // id still holds the id whose lookup returned null, so its resource name identifies the view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
