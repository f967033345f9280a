/*
 * Binds the customer service dialog layout to four typed views and its ConstraintLayout root.
 * inflate creates the layout, optionally adds it to a parent, and passes the root to bind. bind
 * finds each child by id and either constructs the immutable binding or throws a
 * NullPointerException naming the first absent id.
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
import com.torrerix.component.view.RoundTextView;

import unnamed.StringDecoder;

public final class ComponentDialogCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btn;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView delImage;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so every instance comes from bind, which passes only views it has found.
   */
  private ComponentDialogCustomerServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btn, @NonNull TextView contentText, @NonNull ImageView delImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btn = btn;
    this.contentText = contentText;
    this.delImage = delImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent supplies layout params only, and
    // the optional attach happens in the addView call below.
    View root = inflater.inflate(R.layout.component_dialog_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDialogCustomerServiceBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Order is btn, content, del, title. If both del and title are absent, only del is reported,
    // because the block breaks at the first null.
    missingId: {
      id = R.id.btn;
      RoundTextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      // The id content fills the field contentText, and later the id title fills titleText.
      id = R.id.content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // The view with id del is kept as delImage, typed as a plain ImageView.
      id = R.id.del;
      ImageView delImage = rootView.findViewById(id);
      if (delImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ComponentDialogCustomerServiceBinding((ConstraintLayout) rootView, btn,
          contentText, delImage, titleText);
    }
    // The resource name comes from the same Resources that own the layout, so it reads as
    // package:id/entry for whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
