/*
 * Binds the include idiom layout, exposing an image and character text views as typed fields.
 * inflate produces the tree and hands it to bind. bind looks up image and then tv_char, and builds
 * the binding once both are found. A missing one makes bind throw with that id's resource name.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

import unnamed.StringDecoder;

public final class ComponentIncludeIdiomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvChar;

  @NonNull
  public final TextView text;

  /**
   * The constructor stores each argument as given. It does not check whether two of them are the
   * same view.
   */
  private ComponentIncludeIdiomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView tvChar, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.tvChar = tvChar;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentIncludeIdiomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so root layout_ attributes give no LayoutParams and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentIncludeIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand only on request. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.component_include_idiom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentIncludeIdiomBinding bind(@NonNull View rootView) {
    // text and tvChar are the same character view.
    int id;
    // If image is missing, tv_char is never looked up and the error names image.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_char;
      TextView tvChar = rootView.findViewById(id);
      if (tvChar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ComponentIncludeIdiomBinding((ConstraintLayout) rootView, image, tvChar, tvChar);
    }
    // The decoded text followed by the failed id's resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
