/*
 * Inflates or wraps the two-button dialog layout, exposing its root ConstraintLayout plus
 * container, content, title, a cancel circle and the cancel and sure buttons. The two inflate
 * overloads differ only in how they handle the parent, and both return bind's result. bind
 * resolves the six children one by one in the order of the constructor's parameters and builds the
 * binding only if every one is present. The first absent id is turned into its resource name and
 * thrown in a NullPointerException.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;
import com.torrerix.component.view.RoundCircleView;
import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;

import unnamed.StringDecoder;

public final class ComponentDialogTwoButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final RoundCircleView cancelCircle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RoundTextView cancelButton;

  @NonNull
  public final RoundTextView sureButton;

  /**
   * Stores the views as given; all non-null checks happen in bind before this runs.
   */
  private ComponentDialogTwoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout container, @NonNull TextView content,
      @NonNull RoundCircleView cancelCircle, @NonNull TextView title,
      @NonNull RoundTextView cancelButton, @NonNull RoundTextView sureButton) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.cancelCircle = cancelCircle;
    this.title = title;
    this.cancelButton = cancelButton;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_dialog_two_button, parent, false);
    // When attachToParent is true the root is added as the parent's last child, and bind still
    // receives that root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDialogTwoButtonBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing id is reported in the exception.
    int id;
    // Each lookup runs findViewById on the root, which searches descendants at any depth, so these
    // views need not be direct children of the root.
    missingId: {
      id = R.id.container;
      RoundConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rcvCancel;
      RoundCircleView cancelCircle = rootView.findViewById(id);
      if (cancelCircle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RoundTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvSure;
      RoundTextView sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      return new ComponentDialogTwoButtonBinding((ConstraintLayout) rootView, container, content,
          cancelCircle, title, cancelButton, sureButton);
    }
    // Reached only by a break; id is the last id assigned, e.g. R.id.title when container, content
    // and rcvCancel were found but title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
