/*
 * Shows the score summary for a finished live test, with every number read from the saved session
 * and none from the network. onCreate pulls the quiz counts, content name, category name and user
 * id from SessionManager and writes them into text views. It also stores the correct, incorrect
 * and not-attempted counts as float strings, which setupPieChart then parses into a three-slice
 * pie. setupPieChart reads those strings and pieChart directly, so it must run after onCreate has
 * set both. A card button opens the live answer sheet and closes this screen.
 */
package com.melroren;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import util.SessionManager;
import util.Utils;

public class ActivityAfterLiveTest extends AppCompatActivity {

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
    TextView txttotal,txtincorrect, textnotattempt, txtcorrect, txtdisprice, txtmainprice, chap_name, btntxt, classname;

    CardView cvbtnprac, whypre, llnoactive, lldemoactive;
    LinearLayout lltimer,lllayout;

    String USER_ID;
    String CHAP_ID;
    String API_KEY;

    PieChart pieChart;
    String correctText;
    String incorrectText;
    String notAnswerText;

    /**
     * Slice colors are applied by entry position, so the first three go to Correct, Incorrect and
     * Not Answer in the order setupPieChart adds them.
     */
    public static final int[] MYCOLOR = new int[]{
            ColorTemplate.rgb("#2ecc71"),
            ColorTemplate.rgb("#e74c3c"),
            ColorTemplate.rgb("#f1c40f"),
            ColorTemplate.rgb("#3498db")
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android throws if a window feature is requested
        // after the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_after_practice);

        // Session class instance
        session = new SessionManager(getApplicationContext());

        // All counts arrive as strings from the stored quiz session. A missing key yields null,
        // which the text views below show as "null" because of the "" + concatenation.
        HashMap<String, String> quiz = session.getQuizSession();
        strTotal = quiz.get("quiz_total");
        strAttempt = quiz.get("quiz_attempt");
        strMarks = quiz.get("quiz_correct");
        strIncorrect = quiz.get("quiz_incorrect");
        strNotAttempt = quiz.get("quiz_notattempt");

        HashMap<String, String> summary = session.getContentSession();
        String strSubcontentname = summary.get("contentname");

        HashMap<String, String> category = session.getCategorySession();
        String strSubcategory = category.get("catname");

        HashMap<String, String> users = session.getLoginSession();
        USER_ID = users.get("userid");

        txttotal=(TextView)findViewById(R.id.textView77);
        textnotattempt=(TextView)findViewById(R.id.textView771);
        txtcorrect=(TextView)findViewById(R.id.textView177);
        txtincorrect=(TextView)findViewById(R.id.textView1771);


        chap_name=(TextView)findViewById(R.id.textView60);
        classname=(TextView)findViewById(R.id.textView61);
        btntxt=(TextView)findViewById(R.id.textView63);

        cvbtnprac=(CardView)findViewById(R.id.cvbtnPrac);


        chap_name.setText("" + strSubcontentname);
        classname.setText(""+strSubcategory);


        cvbtnprac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ActivityAfterLiveTest.this, ActivityAnswerSheetLive.class);
                startActivity(intent);
                // finish() drops this screen from the back stack, so backing out of the answer
                // sheet does not return to these results.
                finish();
            }
        });


        Utils.isInternetConnected(this);

        /*PIECHART*/

        pieChart = (PieChart) findViewById( R.id.chart );

        // With percent values on, each slice shows its share of the three counts rather than the
        // raw count. For 6 correct, 3 incorrect and 1 unanswered, the labels read 60%, 30% and
        // 10%.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleRadius(60);
        // The center shows the raw score, for example 6/10 for 6 correct out of 10 questions.
        pieChart.setCenterText(""+strMarks +"/"+ strTotal);

        pieChart.setEntryLabelTextSize(10);

        correctText = strMarks;
        // Float.parseFloat accepts a trailing f as a float-literal suffix, so "6" becomes "6f" and
        // parses to 6.0. A null count becomes "nullf", and parsing it throws
        // NumberFormatException.
        correctText = correctText + "f";

        incorrectText = String.valueOf(strIncorrect);
        incorrectText = incorrectText + "f";

        notAnswerText = String.valueOf(strNotAttempt);
        notAnswerText = notAnswerText + "f";

        // Called only after the three text fields above are filled, since setupPieChart parses
        // them without checking.
        setupPieChart();

        txttotal.setText("" +strTotal);
        textnotattempt.setText("" +strNotAttempt);
        txtcorrect.setText("" +strMarks);
        txtincorrect.setText("" +strIncorrect);




    }


    /**
     * Builds one data set from the three parsed counts and styles its values as white percentages.
     * It then attaches the data and animates the slices in over one second, and invalidate forces
     * a redraw with the new data.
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


}
