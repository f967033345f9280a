/*
 * Holds the views of the education_item_match_idiom_exp layout, a ConstraintLayout root with one
 * RoundTextView named exp. The inflate overloads inflate that layout and delegate to bind, which
 * finds exp under the root. A missing exp ends bind with a NullPointerException naming the
 * resource.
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

public final class EducationItemMatchIdiomExpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView exp;

  private EducationItemMatchIdiomExpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView exp) {
    this.rootView = rootView;
    this.exp = exp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemMatchIdiomExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemMatchIdiomExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params while still
    // returning the root for bind.
    View root = inflater.inflate(R.layout.education_item_match_idiom_exp, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemMatchIdiomExpBinding bind(@NonNull View rootView) {
    // With a single lookup, id always equals R.id.exp whenever the failure path after the labeled
    // block is reached.
    int id;
    missingId: {
      id = R.id.exp;
      RoundTextView exp = rootView.findViewById(id);
      if (exp == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if a differently rooted view is
      // passed to bind.
      return new EducationItemMatchIdiomExpBinding((ConstraintLayout) rootView, exp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
