/*
 * Wraps the education_item_xiang_zhi_idiom_check layout, whose ConstraintLayout root holds a
 * TextView number and a RoundCircleView stroke. bind checks number then stroke and builds the
 * holder only when both exist, so callers of either inflate overload get non-null fields or an
 * exception.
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

public final class EducationItemXiangZhiIdiomCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView number;

  @NonNull
  public final RoundCircleView stroke;

  private EducationItemXiangZhiIdiomCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView number, @NonNull RoundCircleView stroke) {
    this.rootView = rootView;
    this.number = number;
    this.stroke = stroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemXiangZhiIdiomCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemXiangZhiIdiomCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the item root, which
    // is what bind expects; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.education_item_xiang_zhi_idiom_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemXiangZhiIdiomCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.number;
      TextView number = (TextView) rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.stroke;
      RoundCircleView stroke = (RoundCircleView) rootView.findViewById(id);
      if (stroke == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or the cast throws ClassCastException after
      // both children were found.
      return new EducationItemXiangZhiIdiomCheckBinding((ConstraintLayout) rootView, number,
          stroke);
    }
    // If number is missing, stroke is not checked and the message ends with number's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
