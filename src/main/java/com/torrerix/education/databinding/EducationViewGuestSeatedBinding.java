/*
 * Binds the education_view_guest_seated layout. inflate creates the view tree, and bind looks up
 * its four children add, asd, emp and recycler by id. The private constructor then stores them
 * along with the root ConstraintLayout. A missing id ends bind with a NullPointerException naming
 * that id, so a binding exists only when all four views are present.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationViewGuestSeatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView add;

  @NonNull
  public final TextView asd;

  @NonNull
  public final ImageView emp;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Reached only from bind once all four lookups have found a view.
   */
  private EducationViewGuestSeatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView add, @NonNull TextView asd, @NonNull ImageView emp,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.add = add;
    this.asd = asd;
    this.emp = emp;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationViewGuestSeatedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's declared layout params are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewGuestSeatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand below, so the result is always the layout
    // root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.education_view_guest_seated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationViewGuestSeatedBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out to the error below, with id naming the missing view.
    int id;
    // The order here decides which id the error reports; if both emp and recycler are absent, emp
    // is named because it is looked up first.
    missingId: {
      id = R.id.add;
      RoundTextView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.asd;
      TextView asd = rootView.findViewById(id);
      if (asd == null) {
        break missingId;
      }

      id = R.id.emp;
      ImageView emp = rootView.findViewById(id);
      if (emp == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new EducationViewGuestSeatedBinding((ConstraintLayout) rootView, add, asd, emp,
          recycler);
    }
    // Only reached by a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
