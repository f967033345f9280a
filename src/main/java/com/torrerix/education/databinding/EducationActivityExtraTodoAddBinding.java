/*
 * Inflates or wraps the education_activity_extra_todo_add layout and exposes its root
 * ConstraintLayout plus twenty child views as final fields. bind resolves every child by id in a
 * fixed order and constructs the holder only when all of them are present; otherwise it throws
 * with the first missing id. Both inflate overloads route through bind. Several fields have names
 * that differ from their ids and constructor parameters, for example back becomes backButton and
 * checkBox becomes reminderSwitch, so the constructor's positional arguments are what tie each id
 * to its field.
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
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundCircleView;
import com.torrerix.component.view.RoundEditText;
import com.torrerix.component.view.RoundLinearLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;
import com.torrerix.education.view.RoundSwitch;

import unnamed.StringDecoder;

public final class EducationActivityExtraTodoAddBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Comes from R.id.checkBox but is typed as RoundSwitch from com.torrerix.education.view, so the
   * layout must declare that class for the cast in bind to succeed.
   */
  @NonNull
  public final RoundSwitch reminderSwitch;

  @NonNull
  public final RoundLinearLayout dateChooser;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RoundEditText descriptionEdit;

  @NonNull
  public final RoundLinearLayout endTimeChooser;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final RoundEditText placeEdit;

  /**
   * Bound from R.id.remove, and backButton above comes from R.id.back.
   */
  @NonNull
  public final ImageView removeButton;

  /**
   * Bound from R.id.roundCircleView5 and held under roundCircleFive.
   */
  @NonNull
  public final RoundCircleView roundCircleFive;

  @NonNull
  public final RoundLinearLayout startTimeChooser;

  @NonNull
  public final TextView startTimeText;

  /**
   * dateLabel, startTimeLabel, reminderLabel, placeLabel and descriptionLabel come from
   * textView55, textView56, textView58, textView59 and textView64, in that order; only the
   * assignments in the constructor tie each field to its id.
   */
  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView startTimeLabel;

  @NonNull
  public final TextView reminderLabel;

  @NonNull
  public final TextView placeLabel;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final RoundEditText titleEdit;

  @NonNull
  public final RoundTextView topRightButton;

  @NonNull
  public final TextView topText;

  /**
   * Parameters keep the id names (back, checkBox, remove, roundCircleView5, textView55 and so on),
   * while the assignments below store them under the field names; adding a view means adding it at
   * the same position here, in bind and in the call that joins them.
   */
  private EducationActivityExtraTodoAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RoundSwitch checkBox,
      @NonNull RoundLinearLayout dateChooser, @NonNull TextView dateText,
      @NonNull RoundEditText descriptionEdit, @NonNull RoundLinearLayout endTimeChooser,
      @NonNull TextView endTimeText, @NonNull RoundEditText placeEdit, @NonNull ImageView remove,
      @NonNull RoundCircleView roundCircleView5, @NonNull RoundLinearLayout startTimeChooser,
      @NonNull TextView startTimeText, @NonNull TextView textView55, @NonNull TextView textView56,
      @NonNull TextView textView58, @NonNull TextView textView59, @NonNull TextView textView64,
      @NonNull RoundEditText titleEdit, @NonNull RoundTextView topRightButton,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.backButton = back;
    this.reminderSwitch = checkBox;
    this.dateChooser = dateChooser;
    this.dateText = dateText;
    this.descriptionEdit = descriptionEdit;
    this.endTimeChooser = endTimeChooser;
    this.endTimeText = endTimeText;
    this.placeEdit = placeEdit;
    this.removeButton = remove;
    this.roundCircleFive = roundCircleView5;
    this.startTimeChooser = startTimeChooser;
    this.startTimeText = startTimeText;
    this.dateLabel = textView55;
    this.startTimeLabel = textView56;
    this.reminderLabel = textView58;
    this.placeLabel = textView59;
    this.descriptionLabel = textView64;
    this.titleEdit = titleEdit;
    this.topRightButton = topRightButton;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationActivityExtraTodoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityExtraTodoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root; a non-null parent
    // only supplies its layout parameters.
    View root = inflater.inflate(R.layout.education_activity_extra_todo_add, parent, false);
    // Attaching needs a non-null parent; with null, addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view found under one of these ids but of another type, for example checkBox not being a
   * RoundSwitch, fails with ClassCastException at its assignment rather than reaching the
   * missing-id throw.
   */
  @NonNull
  public static EducationActivityExtraTodoAddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order, starting with back and ending with topText, decides which id is reported
      // when several are missing.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.checkBox;
      RoundSwitch checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dateChooser;
      RoundLinearLayout dateChooser = rootView.findViewById(id);
      if (dateChooser == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.descriptionEdit;
      RoundEditText descriptionEdit = rootView.findViewById(id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.endTimeChooser;
      RoundLinearLayout endTimeChooser = rootView.findViewById(id);
      if (endTimeChooser == null) {
        break missingId;
      }

      id = R.id.endTimeText;
      TextView endTimeText = rootView.findViewById(id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.placeEdit;
      RoundEditText placeEdit = rootView.findViewById(id);
      if (placeEdit == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.roundCircleView5;
      RoundCircleView roundCircleView5 = rootView.findViewById(id);
      if (roundCircleView5 == null) {
        break missingId;
      }

      id = R.id.startTimeChooser;
      RoundLinearLayout startTimeChooser = rootView.findViewById(id);
      if (startTimeChooser == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = rootView.findViewById(id);
      if (startTimeText == null) {
        break missingId;
      }

      // The TextView ids are checked in ascending order: 55, 56, 58, 59 and then 64; no other
      // textView ids are looked up here.
      id = R.id.textView55;
      TextView textView55 = rootView.findViewById(id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = rootView.findViewById(id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = rootView.findViewById(id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = rootView.findViewById(id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = rootView.findViewById(id);
      if (textView64 == null) {
        break missingId;
      }

      id = R.id.titleEdit;
      RoundEditText titleEdit = rootView.findViewById(id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.topRightButton;
      RoundTextView topRightButton = rootView.findViewById(id);
      if (topRightButton == null) {
        break missingId;
      }

      id = R.id.topText;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      // The twenty arguments after the root are passed in lookup order, and many share a type, so
      // misordering them still compiles; the cast throws if the layout's root is not a
      // ConstraintLayout.
      return new EducationActivityExtraTodoAddBinding((ConstraintLayout) rootView, back, checkBox,
          dateChooser, dateText, descriptionEdit, endTimeChooser, endTimeText, placeEdit, remove,
          roundCircleView5, startTimeChooser, startTimeText, textView55, textView56, textView58,
          textView59, textView64, titleEdit, topRightButton, topText);
    }
    // Reached only through a break, when id holds the failing view's id; getResourceName gives the
    // full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the decoded prefix and the resource name; the NullPointerException
    // propagates out of bind, and out of inflate when bind was called from there.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
