/*
 * Binds the views of the education_idiom_last_activity layout to typed public fields, so callers
 * reach them without repeated lookups. Callers either call inflate, which always ends in bind, or
 * pass an already inflated tree straight to bind. bind checks each required child by id in a fixed
 * order and throws on the first one that is absent. A successful result holds final references
 * that never change afterwards. The root is a RoundConstraintLayout and is also exposed through
 * the public field bg.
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
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

/**
 * Holds one reference per view; instances come only from bind, because the constructor is private.
 */
public final class EducationIdiomLastActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in bg.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Not looked up by id: bind assigns the root view itself here, so bg and getRoot() refer to the
   * same layout object.
   */
  @NonNull
  public final RoundConstraintLayout bg;

  @NonNull
  public final RoundConstraintLayout in;

  @NonNull
  public final TextView liju;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line3;

  @NonNull
  public final LinearLayout line4;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final RoundTextView no;

  @NonNull
  public final TextView shili;

  @NonNull
  public final TextView shiyi;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text33;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text44;

  @NonNull
  public final TextView theme;

  @NonNull
  public final RoundTextView yes;

  @NonNull
  public final TextView yufa;

  /**
   * Only bind calls this, and only after every argument has been found, so no field ends up null
   * even though nothing is checked here.
   */
  private EducationIdiomLastActivityBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RoundConstraintLayout bg,
      @NonNull RoundConstraintLayout in, @NonNull TextView liju, @NonNull LinearLayout line2,
      @NonNull LinearLayout line3, @NonNull LinearLayout line4, @NonNull LinearLayout linearLayout14,
      @NonNull RoundTextView no, @NonNull TextView shili, @NonNull TextView shiyi,
      @NonNull TextView text1, @NonNull TextView text11, @NonNull TextView text2,
      @NonNull TextView text22, @NonNull TextView text3, @NonNull TextView text33,
      @NonNull TextView text4, @NonNull TextView text44, @NonNull TextView theme,
      @NonNull RoundTextView yes, @NonNull TextView yufa) {
    this.rootView = rootView;
    this.back = back;
    this.bg = bg;
    this.in = in;
    this.liju = liju;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.linearLayout14 = linearLayout14;
    this.no = no;
    this.shili = shili;
    this.shiyi = shiyi;
    this.text1 = text1;
    this.text11 = text11;
    this.text2 = text2;
    this.text22 = text22;
    this.text3 = text3;
    this.text33 = text33;
    this.text4 = text4;
    this.text44 = text44;
    this.theme = theme;
    this.yes = yes;
    this.yufa = yufa;
  }

  /**
   * Satisfies ViewBinding and narrows the return type to RoundConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static EducationIdiomLastActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationIdiomLastActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout params for the
    // root, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.education_idiom_last_activity, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationIdiomLastActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // Labelled block: any break skips the constructor call and falls through to the error path,
    // with id still holding the identifier that failed.
    missingId: {
      id = R.id.back;
      // findViewById searches the whole subtree, including the root; a view of another type under
      // this id raises ClassCastException instead of taking the null path.
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view given to bind is not a
      // RoundConstraintLayout, before any further lookup runs.
      RoundConstraintLayout bg = (RoundConstraintLayout) rootView;

      id = R.id.in;
      RoundConstraintLayout in = (RoundConstraintLayout) rootView.findViewById(id);
      if (in == null) {
        break missingId;
      }

      id = R.id.liju;
      TextView liju = (TextView) rootView.findViewById(id);
      if (liju == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = (LinearLayout) rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      LinearLayout line3 = (LinearLayout) rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      LinearLayout line4 = (LinearLayout) rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      LinearLayout linearLayout14 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = R.id.no;
      RoundTextView no = (RoundTextView) rootView.findViewById(id);
      if (no == null) {
        break missingId;
      }

      id = R.id.shili;
      TextView shili = (TextView) rootView.findViewById(id);
      if (shili == null) {
        break missingId;
      }

      id = R.id.shiyi;
      TextView shiyi = (TextView) rootView.findViewById(id);
      if (shiyi == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView text11 = (TextView) rootView.findViewById(id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView text22 = (TextView) rootView.findViewById(id);
      if (text22 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = (TextView) rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text33;
      TextView text33 = (TextView) rootView.findViewById(id);
      if (text33 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = (TextView) rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text44;
      TextView text44 = (TextView) rootView.findViewById(id);
      if (text44 == null) {
        break missingId;
      }

      id = R.id.theme;
      TextView theme = (TextView) rootView.findViewById(id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.yes;
      RoundTextView yes = (RoundTextView) rootView.findViewById(id);
      if (yes == null) {
        break missingId;
      }

      id = R.id.yufa;
      TextView yufa = (TextView) rootView.findViewById(id);
      if (yufa == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the arguments follow the constructor's order,
      // with bg being the root itself.
      return new EducationIdiomLastActivityBinding((RoundConstraintLayout) rootView, back,
          bg, in, liju, line2, line3, line4, linearLayout14, no,
          shili, shiyi, text1, text11, text2, text22, text3, text33, text4, text44, theme, yes,
          yufa);
    }
    // getResourceName turns the failing integer id into its readable package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name; because lookups run in a fixed order, only the
    // first missing view is reported even when several are absent.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
