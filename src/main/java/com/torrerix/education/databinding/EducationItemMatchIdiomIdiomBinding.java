/*
 * Holds the views of the education_item_match_idiom_idiom layout, a ConstraintLayout root with one
 * RoundTextView named idiom. inflate creates the layout and passes its root to bind, which finds
 * idiom and builds the holder. If idiom is absent, bind throws a NullPointerException naming that
 * id.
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

public final class EducationItemMatchIdiomIdiomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView idiom;

  private EducationItemMatchIdiomIdiomBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView idiom) {
    this.rootView = rootView;
    this.idiom = idiom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemMatchIdiomIdiomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemMatchIdiomIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root; attaching happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.education_item_match_idiom_idiom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemMatchIdiomIdiomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also matches the root itself, so an idiom id placed on the root would be
      // found too.
      id = R.id.idiom;
      RoundTextView idiom = rootView.findViewById(id);
      if (idiom == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
      return new EducationItemMatchIdiomIdiomBinding((ConstraintLayout) rootView, idiom);
    }
    // Only R.id.idiom can reach this point, so its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
