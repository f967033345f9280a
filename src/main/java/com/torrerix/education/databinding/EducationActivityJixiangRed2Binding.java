/*
 * Binds the education_activity_jixiang_red2 layout into a holder of eight child views: images, a
 * RoundTextView and a title. Both inflate overloads inflate that layout and hand the root to bind.
 * bind resolves every id in a fixed order and throws on the first one that is missing. Three
 * public fields carry names that differ from their ids, so a lookup by id name in the layout must
 * go through the mapping noted on those fields.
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

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityJixiangRed2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Filled from the view with id check.
   */
  @NonNull
  public final RoundTextView detailButton;

  @NonNull
  public final ImageView downLoad;

  /**
   * Filled from the view with id img.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView last;

  @NonNull
  public final ImageView next;

  /**
   * Filled from the view with id redBag.
   */
  @NonNull
  public final ImageView redBagButton;

  @NonNull
  public final TextView title;

  /**
   * Arguments are assigned positionally, so the check, img and redBag views land in detailButton,
   * image and redBagButton.
   */
  private EducationActivityJixiangRed2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RoundTextView check, @NonNull ImageView downLoad,
      @NonNull ImageView img, @NonNull ImageView last, @NonNull ImageView next,
      @NonNull ImageView redBag, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.detailButton = check;
    this.downLoad = downLoad;
    this.image = img;
    this.last = last;
    this.next = next;
    this.redBagButton = redBag;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationActivityJixiangRed2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityJixiangRed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached here; attaching happens
    // below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.education_activity_jixiang_red2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationActivityJixiangRed2Binding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the return to the throw, and id keeps the value that failed. The
    // order is back, check, downLoad, img, last, next, redBag, title, so with img and title both
    // missing, the error names img.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.check;
      RoundTextView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.downLoad;
      ImageView downLoad = rootView.findViewById(id);
      if (downLoad == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.last;
      ImageView last = rootView.findViewById(id);
      if (last == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.redBag;
      ImageView redBag = rootView.findViewById(id);
      if (redBag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast fails.
      return new EducationActivityJixiangRed2Binding((ConstraintLayout) rootView, back, check,
          downLoad, img, last, next, redBag, title);
    }
    // The message is built from the decoded prefix plus the "package:id/entry" name of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
