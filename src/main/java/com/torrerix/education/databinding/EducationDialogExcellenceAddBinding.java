/*
 * Binds the sixteen child views of the education_dialog_excellence_add layout, which include four
 * option views and two nested RoundConstraintLayout containers. The inflate methods build the
 * layout and pass its root to bind, and bind can also be called on a root that already exists.
 * bind looks up each id in a fixed order, from arrow to work_tv, and keeps each view in a final
 * field. It throws at the first id it cannot find, so a returned binding never has a null field,
 * and a missing view is reported by its resource name.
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
import com.torrerix.component.view.RoundEditText;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogExcellenceAddBinding implements ViewBinding {
  /**
   * The outer root is a plain ConstraintLayout, while contentLayout and spinnerLayout are
   * RoundConstraintLayout views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final RoundTextView cancelButton;

  /**
   * Here the view with R.id.cancel_bg must be a RoundTextView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundTextView cancelBackground;

  @NonNull
  public final RoundTextView certainButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RoundConstraintLayout contentLayout;

  @NonNull
  public final RoundTextView selectTypeButton;

  @NonNull
  public final RoundTextView spinnerBackground;

  @NonNull
  public final RoundConstraintLayout spinnerLayout;

  /**
   * The four option fields are filled from R.id.tv1 through R.id.tv4 in order: tv1 goes to
   * firstOption, tv4 to fourthOption.
   */
  @NonNull
  public final RoundTextView firstOption;

  @NonNull
  public final RoundTextView secondOption;

  @NonNull
  public final RoundTextView thirdOption;

  @NonNull
  public final RoundTextView fourthOption;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final RoundEditText workInput;

  @NonNull
  public final TextView workLabel;

  private EducationDialogExcellenceAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull RoundTextView cancelButton,
      @NonNull RoundTextView cancelBackground, @NonNull RoundTextView certainButton,
      @NonNull ImageView closeIcon, @NonNull RoundConstraintLayout contentLayout,
      @NonNull RoundTextView selectTypeButton, @NonNull RoundTextView spinnerBackground,
      @NonNull RoundConstraintLayout spinnerLayout, @NonNull RoundTextView firstOption,
      @NonNull RoundTextView secondOption, @NonNull RoundTextView thirdOption,
      @NonNull RoundTextView fourthOption, @NonNull TextView typeLabel,
      @NonNull RoundEditText workInput, @NonNull TextView workLabel) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.cancelButton = cancelButton;
    this.cancelBackground = cancelBackground;
    this.certainButton = certainButton;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.selectTypeButton = selectTypeButton;
    this.spinnerBackground = spinnerBackground;
    this.spinnerLayout = spinnerLayout;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
    this.typeLabel = typeLabel;
    this.workInput = workInput;
    this.workLabel = workLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationDialogExcellenceAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root element's layout_ attributes are dropped; use the
    // three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogExcellenceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.education_dialog_excellence_add, parent, false);
    if (attachToParent) {
      // Done only when attachToParent is true; parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogExcellenceAddBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view.
    // Example: if tv1 and tv2 are found but tv3 is not, the block exits with id equal to R.id.tv3,
    // and tv4, type_tv, work_et and work_tv are never looked up.
    missingId: {
      id = R.id.arrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.cancel;
      RoundTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancel_bg;
      RoundTextView cancelBackground = rootView.findViewById(id);
      if (cancelBackground == null) {
        break missingId;
      }

      id = R.id.certain;
      RoundTextView certainButton = rootView.findViewById(id);
      if (certainButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      // findViewById checks the root and then its descendants in child order, returning the first
      // match, so if two views share R.id.layout, the first one reached is bound.
      RoundConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.select_type;
      RoundTextView selectTypeButton = rootView.findViewById(id);
      if (selectTypeButton == null) {
        break missingId;
      }

      id = R.id.spinner_bg;
      RoundTextView spinnerBackground = rootView.findViewById(id);
      if (spinnerBackground == null) {
        break missingId;
      }

      id = R.id.spinner_layout;
      // spinnerLayout must be a RoundConstraintLayout; a view of another class under
      // R.id.spinner_layout throws ClassCastException here instead of breaking.
      RoundConstraintLayout spinnerLayout = rootView.findViewById(id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      RoundTextView firstOption = rootView.findViewById(id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.tv2;
      RoundTextView secondOption = rootView.findViewById(id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.tv3;
      RoundTextView thirdOption = rootView.findViewById(id);
      if (thirdOption == null) {
        break missingId;
      }

      id = R.id.tv4;
      RoundTextView fourthOption = rootView.findViewById(id);
      if (fourthOption == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeLabel = rootView.findViewById(id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.work_et;
      RoundEditText workInput = rootView.findViewById(id);
      if (workInput == null) {
        break missingId;
      }

      id = R.id.work_tv;
      TextView workLabel = rootView.findViewById(id);
      if (workLabel == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; rootView must itself be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new EducationDialogExcellenceAddBinding((ConstraintLayout) rootView, arrowIcon,
          cancelButton, cancelBackground, certainButton, closeIcon, contentLayout, selectTypeButton,
          spinnerBackground, spinnerLayout, firstOption, secondOption, thirdOption, fourthOption,
          typeLabel, workInput, workLabel);
    }
    // Only reached through a break; getResourceName gives a name of the form package:id/entry,
    // such as one ending in id/tv3, which is appended to the decoded prefix to form the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
