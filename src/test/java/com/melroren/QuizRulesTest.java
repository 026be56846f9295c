/*
 * Robolectric tests of the rules shared by the live test, daily quiz and test series screens.
 * These cover grid tallies, marked questions counting as not attempted, time-out, the minus-marked
 * score, the quit dialog, question-load failure and the offline alert. Each test gets a fresh HTTP
 * server, and the record helper swaps individual endpoints for fixed replies while keeping the
 * request bodies. Helpers chain together: home signs in, section opens a drawer section, open taps
 * its first row, begin presses Start on an instruction screen, and shown waits for the first
 * question. Outcomes are read from the grid dialog, the result screen texts and SessionManager's
 * quiz session.
 */
package com.melroren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import util.SessionManager;

/** The rules the quiz screens rest on: grid tallies, time-out, minus marking, quit dialog, offline alert. */
@RunWith(RobolectricTestRunner.class)
public class QuizRulesTest {
    /**
     * Each test gets a fresh server, created in setUp and stopped in tearDown.
     */
    HttpServer server;

    @Before
    public void setUp() {
        // This must run before sign-in, because it points ApiClient.BASE_URL at the new server's
        // port.
        server = Screens.backend();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void gridCountsAnsweredUnansweredMarkedAndClearedAndSubmitStoresMarkedAsNotAttempted() throws Exception {
        // A live test row opens the quiz directly with no instruction screen, so only shown() is
        // needed.
        Activity quiz = shown(open(R.id.nav_live_test), 4);
        // Q1 answered, Q2 marked (moves on), Q3 answered then cleared, Q4 untouched.
        click(quiz, R.id.cvopt2, R.id.cvNext, R.id.cvRemark, R.id.cvopt1, R.id.cvClear, R.id.cvSubmit);
        Dialog grid = Screens.dialog();
        // Only Q1 counts as attempted. The two not attempted are the cleared Q3 and the untouched
        // Q4.
        assertEquals("1", text(grid.findViewById(R.id.textattempt)));
        assertEquals("2", text(grid.findViewById(R.id.textnotattempt)));
        assertEquals("1", text(grid.findViewById(R.id.textremark)));
        assertEquals("4", text(grid.findViewById(R.id.texttotal)));
        grid.findViewById(R.id.bt_submit).performClick();
        assertTrue(next() instanceof ActivityAfterLiveTest);
        // After submit, the marked Q2 joins Q3 and Q4, giving 3 not attempted against 1 correct.
        HashMap<String, String> counts = new SessionManager(quiz).getQuizSession();
        assertEquals("1", counts.get("quiz_correct"));
        assertEquals("3", counts.get("quiz_notattempt"));
    }

    @Test
    public void dailyQuizSubmitsByItselfWhenItsMinutesRunOut() throws Exception {
        // The daily quiz result endpoint is answered with a status-false reply, so the result
        // screen gets no rank data.
        record("index_daily_quiz_result.php", "{\"status\":false,\"message\":\"No Data Available\"}");
        // A daily quiz row opens an instruction screen first, and begin presses Start there.
        Activity quiz = begin(open(R.id.nav_daily_quiz), 3);
        // 5 minutes; Q1 right, Q2 marked (not attempted, as on submit), Q3 untouched.
        click(quiz, R.id.cvopt2, R.id.cvNext, R.id.cvRemark);
        // 290 s is still short of the 5-minute limit of 300 s, so no toast has shown and the quiz
        // is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(290));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(quiz.isFinishing());
        // Eleven more seconds bring the total to 301 s, which is past the limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("END QUIZ TIME'S UP!!"));
        assertTrue(next() instanceof ActivityAfterPractice);
        HashMap<String, String> counts = new SessionManager(quiz).getQuizSession();
        assertEquals("1", counts.get("quiz_correct"));
        assertEquals("0", counts.get("quiz_incorrect"));
        // Not attempted here means the marked Q2 plus the untouched Q3.
        assertEquals("2", counts.get("quiz_notattempt"));
        // a rank answer without data leaves the result screen usable
        Screens.waitFor(() -> Screens.dialog() == null);
    }

    @Test
    public void backAsksBeforeEndingTestSeriesAndEndTakesMinusMarkingOffWrongAnswersOnly() throws Exception {
        // Screens.record appends "&" to each body, so matching "score=3.5&" pins the whole field
        // value, and a value such as 3.55 would not match.
        List<String> saved = record("save_test_series_result.php", "{\"status\":true,\"message\":\"Result saved successfully\"}");
        Activity test = begin(open(R.id.nav_test_series), 4);
        // Answers B,C,A,C at 2 marks, minus 0.25 of a mark: two right, one wrong, one marked (not attempted).
        click(test, R.id.cvopt2, R.id.cvNext, R.id.cvopt3, R.id.cvNext, R.id.cvopt2, R.id.cvNext, R.id.cvRemark);
        // Back shows a confirmation dialog instead of leaving.
        test.onBackPressed();
        SweetAlertDialog quit = (SweetAlertDialog) Screens.dialog();
        assertTrue(Screens.texts(quit.getWindow().getDecorView()).contains("End Exam?"));
        assertFalse(test.isFinishing());
        String paused = text(test.findViewById(R.id.textViewtimer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The timer text stays the same across 5 s while the dialog shows, which proves the clock
        // is paused.
        assertEquals(paused, text(test.findViewById(R.id.textViewtimer)));
        quit.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Cancelling resumes the clock, so after 5 more seconds the text has changed.
        assertFalse(paused.equals(text(test.findViewById(R.id.textViewtimer))));

        test.onBackPressed();
        Screens.dialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Idling one second lets the end of the exam run and post its request before the test
        // looks for the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity after = next();
        assertTrue(after instanceof ActivityAfterTestSeries);
        assertTrue(saved.get(0), saved.get(0).contains("score=3.5&")); // 2 x 2 - 1 x 0.25 x 2
        // The result shows 2 correct (Q1, Q2), 1 incorrect (Q3), and 1 not answered (the marked
        // Q4).
        assertEquals("2", text(after.findViewById(R.id.textView177)));
        assertEquals("1", text(after.findViewById(R.id.textView1771)));
        assertEquals("1", text(after.findViewById(R.id.textView771)));
    }

    @Test
    public void quizWhoseQuestionsCannotBeLoadedSaysSoAndBackLeavesIt() throws Exception {
        // Empty, status-false replies for the live test and daily quiz question endpoints. The
        // test series is left to the server's own reply.
        record("index_live_test.php", "{\"status\":false,\"message\":\"No Data Found\",\"data\":[]}");
        record("index_daily_quiz.php", "{\"status\":false,\"message\":\"No Data Found\"}");
        // One sign-in serves all three sections in the loop.
        Activity home = home();
        for (int section : new int[] {R.id.nav_live_test, R.id.nav_daily_quiz, R.id.nav_test_series}) {
            // Toasts are cleared so each section's toast is checked on its own.
            ShadowToast.reset();
            section(home, section).findViewHolderForAdapterPosition(0).itemView.performClick();
            Activity quiz = next();
            // Sections with an instruction screen need Start pressed before the quiz opens.
            if (quiz instanceof ActivityInstruction) {
                quiz.findViewById(R.id.btnstart).performClick();
                quiz = next();
            }
            Screens.waitFor(() -> "Questions could not be loaded".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(Screens.dialog());
            // With no questions loaded, an option tap and Submit must not open any dialog.
            click(quiz, R.id.cvopt1, R.id.cvSubmit);
            // Zero new dialogs from the back key means the screen leaves without asking.
            assertEquals(0, Screens.backKey(quiz));
            assertTrue(quiz.isFinishing());
        }
    }

    @Test
    public void offlineRowTapShowsConnectionAlertInsteadOfAsking() throws Exception {
        // The list is collected so the test can prove that a row tap sends no result request while
        // offline.
        List<String> asked = record("index_test_series_result.php",
                "{\"status\":false,\"message\":\"No Data Available\",\"data\":{\"rank\":\"No Data Available\"}}");
        RecyclerView rows = list(R.id.nav_test_series);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is switched off only after the list has loaded, so only the row tap sees the
        // offline state.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The short real sleep gives any background request time to reach the server before the
        // checks run.
        Thread.sleep(300);
        Screens.idle();
        assertTrue(asked.isEmpty());
        AlertDialog alert = (AlertDialog) Screens.dialog();
        assertTrue(Screens.texts(alert.getWindow().getDecorView()).contains(alert.getContext().getString(R.string.connection_not_available)));
        // No screen was asked for, so the alert replaces navigation.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** Signs in, closes the category dialog, opens a drawer section and waits for its rows. */
    private static RecyclerView list(int section) throws Exception {
        return section(home(), section);
    }

    /** Signs in and closes the category dialog. */
    private static Activity home() throws Exception {
        Activity home = Screens.signIn("9000000001", "secret1");
        // Any showing dialog is taken to be the category dialog shown after sign-in.
        Screens.waitFor(() -> Screens.dialog() != null);
        Screens.dialog().dismiss();
        return home;
    }

    /** Opens a drawer section and waits for its rows. */
    private static RecyclerView section(Activity home, int section) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(section, 0);
        Screens.waitFor(() -> {
            // The list is looked up again on each poll, because the container's content changes as
            // the section's fragment is attached.
            RecyclerView rows = home.findViewById(R.id.container).findViewById(R.id.recyclerview);
            return rows != null && rows.getAdapter() != null && rows.getChildCount() > 0;
        });
        return home.findViewById(R.id.container).findViewById(R.id.recyclerview);
    }

    /** Taps the section's first row and returns the screen it opens. */
    private static Activity open(int section) throws Exception {
        list(section).findViewHolderForAdapterPosition(0).itemView.performClick();
        return next();
    }

    /** Presses Start on an instruction screen; returns the quiz once its first question shows. */
    private static Activity begin(Activity instruction, int questions) throws Exception {
        instruction.findViewById(R.id.btnstart).performClick();
        return shown(next(), questions);
    }

    /** The quiz, once its first question shows. */
    private static Activity shown(Activity quiz, int questions) throws Exception {
        // For example, with 4 questions the quiz is ready once the counter reads "1 of 4".
        Screens.waitFor(() -> ("1 of " + questions).equals(text(quiz.findViewById(R.id.textViewcount))));
        return quiz;
    }

    /** Waits until the app asks for a screen, then starts it. */
    private static Activity next() throws Exception {
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.follow();
    }

    /**
     * Views are clicked in the order given, and each click runs synchronously.
     */
    private static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private List<String> record(String file, String answer) {
        // Every recorded reply uses HTTP status 200.
        return Screens.record(server, file, 200, answer);
    }
}
