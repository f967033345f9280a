/*
 * Wraps a view tree inflated from the walk_easily_drink_change_plan_dialog layout and holds typed
 * references to its ConstraintLayout root and twelve of its child views. Both inflate overloads
 * end in bind, and bind may also be called directly with an existing root. bind finds every child
 * by id and only then calls the private constructor. So once an instance exists, every public
 * field is non-null, and because the fields are final the references stay fixed for the life of
 * the binding.
 */
package com.torrerix.component.databinding;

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

import com.torrerix.component.R;
import com.torrerix.component.view.RoundTextView;

import unnamed.StringDecoder;

public final class WalkEasilyDrinkChangePlanDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundTextView planButton;

  @NonNull
  public final RoundTextView planContainer;

  @NonNull
  public final RoundTextView cupMinus;

  @NonNull
  public final RoundTextView cupNumber;

  @NonNull
  public final RoundTextView cupPlus;

  @NonNull
  public final ImageView existIcon;

  @NonNull
  public final RoundTextView mlMinus;

  @NonNull
  public final RoundTextView mlNumber;

  @NonNull
  public final RoundTextView mlPlus;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final LinearLayout ver1Layout;

  @NonNull
  public final LinearLayout ver2Layout;

  /**
   * Private so that instances come only from bind, after each reference has been checked for null;
   * the arguments map one-to-one onto the public fields in declaration order.
   */
  private WalkEasilyDrinkChangePlanDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView changePlanBt, @NonNull RoundTextView changePlanContainer,
      @NonNull RoundTextView changePlanCupMin, @NonNull RoundTextView changePlanCupNumber,
      @NonNull RoundTextView changePlanCupPlus, @NonNull ImageView changePlanExist,
      @NonNull RoundTextView changePlanMlMin, @NonNull RoundTextView changePlanMlNumber,
      @NonNull RoundTextView changePlanMlPlus, @NonNull TextView changePlanTitle,
      @NonNull LinearLayout changePlanVer1, @NonNull LinearLayout changePlanVer2) {
    this.root = rootView;
    this.planButton = changePlanBt;
    this.planContainer = changePlanContainer;
    this.cupMinus = changePlanCupMin;
    this.cupNumber = changePlanCupNumber;
    this.cupPlus = changePlanCupPlus;
    this.existIcon = changePlanExist;
    this.mlMinus = changePlanMlMin;
    this.mlNumber = changePlanMlNumber;
    this.mlPlus = changePlanMlPlus;
    this.planTitle = changePlanTitle;
    this.ver1Layout = changePlanVer1;
    this.ver2Layout = changePlanVer2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WalkEasilyDrinkChangePlanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false), so the root gets no layout params from a
    // parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkEasilyDrinkChangePlanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent, while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.walk_easily_drink_change_plan_dialog, parent, false);
    // Attaching here instead of through the inflater keeps the returned view as the layout's own
    // root rather than the parent, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkEasilyDrinkChangePlanDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view; on the first missing one, throws with its resource name.
    int id;
    // Any failed lookup jumps past the return to the throw below, with id still holding the id
    // just tried; the lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.changePlan_bt;
      RoundTextView changePlanBt = rootView.findViewById(id);
      if (changePlanBt == null) {
        break missingId;
      }

      id = R.id.changePlan_container;
      RoundTextView changePlanContainer = rootView.findViewById(id);
      if (changePlanContainer == null) {
        break missingId;
      }

      id = R.id.changePlan_cup_min;
      RoundTextView changePlanCupMin = rootView.findViewById(id);
      if (changePlanCupMin == null) {
        break missingId;
      }

      id = R.id.changePlan_cup_number;
      RoundTextView changePlanCupNumber = rootView.findViewById(id);
      if (changePlanCupNumber == null) {
        break missingId;
      }

      id = R.id.changePlan_cup_plus;
      RoundTextView changePlanCupPlus = rootView.findViewById(id);
      if (changePlanCupPlus == null) {
        break missingId;
      }

      id = R.id.changePlan_exist;
      ImageView changePlanExist = rootView.findViewById(id);
      if (changePlanExist == null) {
        break missingId;
      }

      id = R.id.changePlan_ml_min;
      RoundTextView changePlanMlMin = rootView.findViewById(id);
      if (changePlanMlMin == null) {
        break missingId;
      }

      id = R.id.changePlan_ml_number;
      RoundTextView changePlanMlNumber = rootView.findViewById(id);
      if (changePlanMlNumber == null) {
        break missingId;
      }

      id = R.id.changePlan_ml_plus;
      RoundTextView changePlanMlPlus = rootView.findViewById(id);
      if (changePlanMlPlus == null) {
        break missingId;
      }

      id = R.id.changePlan_title;
      TextView changePlanTitle = rootView.findViewById(id);
      if (changePlanTitle == null) {
        break missingId;
      }

      id = R.id.changePlan_ver1;
      LinearLayout changePlanVer1 = rootView.findViewById(id);
      if (changePlanVer1 == null) {
        break missingId;
      }

      id = R.id.changePlan_ver2;
      LinearLayout changePlanVer2 = rootView.findViewById(id);
      if (changePlanVer2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new WalkEasilyDrinkChangePlanDialogBinding((ConstraintLayout) rootView, changePlanBt,
          changePlanContainer, changePlanCupMin, changePlanCupNumber, changePlanCupPlus,
          changePlanExist, changePlanMlMin, changePlanMlNumber, changePlanMlPlus, changePlanTitle,
          changePlanVer1, changePlanVer2);
    }
    // Example: if changePlan_cup_min is absent, id still holds R.id.changePlan_cup_min,
    // getResourceName returns its full name in package:id/changePlan_cup_min form, and that name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
