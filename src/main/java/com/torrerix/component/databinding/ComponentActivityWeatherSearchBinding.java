/*
 * Wraps the inflated weather search screen layout so callers reach its back image, result list and
 * search field through typed fields instead of repeated view lookups. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each child by id and only then calls the
 * private constructor, so any instance it returns holds three non-null child views. If a child is
 * absent, bind throws before any instance exists.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

import unnamed.StringDecoder;

public final class ComponentActivityWeatherSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEdit;

  private ComponentActivityWeatherSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RecyclerView recyclerView, @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.back = back;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes get no parent LayoutParams, and the view
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ComponentActivityWeatherSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentActivityWeatherSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added by hand, so the root returned is the
    // inflated view rather than the parent, while parent still supplies layout params. If
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.component_activity_weather_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentActivityWeatherSearchBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it names the first child that was
    // not found, and later ids are never checked.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ComponentActivityWeatherSearchBinding((ConstraintLayout) rootView, back,
          recyclerView, searchEdit);
    }
    // The exception message is the decoded text with the full resource name of the missing id
    // appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
