/*
 * Binds the study plan state dialog layout to typed fields: a complete TextView, a WheelPicker and
 * a title TextView under a ConstraintLayout root. inflate builds the view tree and hands its root
 * to bind. bind searches for each id in turn and constructs the holder only if all are present;
 * otherwise it throws a NullPointerException carrying the first missing id's resource name.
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
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogStudyPlanStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView complete;

  @NonNull
  public final WheelPicker completeWp;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, once each field has a non-null view, which keeps the NonNull
   * promises on the public fields.
   */
  private EducationDialogStudyPlanStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView complete, @NonNull WheelPicker completeWp, @NonNull TextView title) {
    this.rootView = rootView;
    this.complete = complete;
    this.completeWp = completeWp;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationDialogStudyPlanStateBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogStudyPlanStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout root, not parent.
    // It is attached afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.education_dialog_study_plan_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogStudyPlanStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.complete;
      // findViewById searches rootView and all its descendants; the cast throws ClassCastException
      // if the view with this id has another type.
      TextView complete = (TextView) rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.completeWp;
      // The WheelPicker is a third-party widget class, so the layout must declare that exact
      // class, or a subclass, under this id.
      WheelPicker completeWp = (WheelPicker) rootView.findViewById(id);
      if (completeWp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new EducationDialogStudyPlanStateBinding((ConstraintLayout) rootView, complete,
          completeWp, title);
    }
    // Reached only through a break, with id holding the first id that findViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
