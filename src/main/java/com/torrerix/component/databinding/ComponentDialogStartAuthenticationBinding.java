/*
 * Inflates or wraps the start-authentication dialog layout and keeps typed references to its root
 * ConstraintLayout and five children: a close image, content text, a secondary round text, a tip
 * image and the start button. inflate always defers to bind, which checks the children in a fixed
 * order. bind throws on the first one that is absent, so the ids after it are not looked up.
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

public final class ComponentDialogStartAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final RoundTextView subContent;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final RoundTextView startAuthButton;

  private ComponentDialogStartAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView content, @NonNull RoundTextView subContent,
      @NonNull ImageView tipIcon, @NonNull RoundTextView startAuthButton) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.subContent = subContent;
    this.tipIcon = tipIcon;
    this.startAuthButton = startAuthButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDialogStartAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes produce no
    // layout params until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDialogStartAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_dialog_start_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since the constructor call casts it; any other root type
   * raises ClassCastException after all five lookups succeed.
   */
  @NonNull
  public static ComponentDialogStartAuthenticationBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing id is reported in the exception.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The field is named subContent but the layout id is content2; renaming one side without the
      // other makes this lookup return null and bind throw.
      id = R.id.content2;
      RoundTextView subContent = rootView.findViewById(id);
      if (subContent == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView tipIcon = rootView.findViewById(id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.startAuthen;
      RoundTextView startAuthButton = rootView.findViewById(id);
      if (startAuthButton == null) {
        break missingId;
      }

      return new ComponentDialogStartAuthenticationBinding((ConstraintLayout) rootView, close,
          content, subContent, tipIcon, startAuthButton);
    }
    // Resources.getResourceName turns the int id back into its package:type/entry name, which ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
