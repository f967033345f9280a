/*
 * Keeps typed references to the views of the check-in date layout, so callers can reach them
 * without looking them up again. The inflate overloads build the view tree from
 * R.layout.education_activity_check_in_date and pass its root to bind. bind finds nine child views
 * by id and, only when every one of them is present, hands them with the root to the private
 * constructor. All fields are final, so a binding never switches to different views.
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

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityCheckInDateBinding implements ViewBinding {
  /**
   * The layout's own top view, which getRoot returns; bind casts whatever root it is given to this
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RoundTextView containerButton;

  @NonNull
  public final RoundTextView dakaButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView lastImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView upImage;

  @NonNull
  public final LinearLayout weekLayout;

  private EducationActivityCheckInDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull RoundTextView containerButton,
      @NonNull RoundTextView dakaButton, @NonNull TextView dateText, @NonNull ImageView lastImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull ImageView upImage,
      @NonNull LinearLayout weekLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.containerButton = containerButton;
    this.dakaButton = dakaButton;
    this.dateText = dateText;
    this.lastImage = lastImage;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.upImage = upImage;
    this.weekLayout = weekLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationActivityCheckInDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityCheckInDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent. The call still returns the layout's own root rather than the parent, and bind needs
    // that root to start its lookups.
    View root = inflater.inflate(R.layout.education_activity_check_in_date, parent, false);
    // Attaching is done by hand here, so the binding that comes back still wraps the inflated root
    // and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationActivityCheckInDateBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing id is reported in the exception.
    int id;
    // Labeled block: a failed lookup breaks out past the return to the error path below. Because
    // id is set before each lookup, it names the view that was not found.
    missingId: {
      // The lookup order decides which id gets reported. For example, if back is found but
      // container is missing, id holds R.id.container when the break runs, and the message names
      // that resource.
      id = R.id.back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container;
      RoundTextView containerButton = rootView.findViewById(id);
      if (containerButton == null) {
        break missingId;
      }

      id = R.id.daka;
      RoundTextView dakaButton = rootView.findViewById(id);
      if (dakaButton == null) {
        break missingId;
      }

      id = R.id.date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.last;
      ImageView lastImage = rootView.findViewById(id);
      if (lastImage == null) {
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
      ImageView upImage = rootView.findViewById(id);
      if (upImage == null) {
        break missingId;
      }

      id = R.id.week;
      LinearLayout weekLayout = rootView.findViewById(id);
      if (weekLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new EducationActivityCheckInDateBinding((ConstraintLayout) rootView, backButton,
          containerButton, dakaButton, dateText, lastImage, recyclerView, titleText, upImage,
          weekLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
