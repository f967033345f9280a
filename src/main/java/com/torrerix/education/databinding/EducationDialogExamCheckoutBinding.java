/*
 * Binds the five child views of the education_dialog_exam_checkout layout. The inflate methods
 * build the layout and pass its root to bind, which looks up close, retry, textView57, textView86
 * and transitionImage by id in that order and keeps them in final fields. Unlike the other dialogs
 * in this package, the root here is a RoundConstraintLayout. bind throws on the first missing id,
 * so every field of a returned binding is set.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogExamCheckoutBinding implements ViewBinding {
  /**
   * Typed as RoundConstraintLayout, so getRoot returns that type and bind requires the layout root
   * to be one.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundTextView closeButton;

  @NonNull
  public final RoundTextView retryButton;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final ImageView transitionImage;

  private EducationDialogExamCheckoutBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundTextView closeButton, @NonNull RoundTextView retryButton,
      @NonNull TextView textView57, @NonNull TextView textView86,
      @NonNull ImageView transitionImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.retryButton = retryButton;
    this.textView57 = textView57;
    this.textView86 = textView86;
    this.transitionImage = transitionImage;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationDialogExamCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogExamCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; parent only supplies
    // its LayoutParams here.
    View root = inflater.inflate(R.layout.education_dialog_exam_checkout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogExamCheckoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to that lookup's id; for example, a missing
    // textView86 leaves id equal to R.id.textView86 and transitionImage is never searched.
    missingId: {
      id = R.id.close;
      RoundTextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.retry;
      RoundTextView retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = rootView.findViewById(id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.textView86;
      TextView textView86 = rootView.findViewById(id);
      if (textView86 == null) {
        break missingId;
      }

      id = R.id.transitionImage;
      ImageView transitionImage = rootView.findViewById(id);
      if (transitionImage == null) {
        break missingId;
      }

      // rootView must itself be a RoundConstraintLayout, or this cast throws ClassCastException.
      return new EducationDialogExamCheckoutBinding((RoundConstraintLayout) rootView, closeButton,
          retryButton, textView57, textView86, transitionImage);
    }
    // Only reached through a break; the resource name of the missing id is appended to the decoded
    // prefix as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
