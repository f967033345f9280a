/*
 * Binds the rhythm practice dialog layout, including three RoundTextView children bound to fast,
 * normal and slow and a dismiss view, to typed fields. The inflate overloads inflate the layout
 * and pass the root to bind. bind resolves seven children by id in declaration order and builds
 * the binding only if all are present. Otherwise it throws naming the first missing id.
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

import com.torrerix.component.view.RoundCircleView;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogPhythmPracticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The field name matches the layout id asd, and bind looks it up under exactly that name.
   */
  @NonNull
  public final TextView asd;

  @NonNull
  public final RoundTextView container;

  @NonNull
  public final RoundCircleView dismiss;

  /**
   * fast, normal and slow are three separate views bound to separate ids. Any choice among them is
   * tracked by the caller, because the binding keeps no selection state.
   */
  @NonNull
  public final RoundTextView fast;

  @NonNull
  public final RoundTextView normal;

  @NonNull
  public final RoundTextView slow;

  @NonNull
  public final RoundTextView yes;

  private EducationDialogPhythmPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView asd, @NonNull RoundTextView container, @NonNull RoundCircleView dismiss,
      @NonNull RoundTextView fast, @NonNull RoundTextView normal, @NonNull RoundTextView slow,
      @NonNull RoundTextView yes) {
    this.root = rootView;
    this.asd = asd;
    this.container = container;
    this.dismiss = dismiss;
    this.fast = fast;
    this.normal = normal;
    this.slow = slow;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EducationDialogPhythmPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogPhythmPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so the inflater only uses parent for layout parameters.
    // bind then runs on the detached or attached root alike.
    View root = inflater.inflate(R.layout.education_dialog_phythm_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogPhythmPracticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.asd;
      TextView asd = rootView.findViewById(id);
      if (asd == null) {
        break missingId;
      }

      id = R.id.container;
      RoundTextView container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dismiss;
      RoundCircleView dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.fast;
      RoundTextView fast = rootView.findViewById(id);
      if (fast == null) {
        break missingId;
      }

      id = R.id.normal;
      RoundTextView normal = rootView.findViewById(id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.slow;
      RoundTextView slow = rootView.findViewById(id);
      if (slow == null) {
        break missingId;
      }

      id = R.id.yes;
      RoundTextView yes = rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      // This line is reached once all seven lookups have passed. A top-level view that is not a
      // ConstraintLayout throws ClassCastException here.
      return new EducationDialogPhythmPracticeBinding((ConstraintLayout) rootView, asd, container,
          dismiss, fast, normal, slow, yes);
    }
    // The break leaves id at the first null lookup, so a layout missing both dismiss and yes
    // reports dismiss, and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
