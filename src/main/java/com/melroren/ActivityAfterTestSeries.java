/*
 * Shows the result of a finished test. It reads the question counts from the quiz session and the
 * marking rules from the content session, turns them into a marked score, and draws a pie chart of
 * correct, incorrect and unanswered counts. onCreate does all of this synchronously. If the device
 * is online, getResult then fetches the user's rank for the same user and content id, and fills
 * txtrank when the reply arrives. The card button opens the live answer sheet and closes this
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

public class ActivityAfterTestSeries extends AppCompatActivity
{
    SessionManager session;
    Activity activity;
    /**
     * Raw counts as stored in the quiz session. They stay strings and are parsed in onCreate and
     * setupPieChart, so each must hold a number.
     */
    String strTotal,strAttempt,strMarks,strIncorrect,strNotAttempt;
    String strHeading, strDisPriceNew, strPlanPriceNew, strPlanId, strPlanDays, strPlanPrice, strPlanDetail, strPlanDiscounted;
    String subcatID;
    String userID,perQueMark,minusMarking;
    String API_KEY;
    TextView chap_name,classname,btntxt,txttotal,textnotattempt,txtcorrect,txtincorrect,txtrank;
    RelativeLayout rlprice, dateslide;
    FloatingActionButton floatbutton;
    TextView txtdisprice;
    CardView whypre,lldemoactive,llnoactive,cvbtnprac;
    Button btndemo;
    LinearLayout lltimer, lllayout, counteryes;
    CardView cvPrimiumYes, cvPrimiumNO;
    PieChart pieChart;
    /**
     * The three counts with an "f" suffix appended. Float.parseFloat accepts that float-literal
     * suffix, so "6" becomes "6f" and parses to 6.0.
     */
    String correctPie,incorrectPie,notAttemptPie;
    int count,notattampt;
    /**
     * Marks derived in onCreate from the counts and the per-question mark; finalScore is the
     * correct marks minus the negative-marking penalty.
     */
    double finalScore,finalCorrect,finalIncorrect,finalTotal;
    /**
     * Slice colors, applied to the data set's entries by index, so Correct, Incorrect and Not
     * Answer take the first three in that order.
     */
    public static final int[] MYCOLOR={
            ColorTemplate.rgb("#2ecc71"), ColorTemplate.rgb("#e74c3c"),
            ColorTemplate.rgb("#f1c40f"),ColorTemplate.rgb("#3498db")
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the result screen out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // This has to run before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_after_exam);

        activity=this;
        session=new SessionManager(getApplicationContext());

        // Counts written by the test screen. A missing key yields null, and Double.valueOf below
        // then throws.
        HashMap<String, String> quiz = session.getQuizSession();
        strTotal = quiz.get("quiz_total");
        strAttempt = quiz.get("quiz_attempt");
        strMarks = quiz.get("quiz_correct");
        strIncorrect = quiz.get("quiz_incorrect");
        strNotAttempt = quiz.get("quiz_notattempt");

        HashMap<String, String> chapter=session.getContentSession();
        String chaptername=chapter.get("contentname");
        subcatID=chapter.get("contentid");
        // minusMarking acts as a fraction of the per-question mark, because the penalty below
        // multiplies the two together.
        minusMarking=chapter.get("contentminusmark");
        perQueMark=chapter.get("contentperquemark");

        HashMap<String, String> prac=session.getCategorySession();
        String classnames=prac.get("catname");

        HashMap<String, String> user=session.getLoginSession();
        userID=user.get("userid");

        txttotal = (TextView)findViewById(R.id.textView77);
        textnotattempt = (TextView)findViewById(R.id.textView771);
        txtcorrect = (TextView)findViewById(R.id.textView177);
        txtincorrect = (TextView)findViewById(R.id.textView1771);
        chap_name = (TextView)findViewById(R.id.textView60);
        txtrank = (TextView)findViewById(R.id.textRank);

        classname = (TextView)findViewById(R.id.textView61);
        btntxt = (TextView)findViewById(R.id.textView63);
        cvbtnprac = (CardView)findViewById(R.id.cvbtnPrac);
        chap_name.setText(""+chaptername);
        classname.setText(""+classnames);

        // Example: total 10, perQueMark 2, correct 6, incorrect 3 and minusMarking 0.25 give
        // finalTotal 20.0, finalCorrect 12.0, finalIncorrect 3*0.25*2 = 1.5 and finalScore 10.5.
        // Unanswered questions cost nothing.
        finalTotal=Double.valueOf(strTotal)*Double.valueOf(perQueMark);
        finalCorrect=Double.valueOf(strMarks)*Double.valueOf(perQueMark);
        finalIncorrect=Double.valueOf(strIncorrect)*Double.valueOf(minusMarking)*Double.valueOf(perQueMark);
        finalScore=finalCorrect-finalIncorrect;

        System.out.println("finalCorrect: " +finalCorrect);
        System.out.println("finalInCorrect: " +finalIncorrect);
        System.out.println("finalSCore: " +finalScore);


        cvbtnprac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Calling finish() after startActivity drops this screen from the back stack, so
                // pressing back on the answer sheet does not return here.
                Intent intent = new Intent(activity, ActivityAnswerSheetLive.class);
                startActivity(intent);
                finish();
            }
        });

        // The rank is fetched only when online; offline, txtrank keeps its layout text and no
        // dialog appears. The call is asynchronous, so the chart below is built before any reply
        // arrives.
        if(Utils.isInternetConnected(activity))
        {
            ProgressDialogCustom.showProgressDialog(activity);
            getResult();
        }

        pieChart=(PieChart)findViewById(R.id.chart);
        //To Enable percentage values
        pieChart.setUsePercentValues(true);

        //To disable the description of the chart

        pieChart.getDescription().setEnabled(false);

        //To enable the drag deceleration of the chart
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleRadius(60f);
        // Both values are doubles, so for the example above the center reads "10.5/20.0".
        pieChart.setCenterText(""+finalScore+"/"+finalTotal);
        pieChart.setEntryLabelTextSize(10);

        correctPie = strMarks;
        correctPie += "f";
        incorrectPie=  String.valueOf(strIncorrect);
        incorrectPie += "f";
        notAttemptPie=  String.valueOf(strNotAttempt);
        notAttemptPie += "f";



        // Must run after correctPie, incorrectPie and notAttemptPie are set, since it parses them.
        setupPieChart();

        txttotal.setText(""+strTotal);
        textnotattempt.setText(""+strNotAttempt);
        txtcorrect.setText(""+strMarks);
        txtincorrect.setText(""+strIncorrect);

    }

    /**
     * Builds one slice per count. With setUsePercentValues on and PercentFormatter, each slice is
     * labelled with its share of the three counts rather than the raw count: counts 6, 3 and 1 are
     * shown as 60, 30 and 10 percent.
     */
    private void setupPieChart() {
        //Entries in pie Chart is known as data set

        List<PieEntry> pieEntries=new ArrayList<>();
        pieEntries.add(new PieEntry(Float.parseFloat(correctPie),"Correct"));
        pieEntries.add(new PieEntry(Float.parseFloat(incorrectPie),"Incorrect"));
        pieEntries.add(new PieEntry(Float.parseFloat(notAttemptPie),"Not Answer"));

        PieDataSet dataSet=new PieDataSet(pieEntries,"");

        //providing color list for Colors
        dataSet.setColors(MYCOLOR);
        dataSet.setValueTextSize(8);
        dataSet.setValueTextColor(ColorTemplate.rgb("#FFFFFF"));
        dataSet.setValueFormatter(new PercentFormatter());

        PieData data=new PieData(dataSet);

        pieChart.setData(data);
        // Animates the slices in over 1000 ms; invalidate forces a redraw with the new data.
        pieChart.animateY(1000, Easing.EasingOption.EaseInCubic);
        pieChart.invalidate();
    }

    /**
     * Requests the rank for userID and subcatID. Retrofit delivers the callbacks on the main
     * thread, so the views are updated directly. Both callbacks hide the progress dialog opened in
     * onCreate.
     */
    private void getResult()
    {
        RequestInterface apiInterface = ApiClient.getClient().create(RequestInterface.class);
        Call<ExamResult> call = apiInterface.getExamResult(userID,subcatID);
        call.enqueue(new Callback<ExamResult>() {
            @Override
            public void onResponse(Call<ExamResult> call, Response<ExamResult> response)
            {
                ExamResult result = response.body();
                System.out.print("loginResponse :: " + response.code());

                // Only a 200 reply with a body and data sets the rank; a 200 without data leaves
                // txtrank unchanged and shows no message.
                if (response.code() == 200)
                {
                    if (result != null && result.getData() != null) {
                            txtrank.setText("Your Rank is: "+result.getData().getScorePosition()+" out of "+result.getData().getTotaluser());
                    }
                } else {
                    // A non-200 reply shows its HTTP status message as a toast.
                    Toast.makeText(activity, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<ExamResult> call, Throwable t) {
                // A network or parsing failure shows the exception's message.
                Toast.makeText(activity, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }
}
