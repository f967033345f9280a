/*
 * Binds the education_activity_phythm_practice layout to eleven typed view fields so callers skip
 * repeated lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * finds each required id beneath that root and calls the private constructor only after all eleven
 * are found. Any missing id makes bind throw NullPointerException instead of returning a partial
 * binding, so no field of a built instance is null.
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
import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityPhythmPracticeBinding implements ViewBinding {
  /**
   * The root passed to bind, kept for getRoot; every public field below is a descendant of it
   * found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RoundTextView click;

  @NonNull
  public final RoundTextView container1;

  @NonNull
  public final RoundConstraintLayout container2;

  @NonNull
  public final RoundCircleView listen;

  @NonNull
  public final TextView listenText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView speed;

  @NonNull
  public final RoundTextView start;

  @NonNull
  public final RoundCircleView stroke1;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument; it just
   * copies the references.
   */
  private EducationActivityPhythmPracticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RoundTextView click, @NonNull RoundTextView container1,
      @NonNull RoundConstraintLayout container2, @NonNull RoundCircleView listen,
      @NonNull TextView listenText, @NonNull RecyclerView recycler, @NonNull TextView speed,
      @NonNull RoundTextView start, @NonNull RoundCircleView stroke1, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.click = click;
    this.container1 = container1;
    this.container2 = container2;
    this.listen = listen;
    this.listenText = listenText;
    this.recycler = recycler;
    this.speed = speed;
    this.start = start;
    this.stroke1 = stroke1;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationActivityPhythmPracticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived layout params and stays detached until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityPhythmPracticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent while leaving attachment to the step below, so both paths reach the same bind.
    View root = inflater.inflate(R.layout.education_activity_phythm_practice, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null, as addView is called
      // on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationActivityPhythmPracticeBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Lookups follow field order, so only the first gap is reported: with both click and speed
    // absent, the message names click and speed is never checked.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.click;
      RoundTextView click = rootView.findViewById(id);
      if (click == null) {
        break missingId;
      }

      id = R.id.container1;
      RoundTextView container1 = rootView.findViewById(id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      RoundConstraintLayout container2 = rootView.findViewById(id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.listen;
      RoundCircleView listen = rootView.findViewById(id);
      if (listen == null) {
        break missingId;
      }

      id = R.id.listen_text;
      TextView listenText = rootView.findViewById(id);
      if (listenText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = rootView.findViewById(id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.start;
      RoundTextView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.stroke1;
      RoundCircleView stroke1 = rootView.findViewById(id);
      if (stroke1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; another root type throws
      // ClassCastException here even after all children were found.
      return new EducationActivityPhythmPracticeBinding((ConstraintLayout) rootView, back, click,
          container1, container2, listen, listenText, recycler, speed, start, stroke1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing id's resource name is appended to the text from StringDecoder, so a broken
    // layout fails at bind time, not at first field use.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
