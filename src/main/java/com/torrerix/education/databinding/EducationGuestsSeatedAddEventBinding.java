/*
 * Binds the views of the education_guests_seated_add_event layout. inflate creates the view tree
 * and hands it to bind, which looks up each child by id and passes the views it finds to the
 * private constructor. The constructor stores them in public final fields, so callers reach the
 * children without their own findViewById calls. bind checks the ids one by one in a fixed order,
 * and the first lookup that returns null makes it throw a NullPointerException carrying that id's
 * resource name rather than build a partial binding.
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

import com.torrerix.component.view.RoundEditText;
import com.torrerix.component.view.RoundLinearLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

/**
 * Instances come only from bind, because the constructor is private, so each field refers to a
 * view found in the tree rooted at getRoot().
 */
public final class EducationGuestsSeatedAddEventBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundEditText asdEdit;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clickIcon;

  @NonNull
  public final RoundTextView dateText;

  @NonNull
  public final RoundTextView doneText;

  @NonNull
  public final RoundTextView eattingText;

  @NonNull
  public final RoundEditText extraEdit;

  @NonNull
  public final TextView extraSizeText;

  @NonNull
  public final RoundLinearLayout linerLayout;

  @NonNull
  public final RoundEditText locationEdit;

  @NonNull
  public final TextView locationSizeText;

  @NonNull
  public final RoundTextView marrigeText;

  @NonNull
  public final RoundTextView meetingText;

  @NonNull
  public final RoundEditText nameEdit;

  @NonNull
  public final TextView nameSizeText;

  @NonNull
  public final RoundTextView otherText;

  @NonNull
  public final RoundTextView studyText;

  @NonNull
  public final TextView text1View;

  @NonNull
  public final TextView text2View;

  @NonNull
  public final TextView text3View;

  @NonNull
  public final TextView text4View;

  @NonNull
  public final TextView text5View;

  @NonNull
  public final TextView text6View;

  @NonNull
  public final RoundTextView themeText;

  /**
   * Only copies references. The non-null checks happen in bind before this is called, so the
   * constructor itself validates nothing.
   */
  private EducationGuestsSeatedAddEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundEditText asdEdit, @NonNull ImageView backIcon, @NonNull ImageView clickIcon,
      @NonNull RoundTextView dateText, @NonNull RoundTextView doneText,
      @NonNull RoundTextView eattingText, @NonNull RoundEditText extraEdit,
      @NonNull TextView extraSizeText, @NonNull RoundLinearLayout linerLayout,
      @NonNull RoundEditText locationEdit, @NonNull TextView locationSizeText,
      @NonNull RoundTextView marrigeText, @NonNull RoundTextView meetingText,
      @NonNull RoundEditText nameEdit, @NonNull TextView nameSizeText,
      @NonNull RoundTextView otherText, @NonNull RoundTextView studyText,
      @NonNull TextView text1View, @NonNull TextView text2View, @NonNull TextView text3View,
      @NonNull TextView text4View, @NonNull TextView text5View, @NonNull TextView text6View,
      @NonNull RoundTextView themeText) {
    this.rootView = rootView;
    this.asdEdit = asdEdit;
    this.backIcon = backIcon;
    this.clickIcon = clickIcon;
    this.dateText = dateText;
    this.doneText = doneText;
    this.eattingText = eattingText;
    this.extraEdit = extraEdit;
    this.extraSizeText = extraSizeText;
    this.linerLayout = linerLayout;
    this.locationEdit = locationEdit;
    this.locationSizeText = locationSizeText;
    this.marrigeText = marrigeText;
    this.meetingText = meetingText;
    this.nameEdit = nameEdit;
    this.nameSizeText = nameSizeText;
    this.otherText = otherText;
    this.studyText = studyText;
    this.text1View = text1View;
    this.text2View = text2View;
    this.text3View = text3View;
    this.text4View = text4View;
    this.text5View = text5View;
    this.text6View = text6View;
    this.themeText = themeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the XML root are not resolved
   * against any container and the view is left unattached.
   */
  @NonNull
  public static EducationGuestsSeatedAddEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationGuestsSeatedAddEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout parameters. Attachment is passed as false here
    // and done by the addView below, because inflate with attach set to true would return the
    // parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.education_guests_seated_add_event, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated from this layout by any means. All 24 ids must resolve within it, and
   * it must be a ConstraintLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static EducationGuestsSeatedAddEventBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is assigned before each findViewById, so after a break it
    // names the view that was missing.
    int id;
    // Labeled block used as a single exit: any failed lookup breaks past the return to the shared
    // error code, and only a run in which every lookup succeeds reaches the constructor call.
    missingId: {
      id = R.id.asd;
      // findViewById searches rootView and its descendants. For example, if asd is absent, id
      // stays R.id.asd, the block exits here and the exception names that resource.
      RoundEditText asdEdit = rootView.findViewById(id);
      if (asdEdit == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.click;
      ImageView clickIcon = rootView.findViewById(id);
      if (clickIcon == null) {
        break missingId;
      }

      id = R.id.date;
      RoundTextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.done;
      RoundTextView doneText = rootView.findViewById(id);
      if (doneText == null) {
        break missingId;
      }

      id = R.id.eatting;
      RoundTextView eattingText = rootView.findViewById(id);
      if (eattingText == null) {
        break missingId;
      }

      id = R.id.extra;
      RoundEditText extraEdit = rootView.findViewById(id);
      if (extraEdit == null) {
        break missingId;
      }

      id = R.id.extra_size;
      TextView extraSizeText = rootView.findViewById(id);
      if (extraSizeText == null) {
        break missingId;
      }

      id = R.id.liner;
      RoundLinearLayout linerLayout = rootView.findViewById(id);
      if (linerLayout == null) {
        break missingId;
      }

      id = R.id.location;
      RoundEditText locationEdit = rootView.findViewById(id);
      if (locationEdit == null) {
        break missingId;
      }

      id = R.id.location_size;
      TextView locationSizeText = rootView.findViewById(id);
      if (locationSizeText == null) {
        break missingId;
      }

      id = R.id.marrige;
      RoundTextView marrigeText = rootView.findViewById(id);
      if (marrigeText == null) {
        break missingId;
      }

      id = R.id.meeting;
      RoundTextView meetingText = rootView.findViewById(id);
      if (meetingText == null) {
        break missingId;
      }

      id = R.id.name;
      RoundEditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.name_size;
      TextView nameSizeText = rootView.findViewById(id);
      if (nameSizeText == null) {
        break missingId;
      }

      id = R.id.other;
      RoundTextView otherText = rootView.findViewById(id);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.study;
      RoundTextView studyText = rootView.findViewById(id);
      if (studyText == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1View = rootView.findViewById(id);
      if (text1View == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2View = rootView.findViewById(id);
      if (text2View == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3View = rootView.findViewById(id);
      if (text3View == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4View = rootView.findViewById(id);
      if (text4View == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5View = rootView.findViewById(id);
      if (text5View == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6View = rootView.findViewById(id);
      if (text6View == null) {
        break missingId;
      }

      id = R.id.theme;
      RoundTextView themeText = rootView.findViewById(id);
      if (themeText == null) {
        break missingId;
      }

      // The cast runs only after all 24 lookups succeed, so a layout with a missing id fails with
      // the NullPointerException first, even if its root is not a ConstraintLayout.
      return new EducationGuestsSeatedAddEventBinding((ConstraintLayout) rootView, asdEdit,
          backIcon, clickIcon, dateText, doneText, eattingText, extraEdit, extraSizeText,
          linerLayout, locationEdit, locationSizeText, marrigeText, meetingText, nameEdit,
          nameSizeText, otherText, studyText, text1View, text2View, text3View, text4View, text5View,
          text6View, themeText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the resource name appended to the decoded text, so a layout that
    // lacks an expected id shows the offending id here instead of as a later null access.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
