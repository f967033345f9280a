/*
 * Declares the typed view fields, two bindable variables and static factories for a data binding
 * layout holding a flexbox, a scroll view, images and text views. A concrete subclass supplies
 * setViewModel, setView and the binding logic. Each inflate and bind overload without a component
 * argument fetches DataBindingUtil's default component and defers to the deprecated overload. That
 * overload inflates or binds the layout by its resource id through ViewDataBinding.
 */
package com.torrerix.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.education.R;
import com.torrerix.education.viewmodel.StepByEnglishViewModel;

public abstract class EducationActivityStepByEnglishBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final RoundTextView next;

    @NonNull
    public final ImageView people;

    @NonNull
    public final TextView questionTip;

    @NonNull
    public final TextView result;

    @NonNull
    public final View sentenceView;

    @NonNull
    public final ImageView stepByBack;

    @NonNull
    public final ImageView stepByPoygon;

    @NonNull
    public final ScrollView svContainer;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tip;

    /**
     * Set through the abstract setters; getViewModel and getView simply return the stored values,
     * which are null until something sets them.
     */
    @Bindable
    public StepByEnglishViewModel mViewModel;

    @Bindable
    public View mView;
  /**
   * Holds the constructor's last view argument; it is separate from the bindable mView variable.
   */
  @NonNull
  public final View viewRef;
  public EducationActivityStepByEnglishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexboxLayout flexboxLayout, RoundTextView next, ImageView people,
      TextView questionTip, TextView result, View sentenceView, ImageView stepByBack,
      ImageView stepByPoygon, ScrollView svContainer, TextView text, TextView tip, View view) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.flexboxLayout = flexboxLayout;
    this.next = next;
    this.people = people;
    this.questionTip = questionTip;
    this.result = result;
    this.sentenceView = sentenceView;
    this.stepByBack = stepByBack;
    this.stepByPoygon = stepByPoygon;
    this.svContainer = svContainer;
    this.text = text;
    this.tip = tip;
    this.viewRef = view;
  }

  @Nullable
  public StepByEnglishViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable StepByEnglishViewModel viewModel);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setView(@Nullable View view);

  @NonNull
  public static EducationActivityStepByEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EducationActivityStepByEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static EducationActivityStepByEnglishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EducationActivityStepByEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the layout id lets ViewDataBinding create the
    // binding that matches this layout.
    return ViewDataBinding.<EducationActivityStepByEnglishBinding>inflateInternal(inflater, R.layout.education_activity_step_by_english, null, false, component);
  }

  @Deprecated
  @NonNull
  public static EducationActivityStepByEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the inflater does any attaching here rather than the code
    // attaching by hand.
    return ViewDataBinding.<EducationActivityStepByEnglishBinding>inflateInternal(inflater, R.layout.education_activity_step_by_english, root, attachToRoot, component);
  }

  @Deprecated
  public static EducationActivityStepByEnglishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the layout id; the cast assumes the view
    // was inflated from this layout.
    return (EducationActivityStepByEnglishBinding)bind(component, view, R.layout.education_activity_step_by_english);
  }
}
