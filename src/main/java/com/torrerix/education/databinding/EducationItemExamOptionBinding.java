/*
 * Binds the exam-option item layout to typed fields: a RoundConstraintLayout container, a
 * RoundTextView for the option, and an ImageView. The inflate overloads delegate to bind. bind
 * finds the three children in order, casts the root to ConstraintLayout and builds the instance,
 * or throws for the first child it cannot find.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationItemExamOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout container;

  @NonNull
  public final RoundTextView optionText;

  @NonNull
  public final ImageView picImage;

  private EducationItemExamOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout container, @NonNull RoundTextView optionText,
      @NonNull ImageView picImage) {
    this.rootView = rootView;
    this.container = container;
    this.optionText = optionText;
    this.picImage = picImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemExamOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemExamOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned root
    // equal to the item layout's root, which bind expects.
    View root = inflater.inflate(R.layout.education_item_exam_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemExamOptionBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // On a break, id still holds the id of the view that was not found. For example, a layout
    // without pic ends with id == R.id.pic after container and option were found.
    missingId: {
      id = R.id.container;
      RoundConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.option;
      // The result is assigned to RoundTextView, so a view of another class under this id fails
      // here with ClassCastException rather than producing null.
      RoundTextView optionText = rootView.findViewById(id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView picImage = rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      // Reached only when container, option and pic were all found.
      return new EducationItemExamOptionBinding((ConstraintLayout) rootView, container, optionText,
          picImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the missing view's resource name, so no binding with a null
    // field can be created.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
