/*
 * Holds typed references into the education_view_idiom_acc layout: fifteen children of a
 * ConstraintLayout root, among them a RecyclerView, search views, empty-state views, two
 * RoundConstraintLayout containers and three plain View fields. Both inflate overloads build the
 * view tree and hand it to bind. bind resolves every child by id in declaration order and throws
 * on the first miss, so no field of a returned binding is null. The class keeps no other state.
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

import com.torrerix.component.view.AddButtonView;
import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundEditTextOld;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationViewIdiomAccBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.IdiomRv. Unlike the other ids in this layout it starts with a capital letter,
   * and it must be matched exactly.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The view under R.id.edSearch must be a RoundEditTextOld or a subclass; any other class makes
   * its lookup in bind throw ClassCastException.
   */
  @NonNull
  public final RoundEditTextOld searchEdit;

  @NonNull
  public final AddButtonView addButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final RoundConstraintLayout searchContainer;

  @NonNull
  public final RoundConstraintLayout styleContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView rawText;

  @NonNull
  public final RoundTextView searchText;

  @NonNull
  public final TextView useText;

  /**
   * Declared as plain View, so any widget type under R.id.viewLike satisfies the lookup; only its
   * absence fails.
   */
  @NonNull
  public final View likeView;

  @NonNull
  public final View rawView;

  @NonNull
  public final View useView;

  /**
   * bind calls this only after all fifteen lookups pass.
   */
  private EducationViewIdiomAccBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RoundEditTextOld searchEdit,
      @NonNull AddButtonView addButton, @NonNull ImageView emptyImage,
      @NonNull ImageView searchImage, @NonNull RoundConstraintLayout searchContainer,
      @NonNull RoundConstraintLayout styleContainer, @NonNull TextView emptyText,
      @NonNull TextView likeText, @NonNull TextView rawText, @NonNull RoundTextView searchText,
      @NonNull TextView useText, @NonNull View likeView, @NonNull View rawView,
      @NonNull View useView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.addButton = addButton;
    this.emptyImage = emptyImage;
    this.searchImage = searchImage;
    this.searchContainer = searchContainer;
    this.styleContainer = styleContainer;
    this.emptyText = emptyText;
    this.likeText = likeText;
    this.rawText = rawText;
    this.searchText = searchText;
    this.useText = useText;
    this.likeView = likeView;
    this.rawView = rawView;
    this.useView = useView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationViewIdiomAccBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewIdiomAccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false unconditionally and attaches afterwards. A given parent still supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.education_view_idiom_acc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationViewIdiomAccBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value is still readable in the error
    // path after a break.
    int id;
    missingId: {
      // Lookup order affects only which error is reported: the first id missing in this sequence
      // is the one named.
      id = R.id.IdiomRv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.edSearch;
      RoundEditTextOld searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.idiomAccIvAdd;
      AddButtonView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView searchImage = rootView.findViewById(id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RoundConstraintLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.styleContainer;
      RoundConstraintLayout styleContainer = rootView.findViewById(id);
      if (styleContainer == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView likeText = rootView.findViewById(id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.tvRaw;
      TextView rawText = rootView.findViewById(id);
      if (rawText == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      RoundTextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView useText = rootView.findViewById(id);
      if (useText == null) {
        break missingId;
      }

      id = R.id.viewLike;
      View likeView = rootView.findViewById(id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.viewRaw;
      View rawView = rootView.findViewById(id);
      if (rawView == null) {
        break missingId;
      }

      id = R.id.viewUse;
      View useView = rootView.findViewById(id);
      if (useView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A root of another type throws ClassCastException here
      // even when every child is present.
      return new EducationViewIdiomAccBinding((ConstraintLayout) rootView, recyclerView, searchEdit,
          addButton, emptyImage, searchImage, searchContainer, styleContainer, emptyText, likeText,
          rawText, searchText, useText, likeView, rawView, useView);
    }
    // Example: a layout lacking both tvEmpty and viewUse breaks at tvEmpty, so id is R.id.tvEmpty
    // and only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException's message is the decoded prefix concatenated with the resource
    // name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
