/*
 * View binding for the arithmetic question page layout. inflate() inflates the layout and hands it
 * to bind(), which looks up each required child by id and returns an object holding them. A
 * missing child makes bind() throw with that id's resource name, so the fields are never null once
 * the object is built.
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
import com.torrerix.component.view.RoundTextView;

import unnamed.StringDecoder;

public final class ComponentActivityBrainsCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View extraView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView refreshButton;

  @NonNull
  public final View spacerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView typeText;

  private ComponentActivityBrainsCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View extraView, @NonNull RecyclerView recyclerView,
      @NonNull RoundTextView refreshButton, @NonNull View spacerView, @NonNull TextView titleView,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.extraView = extraView;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.spacerView = spacerView;
    this.titleView = titleView;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind(), which BaseActivity also sets as the content view.
    return rootView;
  }

  @NonNull
  public static ComponentActivityBrainsCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentActivityBrainsCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; when attachToParent is true the root is added
    // here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.component_activity_brains_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentActivityBrainsCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its test, so on break id names the first missing view in this
    // order.
    missingId: {
      id = R.id.extraView;
      View extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      RoundTextView refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.spacerView;
      View spacerView = rootView.findViewById(id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a different root type throws ClassCastException.
      return new ComponentActivityBrainsCommonBinding((ConstraintLayout) rootView, extraView,
          recyclerView, refreshButton, spacerView, titleView, typeText);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
