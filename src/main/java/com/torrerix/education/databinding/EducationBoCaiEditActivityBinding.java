/*
 * Binds the views of the education_bo_cai_edit_activity layout to typed fields. Both inflate
 * overloads build the view tree and pass its root to bind, which looks up six child views by id
 * and hands them to the private constructor. bind can also be called directly on a tree that was
 * inflated elsewhere, and it throws unless the root is a ConstraintLayout and all six ids are
 * found.
 */
package com.torrerix.education.databinding;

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

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationBoCaiEditActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RoundTextView confirmButton;

  @NonNull
  public final TextView editView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selectImage;

  /**
   * Each view is stored under a field name that differs from its layout id: confirm becomes
   * confirmButton, bottom becomes bottomLayout, select becomes selectImage.
   */
  private EducationBoCaiEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottom, @NonNull RoundTextView confirm, @NonNull TextView edit,
      @NonNull LinearLayout linear, @NonNull RecyclerView recycler, @NonNull ImageView select) {
    this.rootView = rootView;
    this.bottomLayout = bottom;
    this.confirmButton = confirm;
    this.editView = edit;
    this.linearLayout = linear;
    this.recyclerView = recycler;
    this.selectImage = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationBoCaiEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationBoCaiEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root rather than the parent, so it can
    // be bound; it is then added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.education_bo_cai_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationBoCaiEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id holding the first missing view.
    // For example, if bottom is found but confirm is not, id is R.id.confirm when control reaches
    // the throw.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.confirm;
      RoundTextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new EducationBoCaiEditActivityBinding((ConstraintLayout) rootView, bottom, confirm,
          edit, linear, recycler, select);
    }
    // getResourceName returns the id's full name in package:id/confirm form, and that name ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
