/*
 * Drives the resume's personal-details and skills screens from data saved through JianLiViewModel.
 * open builds the intent carrying the card's data that these screens read. saved writes a
 * PersonData and loads it back, so each test starts its screen on known details. Both tests then
 * confirm the delete dialog and check that the stored details and the screen were emptied.
 */
package com.torrerix.education;

import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.torrerix.education.activity.JianLiPersonalActivity;
import com.torrerix.education.activity.JianLiSkillAndHobbyActivity;
import com.torrerix.education.data.JianLiViewData;
import com.torrerix.education.data.PersonData;
import com.torrerix.education.databinding.EducationActivityJianLiPersonalBinding;
import com.torrerix.education.dialog.NormalDeleteDialog;
import com.torrerix.education.viewmodel.JianLiViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

// The resume screens are opened by JianLiActivity with the resume card's data. Their input
// filters keep only the characters that a hidden pattern matches, so nothing typed reaches a
// name or a skill here (see the README); the tests start from saved details.
@RunWith(RobolectricTestRunner.class)
public class JianLiTest {

    /**
     * Only the theme colour is set on the card's data passed to the screen.
     */
    private static Intent open(Class<?> screen) {
        JianLiViewData data = new JianLiViewData();
        data.setThemeColor("#3F8CFF");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("", data);
    }

    /**
     * Saves through one view model and reloads through a fresh one, so the result reflects what
     * was stored.
     */
    private static PersonData saved(PersonData person) {
        Context context = RuntimeEnvironment.getApplication();
        new JianLiViewModel().savePersonData(context, person);
        return new JianLiViewModel().loadPersonData(context);
    }

    @Test
    public void personalDetailsShowNeedANameAndAreClearedOnConfirm() {
        // Starts from whatever the view model loads, so only the fields set here change.
        PersonData person = new JianLiViewModel().loadPersonData(RuntimeEnvironment.getApplication());
        person.setAge(30);
        // Gender 2 is expected to check the female button below.
        person.setGander(2);
        person.setPhNumber("13800000000");
        saved(person);

        JianLiPersonalActivity screen = start(JianLiPersonalActivity.class, open(JianLiPersonalActivity.class)).get();
        EducationActivityJianLiPersonalBinding b = screen.getBinding();
        assertEquals("30", b.age.getText().toString());
        assertEquals(true, b.female.isChecked());
        assertEquals("13800000000", b.phNumber.getText().toString());

        // without a name nothing is saved
        b.save.performClick();
        // The screen stays open because the saved details have no name.
        assertFalse(screen.isFinishing());

        // clearing asks first, then empties the details
        b.del.performClick();
        ((NormalDeleteDialog) lastDialog()).getBinding().yes.performClick();
        // After confirming, the age is back to -1 and the phone number is empty; the age field
        // then shows nothing.
        PersonData cleared = new JianLiViewModel().loadPersonData(screen);
        assertEquals(-1, cleared.getAge());
        assertEquals("", cleared.getPhNumber());
        assertEquals("", b.age.getText().toString());
    }

    @Test
    public void skillsAreListedAndClearedOnConfirm() {
        PersonData person = new JianLiViewModel().loadPersonData(RuntimeEnvironment.getApplication());
        person.setSkills(Arrays.asList("swimming", "chess"));
        saved(person);

        JianLiSkillAndHobbyActivity screen = start(JianLiSkillAndHobbyActivity.class, open(JianLiSkillAndHobbyActivity.class)).get();
        assertEquals(2, screen.getBinding().recycler.getAdapter().getItemCount());

        screen.getBinding().del.performClick();
        ((NormalDeleteDialog) lastDialog()).getBinding().yes.performClick();
        // Clearing leaves ten empty skill slots rather than an empty list, and the list shows all
        // ten rows.
        assertEquals(Collections.nCopies(10, ""), new JianLiViewModel().loadPersonData(screen).getSkills());
        assertEquals(10, screen.getBinding().recycler.getAdapter().getItemCount());
    }
}
