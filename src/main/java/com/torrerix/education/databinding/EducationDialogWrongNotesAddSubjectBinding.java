/*
 * Gives typed access to the wrong notes add subject dialog layout: an icon ImageView, cancel and
 * confirm RoundTextViews, a RoundLinearLayout, an EditText for the subject name and two TextViews,
 * under a ConstraintLayout root. Callers inflate through either inflate overload, or call bind on
 * a view tree they already have. bind checks seven ids one after another. It returns a filled
 * holder only if all are found, and otherwise throws naming the first id it could not find.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundLinearLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationDialogWrongNotesAddSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final RoundTextView cancel;

  @NonNull
  public final RoundTextView confirm;

  @NonNull
  public final RoundLinearLayout roundLinearLayout5;

  /**
   * This is the EditText under id subjectName; the holder keeps the view itself, not its text, so
   * reads of the text reflect the current input.
   */
  @NonNull
  public final EditText subjectName;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView54;

  /**
   * The constructor is private; bind is the only caller and passes the views in the same order it
   * found them.
   */
  private EducationDialogWrongNotesAddSubjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addIcon, @NonNull RoundTextView cancel, @NonNull RoundTextView confirm,
      @NonNull RoundLinearLayout roundLinearLayout5, @NonNull EditText subjectName,
      @NonNull TextView textView51, @NonNull TextView textView54) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.cancel = cancel;
    this.confirm = confirm;
    this.roundLinearLayout5 = roundLinearLayout5;
    this.subjectName = subjectName;
    this.textView51 = textView51;
    this.textView54 = textView54;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationDialogWrongNotesAddSubjectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This uses no parent and does not attach, leaving it to the caller to place getRoot() in a
    // hierarchy or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationDialogWrongNotesAddSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told never to attach, so its result is the layout root even when parent is given;
    // the optional addView follows, and then parent must be non-null.
    View root = inflater.inflate(R.layout.education_dialog_wrong_notes_add_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationDialogWrongNotesAddSubjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break carries the exact id that failed.
      // For example, a layout without addIcon stops here and reports addIcon.
      id = R.id.addIcon;
      ImageView addIcon = (ImageView) rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.cancel;
      RoundTextView cancel = (RoundTextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      RoundTextView confirm = (RoundTextView) rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.roundLinearLayout5;
      // The RoundLinearLayout must really be that class in the layout, or the cast throws
      // ClassCastException before the null check is reached.
      RoundLinearLayout roundLinearLayout5 = (RoundLinearLayout) rootView.findViewById(id);
      if (roundLinearLayout5 == null) {
        break missingId;
      }

      id = R.id.subjectName;
      EditText subjectName = (EditText) rootView.findViewById(id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = (TextView) rootView.findViewById(id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = (TextView) rootView.findViewById(id);
      if (textView54 == null) {
        break missingId;
      }

      // This is reached only when all seven lookups returned views, so every NonNull field is
      // filled.
      return new EducationDialogWrongNotesAddSubjectBinding((ConstraintLayout) rootView, addIcon,
          cancel, confirm, roundLinearLayout5, subjectName, textView51, textView54);
    }
    // The resource name includes package, type and entry name, so the message identifies the
    // layout id, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
