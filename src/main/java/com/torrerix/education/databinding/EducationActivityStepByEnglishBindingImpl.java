/*
 * Binds seven LiveData values from a StepByEnglishViewModel to the text, text color and visibility
 * of five views, and tracks what needs redrawing in the mDirtyFlags bitmask. Setting the view
 * model, invalidating, or a LiveData change sets bits and requests a rebind. executeBindings later
 * takes and clears the mask under the lock, re-reads and re-registers only the LiveData whose bits
 * are set, and then writes the results to the views. onFieldChange routes change notifications by
 * the local field index under which updateLiveDataRegistration registered each LiveData, so those
 * indices and the bit positions must stay in step.
 */
package com.torrerix.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrerix.education.R;

import unnamed.BR;

public class EducationActivityStepByEnglishBindingImpl extends EducationActivityStepByEnglishBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to slots 6 to 12 of the bindings
     * array; slots 1 to 5 hold the views with expressions, and slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stepByBack, 6);
        sViewsWithIds.put(R.id.stepByPoygon, 7);
        sViewsWithIds.put(R.id.sentenceView, 8);
        sViewsWithIds.put(R.id.people, 9);
        sViewsWithIds.put(R.id.svContainer, 10);
        sViewsWithIds.put(R.id.flexboxLayout, 11);
        sViewsWithIds.put(R.id.view, 12);
    };
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x200. Bits
     * 0x1 to 0x40 stand for the LiveData at local fields 0 to 6, 0x80 for the view model, and
     * 0x200 for a full invalidation; every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public EducationActivityStepByEnglishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array: the root plus twelve child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EducationActivityStepByEnglishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 matches the seven LiveData registrations in executeBindings. Slot order is fixed: 1
        // text, 2 questionTip, 3 result, 4 tip, 5 next, then the id-only views from sViewsWithIds.
        super(bindingComponent, root, 7
            , (com.google.android.flexbox.FlexboxLayout) bindings[11]
            , (com.torrerix.component.view.RoundTextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[12]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find the expression-bound views.
        this.rootLayout.setTag(null);
        this.next.setTag(null);
        this.questionTip.setTag(null);
        this.result.setTag(null);
        this.text.setTag(null);
        this.tip.setTag(null);
        // Links this binding to its root view so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // Forces the first executeBindings to evaluate every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are dropped; nothing is lost
                // because 0x200 is in every mask executeBindings tests.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one that only records a new view model, means a rebind is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.torrerix.education.viewmodel.StepByEnglishViewModel) variable);
        }
        else if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else {
            // Unknown variable ids return false so the caller can tell that this layout does not
            // declare the variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torrerix.education.viewmodel.StepByEnglishViewModel EnglishViewModel) {
        this.mViewModel = EnglishViewModel;
        synchronized(this) {
            // 0x80 is part of every block mask, so a new view model re-reads and re-registers all
            // seven LiveData.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case index equals the first argument of the matching updateLiveDataRegistration
        // call in executeBindings, and the handler sets bit 1 shifted left by that index.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNextContent((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelResultTv((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelQuestionTip((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTipTv((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelResultTvColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelSpliceText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSetNextVis((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNextContent(androidx.lifecycle.LiveData<java.lang.String> EnglishViewModelSetNextContent, int fieldId) {
        // Only a whole-value change reported as BR._all marks the field dirty; returning true
        // makes ViewDataBinding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultTv(androidx.lifecycle.LiveData<java.lang.String> EnglishViewModelResultTv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuestionTip(androidx.lifecycle.LiveData<java.lang.String> EnglishViewModelQuestionTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipTv(androidx.lifecycle.LiveData<java.lang.String> EnglishViewModelTipTv, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultTvColor(androidx.lifecycle.LiveData<java.lang.Integer> EnglishViewModelResultTvColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpliceText(androidx.lifecycle.LiveData<java.lang.String> EnglishViewModelSpliceText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetNextVis(androidx.lifecycle.LiveData<java.lang.Boolean> EnglishViewModelSetNextVis, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change that arrives while
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelNextContent = null;
        com.torrerix.education.viewmodel.StepByEnglishViewModel viewModel = mViewModel;
        java.lang.String viewModelResultTvGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelResultTv = null;
        int viewModelResultTvColorGetValueUnboxViewModelResultTvColor = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSetNextVis = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSpliceText = null;
        java.lang.String viewModelSpliceTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelQuestionTip = null;
        java.lang.String viewModelTipTvGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelResultTvColor = null;
        int viewModelSetNextVisViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTipTv = null;
        java.lang.String viewModelQuestionTipGetValue = null;
        java.lang.String viewModelNextContentGetValue = null;

        // 0x2ff covers the seven LiveData bits, the view-model bit and 0x200, so any of them
        // enters the read phase.
        if ((dirtyFlags & 0x2ffL) != 0) {


                // 0x281 is the full-invalidation, view-model and local-field-0 bits. Example: when
                // only that LiveData changes, the flags are 0x1, so this block and the write at
                // the next text run, and the other six reads are skipped.
                if ((dirtyFlags & 0x281L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.setNextContent
                            viewModelNextContent = viewModel.observeFeedback();
                        }
                        // Re-registering replaces the observer on the old LiveData; passing null
                        // when the view model is absent leaves field 0 unobserved.
                        updateLiveDataRegistration(0, viewModelNextContent);


                        if (viewModelNextContent != null) {
                            // read viewModel.setNextContent.getValue()
                            viewModelNextContentGetValue = viewModelNextContent.getValue();
                        }
                }
                // observeResult feeds the result view's text through local field 1.
                if ((dirtyFlags & 0x282L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.resultTv
                            viewModelResultTv = viewModel.observeResult();
                        }
                        updateLiveDataRegistration(1, viewModelResultTv);


                        if (viewModelResultTv != null) {
                            // read viewModel.resultTv.getValue()
                            viewModelResultTvGetValue = viewModelResultTv.getValue();
                        }
                }
                // observeTranslation feeds questionTip through local field 2.
                if ((dirtyFlags & 0x284L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.questionTip
                            viewModelQuestionTip = viewModel.observeTranslation();
                        }
                        updateLiveDataRegistration(2, viewModelQuestionTip);


                        if (viewModelQuestionTip != null) {
                            // read viewModel.questionTip.getValue()
                            viewModelQuestionTipGetValue = viewModelQuestionTip.getValue();
                        }
                }
                // observeSentence feeds tip through local field 3.
                if ((dirtyFlags & 0x288L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tipTv
                            viewModelTipTv = viewModel.observeSentence();
                        }
                        updateLiveDataRegistration(3, viewModelTipTv);


                        if (viewModelTipTv != null) {
                            // read viewModel.tipTv.getValue()
                            viewModelTipTvGetValue = viewModelTipTv.getValue();
                        }
                }
                // observeColor feeds the result view's text color through local field 4.
                if ((dirtyFlags & 0x290L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.resultTvColor
                            viewModelResultTvColor = viewModel.observeColor();
                        }
                        updateLiveDataRegistration(4, viewModelResultTvColor);


                        if (viewModelResultTvColor != null) {
                            // read viewModel.resultTvColor.getValue()
                            viewModelResultTvColorGetValueUnboxViewModelResultTvColor = ViewDataBinding.safeUnbox(viewModelResultTvColor.getValue());
                        }
                }
                // getAnswer feeds the text view through local field 5.
                if ((dirtyFlags & 0x2a0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.spliceText
                            viewModelSpliceText = viewModel.getAnswer();
                        }
                        updateLiveDataRegistration(5, viewModelSpliceText);


                        if (viewModelSpliceText != null) {
                            // read viewModel.spliceText.getValue()
                            viewModelSpliceTextGetValue = viewModelSpliceText.getValue();
                        }
                }
                // observeEnabled controls the next button's visibility through local field 6.
                if ((dirtyFlags & 0x2c0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.setNextVis
                            viewModelSetNextVis = viewModel.observeEnabled();
                        }
                        updateLiveDataRegistration(6, viewModelSetNextVis);

                        java.lang.Boolean viewModelSetNextVisGetValue = null;
                        if (viewModelSetNextVis != null) {
                            // read viewModel.setNextVis.getValue()
                            viewModelSetNextVisGetValue = viewModelSetNextVis.getValue();
                        }
                        // A null Boolean unboxes to false, so a missing value hides the button.
                        boolean viewModelSetNextVisGetValueUnbox = ViewDataBinding.safeUnbox(viewModelSetNextVisGetValue);
                        if ((dirtyFlags & 0x2c0L) != 0) {
                            // record which visibility branch was taken
                            if (viewModelSetNextVisGetValueUnbox) {
                                dirtyFlags |= 0x800L;
                            } else {
                                dirtyFlags |= 0x400L;
                            }
                        }

                        // Example: a value of true gives VISIBLE, and false or null gives
                        // INVISIBLE, which keeps the button's layout space rather than removing it
                        // as GONE would.
                        viewModelSetNextVisViewVISIBLEViewINVISIBLE = viewModelSetNextVisGetValueUnbox ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                }
        }
        // Writes begin only after every value has been read. Each write is guarded by the same
        // mask as its read block, so a view changes only when its source was refreshed.
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.next, viewModelNextContentGetValue);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            this.next.setVisibility(viewModelSetNextVisViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionTip, viewModelQuestionTipGetValue);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.result, viewModelResultTvGetValue);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            // Uses the unboxed color; when neither the view model nor the LiveData is present this
            // is 0.
            this.result.setTextColor(viewModelResultTvColorGetValueUnboxViewModelResultTvColor);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelSpliceTextGetValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tip, viewModelTipTvGetValue);
        }
    }


    @Override
    public void setView(@Nullable android.view.View View) {
        // Only stores the view; it sets no dirty bit and requests no rebind, and executeBindings
        // never reads mView.
        this.mView = View;
    }
}
