/*
 * Binds the salary dialog layout to typed fields so callers can reach its views without looking
 * each one up. Both inflate overloads turn the layout into a view tree and pass its root to bind.
 * bind looks up five child views by id, in a fixed order, and either builds the binding or throws
 * when one is absent. After construction every field is final, and getRoot returns the
 * ConstraintLayout that the caller places on screen.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogJianLiSalaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundTextView container;

  @NonNull
  public final TextView dis;

  @NonNull
  public final WheelPicker hiWheel;

  @NonNull
  public final WheelPicker lowWheel;

  @NonNull
  public final TextView yesText;

  private EducationDialogJianLiSalaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView container, @NonNull TextView dis, @NonNull WheelPicker hiWheel,
      @NonNull WheelPicker lowWheel, @NonNull TextView yesText) {
    this.root = rootView;
    this.container = container;
    this.dis = dis;
    this.hiWheel = hiWheel;
    this.lowWheel = lowWheel;
    this.yesText = yesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EducationDialogJianLiSalaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogJianLiSalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // parameters. The attach happens once, in the next step, when attachToParent is set.
    View root = inflater.inflate(R.layout.education_dialog_jian_li_salary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogJianLiSalaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      RoundTextView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dis;
      TextView dis = rootView.findViewById(id);
      if (dis == null) {
        break missingId;
      }

      id = R.id.hi;
      WheelPicker hiWheel = rootView.findViewById(id);
      if (hiWheel == null) {
        break missingId;
      }

      id = R.id.low;
      WheelPicker lowWheel = rootView.findViewById(id);
      if (lowWheel == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yesText = rootView.findViewById(id);
      if (yesText == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other root
      // type throws ClassCastException here instead of reaching the missing-id path.
      return new EducationDialogJianLiSalaryBinding((ConstraintLayout) rootView, container, dis,
          hiWheel, lowWheel, yesText);
    }
    // This line is reached only through a break, so id holds the first lookup that returned null.
    // For example, if container is found but dis is not, the message names dis and the last three
    // views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
