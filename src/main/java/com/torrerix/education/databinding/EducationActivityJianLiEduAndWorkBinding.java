/*
 * Holds direct references to the views of the education_activity_jian_li_edu_and_work layout,
 * whose root is a ConstraintLayout. An instance comes either from inflate, which builds the layout
 * and hands it to bind, or from bind on an existing view tree. bind looks up every id once and
 * fails if any is absent, so none of the fields is null afterwards.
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

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityJianLiEduAndWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView classText;

  @NonNull
  public final RoundTextView del;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final EditText level;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final EditText name;

  @NonNull
  public final RoundTextView save;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final EditText subject;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view4;

  /**
   * Private, so instances are created only by bind, after every view has been found.
   */
  private EducationActivityJianLiEduAndWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull TextView classText, @NonNull RoundTextView del,
      @NonNull EditText description, @NonNull TextView endTime, @NonNull EditText level,
      @NonNull TextView levelText, @NonNull EditText name, @NonNull RoundTextView save,
      @NonNull TextView size, @NonNull TextView startTime, @NonNull EditText subject,
      @NonNull TextView subjectText, @NonNull TextView timeText, @NonNull TextView tip,
      @NonNull TextView title, @NonNull View view4) {
    this.rootView = rootView;
    this.back = back;
    this.classText = classText;
    this.del = del;
    this.description = description;
    this.endTime = endTime;
    this.level = level;
    this.levelText = levelText;
    this.name = name;
    this.save = save;
    this.size = size;
    this.startTime = startTime;
    this.subject = subject;
    this.subjectText = subjectText;
    this.timeText = timeText;
    this.tip = tip;
    this.title = title;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationActivityJianLiEduAndWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the result to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityJianLiEduAndWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach. Passing parent still lets it build the root's
    // layout params for that parent, and the view is added by hand below only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.education_activity_jian_li_edu_and_work, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationActivityJianLiEduAndWorkBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    // A lookup that returns null breaks out of this labeled block, skipping the remaining lookups
    // and the constructor call.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.classText;
      TextView classText = rootView.findViewById(id);
      if (classText == null) {
        break missingId;
      }

      id = R.id.del;
      // findViewById returns its generic type, so the assignment casts to RoundTextView; a view of
      // another class with this id fails with ClassCastException.
      RoundTextView del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.level;
      EditText level = rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save;
      RoundTextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.subject;
      EditText subject = rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.subjectText;
      TextView subjectText = rootView.findViewById(id);
      if (subjectText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view4;
      // view4 is looked up as a plain View, so a view of any type with that id passes the check.
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if bind is given a view of
      // another type.
      return new EducationActivityJianLiEduAndWorkBinding((ConstraintLayout) rootView, back,
          classText, del, description, endTime, level, levelText, name, save, size, startTime,
          subject, subjectText, timeText, tip, title, view4);
    }
    // getResourceName turns the missing id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, and bind throws a NullPointerException rather than
    // returning a binding with a null field.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
