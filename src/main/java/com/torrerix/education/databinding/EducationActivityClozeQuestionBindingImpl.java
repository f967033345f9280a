/*
 * Binds a ClozaQuestionViewModel's six LiveData values to the cloze question screen: the sentence
 * text, the tip text, the result text and its color, the next button's label, and whether the
 * check button or the next button is shown. Setting the view model or calling invalidateAll sets
 * bits in mDirtyFlags and requests a rebind. A change in an observed LiveData sets that value's
 * own bit through onFieldChange. executeBindings then takes and clears the bits, re-reads and
 * re-registers only the LiveData its bits select, and pushes the values into the views. All reads
 * and writes of the flags happen while synchronized on this binding.
 */
package com.torrerix.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrerix.education.R;

import unnamed.BR;

public class EducationActivityClozeQuestionBindingImpl extends EducationActivityClozeQuestionBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array so that mapBindings can place those views by
     * id; slots 6 to 12 are filled this way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clozeBack, 6);
        sViewsWithIds.put(R.id.clozePoygon, 7);
        sViewsWithIds.put(R.id.sentenceView, 8);
        sViewsWithIds.put(R.id.people, 9);
        sViewsWithIds.put(R.id.svContainer, 10);
        sViewsWithIds.put(R.id.optionsContainer, 11);
        sViewsWithIds.put(R.id.view, 12);
    }
    /**
     * Slot 0 of the bindings array, the layout's root.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings walks root and fills a 13-slot array. Slot 0 is the root, slots 6 to 12 are
     * found through sViewsWithIds, and the remaining slots are views the layout marks for binding.
     */
    public EducationActivityClozeQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EducationActivityClozeQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed up is the number of observable slots, matching local field ids 0 to 5 used
        // by updateLiveDataRegistration and onFieldChange. The array slots must line up with the
        // parent constructor's parameter order: a wrong slot gives a ClassCastException or binds
        // the wrong view.
        super(bindingComponent, root, 6
            , (com.torrerix.component.view.RoundTextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.torrerix.component.view.RoundTextView) bindings[5]
            , (com.google.android.flexbox.FlexboxLayout) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[12]
            );
        // Clearing the tags drops the markers that mapBindings used to find these views, so the
        // views no longer carry them.
        this.checkButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextButton.setTag(null);
        this.resultText.setTag(null);
        this.sentenceText.setTag(null);
        this.tipText.setTag(null);
        // invalidateAll comes last, so the first binding pass is requested only after every field
        // above is assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, replacing the all-ones start value with 0x100. That bit is part of
     * every mask tested in executeBindings, so the next pass re-reads all six values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including the all-ones start value; only executeBindings
     * resets the flags to zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id. An unknown id returns false and changes nothing. A value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.contentView == variableId) {
            setContentView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.torrerix.education.viewmodel.ClozaQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the view: no dirty bit and no rebind, and executeBindings never reads
     * mContentView.
     */
    @Override
    public void setContentView(@Nullable android.view.View ContentView) {
        this.mContentView = ContentView;
    }

    /**
     * Bit 0x80 is in every mask, so a new view model makes the next pass fetch all six LiveData
     * from it and re-register each slot, dropping the old model's observers. With null, every slot
     * is unregistered, the texts become null, the color 0, and the check button visible.
     */
    @Override
    public void setViewModel(@Nullable com.torrerix.education.viewmodel.ClozaQuestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings. A true
     * result means the change needs a rebind; an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuestionSentence((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSetNextContent((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeResult((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeResultTextColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeResultText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeTipText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other field id
     * leaves the flags alone. The five methods below follow the same pattern, each with its own
     * bit.
     */
    private boolean onChangeQuestionSentence(androidx.lifecycle.LiveData<java.lang.String> ViewModelQuestionSentence, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSetNextContent(androidx.lifecycle.LiveData<java.lang.String> ViewModelSetNextContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResult(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultTextColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelResultTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultText(androidx.lifecycle.LiveData<java.lang.String> ViewModelResultText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTipText(androidx.lifecycle.LiveData<java.lang.String> ViewModelTipText, int fieldId) {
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
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that lands during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelQuestionSentenceGetValue = null;
        java.lang.String ViewModelResultTextGetValue = null;
        com.torrerix.education.viewmodel.ClozaQuestionViewModel viewModel = mViewModel;
        int viewModelResultVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelSetNextContentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSetNextContent = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelResultText = null;
        java.lang.String viewModelTipTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelResult = null;
        int viewModelResultTextColorGetValue = 0;
        java.lang.Integer viewModelResultTextColorBoxedValue = null;
        java.lang.Boolean viewModelResultGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelQuestionSentence = null;
        int viewModelResultINVISIBLEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTipText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelResultTextColor = null;

        // 0x1bf covers bits 0 to 5, 7 and 8, and every mask below is a subset of it. When none of
        // these bits is set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x1bfL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    // With a null view model the LiveData stays null. Registering null in slot 0
                    // removes any earlier observer, and the sentence text is later set to null.
                    if (viewModel != null) {
                        viewModelQuestionSentence = viewModel.getSentence();
                    }
                    // Registering on every pass moves the observer to whatever LiveData the view
                    // model returns now, so a replaced LiveData is not left observed.
                    updateLiveDataRegistration(0, viewModelQuestionSentence);


                    if (viewModelQuestionSentence != null) {
                        ViewModelQuestionSentenceGetValue = viewModelQuestionSentence.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        viewModelSetNextContent = viewModel.getHint();
                    }
                    updateLiveDataRegistration(1, viewModelSetNextContent);


                    if (viewModelSetNextContent != null) {
                        viewModelSetNextContentGetValue = viewModelSetNextContent.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        viewModelResult = viewModel.getCorrect();
                    }
                    updateLiveDataRegistration(2, viewModelResult);


                    if (viewModelResult != null) {
                        viewModelResultGetValue = viewModelResult.getValue();
                    }


                    // safeUnbox turns null into false. So before getCorrect holds a value, the
                    // check button is VISIBLE and the next button INVISIBLE. With TRUE, the check
                    // button becomes INVISIBLE and the next button VISIBLE.
                    boolean viewModelResultSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResultGetValue);

                    if((dirtyFlags & 0x184L) != 0) {
                        if(viewModelResultSafeUnbox) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // the next button shows once the answer is correct, the check button hides then
                        viewModelResultVISIBLEViewINVISIBLE = ((viewModelResultSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                        viewModelResultINVISIBLEViewVISIBLE = ((viewModelResultSafeUnbox) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        viewModelResultTextColor = viewModel.getColor();
                    }
                    updateLiveDataRegistration(3, viewModelResultTextColor);


                    if (viewModelResultTextColor != null) {
                        viewModelResultTextColorBoxedValue = viewModelResultTextColor.getValue();
                    }


                    // A null color unboxes to 0, and 0 is what setTextColor then receives.
                    viewModelResultTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelResultTextColorBoxedValue);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        viewModelResultText = viewModel.getResult();
                    }
                    updateLiveDataRegistration(4, viewModelResultText);


                    if (viewModelResultText != null) {
                        ViewModelResultTextGetValue = viewModelResultText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        viewModelTipText = viewModel.getFeedback();
                    }
                    updateLiveDataRegistration(5, viewModelTipText);


                    if (viewModelTipText != null) {
                        viewModelTipTextGetValue = viewModelTipText.getValue();
                    }
            }
        }
        // Each view update tests the same mask as the block that computed its value, so a view is
        // touched only when its value was recomputed. For example, a getColor change alone (0x8)
        // updates resultText's color but not its text.
        if ((dirtyFlags & 0x184L) != 0) {

            this.checkButton.setVisibility(viewModelResultINVISIBLEViewVISIBLE);
            this.nextButton.setVisibility(viewModelResultVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The next button's label comes from getHint, read through slot 1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, viewModelSetNextContentGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultText, ViewModelResultTextGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.resultText.setTextColor(viewModelResultTextColorGetValue);
        }
        // The sentence comes from getSentence, read through slot 0.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sentenceText, ViewModelQuestionSentenceGetValue);
        }
        // The tip text comes from getFeedback, read through slot 5.
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, viewModelTipTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getQuestionSentence()
        flag 1 (0x2L): viewModel.getHint()
        flag 2 (0x4L): viewModel.getCorrect()
        flag 3 (0x8L): viewModel.getColor()
        flag 4 (0x10L): viewModel.getResult()
        flag 5 (0x20L): viewModel.getFeedback()
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
        flags 9 to 12 (0x200L to 0x1000L): branches on the value of viewModel.getCorrect()
    flag mapping end*/
}
