/*
 * Gives typed access to the views of the cloze question layout and to two bindable variables: a
 * content view and a ClozaQuestionViewModel. Unlike a plain view binding, it extends
 * ViewDataBinding. Every inflate and bind overload sends the work to ViewDataBinding with
 * R.layout.education_activity_cloze_question, and the overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent(). The variable setters are abstract, so a concrete
 * subclass decides how a new value is stored and how the views are refreshed.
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
import com.torrerix.education.viewmodel.ClozaQuestionViewModel;

/**
 * Abstract, so callers get instances only through the static inflate and bind methods, which
 * return a concrete subclass.
 */
public abstract class EducationActivityClozeQuestionBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView checkButton;

  @NonNull
  public final ImageView clozeBackImage;

  @NonNull
  public final ImageView clozePolygonImage;

  @NonNull
  public final RoundTextView nextButton;

  @NonNull
  public final FlexboxLayout optionsContainer;

  @NonNull
  public final ImageView peopleImage;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView sentenceText;

  @NonNull
  public final View sentenceView;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final View dividerView;

  /**
   * Holds whatever was last passed to the subclass's setContentView; it is null until one is set.
   */
  @Bindable
  public View mContentView;

  /**
   * The current view model; getViewModel returns this field directly and null before any value is
   * set.
   */
  @Bindable
  public ClozaQuestionViewModel mViewModel;

  public EducationActivityClozeQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView checkButton, ImageView clozeBackImage,
      ImageView clozePolygonImage, RoundTextView nextButton, FlexboxLayout optionsContainer,
      ImageView peopleImage, TextView resultText, TextView sentenceText, View sentenceView,
      ScrollView scrollContainer, TextView tipText, View dividerView) {
    // The superclass receives the binding component, the root view and the local field count, and
    // uses them to track observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkButton = checkButton;
    this.clozeBackImage = clozeBackImage;
    this.clozePolygonImage = clozePolygonImage;
    this.nextButton = nextButton;
    this.optionsContainer = optionsContainer;
    this.peopleImage = peopleImage;
    this.resultText = resultText;
    this.sentenceText = sentenceText;
    this.sentenceView = sentenceView;
    this.scrollContainer = scrollContainer;
    this.tipText = tipText;
    this.dividerView = dividerView;
  }

  @Nullable
  public View getContentView() {
    return mContentView;
  }

  /**
   * Any concrete subclass must implement this and is expected to store the value in mContentView,
   * since getContentView reads that field.
   */
  public abstract void setContentView(@Nullable View contentView);

  @Nullable
  public ClozaQuestionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Setting the model through this method rather than by writing mViewModel directly lets the
   * subclass react to the change.
   */
  public abstract void setViewModel(@Nullable ClozaQuestionViewModel viewModel);

  @NonNull
  public static EducationActivityClozeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so the three-argument form behaves like the
    // deprecated four-argument one given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EducationActivityClozeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EducationActivityClozeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attach to false, so this overload can only produce a detached tree.
    return (EducationActivityClozeQuestionBinding)ViewDataBinding.<EducationActivityClozeQuestionBinding>inflateInternal(inflater, R.layout.education_activity_cloze_question, null, false, component);
  }

  @Deprecated
  @NonNull
  public static EducationActivityClozeQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EducationActivityClozeQuestionBinding)ViewDataBinding.<EducationActivityClozeQuestionBinding>inflateInternal(inflater, R.layout.education_activity_cloze_question, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static EducationActivityClozeQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EducationActivityClozeQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the binding is made for this specific layout; the result is cast
    // to this abstract type.
    return (EducationActivityClozeQuestionBinding)ViewDataBinding.<EducationActivityClozeQuestionBinding>bind(component, view, R.layout.education_activity_cloze_question);
  }
}
