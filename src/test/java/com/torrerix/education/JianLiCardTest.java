package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.row;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.education.R;
import com.torrerix.education.activity.JianLiActivity;
import com.torrerix.education.activity.JianLiPersonalActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.databinding.EducationViewJianLiBinding;
import com.torrerix.education.view.JianLiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 简历: the card lists the templates of its config; a template opens the resume screen. */
@RunWith(RobolectricTestRunner.class)
public class JianLiCardTest {

    @Test
    public void aTemplateOpensTheResumeScreenWithItsPlace() {
        ZhengDaContentActivity page = openPage("jian_li").get();
        RecyclerView templates = EducationViewJianLiBinding.bind(one(page, JianLiView.class).getChildAt(0)).recycler;
        assertEquals(2, templates.getAdapter().getItemCount());

        // the card's data, the template and its place go under one hidden key: the place, put
        // last, is what arrives (JianLiTest starts the screens with the card's data instead)
        click(row(templates, 1));
        Intent resume = started(JianLiActivity.class);
        assertEquals(1, resume.getIntExtra("", -1));

        // the resume hub lists its modules and opens the personal details
        JianLiActivity hub = start(JianLiActivity.class, resume).get();
        assertEquals(5, ((RecyclerView) hub.findViewById(R.id.recycler)).getAdapter().getItemCount());
        click(hub.findViewById(R.id.icon1));
        started(JianLiPersonalActivity.class);
    }
}
