/*
 * Binds the views of the education_activity_xiang_zhi_idiom layout to typed final fields, so
 * callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up the thirteen child ids in turn and passes them, with the
 * root, to the private constructor. A binding is produced only when every id resolves; the first
 * id that does not resolve stops binding with a NullPointerException naming that id. getRoot then
 * returns the root ConstraintLayout, ready for setContentView or a parent.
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

import com.torrerix.component.view.HorizontalProgressView;
import com.torrerix.component.view.RoundCircleView;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityXiangZhiIdiomBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, so the ViewBinding contract returns the same
   * ConstraintLayout that bind cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView asdasd;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RoundTextView container1;

  @NonNull
  public final ConstraintLayout last;

  @NonNull
  public final RoundCircleView lastStroke;

  @NonNull
  public final TextView lastText;

  @NonNull
  public final RoundTextView next;

  @NonNull
  public final HorizontalProgressView progress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final RoundTextView question;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RoundTextView submit;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after each argument has been checked non-null.
   */
  private EducationActivityXiangZhiIdiomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView asdasd, @NonNull ImageView back, @NonNull RoundTextView container1,
      @NonNull ConstraintLayout last, @NonNull RoundCircleView lastStroke,
      @NonNull TextView lastText, @NonNull RoundTextView next,
      @NonNull HorizontalProgressView progress, @NonNull TextView progressText,
      @NonNull RoundTextView question, @NonNull RecyclerView recycler,
      @NonNull RoundTextView submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.asdasd = asdasd;
    this.back = back;
    this.container1 = container1;
    this.last = last;
    this.lastStroke = lastStroke;
    this.lastText = lastText;
    this.next = next;
    this.progress = progress;
    this.progressText = progressText;
    this.question = question;
    this.recycler = recycler;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationActivityXiangZhiIdiomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityXiangZhiIdiomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root rather than
    // parent, and a given parent only supplies layout params. Attaching happens in the addView
    // below, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.education_activity_xiang_zhi_idiom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationActivityXiangZhiIdiomBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, and any null lookup leaves this block at once, so reaching the
    // return means all thirteen views were found. Example: if R.id.back is absent, asdasd is
    // found, id becomes R.id.back, the break skips the remaining lookups, and the throw below
    // reports back.
    missingId: {
      id = R.id.asdasd;
      TextView asdasd = rootView.findViewById(id);
      if (asdasd == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.container1;
      RoundTextView container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.last;
      ConstraintLayout last = rootView.findViewById(id);
      if (last == null) {
        break missingId;
      }

      id = R.id.last_stroke;
      RoundCircleView lastStroke = rootView.findViewById(id);
      if (lastStroke == null) {
        break missingId;
      }

      id = R.id.last_text;
      TextView lastText = rootView.findViewById(id);
      if (lastText == null) {
        break missingId;
      }

      id = R.id.next;
      RoundTextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.progress;
      HorizontalProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.question;
      RoundTextView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.submit;
      RoundTextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root throws ClassCastException here,
      // even after every lookup succeeded.
      return new EducationActivityXiangZhiIdiomBinding((ConstraintLayout) rootView, asdasd, back,
          container1, last, lastStroke, lastText, next, progress, progressText, question, recycler,
          submit, title);
    }
    // Turns the numeric id into its full resource name, so the message names the view that failed
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
