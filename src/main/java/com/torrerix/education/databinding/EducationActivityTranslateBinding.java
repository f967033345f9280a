/*
 * Declares the view references and two bindable variables for the translation exercise screen, and
 * leaves how they react to changes to a concrete subclass. The static inflate and bind methods all
 * hand this screen's layout id to the data binding library, which builds the concrete binding.
 * Callers then assign a TranslateViewModel through setViewModel, so the subclass can push its
 * LiveData values into the views listed here.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrerix.component.view.RoundEditTextOld;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;
import com.torrerix.education.viewmodel.TranslateViewModel;

public abstract class EducationActivityTranslateBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView checkButton;

  @NonNull
  public final RoundTextView nextButton;

  @NonNull
  public final ImageView peopleImage;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView sentenceText;

  @NonNull
  public final View sentenceView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RoundEditTextOld translateInput;

  @NonNull
  public final ImageView translateBackButton;

  @NonNull
  public final ImageView translatePolygonImage;

  @NonNull
  public final View view;

  /**
   * Written by the subclass setters; getBoundView and getViewModel only read these back.
   */
  @Bindable
  public View mBoundView;

  @Bindable
  public TranslateViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track. The
   * view arguments arrive in the order the subclass pulls them out of its binding array.
   */
  public EducationActivityTranslateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView checkButton, RoundTextView nextBtn, ImageView people,
      TextView result, TextView sentenceTv, View sentenceView, TextView tip,
      RoundEditTextOld translate, ImageView translateBack, ImageView translatePoygon,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkButton = checkButton;
    this.nextButton = nextBtn;
    this.peopleImage = people;
    this.resultText = result;
    this.sentenceText = sentenceTv;
    this.sentenceView = sentenceView;
    this.tipText = tip;
    this.translateInput = translate;
    this.translateBackButton = translateBack;
    this.translatePolygonImage = translatePoygon;
    this.view = view;
  }

  /**
   * Abstract, so the implementation decides whether storing a new value also schedules a rebind.
   */
  public abstract void setBoundView(@Nullable View boundView);

  @Nullable
  public View getBoundView() {
    return mBoundView;
  }

  public abstract void setViewModel(@Nullable TranslateViewModel viewModel);

  @Nullable
  public TranslateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EducationActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // The shorter overloads fill in DataBindingUtil's default binding component and delegate to
    // the longer overloads.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EducationActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EducationActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the translate layout and builds its binding; with no parent and
    // attach false, the root is returned unattached.
    return ViewDataBinding.<EducationActivityTranslateBinding>inflateInternal(inflater, R.layout.education_activity_translate, null, false, component);
  }

  @NonNull
  @Deprecated
  public static EducationActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EducationActivityTranslateBinding>inflateInternal(inflater, R.layout.education_activity_translate, root, attachToRoot, component);
  }

  public static EducationActivityTranslateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EducationActivityTranslateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This is the base-class helper taking a component, view and layout id, not a recursive call.
    // The cast relies on that layout id producing this binding type.
    return (EducationActivityTranslateBinding)bind(component, view, R.layout.education_activity_translate);
  }
}
