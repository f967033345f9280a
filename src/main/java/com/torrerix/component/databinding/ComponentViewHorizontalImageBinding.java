/*
 * Binds the horizontal image view layout, exposing a title text, a jump button text and a list as
 * typed fields. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * jumpButton, recyclerView and titleView by their camel-case ids and calls the private constructor
 * only after every lookup succeeds. A missing child ends binding with a NullPointerException
 * naming it, so a returned binding holds three non-null views.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

import unnamed.StringDecoder;

public final class ComponentViewHorizontalImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView jumpButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  private ComponentViewHorizontalImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView jumpButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.jumpButton = jumpButton;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentViewHorizontalImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes create no LayoutParams, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentViewHorizontalImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attachment happens afterwards when
    // requested, and then a null parent fails at addView.
    View root = inflater.inflate(R.layout.component_view_horizontal_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentViewHorizontalImageBinding bind(@NonNull View rootView) {
    // id names the lookup in flight. For example, if recyclerView is absent, jumpButton is found,
    // the block breaks with id equal to R.id.recyclerView, and titleView is never checked.
    int id;
    missingId: {
      id = R.id.jumpButton;
      TextView jumpButton = rootView.findViewById(id);
      if (jumpButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ComponentViewHorizontalImageBinding((ConstraintLayout) rootView, jumpButton,
          recyclerView, titleView);
    }
    // On failure, the resource name is resolved and appended to the decoded message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
