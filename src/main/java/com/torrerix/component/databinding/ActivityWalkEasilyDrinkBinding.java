/*
 * Collects typed references to the ten views of the activity_walk_easily_drink layout below a
 * ConstraintLayout root, among them a RecyclerView, a LinearLayout named week and two
 * RoundTextView containers. The two inflate methods build the view tree and pass it to bind, and
 * bind can also wrap a tree inflated elsewhere. bind resolves the views in field order and builds
 * a binding only when all ten are found. Otherwise it throws a NullPointerException with the
 * resource name of the first view that is missing.
 */
package com.torrerix.component.databinding;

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

import com.torrerix.component.R;
import com.torrerix.component.view.RoundTextView;

import unnamed.ResourceMessages;

public final class ActivityWalkEasilyDrinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView date;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView up;

  @NonNull
  public final ImageView walkActBack;

  @NonNull
  public final RoundTextView walkActContainer;

  @NonNull
  public final RoundTextView walkActContainer2;

  @NonNull
  public final TextView walkActTitle;

  @NonNull
  public final TextView walkDrinkHave;

  @NonNull
  public final LinearLayout week;

  /**
   * The parameters share the field names, so the this. prefix is what sends each value to its
   * field. Without it, the final fields would stay unassigned and the class would not compile.
   */
  private ActivityWalkEasilyDrinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView date, @NonNull RecyclerView recycler,
      @NonNull ImageView up, @NonNull ImageView walkActBack,
      @NonNull RoundTextView walkActContainer, @NonNull RoundTextView walkActContainer2,
      @NonNull TextView walkActTitle, @NonNull TextView walkDrinkHave,
      @NonNull LinearLayout week) {
    this.rootView = rootView;
    this.back = back;
    this.date = date;
    this.recycler = recycler;
    this.up = up;
    this.walkActBack = walkActBack;
    this.walkActContainer = walkActContainer;
    this.walkActContainer2 = walkActContainer2;
    this.walkActTitle = walkActTitle;
    this.walkDrinkHave = walkDrinkHave;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkEasilyDrinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkEasilyDrinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; passing false keeps the inflater
    // from adding the view, so the branch below is the only place it is attached.
    View root = inflater.inflate(R.layout.activity_walk_easily_drink, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkEasilyDrinkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // findViewById searches only rootView and its descendants, so a view with one of these short
    // ids elsewhere on screen does not satisfy a check. Each id is stored before its lookup; for
    // example, if recycler is missing, back and date are found and the break leaves id set to
    // R.id.recycler.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.up;
      ImageView up = (ImageView) rootView.findViewById(id);
      if (up == null) {
        break missingId;
      }

      id = R.id.walk_act_back;
      ImageView walkActBack = (ImageView) rootView.findViewById(id);
      if (walkActBack == null) {
        break missingId;
      }

      id = R.id.walk_act_container;
      // Both containers are cast to RoundTextView, so the layout must declare that class, or a
      // subclass of it, under these ids, or the cast throws ClassCastException.
      RoundTextView walkActContainer = (RoundTextView) rootView.findViewById(id);
      if (walkActContainer == null) {
        break missingId;
      }

      id = R.id.walk_act_container2;
      RoundTextView walkActContainer2 = (RoundTextView) rootView.findViewById(id);
      if (walkActContainer2 == null) {
        break missingId;
      }

      id = R.id.walk_act_title;
      TextView walkActTitle = (TextView) rootView.findViewById(id);
      if (walkActTitle == null) {
        break missingId;
      }

      id = R.id.walk_drink_have;
      TextView walkDrinkHave = (TextView) rootView.findViewById(id);
      if (walkDrinkHave == null) {
        break missingId;
      }

      id = R.id.week;
      LinearLayout week = (LinearLayout) rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityWalkEasilyDrinkBinding((ConstraintLayout) rootView, back, date, recycler,
          up, walkActBack, walkActContainer, walkActContainer2, walkActTitle, walkDrinkHave, week);
    }
    // getResourceName maps the failing id to its package:type/entry name and throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the ResourceMessages.message result followed by that resource name.
    throw new NullPointerException(ResourceMessages.message("").concat(missingId));
  }
}
