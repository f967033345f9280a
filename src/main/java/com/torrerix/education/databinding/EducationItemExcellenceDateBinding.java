/*
 * Binds the excellence-date item layout to two RoundTextView fields, one for the day and one for
 * is_plan. The inflate overloads inflate the layout, optionally attach it to a parent, and pass
 * the root to bind. bind builds the instance only after both views are found.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationItemExcellenceDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView dayText;

  @NonNull
  public final RoundTextView isPlanText;

  private EducationItemExcellenceDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView dayText, @NonNull RoundTextView isPlanText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.isPlanText = isPlanText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemExcellenceDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemExcellenceDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.education_item_excellence_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemExcellenceDateBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.day;
      RoundTextView dayText = rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      // Reached only if day was found. If is_plan is missing, id stays R.id.is_plan, and that name
      // goes into the exception.
      id = R.id.is_plan;
      RoundTextView isPlanText = rootView.findViewById(id);
      if (isPlanText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new EducationItemExcellenceDateBinding((ConstraintLayout) rootView, dayText,
          isPlanText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
