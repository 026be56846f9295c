/*
 * Shows the score summary for a finished practice exam and, when a connection is available,
 * fetches the user's rank. onCreate reads the quiz counts, content name and id, category name and
 * user id from SessionManager, then fills the text views and the pie chart from that local data.
 * It also starts getResult, which sends the user id and content id to the result endpoint. The
 * progress dialog opened before that call is closed in both callbacks, and the rank text is filled
 * only when a 200 response carries data. A card button opens the answer sheet and closes this
 * screen.
 */
package com.melroren;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pojo.examresult.ExamResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApiClient;
import util.ProgressDialogCustom;
import util.RequestInterface;
import util.SessionManager;
import util.Utils;

public class ActivityAfterPractice extends AppCompatActivity {

    SessionManager session;
    String strTotal;
    String strMarks;
    String strAttempt;
    String strIncorrect;
    String strPlanPrice;
    String strPlanDiscounted;
    String strPlanDays;
    String strPlanId;
    String strPlanDetail;
    String strHeading;
    String strNotAttempt;
    String strPlanPriceNew;
    String strDisPriceNew;
    int notattampt;
    int count;
    Button btndemo;

    CardView cvPrimiumNO, cvPrimiumYes;
    RelativeLayout rlprice, dateslide;
    LinearLayout counteryes;


    FloatingActionButton floatbutton;
    TextView txttotal, txtincorrect, textnotattempt, txtcorrect, txtdisprice, chap_name, btntxt, classname,txtrank;

    CardView cvbtnprac, whypre, llnoactive, lldemoactive;
    LinearLayout lltimer, lllayout;

    String userID;
    String subcatID;
    String API_KEY;

    PieChart pieChart;
    String correctText;
    String incorrectText;
    String notAnswerText;

    public static final int[] MYCOLOR = new int[]{
            ColorTemplate.rgb("#2ecc71"),
            ColorTemplate.rgb("#e74c3c"),
            ColorTemplate.rgb("#f1c40f"),
            ColorTemplate.rgb("#3498db")
    };
    /**
     * Held so the click listener and the Retrofit callbacks can use this activity as the context
     * for intents, toasts and the progress dialog.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and display on non-secure screens while this activity is
        // visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_after_exam);
        activity = ActivityAfterPractice.this;

        // Session class instance
        session = new SessionManager(getApplicationContext());

        // Counts arrive as strings, and a missing key yields null, which the "" + concatenations
        // below display as "null".
        HashMap<String, String> quiz = session.getQuizSession();
        strTotal = quiz.get("quiz_total");
        strAttempt = quiz.get("quiz_attempt");
        strMarks = quiz.get("quiz_correct");
        strIncorrect = quiz.get("quiz_incorrect");
        strNotAttempt = quiz.get("quiz_notattempt");

        HashMap<String, String> summary = session.getContentSession();
        String strSubcontentname = summary.get("contentname");
         // subcatID comes from the content session's id, not from the category session, and
         // getResult sends it as the second request argument.
         subcatID = summary.get("contentid");

        HashMap<String, String> category = session.getCategorySession();
        String strSubcategory = category.get("catname");
        HashMap<String, String> users = session.getLoginSession();
        userID = users.get("userid");

        txttotal = (TextView) findViewById(R.id.textView77);
        textnotattempt = (TextView) findViewById(R.id.textView771);
        txtcorrect = (TextView) findViewById(R.id.textView177);
        txtincorrect = (TextView) findViewById(R.id.textView1771);

        chap_name = (TextView) findViewById(R.id.textView60);
        txtrank = (TextView) findViewById(R.id.textRank);

        classname = (TextView) findViewById(R.id.textView61);
        btntxt = (TextView) findViewById(R.id.textView63);

        cvbtnprac = (CardView) findViewById(R.id.cvbtnPrac);

        chap_name.setText("" + strSubcontentname);
        classname.setText("" + strSubcategory);

        cvbtnprac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityAfterPractice.this.activity, ActivityAnswerSheet.class);
                startActivity(intent);
                // finish() removes this screen from the back stack, so backing out of the answer
                // sheet skips the results.
                finish();
            }
        });

        // The rank is requested only when a connection is found. Offline, no dialog is shown and
        // txtrank keeps its layout text, while the local counts below still render.
        if (Utils.isInternetConnected(activity)) {
            ProgressDialogCustom.showProgressDialog(activity);
            getResult();
        }

        /*PIECHART*/

