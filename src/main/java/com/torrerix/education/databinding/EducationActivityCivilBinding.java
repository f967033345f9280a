/*
 * Keeps typed references to the views of the civil question layout: question and number text, an
 * option list, true and false markers, an analysis area, finish and restart controls, and two
 * constraint groups. inflate builds R.layout.education_activity_civil and passes the root to bind.
 * bind looks up twenty-one child views by id in a fixed order and builds the binding only if every
 * lookup succeeds. Otherwise it throws with the resource name of the first view it could not find.
 * The references are final and are set once in the private constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityCivilBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, which getRoot returns. It is a separate field from
   * layout, which is a nested ConstraintLayout found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView analysisText;

  @NonNull
  public final TextView analysisTv;

  @NonNull
  public final ImageView backImage;

  /**
   * Typed as plain View because only the generic view is needed; bind accepts any view class under
   * R.id.border.
   */
  @NonNull
  public final View borderView;

  @NonNull
  public final ImageView falseImage;

  @NonNull
  public final TextView falseText;

  /**
   * A ConstraintLayout Group, which can show or hide the views it lists all together; its members
   * are set in the layout, not in this class.
   */
  @NonNull
  public final Group finishGroup;

  @NonNull
  public final ImageView finishImage;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final Group group;

  /**
   * A nested ConstraintLayout found under R.id.layout, not the root, even though both have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView questionNumberText;

  /**
   * Filled from the lookup of R.id.recycler; the constructor parameter is named recyclerView but
   * is stored under this name.
   */
  @NonNull
  public final RecyclerView optionRecyclerView;

  @NonNull
  public final RoundTextView restartButton;

  @NonNull
  public final RoundTextView singleSelectButton;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final RoundTextView submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView trueImage;

  @NonNull
  public final TextView trueText;

  private EducationActivityCivilBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView analysisText, @NonNull TextView analysisTv, @NonNull ImageView backImage,
      @NonNull View borderView, @NonNull ImageView falseImage, @NonNull TextView falseText,
      @NonNull Group finishGroup, @NonNull ImageView finishImage, @NonNull TextView finishText,
      @NonNull Group group, @NonNull ConstraintLayout layout, @NonNull TextView questionText,
      @NonNull TextView questionNumberText, @NonNull RecyclerView recyclerView,
      @NonNull RoundTextView restartButton, @NonNull RoundTextView singleSelectButton,
      @NonNull ImageView sortImage, @NonNull RoundTextView submitButton,
      @NonNull TextView titleText, @NonNull ImageView trueImage, @NonNull TextView trueText) {
    this.rootView = rootView;
    this.analysisText = analysisText;
    this.analysisTv = analysisTv;
    this.backImage = backImage;
    this.borderView = borderView;
    this.falseImage = falseImage;
    this.falseText = falseText;
    this.finishGroup = finishGroup;
    this.finishImage = finishImage;
    this.finishText = finishText;
    this.group = group;
    this.layout = layout;
    this.questionText = questionText;
    this.questionNumberText = questionNumberText;
    // The parameter and field names differ here, so callers must use optionRecyclerView, not
    // recyclerView.
    this.optionRecyclerView = recyclerView;
    this.restartButton = restartButton;
    this.singleSelectButton = singleSelectButton;
    this.sortImage = sortImage;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.trueImage = trueImage;
    this.trueText = trueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationActivityCivilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityCivilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params while inflating; attachToParent is handled just below,
    // so the value passed to bind is the layout's own root.
    View root = inflater.inflate(R.layout.education_activity_civil, parent, false);
    // Attaching by hand keeps the inflated view as the root that bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationActivityCivilBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing id is reported in the exception.
    int id;
    // Each lookup sets id first, so after any break id holds the id that was missing.
    missingId: {
      // The lookup order is the reporting order. For example, if analysis and analysis_tv resolve
      // but back does not, the break leaves id as R.id.back and no later view is checked.
      id = R.id.analysis;
      TextView analysisText = rootView.findViewById(id);
      if (analysisText == null) {
        break missingId;
      }

      id = R.id.analysis_tv;
      TextView analysisTv = rootView.findViewById(id);
      if (analysisTv == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.border;
      View borderView = rootView.findViewById(id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.false_iv;
      ImageView falseImage = rootView.findViewById(id);
      if (falseImage == null) {
        break missingId;
      }

      id = R.id.false_tv;
      TextView falseText = rootView.findViewById(id);
      if (falseText == null) {
        break missingId;
      }

      id = R.id.finish_group;
      Group finishGroup = rootView.findViewById(id);
      if (finishGroup == null) {
        break missingId;
      }

      id = R.id.finish_iv;
      ImageView finishImage = rootView.findViewById(id);
      if (finishImage == null) {
        break missingId;
      }

      id = R.id.finish_tv;
      TextView finishText = rootView.findViewById(id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.question;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.question_number;
      TextView questionNumberText = rootView.findViewById(id);
      if (questionNumberText == null) {
        break missingId;
      }

      // The view stored as optionRecyclerView; if it is missing, only the eight views looked up
      // before it have been checked.
      id = R.id.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.restart;
      RoundTextView restartButton = rootView.findViewById(id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.single_select;
      RoundTextView singleSelectButton = rootView.findViewById(id);
      if (singleSelectButton == null) {
        break missingId;
      }

      id = R.id.sort_iv;
      ImageView sortImage = rootView.findViewById(id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.submit;
      RoundTextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.true_iv;
      ImageView trueImage = rootView.findViewById(id);
      if (trueImage == null) {
        break missingId;
      }

      id = R.id.true_tv;
      TextView trueText = rootView.findViewById(id);
      if (trueText == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The cast throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new EducationActivityCivilBinding((ConstraintLayout) rootView, analysisText,
          analysisTv, backImage, borderView, falseImage, falseText, finishGroup, finishImage,
          finishText, group, layout, questionText, questionNumberText, recyclerView, restartButton,
          singleSelectButton, sortImage, submitButton, titleText, trueImage, trueText);
    }
    // The numeric id becomes its full package:type/entry name, so the exception states which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
