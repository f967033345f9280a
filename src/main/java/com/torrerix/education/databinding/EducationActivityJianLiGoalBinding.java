package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class EducationActivityJianLiGoalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RoundTextView del;

  @NonNull
  public final TextView hiSalary;

  @NonNull
  public final EditText jobName;

  @NonNull
  public final EditText location;

  @NonNull
  public final TextView lowSalary;

  @NonNull
  public final LinearLayout salary;

  @NonNull
  public final RoundTextView save;

  private EducationActivityJianLiGoalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RoundTextView del, @NonNull TextView hiSalary,
      @NonNull EditText jobName, @NonNull EditText location, @NonNull TextView lowSalary,
      @NonNull LinearLayout salary, @NonNull RoundTextView save) {
    this.rootView = rootView;
    this.back = back;
    this.del = del;
    this.hiSalary = hiSalary;
    this.jobName = jobName;
    this.location = location;
    this.lowSalary = lowSalary;
    this.salary = salary;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationActivityJianLiGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityJianLiGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.education_activity_jian_li_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationActivityJianLiGoalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.del;
      RoundTextView del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }

      id = R.id.hiSalary;
      TextView hiSalary = rootView.findViewById(id);
      if (hiSalary == null) {
        break missingId;
      }

      id = R.id.jobName;
      EditText jobName = rootView.findViewById(id);
      if (jobName == null) {
        break missingId;
      }

      id = R.id.location;
      EditText location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.lowSalary;
      TextView lowSalary = rootView.findViewById(id);
      if (lowSalary == null) {
        break missingId;
      }

      id = R.id.salary;
      LinearLayout salary = rootView.findViewById(id);
      if (salary == null) {
        break missingId;
      }

      id = R.id.save;
      RoundTextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      return new EducationActivityJianLiGoalBinding((ConstraintLayout) rootView, back, del,
          hiSalary, jobName, location, lowSalary, salary, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