        pieChart = (PieChart) findViewById(R.id.chart);

        // Percent mode shows each slice as its share of the three counts. For 6 correct, 3
        // incorrect and 1 unanswered, the labels read 60%, 30% and 10%.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleRadius(60);
        // The center shows the raw score, for example 6/10.
        pieChart.setCenterText("" + strMarks + "/" + strTotal);

        pieChart.setEntryLabelTextSize(10);

        correctText = strMarks;
        // Float.parseFloat accepts the trailing f as a float suffix, so "6f" parses to 6.0. A null
        // count becomes "nullf" and makes parsing throw NumberFormatException.
        correctText = correctText + "f";

        incorrectText = String.valueOf(strIncorrect);
        incorrectText = incorrectText + "f";

        notAnswerText = String.valueOf(strNotAttempt);
        notAnswerText = notAnswerText + "f";

        // Runs after the three text fields above are filled, since setupPieChart parses them
        // directly.
        setupPieChart();

        txttotal.setText("" + strTotal);
        textnotattempt.setText("" + strNotAttempt);
        txtcorrect.setText("" + strMarks);
        txtincorrect.setText("" + strIncorrect);


    }


    /**
     * Turns the three parsed counts into one data set and styles its values as white percentages.
     * It then attaches the data, animates the slices in over one second, and invalidates the chart
     * to redraw it.
     */
    private void setupPieChart() {
        List<PieEntry> dataEntries = new ArrayList<>();
        dataEntries.add(new PieEntry(Float.parseFloat(correctText), "Correct"));
        dataEntries.add(new PieEntry(Float.parseFloat(incorrectText), "Incorrect"));
        dataEntries.add(new PieEntry(Float.parseFloat(notAnswerText), "Not Answer"));

        PieDataSet dataSet = new PieDataSet(dataEntries, "");

        dataSet.setColors(MYCOLOR);
        dataSet.setValueTextSize(8);
        dataSet.setValueTextColor(ColorTemplate.rgb("#FFFFFF"));
        dataSet.setValueFormatter(new PercentFormatter());
        PieData data = new PieData(dataSet);
        pieChart.setData(data);
        pieChart.animateY(1000, Easing.EasingOption.EaseInCubic);
        pieChart.invalidate();
    }


    /**
     * Builds the service from the shared client and enqueues the request asynchronously. onCreate
     * therefore carries on and draws the chart before any rank arrives.
     */
    private void getResult() {
        RequestInterface apiService = ApiClient.getClient().create(RequestInterface.class);
        Call<ExamResult> call = apiService.getdailyquizResult(userID, subcatID);
        call.enqueue(new Callback<ExamResult>() {
            @Override
            public void onResponse(Call<ExamResult> call, Response<ExamResult> response) {
                ExamResult result = response.body();
                System.out.print("loginResponse :: " + response.code());

                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // shows the HTTP status message as a toast instead.
                if (response.code() == 200) {

                    // A 200 response with an empty body or no data leaves the rank text unchanged
                    // and shows no toast.
                    if (result != null && result.getData() != null) {
                        // Shows e.g. "Your Rank is: 3 out of 120".
                        txtrank.setText("Your Rank is: "+result.getData().getScorePosition()+" out of "+result.getData().getTotaluser());
                    }
                } else {
                    Toast.makeText(activity, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
                // Hiding the dialog after both branches makes sure it closes whatever the status
                // code was.
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<ExamResult> call, Throwable t) {
                // Network errors and response conversion failures land here. The exception's
                // message is shown as a toast, the dialog is closed, and the rank text stays
                // unset.
                Toast.makeText(activity, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }


}
