/*
 * Covers the English card and the step-by-English screen's layout. The first test taps each of
 * three entries and checks that every started screen receives the card's StepByEnglishViewData
 * with the same image and theme colour. The second inflates the screen's data-binding layout over
 * a live page and drives StepByEnglishViewModel directly. It calls executePendingBindings after
 * each change, so the views show the bound values before they are read.
 */
package com.torrerix.education;

import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torrerix.education.activity.ComponentClozeQuestionActivity;
import com.torrerix.education.activity.ComponentTranslateActivity;
import com.torrerix.education.activity.StepByEnglishActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.StepByEnglishViewData;
import com.torrerix.education.databinding.EducationActivityStepByEnglishBinding;
import com.torrerix.education.view.StepByEnglishView;
import com.torrerix.education.viewmodel.StepByEnglishViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StepByEnglishTest {

    @Test
    public void eachEntryOpensItsScreenWithTheComponentsData() {
        ZhengDaContentActivity page = openPage("step_by_english").get();
        StepByEnglishView view = one(page, StepByEnglishView.class);

        // entries and screens are parallel arrays: entry i must launch screens[i], so their order
        // has to match.
        int[] entries = {R.id.footEnglishRoot, R.id.fillBlankRoot, R.id.translateRoot};
        Class<?>[] screens = {StepByEnglishActivity.class, ComponentClozeQuestionActivity.class, ComponentTranslateActivity.class};
        for (int i = 0; i < entries.length; i++) {
            view.findViewById(entries[i]).performClick();
            Intent next = started(screens[i]);
            // The extra is cast from Serializable, so a different type under this key fails with
            // ClassCastException rather than an assertion message.
            StepByEnglishViewData data = (StepByEnglishViewData) next.getSerializableExtra("");
            assertEquals("file:///android_asset/images/entry_2.png", data.getClozeImgUrl());
            assertEquals("#4A7BF7", data.getThemeColor());
        }
    }

    @Test
    public void theStepByEnglishLayoutShowsItsViewModelsValues() {
        // the screens load their questions from asset files whose names are hidden (""), so they
        // cannot open here; this binds the screen's layout to its view model as the screen does
        ZhengDaContentActivity owner = openPage("step_by_english").get();
        EducationActivityStepByEnglishBinding binding =
                EducationActivityStepByEnglishBinding.inflate(LayoutInflater.from(owner));
        StepByEnglishViewModel viewModel = new StepByEnglishViewModel();
        binding.setViewModel(viewModel);
        // The lifecycle owner lets the binding observe the view model's LiveData; without it,
        // later changes would not reach the views.
        binding.setLifecycleOwner(owner);
        binding.executePendingBindings();
        assertEquals("", binding.text.getText().toString());

        // picked words build the answer sentence
        viewModel.addWord("I");
        viewModel.updateAnswer(false, "I");
        viewModel.updateAnswer(false, "agree");
        binding.executePendingBindings();
        assertEquals("I agree ", binding.text.getText().toString());

        // a wrong answer colours the result and shows the next button; clearing empties the answer
        viewModel.submitResult(owner, true);
        binding.executePendingBindings();
        assertEquals(ContextCompat.getColor(owner, R.color.english_error), binding.result.getCurrentTextColor());
        assertEquals(View.VISIBLE, binding.next.getVisibility());
        // With true as its first argument the answer is cleared, so the text view is empty again.
        viewModel.updateAnswer(true, "");
        binding.executePendingBindings();
        assertEquals("", binding.text.getText().toString());
    }
}
