package com.melroren;

import static com.melroren.LiveTestTest.colour;
import static com.melroren.LiveTestTest.drawn;
import static com.melroren.LiveTestTest.next;
import static com.melroren.LiveTestTest.openSection;
import static com.melroren.LiveTestTest.row;
import static com.melroren.LiveTestTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import util.ApiClient;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class TestSeriesTest {
    HttpServer server, recorder;
    String backend;
    /** The results the app saved, as "path?form", in order. */
    List<String> posted = new ArrayList<>();

    /** Starts the backend stand-in and, in front of it, a recorder of the results the app saves. */
    @Before
    public void setUp() throws IOException {
        server = Screens.backend();
        backend = ApiClient.BASE_URL;
        // Port 0 lets the system choose a free loopback port, which is read back when BASE_URL is
        // rewritten.
        recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        recorder.createContext("/", ex -> {
            String path = ex.getRequestURI().toString().substring(1);
            String form = new String(ex.getRequestBody().readAllBytes());
            // Only save_ endpoints are logged, so list and result fetches never show up in posted.
            if (path.startsWith("save_")) {
                posted.add(path + "?" + form);
            }
            byte[] answer = call(path, ex.getRequestMethod().equals("POST") ? form : null).getBytes();
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        recorder.start();
        // From here on, every request the app makes passes through the recorder.
        ApiClient.BASE_URL = "http://127.0.0.1:" + recorder.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        recorder.stop(0);
        server.stop(0);
    }

    /** Asks the backend stand-in directly; a form makes it a POST. */
    String call(String path, String form) throws IOException {
        // Uses backend, not ApiClient.BASE_URL, so these requests bypass the recorder and never
        // land in posted.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend + path).openConnection();
        // Writing a body is what turns the request into a POST; a null form leaves it a GET.
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes());
        }
        // A non-2xx answer makes getInputStream throw, so a failed seeding call fails the test
        // with an IOException.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void firstAttemptIsScoredWithMinusMarkingSavedRankedAndShown() throws Exception {
        // another user already scored 4 on this test: that is not this user's attempt
        call("save_test_series_result.php", "user_id=2&exam_id=301&score=4&timetaken=600");
        // The first row of the list is exam 301, as the exam_id in the saved result below shows.
        openSection(R.id.nav_test_series).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity instruction = next();
        assertTrue(instruction instanceof ActivityInstructionTestSeries);
        Screens.waitForText(instruction, "The test has 4 questions and lasts 20 minutes.\n"
                + "Each correct answer gives 2 marks; each wrong answer takes away a quarter of that.");
        assertEquals("Live Test: Banking Mock 1", text(instruction, R.id.textname));
        instruction.findViewById(R.id.btnstart).performClick();

        Activity test = next();
        assertTrue(test instanceof ActivityTestSeries && instruction.isFinishing());
        Screens.waitForText(test, "What is 25% of 80?");
        assertEquals("Live Test: Banking Mock 1", text(test, R.id.textname));
        // The timer starts from the full 20 minutes given in the instructions.
        assertEquals("00:20:00", text(test, R.id.textViewtimer));
        // 1: B right, 2: C right, 3: B wrong, 4: not answered
        test.findViewById(R.id.cvopt2).performClick();
        test.findViewById(R.id.cvNext).performClick();
        test.findViewById(R.id.cvopt3).performClick();
        test.findViewById(R.id.cvNext).performClick();
        test.findViewById(R.id.cvopt2).performClick();
        test.findViewById(R.id.cvNext).performClick();
        test.findViewById(R.id.cvSubmit).performClick();
        // The submit dialog reads 3 attempted, 1 not attempted, 0 in the remark field and 4 in
        // total.
        assertEquals("3 1 0 4", text(Screens.dialog(), R.id.textattempt) + " " + text(Screens.dialog(), R.id.textnotattempt)
                + " " + text(Screens.dialog(), R.id.textremark) + " " + text(Screens.dialog(), R.id.texttotal));
        Screens.dialog().findViewById(R.id.bt_submit).performClick();

        Activity after = next();
        assertTrue(after instanceof ActivityAfterTestSeries && test.isFinishing());
        // 2 right x 2 marks, less 1 wrong x 0.25 x 2 marks
        assertEquals("[save_test_series_result.php?user_id=1&exam_id=301&score=3.5&timetaken=1200]", posted.toString());
        // The four result fields read 4, 2, 1 and 1, matching 4 questions, 2 right, 1 wrong and 1
        // unanswered.
        assertEquals("4 2 1 1", text(after, R.id.textView77) + " " + text(after, R.id.textView177) + " "
                + text(after, R.id.textView1771) + " " + text(after, R.id.textView771));
        // The last text drawn on the chart is 3.5 out of a maximum of 8.0, which is 4 questions ×
        // 2 marks.
        assertTrue(drawn(after.findViewById(R.id.chart)).endsWith("\n3.5/8.0\n"));
        Screens.waitForText(after, "Your Rank is: 2 out of 2");

        after.findViewById(R.id.cvbtnPrac).performClick();
        Activity sheet = next();
        assertTrue(sheet instanceof ActivityAnswerSheetLive && after.isFinishing());
        // Row index 2 is question 3, the one answered wrongly.
        View third = row(sheet, 2);
        assertTrue(Screens.texts(third).startsWith("Question 3: RBI stands for\n"));
        // chosen B in red, correct A in green
        assertEquals(sheet.getResources().getColor(R.color.red_btn_bg_color), colour(third, R.id.cvopt2));
        assertEquals(sheet.getResources().getColor(R.color.light_green_700), colour(third, R.id.cvopt1));
    }

    @Test
    public void takenTestSaysSoAndOpensAnswerSheetWithSolutions() throws Exception {
        // Seeds a result for user 1, the user the app saves as, on exam 301, so the app treats
        // this test as already taken.
        call("save_test_series_result.php", "user_id=1&exam_id=301&score=6&timetaken=900");
        openSection(R.id.nav_test_series).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity sheet = next();
        assertEquals("Your have already given exam", ShadowToast.getTextOfLatestToast());
        // Instead of the instructions, the app goes straight to the answer sheet with solutions.
        assertTrue(sheet instanceof ActivityAnswerSheetTestDirect);
        View first = row(sheet, 0);
        assertEquals("Question 1: What is 25% of 80?\n15\n20\n25\n40\nSolution: A quarter of 80 is 20.\n", Screens.texts(first));
        // only the correct answer is marked
        assertEquals(sheet.getResources().getColor(R.color.light_green_700), colour(first, R.id.cvopt2));
        // An option that is neither correct nor chosen keeps a background that is not a plain
        // colour.
        assertTrue(!(first.findViewById(R.id.cvopt1).getBackground() instanceof ColorDrawable));
        // Opening a taken test saves nothing, and the seeding call bypassed the recorder.
        assertTrue(posted.isEmpty());
        // a query empties the sheet; clearing it shows every question again
        RecyclerView rows = sheet.findViewById(R.id.recyclerview);
        assertEquals(0, Screens.filter(rows, "percent"));
        assertEquals(4, Screens.filter(rows, ""));
    }

    @Test
    public void backKeyAsksOnceAndLeavingTheScreenStopsItsClock() throws Exception {
        openSection(R.id.nav_test_series).findViewHolderForAdapterPosition(0).itemView.performClick();
        next().findViewById(R.id.btnstart).performClick();
        Activity test = next();
        Screens.waitForText(test, "What is 25% of 80?");
        assertEquals(1, Screens.backKey(test));
        Screens.dialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        // The 21 minutes run one minute past the test's 20-minute length, so the wait covers the
        // whole timer; the call must return null.
        assertNull(Screens.destroyAndWait(Duration.ofMinutes(21)));
    }
}
