/*
 * Binds the views of the education_bo_cai_read_look_activity layout to typed fields. Both inflate
 * overloads inflate the layout and pass its root to bind, which looks up six child views by id, in
 * a fixed order, and gives them to the private constructor. The root must be a ConstraintLayout
 * and every id must be present; otherwise bind throws and no binding is built.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundImageView;
import com.torrerix.component.view.RoundLinearLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationBoCaiReadLookActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView buttonView;

  @NonNull
  public final RoundImageView imageView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RoundLinearLayout roundLinearLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView textView;

  /**
   * The field names differ from the layout ids: button becomes buttonView, linear becomes
   * linearContainer, linearLayout28 becomes roundLinearLayout, mContent becomes contentText and
   * textview becomes textView. Only imageView keeps its name.
   */
  private EducationBoCaiReadLookActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView button, @NonNull RoundImageView image, @NonNull LinearLayout linear,
      @NonNull RoundLinearLayout linearLayout28, @NonNull TextView mContent,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.buttonView = button;
    this.imageView = image;
    this.linearContainer = linear;
    this.roundLinearLayout = linearLayout28;
    this.contentText = mContent;
    this.textView = textview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationBoCaiReadLookActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationBoCaiReadLookActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so that the call returns the root itself, and it is
    // added to the parent afterwards. Passing attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.education_bo_cai_read_look_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationBoCaiReadLookActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first id not found. For example, if
    // button and imageView exist but linear does not, the exception names linear even if later ids
    // are missing too.
    missingId: {
      id = R.id.button;
      RoundTextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linearLayout28;
      RoundLinearLayout linearLayout28 = rootView.findViewById(id);
      if (linearLayout28 == null) {
        break missingId;
      }

      id = R.id.mContent;
      TextView mContent = rootView.findViewById(id);
      if (mContent == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // ConstraintLayout.
      return new EducationBoCaiReadLookActivityBinding((ConstraintLayout) rootView, button,
          imageView, linear, linearLayout28, mContent, textview);
    }
    // The missing id is turned into its full resource name, such as package:id/mContent, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
