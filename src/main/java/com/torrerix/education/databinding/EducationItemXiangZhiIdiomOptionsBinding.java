/*
 * Wraps the education_item_xiang_zhi_idiom_options layout, a ConstraintLayout root with a single
 * RoundTextView option. bind looks option up by id and either returns a holder around it or throws
 * a NullPointerException whose message ends with the id's resource name.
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

public final class EducationItemXiangZhiIdiomOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView option;

  private EducationItemXiangZhiIdiomOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView option) {
    this.rootView = rootView;
    this.option = option;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemXiangZhiIdiomOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemXiangZhiIdiomOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value for bind; the root is attached
    // separately below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.education_item_xiang_zhi_idiom_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemXiangZhiIdiomOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view when it is missing.
    int id;
    missingId: {
      id = R.id.option;
      RoundTextView option = (RoundTextView) rootView.findViewById(id);
      if (option == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new EducationItemXiangZhiIdiomOptionsBinding((ConstraintLayout) rootView, option);
    }
    // Reached only when option is absent, so id always equals R.id.option here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
