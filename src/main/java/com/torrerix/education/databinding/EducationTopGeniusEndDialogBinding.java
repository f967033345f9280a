/*
 * Binds the education_top_genius_end_dialog layout, with a ConstraintLayout root, to five typed
 * child views. inflate builds the tree and calls bind, and bind is also usable on a tree inflated
 * elsewhere. It looks up the five ids in order and constructs the binding only if none is missing.
 * Otherwise it throws a NullPointerException naming the first missing id's resource.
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

import unnamed.StringResolver;

public final class EducationTopGeniusEndDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView backText;

  @NonNull
  public final RoundTextView containerText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RoundTextView restartText;

  @NonNull
  public final TextView scoreText;

  private EducationTopGeniusEndDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backText, @NonNull RoundTextView containerText, @NonNull ImageView image,
      @NonNull RoundTextView restartText, @NonNull TextView scoreText) {
    this.root = rootView;
    this.backText = backText;
    this.containerText = containerText;
    this.image = image;
    this.restartText = restartText;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EducationTopGeniusEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationTopGeniusEndDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog layout's root. Any attaching
    // happens through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.education_top_genius_end_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationTopGeniusEndDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it identifies exactly the view
    // that was not found. Lookups after that point are skipped.
    missingId: {
      id = R.id.top_genius_dialog_back;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.top_genius_dialog_container;
      RoundTextView containerText = rootView.findViewById(id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.top_genius_dialog_img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.top_genius_dialog_restart;
      RoundTextView restartText = rootView.findViewById(id);
      if (restartText == null) {
        break missingId;
      }

      id = R.id.top_genius_dialog_score;
      TextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // all five children exist.
      return new EducationTopGeniusEndDialogBinding((ConstraintLayout) rootView, backText,
          containerText, image, restartText, scoreText);
    }
    // Only reachable by breaking out of the block above. Resources turns the remembered id into
    // its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringResolver.resolve("").concat(missingId));
  }
}
