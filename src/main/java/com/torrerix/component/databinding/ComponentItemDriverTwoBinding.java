/*
 * Inflates or wraps the driver-two item layout, whose root is a LinearLayout, exposing an icon
 * image and a title text. The container field is not looked up by id: bind takes it from the root
 * itself, so container and getRoot() return the same view. Only the icon and title lookups can
 * fail, and each failure throws a NullPointerException naming the missing id.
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
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

import unnamed.StringDecoder;

public final class ComponentItemDriverTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  private ComponentItemDriverTwoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout driverTwoContainer, @NonNull ImageView icon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = driverTwoContainer;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentItemDriverTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentItemDriverTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_item_driver_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentItemDriverTwoBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing id is reported in the exception.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if ivIcon and tvTitle exist.
      LinearLayout driverTwoContainer = (LinearLayout) rootView;

      id = R.id.ivIcon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Reached only after ivIcon was found; if tvTitle alone is missing, id is R.id.tvTitle when
      // the throw runs.
      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ComponentItemDriverTwoBinding((LinearLayout) rootView, driverTwoContainer, icon,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
