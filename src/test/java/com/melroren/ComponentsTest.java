/*
 * Robolectric tests that drive three list adapters and one fragment directly, with rows built from
 * JSON strings through Gson. bindAndClick creates one holder, binds it to position 0, taps it and
 * returns its visible text. Each check then compares that text and what the tap did: either an
 * activity start plus a stored content id, or the position passed to a listener and recorded in
 * the shared clicked field.
 */
package com.melroren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melroren.adapter.DailyQuizCategoryHomeAdapter;
import com.melroren.adapter.ExamSubCategoryAdapter;
import com.melroren.adapter.UserExamRankListAdapter;
import com.melroren.fragments.FragmentTabsStore;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.SessionManager;

/** The components whose callers are not in the app yet bind and click as written when handed data. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    Gson gson = new Gson();
    /**
     * Written by the click listeners handed to two adapters. It is reset to -1 before the second
     * adapter so the first adapter's 0 cannot satisfy the next check.
     */
    int clicked = -1;

    @SuppressWarnings({"unchecked", "rawtypes"})
    static String bindAndClick(Activity activity, RecyclerView.Adapter adapter) {
        // The parent is a bare FrameLayout and view type 0 is passed for every adapter.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        // The asserts below read this as newline-separated lines, one per visible text.
        return Screens.texts(holder.itemView);
    }

    @Test
    public void adaptersWithoutCallersBindAndClick() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<pojo.dailyquizcategory.Data> quizzes = Arrays.asList(gson.fromJson("{\"id\":\"201\",\"title\":\"Percentages\","
                + "\"duration\":\"5\",\"totalquestion\":\"3\",\"created_on\":\"2024-05-03 08:00:00\"}", pojo.dailyquizcategory.Data.class));
        String row = bindAndClick(activity, new DailyQuizCategoryHomeAdapter(quizzes, activity));
        // The date 2024-05-03 shows as its day "03". Duration 5 and question count 3 get their
        // units.
        assertTrue(row, row.contains("03") && row.contains("Percentages") && row.contains("5 Minute") && row.contains("3 Questions"));
        // Tapping a quiz row opens the instruction screen and stores quiz id 201 as the session's
        // content id.
        assertEquals(ActivityInstruction.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("201", new SessionManager(activity).getContentSession().get(SessionManager.KEY_CONTENT_ID));

        List<pojo.userexamrank.Datum> ranks = Arrays.asList(gson.fromJson("{\"username\":\"Asha\",\"score\":\"7\",\"score_position\":\"2\"}",
                pojo.userexamrank.Datum.class));
        row = bindAndClick(activity, new UserExamRankListAdapter(ranks, activity, (list, position) -> clicked = position));
        assertEquals("1: Asha\nRank: 2\nScore: 7\n", row);
        // The listener receives position 0 for the only row.
        assertEquals(0, clicked);

        List<pojo.examsubcategory.Data> exams = Arrays.asList(gson.fromJson("{\"id\":\"9\",\"title\":\"Mock\"}", pojo.examsubcategory.Data.class));
        clicked = -1;
        row = bindAndClick(activity, new ExamSubCategoryAdapter(exams, activity, (list, position) -> clicked = position));
        assertTrue(row, row.contains("1: Mock"));
        assertEquals(0, clicked);

        // commitNow attaches the fragment synchronously, so its recycler view can be looked up at
        // once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FragmentTabsStore.newInstance()).commitNow();
        assertNotNull(activity.findViewById(R.id.recyclerview));
    }
}
