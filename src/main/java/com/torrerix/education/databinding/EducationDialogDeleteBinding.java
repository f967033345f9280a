/*
 * Binds the education_dialog_delete layout to typed fields: two TextViews and two RoundTextViews
 * under a ConstraintLayout root. inflate creates the tree and delegates to bind. bind looks up the
 * children in a fixed order and throws on the first missing one, so a returned binding never holds
 * null fields.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final RoundTextView dis;

  @NonNull
  public final TextView title;

  @NonNull
  public final RoundTextView yes;

  /**
   * Private; only bind calls it, and only with views it has already checked for null.
   */
  private EducationDialogDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull RoundTextView dis, @NonNull TextView title,
      @NonNull RoundTextView yes) {
    this.root = rootView;
    this.content = content;
    this.dis = dis;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EducationDialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching applies the parent's layout params. The view
    // is added afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.education_dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, dis, title, yes. id is set before each one, so a break leaves it on the
    // view that was not found.
    missingId: {
      id = R.id.content;
      // findViewById searches rootView and its descendants. A view of another class under this id
      // fails with ClassCastException on assignment.
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dis;
      RoundTextView dis = rootView.findViewById(id);
      if (dis == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      RoundTextView yes = rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout or this cast throws.
      return new EducationDialogDeleteBinding((ConstraintLayout) rootView, content, dis, title,
          yes);
    }
    // The thrown message joins a decoded prefix to the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
