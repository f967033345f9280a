/*
 * Binds the three buttons of the education_dialog_emotion_test layout. The inflate methods build
 * the layout and hand its root to bind, which finds cancel, container and yes by id in that order
 * and stores them in final fields. bind throws on the first id it cannot find under the root, so a
 * returned binding never holds a null view.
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

public final class EducationDialogEmotionTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView cancelButton;

  @NonNull
  public final RoundTextView containerButton;

  @NonNull
  public final RoundTextView yesButton;

  private EducationDialogEmotionTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView cancelButton, @NonNull RoundTextView containerButton,
      @NonNull RoundTextView yesButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.containerButton = containerButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationDialogEmotionTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogEmotionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching happens below,
    // and only when a non-null parent is given.
    View root = inflater.inflate(R.layout.education_dialog_emotion_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogEmotionTestBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // id is set before each lookup; if cancel and container are found but yes is not, the block
    // exits with id equal to R.id.yes.
    missingId: {
      id = R.id.cancel;
      RoundTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.container;
      RoundTextView containerButton = rootView.findViewById(id);
      if (containerButton == null) {
        break missingId;
      }

      id = R.id.yes;
      RoundTextView yesButton = rootView.findViewById(id);
      if (yesButton == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new EducationDialogEmotionTestBinding((ConstraintLayout) rootView, cancelButton,
          containerButton, yesButton);
    }
    // Only reached through a break; the resource name of the missing id, such as one ending in
    // id/yes, becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
