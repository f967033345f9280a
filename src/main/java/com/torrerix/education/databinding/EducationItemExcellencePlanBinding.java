/*
 * Binds the excellence-plan item layout, whose root is a LinearLayout, to seven typed child
 * references. These are four TextViews, an ImageView, a RoundTextView and a ConstraintLayout
 * Group. Either inflate overload passes the inflated root to bind. bind looks up the seven ids in
 * order and stops at the first missing one, so a binding exists only when every child was found.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationItemExcellencePlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView borderText;

  @NonNull
  public final TextView borderTv;

  @NonNull
  public final ImageView clickImage;

  @NonNull
  public final RoundTextView clickText;

  @NonNull
  public final TextView dateStateText;

  /**
   * A ConstraintLayout Group is a helper that sets visibility for the views it references. This
   * field holds the helper itself, not those views.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView titleText;

  private EducationItemExcellencePlanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView borderText, @NonNull TextView borderTv, @NonNull ImageView clickImage,
      @NonNull RoundTextView clickText, @NonNull TextView dateStateText, @NonNull Group group,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.borderText = borderText;
    this.borderTv = borderTv;
    this.clickImage = clickImage;
    this.clickText = clickText;
    this.dateStateText = dateStateText;
    this.group = group;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationItemExcellencePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationItemExcellencePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the item root as the returned view. With attachToRoot true the inflater would return
    // the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.education_item_excellence_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationItemExcellencePlanBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Seven lookups run in declaration order. For example, if click_tv is missing, the break
    // leaves id == R.id.click_tv, and the three views already found are discarded.
    missingId: {
      id = R.id.border;
      TextView borderText = rootView.findViewById(id);
      if (borderText == null) {
        break missingId;
      }

      id = R.id.border_tv;
      TextView borderTv = rootView.findViewById(id);
      if (borderTv == null) {
        break missingId;
      }

      id = R.id.click_iv;
      ImageView clickImage = rootView.findViewById(id);
      if (clickImage == null) {
        break missingId;
      }

      id = R.id.click_tv;
      RoundTextView clickText = rootView.findViewById(id);
      if (clickText == null) {
        break missingId;
      }

      id = R.id.date_state;
      TextView dateStateText = rootView.findViewById(id);
      if (dateStateText == null) {
        break missingId;
      }

      id = R.id.group;
      // The result is assigned to Group, so a view of another class under this id fails with
      // ClassCastException at this line.
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Unlike the other item bindings, this one casts the root to LinearLayout, so the layout's
      // top-level view must be a LinearLayout.
      return new EducationItemExcellencePlanBinding((LinearLayout) rootView, borderText, borderTv,
          clickImage, clickText, dateStateText, group, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the resource name of the missing view, resolved from the id
    // left by the failing lookup.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
