/*
 * Wraps an inflated education_view_idiom_relay layout and holds typed references to its fourteen
 * child views. The inflate overloads build the view tree and hand it to bind, which looks up every
 * child by id in a fixed order and builds the binding only after all lookups succeed. Instances
 * come only from bind, because the constructor is private. The root must be a ConstraintLayout.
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

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationViewIdiomRelayBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and otherwise hidden.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.container. Several fields in this class differ in name from their ids, so any
   * change to an id must be matched in bind.
   */
  @NonNull
  public final RoundConstraintLayout containerLayout;

  /**
   * Bound from R.id.emp.
   */
  @NonNull
  public final ImageView emptyImage;

  /**
   * Bound from R.id.fresh.
   */
  @NonNull
  public final RoundTextView freshText;

  /**
   * image1 to image5 come from img1 to img5 in that order. All five share the ImageView type, so
   * swapping two ids in bind would still compile but would exchange the views.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Bound from R.id.start.
   */
  @NonNull
  public final RoundTextView startText;

  /**
   * text1 to text4 carry the same names as their ids and, like the images, share one type, so
   * their order in bind decides which view each field gets.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  private EducationViewIdiomRelayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout containerLayout, @NonNull ImageView emptyImage,
      @NonNull RoundTextView freshText, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5,
      @NonNull RecyclerView recycler, @NonNull RoundTextView startText, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.emptyImage = emptyImage;
    this.freshText = freshText;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.recycler = recycler;
    this.startText = startText;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationViewIdiomRelayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewIdiomRelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build layout params, while attach stays false so the
    // layout root is returned. The explicit addView then requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.education_view_idiom_relay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationViewIdiomRelayBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the id of the first missing one ends up in the exception.
    int id;
    // The lookups stop at the first null, so only one id is ever reported. For example, if img2
    // and img3 are both missing, the block breaks at img2 with id equal to R.id.img2, and img3 is
    // never checked.
    missingId: {
      id = R.id.container;
      // findViewById matches rootView or any descendant; a view of the wrong type under this id
      // throws ClassCastException at this assignment.
      RoundConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.emp;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.fresh;
      RoundTextView freshText = rootView.findViewById(id);
      if (freshText == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView image5 = rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.start;
      RoundTextView startText = rootView.findViewById(id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Since many parameters share a
      // type, a mismatch compiles and silently misroutes views.
      return new EducationViewIdiomRelayBinding((ConstraintLayout) rootView, containerLayout,
          emptyImage, freshText, image1, image2, image3, image4, image5, recycler, startText, text1,
          text2, text3, text4);
    }
    // Turns the numeric id into its full resource name, package:id/entry, so the message
    // identifies which child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
