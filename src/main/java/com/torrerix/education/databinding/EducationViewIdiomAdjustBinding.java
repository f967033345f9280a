/*
 * Binds the education_view_idiom_adjust layout and exposes sixteen child views of its
 * ConstraintLayout root. These are the first to fourth text views and their Bg images, a backNav
 * image, a LinearLayout, two RoundTextViews, and title, explanation and two tip texts. Both
 * inflate paths and bind share one contract: every child must exist with its declared type, or
 * bind throws before any binding is created.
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
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationViewIdiomAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.backNav; here the field name equals the id.
   */
  @NonNull
  public final ImageView backNav;

  /**
   * The Text fields add a suffix to the bare ids first to fourth, while the Bg fields keep their
   * id names exactly.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView firstBg;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView fourthBg;

  /**
   * Typed as LinearLayout, so a different container class under R.id.linearLayout12 makes its
   * lookup throw ClassCastException.
   */
  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView secondBg;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView thirdBg;

  /**
   * errorText and rightText are RoundTextView while the other texts are plain TextView. Changing
   * the layout's class for tvError or tvRight means changing these types too.
   */
  @NonNull
  public final RoundTextView errorText;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final RoundTextView rightText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tip2Text;

  @NonNull
  public final TextView titleText;

  /**
   * bind is the only caller and passes in sixteen views already checked for null.
   */
  private EducationViewIdiomAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backNav, @NonNull TextView firstText, @NonNull ImageView firstBg,
      @NonNull TextView fourthText, @NonNull ImageView fourthBg,
      @NonNull LinearLayout linearLayout12, @NonNull TextView secondText,
      @NonNull ImageView secondBg, @NonNull TextView thirdText, @NonNull ImageView thirdBg,
      @NonNull RoundTextView errorText, @NonNull TextView explainText,
      @NonNull RoundTextView rightText, @NonNull TextView tipText, @NonNull TextView tip2Text,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.firstText = firstText;
    this.firstBg = firstBg;
    this.fourthText = fourthText;
    this.fourthBg = fourthBg;
    this.linearLayout12 = linearLayout12;
    this.secondText = secondText;
    this.secondBg = secondBg;
    this.thirdText = thirdText;
    this.thirdBg = thirdBg;
    this.errorText = errorText;
    this.explainText = explainText;
    this.rightText = rightText;
    this.tipText = tipText;
    this.tip2Text = tip2Text;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root captured when bind ran.
    return rootView;
  }

  @NonNull
  public static EducationViewIdiomAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationViewIdiomAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the root; the explicit addView below
    // does it instead, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.education_view_idiom_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationViewIdiomAdjustBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that its last value survives the break into the error
    // path.
    int id;
    missingId: {
      // Each step sets id before its lookup, so id always matches the lookup that just failed.
      id = R.id.backNav;
      ImageView backNav = rootView.findViewById(id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.first;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.firstBg;
      ImageView firstBg = rootView.findViewById(id);
      if (firstBg == null) {
        break missingId;
      }

      id = R.id.fourth;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fourthBg;
      ImageView fourthBg = rootView.findViewById(id);
      if (fourthBg == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = rootView.findViewById(id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.second;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.secondBg;
      ImageView secondBg = rootView.findViewById(id);
      if (secondBg == null) {
        break missingId;
      }

      id = R.id.third;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.thirdBg;
      ImageView thirdBg = rootView.findViewById(id);
      if (thirdBg == null) {
        break missingId;
      }

      id = R.id.tvError;
      RoundTextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView explainText = rootView.findViewById(id);
      if (explainText == null) {
        break missingId;
      }

      id = R.id.tvRight;
      RoundTextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tip2Text = rootView.findViewById(id);
      if (tip2Text == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all sixteen null checks pass; the cast of the root to ConstraintLayout
      // is the last step that can fail.
      return new EducationViewIdiomAdjustBinding((ConstraintLayout) rootView, backNav, firstText,
          firstBg, fourthText, fourthBg, linearLayout12, secondText, secondBg, thirdText, thirdBg,
          errorText, explainText, rightText, tipText, tip2Text, titleText);
    }
    // Example: with tvTip2 missing, the lookups from backNav through tvTip succeed, the break
    // leaves id at R.id.tvTip2, and that id's resource name is read here.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the decoded prefix joined to that name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
