/*
 * Inflates or wraps the education_activity_exam_detailed layout and exposes its root
 * ConstraintLayout plus thirteen child views as final fields. Both inflate overloads end in bind,
 * which finds each child by id in a fixed order and either builds the holder or throws, naming the
 * first absent id. The one-argument inflate is the three-argument form with no parent and no
 * attaching. The class keeps no state beyond these references, which do not change after
 * construction.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundCircleView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityExamDetailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final ImageView backNav;

  /**
   * Typed as RoundCircleView and bound from R.id.divider; it is a different view from
   * separatorView.
   */
  @NonNull
  public final RoundCircleView divider;

  @NonNull
  public final LinearLayout emptyContainer;

  /**
   * Bound from R.id.linearLayout16, while optionList comes from R.id.options; the two fields hold
   * separate views.
   */
  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final ImageView picImage;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final NestedScrollView questionContainer;

  @NonNull
  public final TextView serialText;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from R.id.view7 and held as a plain View.
   */
  @NonNull
  public final View separatorView;

  /**
   * Parameter order follows field order, and only bind calls it, after every lookup has succeeded.
   */
  private EducationActivityExamDetailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView answerText, @NonNull ImageView backNav, @NonNull RoundCircleView divider,
      @NonNull LinearLayout emptyContainer, @NonNull LinearLayout optionsContainer,
      @NonNull RecyclerView optionList, @NonNull ImageView picImage, @NonNull TextView questionText,
      @NonNull NestedScrollView questionContainer, @NonNull TextView serialText,
      @NonNull ImageView starIcon, @NonNull TextView titleText, @NonNull View separatorView) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.backNav = backNav;
    this.divider = divider;
    this.emptyContainer = emptyContainer;
    this.optionsContainer = optionsContainer;
    this.optionList = optionList;
    this.picImage = picImage;
    this.questionText = questionText;
    this.questionContainer = questionContainer;
    this.serialText = serialText;
    this.starIcon = starIcon;
    this.titleText = titleText;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationActivityExamDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityExamDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned even when a parent is
    // given; a non-null parent still supplies its layout parameters.
    View root = inflater.inflate(R.layout.education_activity_exam_detailed, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so a parent
    // is required to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each assignment from findViewById is an unchecked generic cast, so a view whose type changed
   * in the layout, for example questionContainer no longer being a NestedScrollView, fails with
   * ClassCastException instead of the missing-id exception.
   */
  @NonNull
  public static EducationActivityExamDetailedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups start with answer, so when several ids are absent, answer is reported before
      // backNav and the rest.
      id = R.id.answer;
      TextView answerText = rootView.findViewById(id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.backNav;
      ImageView backNav = rootView.findViewById(id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.divider;
      RoundCircleView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      LinearLayout emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout16;
      LinearLayout optionsContainer = rootView.findViewById(id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.options;
      RecyclerView optionList = rootView.findViewById(id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.question;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.questionContainer;
      NestedScrollView questionContainer = rootView.findViewById(id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.serialText;
      TextView serialText = rootView.findViewById(id);
      if (serialText == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView starIcon = rootView.findViewById(id);
      if (starIcon == null) {
        break missingId;
      }

      // The title and backNav ids are the same ones the checkout binding uses; findViewById
      // searches only this root and its descendants, so the shared names do not clash between
      // layouts.
      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view7;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast still requires the root itself to
      // be a ConstraintLayout.
      return new EducationActivityExamDetailedBinding((ConstraintLayout) rootView, answerText,
          backNav, divider, emptyContainer, optionsContainer, optionList, picImage, questionText,
          questionContainer, serialText, starIcon, titleText, separatorView);
    }
    // Reached only through a break, with id holding the first lookup that returned null; the id is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the decoded prefix and thrown as NullPointerException,
    // which callers see during inflate or bind.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
