package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;

import unnamed.StringDecoder;

public final class EducationActivityJianLiPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText age;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RoundTextView del;

  @NonNull
  public final EditText email;

  @NonNull
  public final RadioButton female;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText phNumber;

  @NonNull
  public final RoundTextView save;

  @NonNull
  public final EditText wechat;

  private EducationActivityJianLiPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText age, @NonNull ImageView back, @NonNull RoundTextView del,
      @NonNull EditText email, @NonNull RadioButton female, @NonNull RadioGroup genderGroup,
      @NonNull RadioButton male, @NonNull EditText name, @NonNull EditText phNumber,
      @NonNull RoundTextView save, @NonNull EditText wechat) {
    this.rootView = rootView;
    this.age = age;
    this.back = back;
    this.del = del;
    this.email = email;
    this.female = female;
    this.genderGroup = genderGroup;
    this.male = male;
    this.name = name;
    this.phNumber = phNumber;
    this.save = save;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationActivityJianLiPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationActivityJianLiPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.education_activity_jian_li_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationActivityJianLiPersonalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.age;
      EditText age = rootView.findViewById(id);
      if (age == null) {
        break missingId;
      }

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

      id = R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = rootView.findViewById(id);
      if (female == null) {
        break missingId;
      }

      id = R.id.genderGroup;
      RadioGroup genderGroup = rootView.findViewById(id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.male;
      RadioButton male = rootView.findViewById(id);
      if (male == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phNumber;
      EditText phNumber = rootView.findViewById(id);
      if (phNumber == null) {
        break missingId;
      }

      id = R.id.save;
      RoundTextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.wechat;
      EditText wechat = rootView.findViewById(id);
      if (wechat == null) {
        break missingId;
      }

      return new EducationActivityJianLiPersonalBinding((ConstraintLayout) rootView, age, back, del,
          email, female, genderGroup, male, name, phNumber, save, wechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
