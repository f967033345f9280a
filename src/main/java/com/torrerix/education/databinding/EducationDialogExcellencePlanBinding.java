/*
 * Holds typed, final references to the twelve child views of the education_dialog_excellence_plan
 * layout, so callers never look these views up by id themselves. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up each id in a fixed order and calls the
 * private constructor only when every lookup succeeds. If a lookup fails, it throws a
 * NullPointerException whose message ends with the resource name of the first missing id. getRoot
 * returns the same view bind received, so a binding always points at exactly one inflated tree.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogExcellencePlanBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a layout whose root is some other view
   * type fails in bind with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView backgroundText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView certainText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final RoundConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView upIcon;

  @NonNull
  public final LinearLayout weekLayout;

  private EducationDialogExcellencePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView backgroundText, @NonNull TextView cancelText,
      @NonNull TextView certainText, @NonNull TextView dateText, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull RoundConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull ImageView upIcon,
      @NonNull LinearLayout weekLayout) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backgroundText = backgroundText;
    this.cancelText = cancelText;
    this.certainText = certainText;
    this.dateText = dateText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.upIcon = upIcon;
    this.weekLayout = weekLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationDialogExcellencePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogExcellencePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to the
    // parent while still returning the layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.education_dialog_excellence_plan, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogExcellencePlanBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each null result breaks out of this block with id still set to the missing view's id.
    // Because lookups follow this order, a tree lacking both R.id.date and R.id.week produces a
    // message naming date, not week.
    missingId: {
      id = R.id.back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bg;
      TextView backgroundText = rootView.findViewById(id);
      if (backgroundText == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.certain;
      TextView certainText = rootView.findViewById(id);
      if (certainText == null) {
        break missingId;
      }

      id = R.id.date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView firstIcon = rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView secondIcon = rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      RoundConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.up;
      ImageView upIcon = rootView.findViewById(id);
      if (upIcon == null) {
        break missingId;
      }

      id = R.id.week;
      LinearLayout weekLayout = rootView.findViewById(id);
      if (weekLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new EducationDialogExcellencePlanBinding((ConstraintLayout) rootView, backIcon,
          backgroundText, cancelText, certainText, dateText, firstIcon, secondIcon, contentLayout,
          recyclerView, titleText, upIcon, weekLayout);
    }
    // Resolves the numeric id to its resource name, so the exception message points at the layout
    // entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
