/*
 * Binds the word-pear layout, whose root is a RoundConstraintLayout, to an object with typed
 * references to fourteen child views. inflate turns the layout resource into a view and passes it
 * to bind, which looks up each child by id. bind builds the object only if all fourteen lookups
 * succeed; otherwise it throws a NullPointerException naming the first missing id. Several fields
 * carry names that differ from their ids, so the lookup in bind is the only link between a field
 * and its view.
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

public final class EducationActivityWordPearBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Found under R.id.answers; the fields below follow the same pattern, with firstBackground read
   * from firstBg, avatarImage from img, infoLayout from linearLayout12 and extraText from
   * textView36.
   */
  @NonNull
  public final RecyclerView answerList;

  @NonNull
  public final ImageView backNav;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView firstBackground;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView fourthBackground;

  @NonNull
  public final RoundImageView avatarImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RoundCircleView roundCircleView4;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView secondBackground;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView thirdBackground;

  /**
   * Parameters arrive in the same order bind passes them, which is alphabetical by resource id
   * rather than by field name. A reordering on either side would silently swap views of equal
   * type, for example two TextViews.
   */
  private EducationActivityWordPearBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RecyclerView answers, @NonNull ImageView backNav, @NonNull TextView first,
      @NonNull ImageView firstBg, @NonNull TextView fourth,
      @NonNull ImageView fourthBg, @NonNull RoundImageView img,
      @NonNull LinearLayout linearLayout12, @NonNull RoundCircleView roundCircleView4,
      @NonNull TextView second, @NonNull ImageView secondBg, @NonNull TextView textView36,
      @NonNull TextView third, @NonNull ImageView thirdBg) {
    this.rootView = rootView;
    this.answerList = answers;
    this.backNav = backNav;
    this.firstText = first;
    this.firstBackground = firstBg;
    this.fourthText = fourth;
    this.fourthBackground = fourthBg;
    this.avatarImage = img;
    this.infoLayout = linearLayout12;
    this.roundCircleView4 = roundCircleView4;
    this.secondText = second;
    this.secondBackground = secondBg;
    this.extraText = textView36;
    this.thirdText = third;
    this.thirdBackground = thirdBg;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationActivityWordPearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityWordPearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches afterwards by addView, so a caller asking for
    // attachment must supply a non-null parent.
    View root = inflater.inflate(R.layout.education_activity_word_pear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationActivityWordPearBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for failure: any null lookup breaks out with id
    // still set to the id just searched, skipping the constructor call.
    missingId: {
      id = R.id.answers;
      RecyclerView answerList = (RecyclerView) rootView.findViewById(id);
      if (answerList == null) {
        break missingId;
      }

      id = R.id.backNav;
      ImageView backNav = (ImageView) rootView.findViewById(id);
      if (backNav == null) {
        break missingId;
      }

      id = R.id.first;
      TextView firstText = (TextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.firstBg;
      ImageView firstBackground = (ImageView) rootView.findViewById(id);
      if (firstBackground == null) {
        break missingId;
      }

      id = R.id.fourth;
      TextView fourthText = (TextView) rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fourthBg;
      ImageView fourthBackground = (ImageView) rootView.findViewById(id);
      if (fourthBackground == null) {
        break missingId;
      }

      // The view found under img is cast to RoundImageView, so a plain ImageView with that id
      // would throw ClassCastException instead of the missing-view error.
      id = R.id.img;
      RoundImageView avatarImage = (RoundImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout infoLayout = (LinearLayout) rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      // The lookup searches rootView's subtree, so a view with this id elsewhere in the window
      // does not satisfy it.
      id = R.id.roundCircleView4;
      RoundCircleView roundCircleView4 = (RoundCircleView) rootView.findViewById(id);
      if (roundCircleView4 == null) {
        break missingId;
      }

      id = R.id.second;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.secondBg;
      ImageView secondBackground = (ImageView) rootView.findViewById(id);
      if (secondBackground == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView extraText = (TextView) rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.third;
      TextView thirdText = (TextView) rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.thirdBg;
      ImageView thirdBackground = (ImageView) rootView.findViewById(id);
      if (thirdBackground == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views; the root cast requires the
      // inflated layout's top element to be a RoundConstraintLayout.
      return new EducationActivityWordPearBinding((RoundConstraintLayout) rootView, answerList,
          backNav, firstText, firstBackground, fourthText, fourthBackground, avatarImage,
          infoLayout, roundCircleView4, secondText, secondBackground, extraText, thirdText,
          thirdBackground);
    }
    // The resource name of the failing id, in package:id/entry form, is appended to the message,
    // so a missing thirdBg produces a message ending in id/thirdBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
