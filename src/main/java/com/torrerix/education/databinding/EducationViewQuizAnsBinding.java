/*
 * Binds the six child views of the education_view_quiz_ans layout into final fields: two TextView
 * items, each followed by an ImageView with a _judge id, plus question and top_title texts.
 * inflate creates the layout and calls bind. bind checks the ids in order and throws a
 * NullPointerException naming the first one not found. Field names follow the ids, except that
 * item1 and item2 become item1Text and item2Text.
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

import com.torrerix.education.R;

import unnamed.o00oO8oou3007bjcy;

public final class EducationViewQuizAnsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView item1Text;

  @NonNull
  public final ImageView item1Judge;

  @NonNull
  public final TextView item2Text;

  @NonNull
  public final ImageView item2Judge;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView topTitle;

  private EducationViewQuizAnsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView item1Text, @NonNull ImageView item1Judge, @NonNull TextView item2Text,
      @NonNull ImageView item2Judge, @NonNull TextView question, @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.item1Text = item1Text;
    this.item1Judge = item1Judge;
    this.item2Text = item2Text;
    this.item2Judge = item2Judge;
    this.question = question;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationViewQuizAnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewQuizAnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get its layout params and attaches only when asked, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.education_view_quiz_ans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationViewQuizAnsBinding bind(@NonNull View rootView) {
    // id tracks the id being looked up so the throw below can name it. A missing item2_judge, say,
    // leaves id = R.id.item2_judge and skips question and top_title.
    int id;
    missingId: {
      id = R.id.item1;
      TextView item1Text = rootView.findViewById(id);
      if (item1Text == null) {
        break missingId;
      }

      id = R.id.item1_judge;
      ImageView item1Judge = rootView.findViewById(id);
      if (item1Judge == null) {
        break missingId;
      }

      id = R.id.item2;
      TextView item2Text = rootView.findViewById(id);
      if (item2Text == null) {
        break missingId;
      }

      id = R.id.item2_judge;
      ImageView item2Judge = rootView.findViewById(id);
      if (item2Judge == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The root must be a ConstraintLayout
      // or the cast fails.
      return new EducationViewQuizAnsBinding((ConstraintLayout) rootView, item1Text, item1Judge,
          item2Text, item2Judge, question, topTitle);
    }
    // The missing id's resource name is appended to the string returned by
    // o00oO8oou3007bjcy.O8〇oO8〇88bjcy to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(o00oO8oou3007bjcy.O8〇oO8〇88bjcy("").concat(missingId));
  }
}
