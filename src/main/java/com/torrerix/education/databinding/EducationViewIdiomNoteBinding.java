/*
 * Wraps an inflated education_view_idiom_note layout and holds typed references to its seven child
 * views, so callers reach them without their own lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind resolves every child by id and calls the private constructor only
 * when all of them are found, so a binding always holds a full set of views. bind also accepts a
 * tree inflated elsewhere, provided its root is a ConstraintLayout.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.AddButtonView;
import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationViewIdiomNoteBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout emptyContainer;

  @NonNull
  public final AddButtonView idiomIvAdd;

  /**
   * Bound from R.id.idiomRv, so the field name and the layout id differ; renaming either side
   * means changing the lookup in bind.
   */
  @NonNull
  public final RecyclerView idiomRecycler;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RoundTextView deleteText;

  @NonNull
  public final RoundTextView editText;

  @NonNull
  public final RecyclerView typeRecycler;

  private EducationViewIdiomNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout emptyContainer, @NonNull AddButtonView idiomIvAdd,
      @NonNull RecyclerView idiomRecycler, @NonNull ImageView emptyImage,
      @NonNull RoundTextView deleteText, @NonNull RoundTextView editText,
      @NonNull RecyclerView typeRecycler) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.idiomIvAdd = idiomIvAdd;
    this.idiomRecycler = idiomRecycler;
    this.emptyImage = emptyImage;
    this.deleteText = deleteText;
    this.editText = editText;
    this.typeRecycler = typeRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; it behaves like
   * inflate(inflater, null, false).
   */
  @NonNull
  public static EducationViewIdiomNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewIdiomNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // still returning the layout root rather than the parent. Attaching then happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.education_view_idiom_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationViewIdiomNoteBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one ends up in the exception.
    int id;
    // A break leaves this labeled block, skips the return and reaches the error path with id still
    // holding the failed lookup. For example, if emptyContainer and idiomIvAdd exist but idiomRv
    // does not, id is R.id.idiomRv on exit.
    missingId: {
      id = R.id.emptyContainer;
      // findViewById searches rootView and its descendants; a view with this id but of another
      // type fails here with ClassCastException instead of yielding null.
      RoundConstraintLayout emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.idiomIvAdd;
      AddButtonView idiomIvAdd = rootView.findViewById(id);
      if (idiomIvAdd == null) {
        break missingId;
      }

      id = R.id.idiomRv;
      RecyclerView idiomRecycler = rootView.findViewById(id);
      if (idiomRecycler == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      RoundTextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      RoundTextView editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.typeRv;
      RecyclerView typeRecycler = rootView.findViewById(id);
      if (typeRecycler == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root throws
      // ClassCastException even when every child was found.
      return new EducationViewIdiomNoteBinding((ConstraintLayout) rootView, emptyContainer,
          idiomIvAdd, idiomRecycler, emptyImage, deleteText, editText, typeRecycler);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message names the
    // missing id rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message ends with the resource name;
    // callers must catch that type.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
