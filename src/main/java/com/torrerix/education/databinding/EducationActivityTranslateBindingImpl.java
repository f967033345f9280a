/*
 * Keeps the translation screen's sentence, tip, result text and colour, and button visibility in
 * step with a TranslateViewModel. Setting the view model, or a change in one of its LiveData, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * re-reads only the LiveData whose bits are set, re-registers observers on them and writes the
 * values into the views. onFieldChange receives observer callbacks and maps each observed field
 * index to one bit. So the registration slots in executeBindings and the cases in onFieldChange
 * must use the same numbering.
 */
package com.torrerix.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrerix.education.R;

import unnamed.BR;

public class EducationActivityTranslateBindingImpl extends EducationActivityTranslateBinding {

    /**
     * There are no included layouts. sViewsWithIds gives binding-array slots 6 to 11 to views that
     * have an id but no expression, while slots 0 to 5 hold the root and the five views with
     * expressions.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.translateBack, 6);
        sViewsWithIds.put(R.id.translatePoygon, 7);
        sViewsWithIds.put(R.id.people, 8);
        sViewsWithIds.put(R.id.sentenceView, 9);
        sViewsWithIds.put(R.id.translate, 10);
        sViewsWithIds.put(R.id.view, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EducationActivityTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 12-slot array, one entry per slot index
        // used in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EducationActivityTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData fields observed through updateLiveDataRegistration, indices
        // 0 to 5. The casts choose slots so that, for example, slot 4 becomes checkButton and slot
        // 10 becomes the RoundEditTextOld input.
        super(bindingComponent, root, 6
            , (com.torrerix.component.view.RoundTextView) bindings[4]
            , (com.torrerix.component.view.RoundTextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.torrerix.component.view.RoundEditTextOld) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[11]
            );
        // The tags used to locate these views during mapping are cleared once the views are
        // extracted.
        this.checkButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.resultText.setTag(null);
        this.sentenceText.setTag(null);
        this.tipText.setTag(null);
        // setRootTag links the root back to this binding, and invalidateAll schedules the first
        // full render.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 belongs to no property but is part of every mask in executeBindings,
                // for example 0x181 = 0x100 | 0x80 | 0x1. So this assignment makes every block run
                // on the next pass, and it replaces rather than adds to the current flags.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views have not yet caught up with the latest change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so a generic caller can
        // tell the assignment did not apply.
        boolean variableSet = true;
        if (BR.boundView == variableId) {
            setBoundView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.torrerix.education.viewmodel.TranslateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBoundView(@Nullable android.view.View BoundView) {
        // Only stores the view. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads it.
        this.mBoundView = BoundView;
    }
    @Override
    public void setViewModel(@Nullable com.torrerix.education.viewmodel.TranslateViewModel ViewModel) {
        // Bit 0x80 is in every property mask, so a new view model makes the next pass re-read and
        // re-register all six LiveData; notifyPropertyChanged informs listeners of the viewModel
        // property.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 sentence, 1 nextContent
        // read through getEvent, 2 isCorrect, 3 color, 4 feedback, 5 correctAnswer. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onQuestionSentenceChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onNextContentChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onCorrectAnswerChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onResultColorChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onResultTextChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onTipTextChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onQuestionSentenceChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelSentence, int fieldId) {
        // Only BR._all marks the field dirty, and returning true tells the base class that a
        // rebind is needed. Each handler below follows the same pattern with its own bit, from 0x2
        // up to 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNextContentChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelNextContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCorrectAnswerChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCorrect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onResultColorChanged(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onResultTextChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelFeedback, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onTipTextChanged(androidx.lifecycle.LiveData<java.lang.String> ViewModelCorrectAnswer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshotting and clearing the flags under the lock means that a change arriving while
        // the views are being updated sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSentenceGetValue = null;
        java.lang.String viewModelNextContentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSentence = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNextContent = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCorrect = null;
        com.torrerix.education.viewmodel.TranslateViewModel viewModel = mViewModel;
        boolean viewModelIsCorrectGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelColor = null;
        int viewModelIsCorrectNextButtonVisibility = 0;
        int viewModelColorGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFeedback = null;
        int viewModelIsCorrectCheckButtonVisibility = 0;
        java.lang.String viewModelFeedbackGetValue = null;
        java.lang.String viewModelCorrectAnswerGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCorrectAnswer = null;

        // 0x1bf is all six property bits plus 0x80 and 0x100; when none is set, every read and
        // write below is skipped.
        if ((dirtyFlags & 0x1bfL) != 0) {


            // Each block tests its own bit together with 0x180. For example, a sentence change
            // alone leaves 0x1, and 0x1 & 0x181 is non-zero while the other masks give zero, so
            // only this read and the sentenceText write run.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sentence
                        viewModelSentence = viewModel.getSentence();
                    }
                    // Registration runs even when viewModelSentence is null, which drops any
                    // observer left on a LiveData from a replaced view model. Slot 0 matches case
                    // 0 in onFieldChange.
                    updateLiveDataRegistration(0, viewModelSentence);


                    if (viewModelSentence != null) {
                        // read viewModel.sentence.getValue()
                        viewModelSentenceGetValue = viewModelSentence.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nextContent
                        viewModelNextContent = viewModel.getEvent();
                    }
                    updateLiveDataRegistration(1, viewModelNextContent);


                    if (viewModelNextContent != null) {
                        // read viewModel.nextContent.getValue()
                        viewModelNextContentGetValue = viewModelNextContent.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCorrect
                        viewModelIsCorrect = viewModel.isCorrect();
                    }
                    updateLiveDataRegistration(2, viewModelIsCorrect);


                    // safeUnbox turns a null Boolean into false, so a missing or unset isCorrect
                    // shows the check button and hides the next button.
                    if (viewModelIsCorrect != null) {
                        // read viewModel.isCorrect.getValue()
                        viewModelIsCorrectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCorrect.getValue());
                    }
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelIsCorrectGetValue) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.isCorrect.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelIsCorrectNextButtonVisibility = ((viewModelIsCorrectGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read viewModel.isCorrect.getValue() ? View.INVISIBLE : View.VISIBLE
                    viewModelIsCorrectCheckButtonVisibility = ((viewModelIsCorrectGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.color
                        viewModelColor = viewModel.getColor();
                    }
                    updateLiveDataRegistration(3, viewModelColor);


                    // A null Integer unboxes to 0, which setTextColor applies as a fully
                    // transparent colour.
                    if (viewModelColor != null) {
                        // read viewModel.color.getValue()
                        viewModelColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelColor.getValue());
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.feedback
                        viewModelFeedback = viewModel.getFeedback();
                    }
                    updateLiveDataRegistration(4, viewModelFeedback);


                    if (viewModelFeedback != null) {
                        // read viewModel.feedback.getValue()
                        viewModelFeedbackGetValue = viewModelFeedback.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.correctAnswer
                        viewModelCorrectAnswer = viewModel.getCorrectAnswer();
                    }
                    updateLiveDataRegistration(5, viewModelCorrectAnswer);


                    if (viewModelCorrectAnswer != null) {
                        // read viewModel.correctAnswer.getValue()
                        viewModelCorrectAnswerGetValue = viewModelCorrectAnswer.getValue();
                    }
            }
        }
        // Writes happen only after all reads. Each write is guarded by the same mask as its read,
        // so a view is touched only when its source was re-read in this pass.
        if ((dirtyFlags & 0x184L) != 0) {

            this.checkButton.setVisibility(viewModelIsCorrectCheckButtonVisibility);
            this.nextButton.setVisibility(viewModelIsCorrectNextButtonVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, viewModelNextContentGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, viewModelFeedbackGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.resultText.setTextColor(viewModelColorGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sentenceText, viewModelSentenceGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, viewModelCorrectAnswerGetValue);
        }
    }
    /**
     * Starts with all bits set, but invalidateAll in the constructor narrows it to 0x100 before
     * any pass runs. The map below shows which source each bit tracks.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sentence
        flag 1 (0x2L): viewModel.nextContent
        flag 2 (0x4L): viewModel.isCorrect
        flag 3 (0x8L): viewModel.color
        flag 4 (0x10L): viewModel.feedback
        flag 5 (0x20L): viewModel.correctAnswer
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.isCorrect.getValue() is false
        flag 10 (0x400L): viewModel.isCorrect.getValue() is true
        flag 11 (0x800L): viewModel.isCorrect.getValue() is false
        flag 12 (0x1000L): viewModel.isCorrect.getValue() is true
    flag mapping end*/
}
