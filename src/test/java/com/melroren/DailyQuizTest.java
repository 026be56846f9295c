/*
 * Robolectric tests, with native graphics, of the daily quiz section against a local backend.
 * setUp signs in and dismisses Home's class list dialog. section opens a drawer entry and waits
 * for rows. startQuiz goes from the first quiz row through its instruction screen to question 1.
 * One test answers, moves back, submits through the summary grid, then checks counts, rank, the
 * pie chart's colour areas and the answer sheet. Another presses back and destroys the quiz
 * screen. Native graphics mode lets slices draw the chart into a real bitmap and count pixel
 * colours.
 */
package com.melroren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8-10: the daily quiz list and its bookmarks, and taking a daily quiz to its result and answer sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyQuizTest {
    HttpServer server;
    Activity home;

    @Before
    public void setUp() throws Exception {
        server = Screens.backend();
        home = Screens.signIn("9000000001", "secret1");
        // Home's ClassListDialog appears after sign-in; it is dismissed so the drawer can be used.
        Screens.waitFor(() -> Screens.dialog() instanceof HomeFragment.ClassListDialog);
        Screens.dialog().dismiss();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void dailyQuizListShowsQuizzesAndAddsBookmark() throws Exception {
        RecyclerView rv = section(R.id.nav_daily_quiz);
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = row(rv, 0);
        // The row's texts in order: day, title, created time, duration, question count and the add
        // label.
        assertEquals("03\nDaily Quiz: Percentages\n2024-05-03 08:00:00\n5 Minute\n3 Questions\nBookmark\n", Screens.texts(row));
        row.findViewById(R.id.llbookmark).performClick();
        waitForToast("Bookmark saved successfully");
    }

    @Test
    public void bookmarkPageListsBookmarkAndDeletesIt() throws Exception {
        // Bookmarks the second quiz, General Awareness, so the bookmark page has exactly one row.
        row(section(R.id.nav_daily_quiz), 1).findViewById(R.id.llbookmark).performClick();
        waitForToast("Bookmark saved successfully");

        RecyclerView rv = section(R.id.nav_daily_quiz_bookmark);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = row(rv, 0);
        assertTrue(Screens.texts(row).contains("Daily Quiz: General Awareness\n"));
        assertEquals("Delete", ((TextView) row.findViewById(R.id.txtBookmark)).getText().toString());
        row.findViewById(R.id.llbookmark).performClick();
        waitForToast("Bookmark deleted successfully");
        // Deleting drops the row from the adapter without reopening the page.
        assertEquals(0, rv.getAdapter().getItemCount());

        // Back on the plain list the rows offer add again, and the deleted bookmark can be added anew.
        row = row(section(R.id.nav_daily_quiz), 1);
        assertEquals("Bookmark", ((TextView) row.findViewById(R.id.txtBookmark)).getText().toString());
        row.findViewById(R.id.llbookmark).performClick();
        waitForToast("Bookmark saved successfully");
    }

    @Test
    public void takingQuizSavesResultAndShowsCountsRankAndAnswerSheet() throws Exception {
        // The quiz is answered B, B, then A on question 3, and the user steps back to question 2.
        // The counter reads 2 of 3 and the chosen B is shown black.
        Activity quiz = startQuiz();
        quiz.findViewById(R.id.cvopt2).performClick();
        quiz.findViewById(R.id.cvNext).performClick();
        quiz.findViewById(R.id.cvopt2).performClick();
        quiz.findViewById(R.id.cvNext).performClick();
        quiz.findViewById(R.id.cvopt1).performClick();
        quiz.findViewById(R.id.cvPrev).performClick();
        assertEquals("2 of 3", text(quiz, R.id.textViewcount));
        assertEquals(Color.BLACK, ((CardView) quiz.findViewById(R.id.cvopt2)).getCardBackgroundColor().getDefaultColor());

        quiz.findViewById(R.id.cvSubmit).performClick();
        View grid = Screens.dialog().getWindow().getDecorView();
        // All three questions hold an answer, so the grid counts 3 attempted and 0 not attempted.
        assertEquals("3", ((TextView) grid.findViewById(R.id.textattempt)).getText().toString());
        assertEquals("0", ((TextView) grid.findViewById(R.id.textnotattempt)).getText().toString());
        grid.findViewById(R.id.bt_submit).performClick();
        // Submitting finishes the quiz screen; the activity started next is the result.
        Activity after = followWhenFinished(quiz);

        assertTrue(after instanceof ActivityAfterPractice);
        // The rank text arrives from the server after the result is saved, so it is waited for.
        Screens.waitForText(after, "Your Rank is: 1 out of 1");
        // The four values are total, correct, incorrect and not answered: 3, 2, 1, 0.
        assertEquals("3 2 1 0", text(after, R.id.textView77) + " " + text(after, R.id.textView177) + " "
                + text(after, R.id.textView1771) + " " + text(after, R.id.textView771));
        // The pie: two thirds correct (green), one third incorrect (red), no not-answered slice.
        int[] slices = slices(after.findViewById(R.id.chart));
        // Green must be about twice red, with yellow absent. For example, with 1000 red pixels the
        // green count must fall strictly between 1900 and 2100, because the difference must stay
        // under 100.
        assertTrue(slices[0] > 0 && Math.abs(slices[0] - 2 * slices[1]) < slices[1] / 10 && slices[2] == 0);

        after.findViewById(R.id.cvbtnPrac).performClick();
        // The practice button finishes the result screen and leads to the answer sheet.
        Activity sheet = followWhenFinished(after);
        RecyclerView rv = sheet.findViewById(R.id.recyclerview);
        Screens.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        assertEquals(3, rv.getAdapter().getItemCount());
        // These resource colours are compared with option backgrounds: green marks the right
        // answer, red a wrong pick.
        int red = sheet.getResources().getColor(R.color.red_btn_bg_color);
        int green = sheet.getResources().getColor(R.color.light_green_700);
        View first = row(rv, 0);
        assertTrue(Screens.texts(first).startsWith("Question 1: What is 10% of 250?\n"));
        assertTrue(Screens.texts(first).contains("Solution: 10/100 x 250 = 25."));
        // Question 1 was answered B, which is correct: B is green and A is not red.
        assertEquals(green, background(first, R.id.cvopt2));
        assertTrue(background(first, R.id.cvopt1) != red);
        // Question 3 was answered A, which is wrong, so A is red and the right answer B is green.
        // Scrolling first lays out its holder.
        rv.scrollToPosition(2);
        Screens.idle();
        View third = row(rv, 2);
        assertEquals(red, background(third, R.id.cvopt1));
        assertEquals(green, background(third, R.id.cvopt2));
        // a query empties the sheet; clearing it shows every question again
        assertEquals(0, Screens.filter(rv, "percent"));
        assertEquals(3, Screens.filter(rv, ""));
    }

    @Test
    public void backKeyAsksOnceAndLeavingTheScreenStopsItsClock() throws Exception {
        Activity quiz = startQuiz();
        // The 1 here contrasts with the 0 in the case where back leaves at once: back asks first.
        assertEquals(1, Screens.backKey(quiz));
        // Cancel keeps the quiz open.
        Screens.dialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        // Six minutes of clock after destroy, one more than the quiz's five, must yield nothing
        // from a timer that kept running.
        assertNull(Screens.destroyAndWait(Duration.ofMinutes(6)));
    }

    /** Opens a drawer section and waits for its list rows. */
    private RecyclerView section(int navId) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
        Screens.idle();
        RecyclerView rv = home.findViewById(R.id.recyclerview);
        Screens.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return rv;
    }

    private View row(RecyclerView rv, int position) {
        // Nothing scrolls here, so only positions already laid out have a holder; callers use
        // early rows or scroll first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps quiz 201 in the Daily Quiz list, checks its instructions and starts it; returns the quiz on question 1. */
    private Activity startQuiz() throws Exception {
        row(section(R.id.nav_daily_quiz), 0).performClick();
        Activity instruction = Screens.follow();
        assertTrue(instruction instanceof ActivityInstruction);
        // The instruction text is built from the quiz's 3 questions, 5 minutes and 1 mark per
        // answer.
        Screens.waitForText(instruction, "The quiz has 3 questions and lasts 5 minutes.\nEach correct answer gives 1 mark.");
        assertEquals("Daily Quiz: Percentages", text(instruction, R.id.textname));
        instruction.findViewById(R.id.btnstart).performClick();
        Activity quiz = Screens.follow();
        assertTrue(quiz instanceof ActivityDailyQuiz);
        // Questions load from the server, so the counter is waited for before the first question
        // is read.
        Screens.waitFor(() -> text(quiz, R.id.textViewcount).equals("1 of 3"));
        assertEquals("What is 10% of 250?", text(quiz, R.id.textQuestion));
        return quiz;
    }

    private Activity followWhenFinished(Activity activity) throws Exception {
        // The next screen is followed only once this one is finishing, so the start that finish
        // triggered is the one picked up.
        Screens.waitFor(activity::isFinishing);
        return Screens.follow();
    }

    private void waitForToast(String text) throws InterruptedException {
        // Only the latest toast counts, so an older toast with other text keeps the wait going.
        Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int background(View row, int id) {
        Object drawable = row.findViewById(id).getBackground();
        // A background that is not a plain colour drawable gives 0, which matches neither red nor
        // green.
        return drawable instanceof ColorDrawable ? ((ColorDrawable) drawable).getColor() : 0;
    }

    /** Pixels of the pie's correct (green), incorrect (red) and not-answered (yellow) colours. */
    private static int[] slices(View chart) {
        // The chart is drawn at its laid-out size, and only exact colour matches are counted, so
        // blended edge pixels are left out.
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int[] colors = {0xff2ecc71, 0xffe74c3c, 0xfff1c40f}, counts = new int[3];
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                for (int i = 0; i < 3; i++) {
                    if (bitmap.getPixel(x, y) == colors[i]) counts[i]++;
                }
            }
        }
        return counts;
    }
}
