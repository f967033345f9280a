/*
 * Binds the education_study_plan_view layout, whose root is a plain ConstraintLayout, to eleven
 * typed fields. The inflate overloads create the tree and hand it to bind. bind finds each child
 * by id, in a fixed order, and builds the instance only when all eleven are present. The first
 * missing id ends binding with a NullPointerException carrying that id's resource name, so a
 * caller either gets every field non-null or no binding at all.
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

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringResolver;

public final class EducationStudyPlanViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundConstraintLayout addPlanContainer;

  @NonNull
  public final ImageView planIcon;

  @NonNull
  public final RoundConstraintLayout planContainer;

  @NonNull
  public final TextView planState;

  @NonNull
  public final RoundTextView addNowText;

  @NonNull
  public final TextView addPlanTipText;

  @NonNull
  public final RoundTextView editPlanText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RoundTextView planDateText;

  @NonNull
  public final RoundTextView planTitle;

  @NonNull
  public final View divider;

  private EducationStudyPlanViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout addPlanContainer, @NonNull ImageView planIcon,
      @NonNull RoundConstraintLayout planContainer, @NonNull TextView planState,
      @NonNull RoundTextView addNowText, @NonNull TextView addPlanTipText,
      @NonNull RoundTextView editPlanText, @NonNull TextView moreText,
      @NonNull RoundTextView planDateText, @NonNull RoundTextView planTitle,
      @NonNull View divider) {
    this.root = rootView;
    this.addPlanContainer = addPlanContainer;
    this.planIcon = planIcon;
    this.planContainer = planContainer;
    this.planState = planState;
    this.addNowText = addNowText;
    this.addPlanTipText = addPlanTipText;
    this.editPlanText = editPlanText;
    this.moreText = moreText;
    this.planDateText = planDateText;
    this.planTitle = planTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EducationStudyPlanViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached tree without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationStudyPlanViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent create layout params while
    // inflate still returns the layout's own root, which bind needs. attachToParent true needs a
    // non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.education_study_plan_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationStudyPlanViewBinding bind(@NonNull View rootView) {
    int id;
    // On each break, id still holds the value assigned just before the failed lookup, which is how
    // the error below names the right view. The checks run in declaration order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.addPlanContainer;
      RoundConstraintLayout addPlanContainer = rootView.findViewById(id);
      if (addPlanContainer == null) {
        break missingId;
      }

      id = R.id.ivPlan;
      ImageView planIcon = rootView.findViewById(id);
      if (planIcon == null) {
        break missingId;
      }

      id = R.id.planContainer;
      RoundConstraintLayout planContainer = rootView.findViewById(id);
      if (planContainer == null) {
        break missingId;
      }

      id = R.id.planState;
      TextView planState = rootView.findViewById(id);
      if (planState == null) {
        break missingId;
      }

      id = R.id.tvAddNow;
      RoundTextView addNowText = rootView.findViewById(id);
      if (addNowText == null) {
        break missingId;
      }

      // The lookup uses the id exactly as the layout declares it, tvAddPlaneTip, even though the
      // field is named addPlanTipText.
      id = R.id.tvAddPlaneTip;
      TextView addPlanTipText = rootView.findViewById(id);
      if (addPlanTipText == null) {
        break missingId;
      }

      id = R.id.tvEditPlan;
      RoundTextView editPlanText = rootView.findViewById(id);
      if (editPlanText == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tvPlanDate;
      RoundTextView planDateText = rootView.findViewById(id);
      if (planDateText == null) {
        break missingId;
      }

      id = R.id.tvPlanTitle;
      RoundTextView planTitle = rootView.findViewById(id);
      if (planTitle == null) {
        break missingId;
      }

      // Several ids here differ from their field names, for example ivPlan for planIcon and view
      // for divider. A renamed id in the layout must be changed on these lines, not in the field
      // names.
      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeeded. The cast fixes the root type to
      // ConstraintLayout.
      return new EducationStudyPlanViewBinding((ConstraintLayout) rootView, addPlanContainer,
          planIcon, planContainer, planState, addNowText, addPlanTipText, editPlanText, moreText,
          planDateText, planTitle, divider);
    }
    // The resource name comes from the id left by the failed step and is appended to the text from
    // StringResolver.resolve for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringResolver.resolve("").concat(missingId));
  }
}
