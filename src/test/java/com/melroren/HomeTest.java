/*
 * Robolectric tests of the signed-in home flow against a local backend, started in setUp and
 * stopped after each test. They cover switching drawer sections and logging out, choosing a
 * category from Home's dialog, and practising a topic from subject to result. homeWithCategory and
 * openPractice chain screens through Screens.follow, waiting for the server's data before each
 * tap. openPractice also serves the back-key check, the timer-after-destroy check and a question
 * load the server answers with a failure.
 */
package com.melroren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import util.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    HttpServer server;

    @Before
    public void setUp() {
        server = Screens.backend();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Signs in, picks a category from Home's dialog, and returns the rebuilt main screen. */
    static Activity homeWithCategory(int row) throws Exception {
        Screens.signIn("9000000001", "secret1");
        Screens.waitFor(() -> Screens.dialog() != null);
        ListView list = Screens.dialog().findViewById(R.id.List);
        // performItemClick takes view, position and id; the row index is passed for both position
        // and id.
        list.performItemClick(list.getChildAt(row), row, row);
        return Screens.follow();
    }

    @Test
    public void sectionsSwitchAndLogoutReturnsToSignIn() throws Exception {
        Activity main = Screens.signIn("9000000001", "secret1");
        Screens.waitFor(() -> Screens.dialog() != null);
        Screens.dialog().dismiss();
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_current_affair, 0);
        // Each section loads from the server, so a known item text is waited for.
        Screens.waitForText(main, "RBI keeps the repo rate unchanged");
        nav.getMenu().performIdentifierAction(R.id.nav_live_test, 0);
        Screens.waitForText(main, "Live Test: Banking Mock 1");
        // The action bar title follows the section chosen in the drawer.
        assertEquals("Live Test", ((androidx.appcompat.app.AppCompatActivity) main).getSupportActionBar().getTitle());
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logout finishes the main screen. peekNextStartedActivity leaves the intent queued, so
        // Screens.follow below can still start the sign-in screen.
        assertTrue(main.isFinishing());
        int flags = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getFlags();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, flags);
        assertTrue(Screens.follow() instanceof ActivityLogin);
        // The session is marked logged out as well.
        assertEquals(false, new SessionManager(main).isLoggedIn());
    }

    @Test
    public void chosenCategoryIsStoredAndHomeShowsItsSubjects() throws Exception {
        Activity home = homeWithCategory(1);
        // Choosing row 1 stores its name in the category session.
        assertEquals("SSC Exams", new SessionManager(home).getCategorySession().get(SessionManager.KEY_CATEGORY_NAME));
        Screens.waitForText(home, "General Awareness");
        assertTrue(Screens.texts(home.getWindow().getDecorView()).contains("English Language"));
        Screens.idle();
        // After idling no dialog shows, so the category dialog does not return on the rebuilt
        // screen.
        assertEquals(null, Screens.dialog());
    }

    @Test
    public void subjectTopicPracticeShowsResult() throws Exception {
        Activity practice = openPractice();
        TextView question = practice.findViewById(R.id.textViewcount);
        Screens.waitFor(() -> question.getText().toString().equals("1 of 3"));
        // answers B, B, C: two right, the third wrong
        for (int id : new int[] {R.id.cvopt2, R.id.cvopt2, R.id.cvopt1}) {
            practice.findViewById(id).performClick();
            // Idling after each move lets the next question be drawn before its option is tapped.
            practice.findViewById(R.id.cvNext).performClick();
            Screens.idle();
        }
        practice.findViewById(R.id.cvSubmit).performClick();
        Screens.dialog().findViewById(R.id.bt_submit).performClick();
        Activity result = Screens.follow();
        assertTrue(result instanceof ActivityAfterPractice);
        // Two correct and one incorrect answer; the result also names the topic Percentages and
        // the category Banking Exams picked from row 0.
        assertEquals("2", ((TextView) result.findViewById(R.id.textView177)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.textView1771)).getText().toString());
        assertEquals("Percentages", ((TextView) result.findViewById(R.id.textView60)).getText().toString());
        assertEquals("Banking Exams", ((TextView) result.findViewById(R.id.textView61)).getText().toString());
    }

    @Test
    public void practiceBackKeyAsksOnceAndEndCountsMarkedAsNotAttempted() throws Exception {
        Activity practice = openPractice();
        TextView question = practice.findViewById(R.id.textViewcount);
        Screens.waitFor(() -> question.getText().toString().equals("1 of 3"));
        // Question 1 is marked for review and answered B before back is pressed.
        practice.findViewById(R.id.cvRemark).performClick();
        practice.findViewById(R.id.cvopt2).performClick();
        assertEquals(1, Screens.backKey(practice));
        Screens.dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // One second of main looper time runs the work the confirm posted before the result screen
        // is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity result = Screens.follow();
        // Questions 2 and 3 were never answered, giving 2 not attempted. Question 1's B counts as
        // correct although it was marked.
        assertEquals("1 0 2", ((TextView) result.findViewById(R.id.textView177)).getText() + " "
                + ((TextView) result.findViewById(R.id.textView1771)).getText() + " " + ((TextView) result.findViewById(R.id.textView771)).getText());
    }

    @Test
    public void practiceClockStopsWhenItsScreenIsDestroyed() throws Exception {
        Activity practice = openPractice();
        TextView question = practice.findViewById(R.id.textViewcount);
        Screens.waitFor(() -> question.getText().toString().equals("1 of 3"));
        // Seventeen hours of clock after destroy must yield nothing from the practice timer.
        assertNull(Screens.destroyAndWait(Duration.ofHours(17)));
    }

    @Test
    public void practiceWhoseQuestionsCannotBeLoadedSaysSoAndBackLeavesIt() throws Exception {
        // index_quiz.php now answers status false, so the question load fails.
        Screens.record(server, "index_quiz.php", 200, "{\"status\":false,\"message\":\"No Data Found\"}");
        Activity practice = openPractice();
        Screens.waitFor(() -> "Questions could not be loaded".equals(ShadowToast.getTextOfLatestToast()));
        // No dialog is left open, and back leaves at once: backKey gives 0 and the screen
        // finishes.
        assertNull(Screens.dialog());
        assertEquals(0, Screens.backKey(practice));
        assertTrue(practice.isFinishing());
    }

    /** From Home with the first category, opens the first subject's first topic; returns the practice screen. */
    private static Activity openPractice() throws Exception {
        Activity home = homeWithCategory(0);
        RecyclerView subjects = home.findViewById(R.id.recyclerViewSubject);
        // Subjects load from the server, so rows are waited for before the first is tapped.
        Screens.waitFor(() -> subjects.getChildCount() > 0);
        subjects.getChildAt(0).performClick();
        Activity topics = Screens.follow();
        assertTrue(topics instanceof ActivitySuperSubcat);
        ListView list = topics.findViewById(R.id.List);
        Screens.waitFor(() -> list.getChildCount() > 0);
        // The first topic is Percentages, the one the practice result screen later names.
        assertEquals("Percentages", ((TextView) list.getChildAt(0)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity practice = Screens.follow();
        assertTrue(practice instanceof ActivityPractice);
        return practice;
    }
}
