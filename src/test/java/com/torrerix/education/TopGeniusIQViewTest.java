/*
 * Checks that the IQ-test view fills in its first question from a content server holding two
 * questions, then pages forward and back with the next and previous buttons. The server is opened
 * in a try-with-resources block, so it is closed when the test ends, whether it passes or fails.
 */
package com.torrerix.education;

import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.text;
import static com.torrerix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.ContentAnswer;
import com.torrerix.education.data.TopGeniusIQData;
import com.torrerix.education.view.TopGeniusIQView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** 智商测试：题目从内容服务器取来，一题一题翻看 */
@RunWith(RobolectricTestRunner.class)
public class TopGeniusIQViewTest {

    @Test
    public void questionsComeFromTheServerAndPageForwardAndBack() throws Exception {
        try (ContentAnswer server = new ContentAnswer(
                new TopGeniusIQData("哪个数最大？", Arrays.asList("3", "9", "5"), "9"),
                new TopGeniusIQData("一周有几天？", Arrays.asList("5", "7"), "7"))) {
            TopGeniusIQView view = one(openPage("top_genius_iq").get(), TopGeniusIQView.class);
            // The question text arrives after the page opens, so the assertions wait until it is
            // no longer empty.
            waitFor(() -> text(view, R.id.top_genius_question).length() > 0);

            // The question is shown with its 1-based number and a dot before the text.
            assertEquals("1.哪个数最大？", text(view, R.id.top_genius_question));
            RecyclerView options = view.findViewById(R.id.top_genius_recycler);
            // There is one row for each of the three options the server sent with the first
            // question.
            assertEquals(3, options.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, view.findViewById(R.id.top_genius_next1).getVisibility());
            // There is nothing to go back to from the first question, so the previous-question
            // image stays invisible.
            assertEquals(View.INVISIBLE, view.findViewById(R.id.top_genius_img2).getVisibility());

            // 下一题：换成第二题的题目和选项，出现上一题按钮
            view.findViewById(R.id.top_genius_next1).performClick();
            assertEquals("2.一周有几天？", text(view, R.id.top_genius_question));
            // The same adapter now holds the second question's two options.
            assertEquals(2, options.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, view.findViewById(R.id.top_genius_img2).getVisibility());
            assertEquals(View.VISIBLE, view.findViewById(R.id.top_genius_next2).getVisibility());

            // 上一题
            view.findViewById(R.id.top_genius_img2).performClick();
            assertEquals("1.哪个数最大？", text(view, R.id.top_genius_question));
            // Back on the first question, the previous-question image is hidden again.
            assertEquals(View.INVISIBLE, view.findViewById(R.id.top_genius_img2).getVisibility());
        }
    }
}
