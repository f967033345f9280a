/*
 * Connects the xiang zhi idiom dialog layout to typed fields for its eight child views: a nested
 * ConstraintLayout, a RoundTextView, a RoundCircleView, an ImageView, a RecyclerView and three
 * TextViews, under a ConstraintLayout root. The inflate overloads build the tree and pass its root
 * to bind. bind resolves the ids in a fixed sequence and constructs the holder only when all eight
 * are found. Otherwise it throws, naming the first id that was not found.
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

import com.torrerix.component.view.RoundCircleView;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogXiangZhiIdiomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout back;

  @NonNull
  public final RoundTextView btn;

  @NonNull
  public final RoundCircleView lastStroke;

  @NonNull
  public final TextView lastText;

  /**
   * madel is the view under id madel, read as an ImageView.
   */
  @NonNull
  public final ImageView madel;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private; bind supplies the views in the same order as its lookups once all
   * are non-null.
   */
  private EducationDialogXiangZhiIdiomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout back, @NonNull RoundTextView btn,
      @NonNull RoundCircleView lastStroke, @NonNull TextView lastText, @NonNull ImageView madel,
      @NonNull RecyclerView recycler, @NonNull TextView tip, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.btn = btn;
    this.lastStroke = lastStroke;
    this.lastText = lastText;
    this.madel = madel;
    this.recycler = recycler;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationDialogXiangZhiIdiomBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so getRoot() must be added to a window
    // or parent by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogXiangZhiIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, not parent. The
    // optional addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.education_dialog_xiang_zhi_idiom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogXiangZhiIdiomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      // back is looked up as a ConstraintLayout; if the layout declares another view type under
      // this id, the cast throws ClassCastException.
      ConstraintLayout back = (ConstraintLayout) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn;
      RoundTextView btn = (RoundTextView) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.last_stroke;
      // RoundCircleView is a custom view class; the layout must use it, or a subclass, under
      // last_stroke for this cast to succeed.
      RoundCircleView lastStroke = (RoundCircleView) rootView.findViewById(id);
      if (lastStroke == null) {
        break missingId;
      }

      id = R.id.last_text;
      TextView lastText = (TextView) rootView.findViewById(id);
      if (lastText == null) {
        break missingId;
      }

      id = R.id.madel;
      ImageView madel = (ImageView) rootView.findViewById(id);
      if (madel == null) {
        break missingId;
      }

      id = R.id.recycler;
      // If only recycler is absent, the first five lookups succeed, and the break leaves id equal
      // to R.id.recycler, which is then reported.
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The holder is built only when all eight views were found, so none of its NonNull fields is
      // null.
      return new EducationDialogXiangZhiIdiomBinding((ConstraintLayout) rootView, back, btn,
          lastStroke, lastText, madel, recycler, tip, title);
    }
    // getResourceName yields the package:type/name string for the failed id, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
