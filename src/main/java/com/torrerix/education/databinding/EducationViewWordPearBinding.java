/*
 * Exposes the fourteen named children of the education_view_word_pear layout as typed final
 * fields, with a RoundConstraintLayout as the root. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves the children one at a time, alphabetically by field name, and
 * constructs the binding only when every lookup succeeds. A failed lookup ends the sequence with a
 * NullPointerException naming that id. Three fields take names that differ from their ids:
 * linearLayout, roundCircleView and textView map to linearLayout12, roundCircleView4 and
 * textView36.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundCircleView;
import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundImageView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationViewWordPearBinding implements ViewBinding {
  /**
   * Unlike the other bindings, the root here is a RoundConstraintLayout. getRoot returns that
   * type, and bind casts to it.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RecyclerView answers;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final TextView first;

  @NonNull
  public final ImageView firstBg;

  @NonNull
  public final TextView fourth;

  @NonNull
  public final ImageView fourthBg;

  @NonNull
  public final RoundImageView img;

  /**
   * This field is filled from R.id.linearLayout12, so renaming that id in the layout breaks bind.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * This field is filled from R.id.roundCircleView4.
   */
  @NonNull
  public final RoundCircleView roundCircleView;

  @NonNull
  public final TextView second;

  @NonNull
  public final ImageView secondBg;

  /**
   * This field is filled from R.id.textView36.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView third;

  @NonNull
  public final ImageView thirdBg;

  private EducationViewWordPearBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RecyclerView answers, @NonNull ImageView backNav, @NonNull TextView first,
      @NonNull ImageView firstBg, @NonNull TextView fourth, @NonNull ImageView fourthBg,
      @NonNull RoundImageView img, @NonNull LinearLayout linearLayout,
      @NonNull RoundCircleView roundCircleView, @NonNull TextView second,
      @NonNull ImageView secondBg, @NonNull TextView textView, @NonNull TextView third,
      @NonNull ImageView thirdBg) {
    this.rootView = rootView;
    this.answers = answers;
    this.backNav = backNav;
    this.first = first;
    this.firstBg = firstBg;
    this.fourth = fourth;
    this.fourthBg = fourthBg;
    this.img = img;
    this.linearLayout = linearLayout;
    this.roundCircleView = roundCircleView;
    this.second = second;
    this.secondBg = secondBg;
    this.textView = textView;
    this.third = third;
    this.thirdBg = thirdBg;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationViewWordPearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewWordPearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent is used only to create the root's layout params at this point. The
    // explicit addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.education_view_word_pear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationViewWordPearBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be named in the exception.
    int id;
    // Each of the fourteen lookups sets id before calling findViewById. A null result breaks here,
    // and the code after the block then reports whichever id was set last.
    missingId: {
      // findViewById returns the first view with the id in rootView's subtree, so a duplicated id
      // binds the first one found.
      id = R.id.answers;
      RecyclerView answers = rootView.findViewById(id);
      if (answers == null) {
        break missingId;
      }

      id = R.id.backNav;
      ImageView backNav = rootView.findViewById(id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.first;
      TextView first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.firstBg;
      ImageView firstBg = rootView.findViewById(id);
      if (firstBg == null) {
        break missingId;
      }

      id = R.id.fourth;
      TextView fourth = rootView.findViewById(id);
      if (fourth == null) {
        break missingId;
      }

      id = R.id.fourthBg;
      ImageView fourthBg = rootView.findViewById(id);
      if (fourthBg == null) {
        break missingId;
      }

      id = R.id.img;
      RoundImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // The id and the field name differ here: the view with id linearLayout12 becomes the field
      // linearLayout.
      id = R.id.linearLayout12;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.roundCircleView4;
      RoundCircleView roundCircleView = rootView.findViewById(id);
      if (roundCircleView == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.secondBg;
      ImageView secondBg = rootView.findViewById(id);
      if (secondBg == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.third;
      TextView third = rootView.findViewById(id);
      if (third == null) {
        break missingId;
      }

      id = R.id.thirdBg;
      ImageView thirdBg = rootView.findViewById(id);
      if (thirdBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RoundConstraintLayout, even when
      // all fourteen children exist.
      return new EducationViewWordPearBinding((RoundConstraintLayout) rootView, answers, backNav,
          first, firstBg, fourth, fourthBg, img, linearLayout, roundCircleView, second, secondBg,
          textView, third, thirdBg);
    }
    // For example, if firstBg is missing, the lookups for answers, backNav and first succeed and
    // id is R.id.firstBg at the break. Its resource name is then appended to the decoded prefix in
    // the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
