/*
 * Binds the education_item_match_idiom_situation layout: a ConstraintLayout root with a
 * RoundImageView img and a RoundCircleView stroke. Both inflate overloads inflate the layout and
 * route its root through bind. bind looks up img and then stroke, and returns a holder only when
 * both exist. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundCircleView;
import com.torrerix.component.view.RoundImageView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationItemMatchIdiomSituationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView img;

  @NonNull
  public final RoundCircleView stroke;

  private EducationItemMatchIdiomSituationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView img, @NonNull RoundCircleView stroke) {
    this.rootView = rootView;
    this.img = img;
    this.stroke = stroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemMatchIdiomSituationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemMatchIdiomSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the root view, not the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.education_item_match_idiom_situation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemMatchIdiomSituationBinding bind(@NonNull View rootView) {
    // If img exists but stroke does not, id has moved on to R.id.stroke and the message names
    // stroke; if img is missing, stroke is never looked up.
    int id;
    missingId: {
      id = R.id.img;
      RoundImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.stroke;
      RoundCircleView stroke = rootView.findViewById(id);
      if (stroke == null) {
        break missingId;
      }

      // Both children were found; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new EducationItemMatchIdiomSituationBinding((ConstraintLayout) rootView, img, stroke);
    }
    // The numeric id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
