/*
 * Binds the education_dialog_idiom_relay_failed layout, exposing a RoundTextView back1 and a
 * RoundConstraintLayout failTip beneath a ConstraintLayout root. Both inflate overloads end in
 * bind, which looks up the two ids in order. bind also accepts a tree inflated by other code, and
 * it throws a NullPointerException naming the first id not found.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogIdiomRelayFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundTextView back1;

  /**
   * failTip is itself a layout, so callers reach its children through it rather than through
   * fields here.
   */
  @NonNull
  public final RoundConstraintLayout failTip;

  private EducationDialogIdiomRelayFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView back1, @NonNull RoundConstraintLayout failTip) {
    this.root = rootView;
    this.back1 = back1;
    this.failTip = failTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EducationDialogIdiomRelayFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogIdiomRelayFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root get layout parameters generated for that parent
    // without adding it; the addView below does the adding only when requested.
    View root = inflater.inflate(R.layout.education_dialog_idiom_relay_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogIdiomRelayFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // back1 is looked up before failTip, so a layout lacking both reports back1.
      id = R.id.back1;
      RoundTextView back1 = (RoundTextView) rootView.findViewById(id);
      if (back1 == null) {
        break missingId;
      }

      id = R.id.failTip;
      RoundConstraintLayout failTip = (RoundConstraintLayout) rootView.findViewById(id);
      if (failTip == null) {
        break missingId;
      }

      // Construction waits until both views exist, so every field of the result is non-null.
      return new EducationDialogIdiomRelayFailedBinding((ConstraintLayout) rootView, back1, failTip);
    }
    // The break leaves id at the failed lookup; its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
