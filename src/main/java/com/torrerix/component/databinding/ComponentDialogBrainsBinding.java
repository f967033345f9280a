/*
 * Binds the brains dialog layout, which holds a title, a reason text and a next text, to typed
 * fields. The inflate methods create the view tree and delegate to bind. bind resolves each child
 * by id and constructs the binding only after all three lookups succeed. Otherwise it throws with
 * the name of the first missing id.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

import unnamed.StringDecoder;

public final class ComponentDialogBrainsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView title;

  private ComponentDialogBrainsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView next,
      @NonNull TextView reason, @NonNull TextView title) {
    this.rootView = rootView;
    this.next = next;
    this.reason = reason;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDialogBrainsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed here, so root layout_ attributes are not turned into LayoutParams and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDialogBrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. Adding manually keeps the returned
    // binding rooted at the inflated view.
    View root = inflater.inflate(R.layout.component_dialog_brains, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDialogBrainsBinding bind(@NonNull View rootView) {
    // The labeled block acts as a shared failure exit, and id keeps the last id attempted, so the
    // error can name it. Lookups run in the order next, reason, title.
    int id;
    missingId: {
      id = R.id.next;
      TextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view error.
      return new ComponentDialogBrainsBinding((ConstraintLayout) rootView, next, reason, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
