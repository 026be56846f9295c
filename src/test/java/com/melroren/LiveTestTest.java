/*
 * Robolectric end-to-end tests of the live-test flow. They cover the path from the drawer list
 * through the quiz screen, its submit grid, the result chart and the answer sheet, as well as the
 * time-out and the back key. Each test gets its own HTTP server from Screens.backend, which setUp
 * starts and tearDown stops. Screens.follow moves from screen to screen by starting each activity
 * the app has asked for. The static helpers below wait for rows, read texts and background
 * colours, and record what the chart draws.
 */
package com.melroren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.melroren.fragments.HomeFragment;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

/**
 * LEGACY mode is required because drawn() reads the canvas shadow as ShadowLegacyCanvas, which
 * records arcs and text events without a real bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class LiveTestTest {
    /**
     * Each test gets a fresh server on a free port, created in setUp and stopped in tearDown.
     */
    HttpServer server;

    @Before
    public void setUp() {
        // Screens.backend also sets ApiClient.BASE_URL to this server's port, so it has to run
        // before any screen makes a request.
        server = Screens.backend();
    }

    @After
    public void tearDown() {
        // A delay of zero stops the server at once rather than waiting for open exchanges to
        // finish.
        server.stop(0);
    }

    @Test
    public void liveTestFromListThroughSubmitToAnswerSheet() throws Exception {
        // openSection returns only once at least one row is laid out, so the view holder at
        // position 0 is never null here.
        RecyclerView list = openSection(R.id.nav_live_test);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Screens.texts lists the visible, non-empty TextViews depth-first, one per line, which is
        // why the row reads as a newline-separated string.
        assertEquals("03\nLive Test: Banking Mock 1\n2024-05-03 12:00:00\n20 Minute\n4 Questions\nBookmark\n", Screens.texts(row));
        row.performClick();
        // follow starts every queued activity and returns the last one, which is the quiz screen
        // opened by the row click.
        Activity test = Screens.follow();
        assertTrue(test instanceof ActivityLiveTest);
        // The questions arrive over HTTP, so the test polls the window's texts until the first
        // question shows.
        Screens.waitForText(test, "What is 25% of 80?");
        assertEquals("Live Test: Banking Mock 1", text(test, R.id.textname));
        // The timer starts at the row's 20 minutes, written as hours:minutes:seconds.
        assertEquals("00:20:00", text(test, R.id.textViewtimer));

        // 1: B right, 2: A wrong, 3: marked for review, 4: C right
        test.findViewById(R.id.cvopt2).performClick();
        test.findViewById(R.id.cvNext).performClick();
        test.findViewById(R.id.cvopt1).performClick();
        test.findViewById(R.id.cvNext).performClick();
        // Marking for review also moves to the next question, which is why the counter then reads
        // 4 of 4.
        test.findViewById(R.id.cvRemark).performClick();
        assertEquals("4 of 4", text(test, R.id.textViewcount));
        test.findViewById(R.id.cvopt3).performClick();
        test.findViewById(R.id.cvSubmit).performClick();
        Dialog grid = Screens.dialog();
        // The tally is attempted 3 (Q1, Q2, Q4), not attempted 0, marked 1 (Q3), total 4. A marked
        // question falls in neither of the first two counts.
        assertEquals("3 0 1 4", text(grid, R.id.textattempt) + " " + text(grid, R.id.textnotattempt) + " "
                + text(grid, R.id.textremark) + " " + text(grid, R.id.texttotal));
        // the grid jumps back to question 2, which shows its stored answer
        RecyclerView buttons = grid.findViewById(R.id.recyclerview);
        // The grid's buttons are laid out asynchronously, so the test waits until all four exist
        // before tapping position 1, which is question 2.
        Screens.waitFor(() -> buttons.getChildCount() == 4);
        buttons.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("2 of 4", text(test, R.id.textViewcount));
        // The stored choice A shows as a black card background when question 2 is shown again.
        assertEquals(test.getResources().getColor(R.color.black),
                ((CardView) test.findViewById(R.id.cvopt1)).getCardBackgroundColor().getDefaultColor());
        test.findViewById(R.id.cvSubmit).performClick();
        // The second Submit opens the grid again, and bt_submit confirms the end of the test.
        Screens.dialog().findViewById(R.id.bt_submit).performClick();

        Activity after = Screens.follow();
        // The quiz screen finishes as the result screen opens.
        assertTrue(after instanceof ActivityAfterLiveTest && test.isFinishing());
        // total, correct, incorrect, not answered (marked counts here)
        assertEquals("4 2 1 1", text(after, R.id.textView77) + " " + text(after, R.id.textView177) + " "
                + text(after, R.id.textView1771) + " " + text(after, R.id.textView771));
        assertEquals("Live Test: Banking Mock 1", text(after, R.id.textView60));
        // Slice sweeps are shares of 360 degrees: 2/4 gives 180, and 1/4 gives 90 twice. The
        // percentages, labels and the 2/4 correct-over-total text follow in drawing order.
        assertEquals("180\n90\n90\n50.0 %\nCorrect\n25.0 %\nIncorrect\n25.0 %\nNot Answer\n2/4\n",
                drawn(after.findViewById(R.id.chart)));

        // This button opens the answer sheet and finishes the result screen.
        after.findViewById(R.id.cvbtnPrac).performClick();
        Activity sheet = Screens.follow();
        assertTrue(sheet instanceof ActivityAnswerSheetLive && after.isFinishing());
        // Position 1 is question 2, which was answered A against a correct answer of C.
        View second = row(sheet, 1);
        assertTrue(Screens.texts(second).startsWith("Question 2: Next in the series 5, 10, 20, 40, ?\n60\n70\n80\n100\n"
                + "Solution: Each term doubles: 40 x 2 = 80."));
        // chosen A in red, correct C in green
        assertEquals(sheet.getResources().getColor(R.color.red_btn_bg_color), colour(second, R.id.cvopt1));
        assertEquals(sheet.getResources().getColor(R.color.light_green_700), colour(second, R.id.cvopt3));
    }

    @Test
    public void timeUpScoresTheAnswersGivenAndOpensResult() throws Exception {
        openSection(R.id.nav_live_test).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity test = Screens.follow();
        Screens.waitForText(test, "What is 25% of 80?");
        test.findViewById(R.id.cvopt2).performClick();
        test.findViewById(R.id.cvNext).performClick();
        test.findViewById(R.id.cvRemark).performClick();

        // idleFor advances the main looper's virtual clock. After 19 of the 20 minutes, one minute
        // is left on the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19));
        assertEquals("00:01:00", text(test, R.id.textViewtimer));
        // The last minute runs the countdown to zero, which shows the time-up toast and opens the
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("END QUIZ TIME'S UP!!"));
        Activity after = Screens.follow();
        assertTrue(after instanceof ActivityAfterLiveTest && test.isFinishing());
        // on time-out a marked question counts as not answered, as on submit
        assertEquals("4 1 0 3", text(after, R.id.textView77) + " " + text(after, R.id.textView177) + " "
                + text(after, R.id.textView1771) + " " + text(after, R.id.textView771));
    }

    @Test
    public void backKeyAsksOnceAndLeavingTheScreenStopsItsClock() throws Exception {
        openSection(R.id.nav_live_test).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity test = Screens.follow();
        Screens.waitForText(test, "What is 25% of 80?");
        // Screens.backKey returns how many dialogs the key press opened. One means the screen asks
        // before leaving.
        assertEquals(1, Screens.backKey(test));
        // Cancelling the dialog keeps the quiz screen open.
        Screens.dialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        // Screens.last is still the quiz screen's controller. Destroying it and then idling 21
        // minutes runs past the 20-minute limit, so a null toast shows the countdown no longer
        // fires once the screen is gone.
        assertNull(Screens.destroyAndWait(Duration.ofMinutes(21)));
    }

    /** Signs in, closes the category dialog, opens a drawer section and waits for its list's rows. */
    static RecyclerView openSection(int item) throws Exception {
        // This phone number and password must match a user the local backend accepts.
        AppCompatActivity nav = (AppCompatActivity) Screens.signIn("9000000001", "secret1");
        // HomeFragment.ClassListDialog opens over the home screen after sign-in and has to be
        // dismissed before the drawer is used.
        Screens.waitFor(() -> Screens.dialog() instanceof HomeFragment.ClassListDialog);
        Screens.dialog().dismiss();
        ((NavigationView) nav.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Idling lets the fragment transaction for the chosen section commit before the container
        // is read.
        Screens.idle();
        RecyclerView list = nav.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recyclerview);
        // The test waits for both an adapter and a laid-out child, because the rows come from a
        // network reply.
        Screens.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** Waits until the app starts a screen, and starts it. */
    static Activity next() throws Exception {
        // A bare follow() would return null if the app had not yet asked to start the screen, for
        // example while a reply is still pending, so the test waits for the request first.
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.follow();
    }

    /** Waits for an answer sheet's rows; scrolls to one and returns it. */
    static View row(Activity sheet, int position) throws Exception {
        RecyclerView rows = sheet.findViewById(R.id.recyclerview);
        Screens.waitFor(() -> rows.getAdapter() != null);
        // A holder exists only for laid-out positions, so the list scrolls first and then waits
        // for layout to produce the row.
        rows.scrollToPosition(position);
        Screens.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This is a second overload because Activity and Dialog share no common findViewById type.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static int colour(View row, int id) {
        // This assumes the answer sheet sets plain colour backgrounds on its option views. Any
        // other drawable type throws ClassCastException.
        return ((ColorDrawable) row.findViewById(id).getBackground()).getColor();
    }

    /** What a chart draws, as LEGACY graphics record it: each slice's sweep, then its texts. */
    static String drawn(View chart) {
        // A Canvas without a bitmap is enough here, since the legacy shadow records the draw calls
        // instead of pixels.
        Canvas canvas = new Canvas();
        chart.draw(canvas);
        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < shadow.getArcPaintHistoryCount(); i++) {
            // Sweeps are rounded to whole degrees, so a 180.0 sweep is appended as 180.
            out.append(Math.round(shadow.getDrawnArc(i).sweepAngle)).append('\n');
        }
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            out.append(shadow.getDrawnTextEvent(i).text).append('\n');
        }
        return out.toString();
    }
}
