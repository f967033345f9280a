/*
 * Binds the exam-checkout item layout: a RoundCircleView background and a TextView, under a
 * ConstraintLayout root. Inflating goes through bind, which looks up both children by id before
 * building the instance, so a binding exists only when both views were found.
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
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationItemExamCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCircleView backgroundView;

  @NonNull
  public final TextView textView;

  private EducationItemExamCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCircleView backgroundView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemExamCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemExamCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is attached separately below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.education_item_exam_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemExamCheckoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // The lookups run in declaration order, bg then text. If bg is missing, text is never looked
    // up, and the thrown message names bg.
    missingId: {
      id = R.id.bg;
      RoundCircleView backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root class fails
      // here with ClassCastException.
      return new EducationItemExamCheckoutBinding((ConstraintLayout) rootView, backgroundView,
          textView);
    }
    // Resolves the id left by the failing lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
