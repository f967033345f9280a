/*
 * Binds the views of the education_dialog_driver_score layout into one object that holds them in
 * final fields. The inflate methods build the layout and pass its root to bind, and bind can also
 * be called on a root that already exists. bind looks up eleven child views by id in a fixed order
 * and stops at the first id it cannot find. A returned binding therefore has every field set, and
 * a missing view ends in an exception instead of a null field.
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

import com.torrerix.component.view.RoundCircleView;
import com.torrerix.component.view.RoundEditText;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogDriverScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView addButton;

  @NonNull
  public final RoundTextView cancelButton;

  @NonNull
  public final RoundCircleView cancelBackground;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RoundEditText scoreInput;

  @NonNull
  public final TextView scoreLabel;

  @NonNull
  public final RoundTextView subButton;

  @NonNull
  public final TextView subLabel;

  @NonNull
  public final RoundTextView timeButton;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView titleLabel;

  private EducationDialogDriverScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView addButton, @NonNull RoundTextView cancelButton,
      @NonNull RoundCircleView cancelBackground, @NonNull ImageView closeIcon,
      @NonNull RoundEditText scoreInput, @NonNull TextView scoreLabel,
      @NonNull RoundTextView subButton, @NonNull TextView subLabel,
      @NonNull RoundTextView timeButton, @NonNull TextView timeLabel,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.cancelBackground = cancelBackground;
    this.closeIcon = closeIcon;
    this.scoreInput = scoreInput;
    this.scoreLabel = scoreLabel;
    this.subButton = subButton;
    this.subLabel = subLabel;
    this.timeButton = timeButton;
    this.timeLabel = timeLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationDialogDriverScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have nothing to build LayoutParams
    // from and are dropped; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogDriverScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which bind needs; the parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.education_dialog_driver_score, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogDriverScoreBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first id not found.
    // Example: if add is found but cancel is not, the block exits with id equal to R.id.cancel,
    // and cancel_bg through title are never looked up.
    missingId: {
      id = R.id.add;
      RoundTextView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cancel;
      RoundTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancel_bg;
      RoundCircleView cancelBackground = rootView.findViewById(id);
      if (cancelBackground == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.score_et;
      RoundEditText scoreInput = rootView.findViewById(id);
      if (scoreInput == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreLabel = rootView.findViewById(id);
      if (scoreLabel == null) {
        break missingId;
      }

      id = R.id.sub_et;
      RoundTextView subButton = rootView.findViewById(id);
      if (subButton == null) {
        break missingId;
      }

      id = R.id.sub_tv;
      TextView subLabel = rootView.findViewById(id);
      if (subLabel == null) {
        break missingId;
      }

      id = R.id.time_et;
      RoundTextView timeButton = rootView.findViewById(id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeLabel = rootView.findViewById(id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView must itself be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new EducationDialogDriverScoreBinding((ConstraintLayout) rootView, addButton,
          cancelButton, cancelBackground, closeIcon, scoreInput, scoreLabel, subButton, subLabel,
          timeButton, timeLabel, titleLabel);
    }
    // Reached only through a break; getResourceName turns the id into a name of the form
    // package:id/entry, which is appended to the decoded prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
