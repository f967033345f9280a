/*
 * Binds the best book reader fragment layout, exposing an add text, an input field and a list as
 * typed fields. inflate creates the view tree and delegates to bind, which finds the three
 * children by id in order and constructs the binding only when all are present. Any absent child
 * makes bind throw instead of returning, so the fields a caller reads are never null.
 */
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.R;

import unnamed.StringDecoder;

public final class ComponentFragmentBestBookReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final EditText input;

  @NonNull
  public final RecyclerView recyclerView;

  private ComponentFragmentBestBookReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView add, @NonNull EditText input, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.add = add;
    this.input = input;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFragmentBestBookReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes yield no LayoutParams and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentFragmentBestBookReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params during inflation. When attachToParent is true, the view
    // is then added to it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.component_fragment_best_book_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentFragmentBestBookReaderBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. For example, if input is missing, the break leaves id
    // at R.id.input and recycler_view is never looked up.
    int id;
    missingId: {
      id = R.id.add;
      TextView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ComponentFragmentBestBookReaderBinding((ConstraintLayout) rootView, add, input,
          recyclerView);
    }
    // Reached only after a break. The message is the decoded text with the missing resource name
    // appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
