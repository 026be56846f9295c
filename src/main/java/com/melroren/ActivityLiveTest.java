/*
 * Runs a timed multiple-choice test screen. onCreate reads the test id, title and length from
 * SessionManager and wires the option, clear, review, navigation and submit cards. When
 * Utils.isInternetConnected returns true, it calls GETPractice, which loads the questions with
 * Retrofit, marks each one "NA", shows the first and starts a static countdown. Taps write an
 * answer code onto the current question's Data object, and every move between questions redraws
 * the highlight from that code. The test ends from the summary dialog, from the countdown
 * finishing or from the back-key quit dialog. Each of these paths tallies the answers, saves
 * counts and a JSON answer list to the session, and opens ActivityAfterLiveTest.
 */
package com.melroren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.melroren.adapter.ExamListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pojo.quiz.Data;
import pojo.quiz.GetQuiz;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AlertDialogManager;
import util.ApiClient;
import util.ProgressDialogCustom;
import util.RequestInterface;
import util.SessionManager;
import util.Utils;

/**
 * Every callback that touches the fields below runs on the main thread: view listeners, the
 * Retrofit callback on Android, the CountDownTimer callbacks and the Handler created in the quit
 * dialog.
 */
public class ActivityLiveTest extends AppCompatActivity {
    Dialog dialogQuit;
    CardView cvClear,cvSubmit,cvRemark;
    RelativeLayout dateslide;
    /**
     * subcatID is the "contentid" session value sent to getLiveTest. examDuration is the
     * "contenturl" value, which GETPractice parses as whole minutes.
     */
    String subcatID,examDuration;
    /**
     * These views are filled through Html.fromHtml, so markup in the server's question and option
     * text is rendered rather than shown raw.
     */
    private TextView quizQuestion,optionOne, 
            optionTwo,
            optionThree,
            optionFour; 
    TextView txtTimer, txtQuesCount;
    FloatingActionButton floatbutton;
    Button btndemo;
    ScrollView scrl;
    /**
     * cvopt1 to cvopt4 correspond to answer codes "A" to "D". The selected card is painted black
     * and the other three white.
     */
    CardView cvPrev,cvNext,cvopt1,cvopt2,cvopt3,cvopt4;
    /**
     * Holds the last code set by the option or clear cards. Scoring reads the per-question answer
     * kept on each Data object instead.
     */
    String strSelectedAns;
    Activity activity;
    /**
     * Holds the questions in display order. Each Data carries the user's answer code: "A" to "D",
     * "NA" for none, or "R" for marked for review. It is null until a load succeeds and is set
     * back to null when a load fails, which also decides whether back asks before leaving.
     */
    private List<Data> parsedObject;
    private Data currentQuestion;
    /**
     * Zero-based index into parsedObject of the question on screen. Next, Prev and Remark keep it
     * within 0 to quizCount-1.
     */
    private int currentQuizQuestion;
    private AlertDialogManager alert = new AlertDialogManager();
    private int correctQuiz=0,skipquiz=0,wrongquiz=0;
    /**
     * Because the field is static, one countdown is shared by every instance of this screen, which
     * is why onDestroy and every end path clear it.
     */
    private static CountDownTimer countDownTimer;
    /**
     * timer is the test length in seconds. quizCount is the number of loaded questions and stays 0
     * until a load gets past the first question.
     */
    int timer,quizCount;
    /**
     * Remaining milliseconds as of the most recent tick. timerResume restarts from this value
     * after a pause.
     */
    long millis;
    SessionManager session;
    Gson gson = new Gson();
    /**
     * Filled with the answer codes in question order when the test ends, then stored as a JSON
     * array such as ["A","NA","R"].
     */
    List<String> selectedAnsList = new ArrayList<>();
    String USER_ID, API_KEY,CHAP_ID;
    CardView lldemoactive,llnoactive;

    @Override
     protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_practice);
        activity = ActivityLiveTest.this;
        session=new SessionManager(activity);
        // A missing key yields null here; for the title, the "" + concatenation then displays the
        // text "null".
        HashMap<String,String> content=session.getContentSession();
        subcatID=content.get("contentid");
        String contentname=content.get("contentname");
        examDuration=content.get("contenturl"); 
        TextView text_name=findViewById(R.id.textname);
        text_name.setText(""+contentname);
        scrl = findViewById(R.id.scr);
        quizQuestion = findViewById(R.id.textQuestion);
        optionOne =  findViewById(R.id.textopt1);
        optionTwo =  findViewById(R.id.textopt2);
        optionThree = findViewById(R.id.textopt3);
        optionFour =  findViewById(R.id.textopt4);
        txtTimer =  findViewById(R.id.textViewtimer);
        txtQuesCount = findViewById(R.id.textViewcount);
        cvopt1 = findViewById(R.id.cvopt1);
        cvopt2 = findViewById(R.id.cvopt2);
        cvopt3 = findViewById(R.id.cvopt3);
        cvopt4 = findViewById(R.id.cvopt4);
        cvNext=  findViewById(R.id.cvNext);
        cvPrev =  findViewById(R.id.cvPrev);
        cvRemark= findViewById(R.id.cvRemark);
        cvClear=  findViewById(R.id.cvClear);
        cvSubmit =  findViewById(R.id.cvSubmit);
        // Choosing an option paints its card black and the other three white, records its code on
        // the current question and reveals the submit card. The null check covers taps made before
        // the questions load or after a failed load.
        cvopt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns="A";
                cvSubmit.setVisibility(View.VISIBLE);
                if (parsedObject != null)
                {
                    // The answer is stored on the Data object at the current index, which is what
                    // every tally and redraw reads later.
                    parsedObject.get(currentQuizQuestion).setSelectedAns("A");
                }

            }
        });

        // Same pattern as option A, recording "B".
        cvopt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns="B";
                cvSubmit.setVisibility(View.VISIBLE);
                if (parsedObject != null)
                {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("B");
                }
            }
        });

        // Same pattern as option A, recording "C".
        cvopt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns="C";
                cvSubmit.setVisibility(View.VISIBLE);
                if (parsedObject != null)
                {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("C");
                }
            }
        });

        // Same pattern as option A, recording "D".
        cvopt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns="D";
                cvSubmit.setVisibility(View.VISIBLE);
                if (parsedObject != null)
                {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("D");
                }
            }
        });

        // Clear removes the highlight and sets the current answer back to "NA", the same code the
        // loader gives every question, so it counts as not attempted.
        cvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns="NA";
                cvSubmit.setVisibility(View.VISIBLE);
                if (parsedObject != null)
                {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("NA");
                }
            }
        });

        // Submit only opens the summary dialog. Nothing is saved until that dialog's own submit
        // button is pressed.
        cvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parsedObject == null) {
                     
                } else {
                    // Each question falls into exactly one bucket. "NA" counts as not attempted
                    // and "R" as marked. A case-insensitive match with getCorrectAnsEng counts as
                    // correct, and anything else as wrong; correct and wrong both count as
                    // attempted. For example, answers A, NA, R, C against keys A, B, C, D give
                    // correct 1, wrong 1, attempted 2, not attempted 1 and marked 1.
                    int correct=0,wrong=0,attempet=0,notattempt=0,remark=0;
                    for (int a=0;a<parsedObject.size();a++){
                        if (parsedObject.get(a).getSelectedAns().equalsIgnoreCase("NA")){
                            notattempt++;
                        }else if (parsedObject.get(a).getSelectedAns().equalsIgnoreCase("R")){
                            remark++;
                        }else if (parsedObject.get(a).getSelectedAns().equalsIgnoreCase(parsedObject.get(a).getCorrectAnsEng())){
                            attempet++;
                            correct++;
                        }else {
                            attempet++;
                            wrong++;
                        }
                    }

                    System.out.println("Attempet: "+attempet+" notattempt: "+notattempt);
                    showQuizList(activity,correct,wrong,attempet,notattempt,remark,quizCount);
                }
            }
        });

        // Remark marks the current question "R" and then moves forward like Next. On the last
        // question the index stays put, so the same question is redrawn with no highlight, because
        // "R" selects no card.
        cvRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "R" marks the current question for review
                if (parsedObject != null)
                {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("R");
                }
                // The index advances only while a later question exists, so it never passes
                // quizCount-1.
                if (currentQuizQuestion< (quizCount-1)) {
                    currentQuizQuestion++;

                }
                // Because the step above never moves past quizCount-1, this branch is taken when
                // quizCount is still 0, as before any successful load. In that case nothing is
                // redrawn.
                if (currentQuizQuestion>= quizCount){
                   
                    int correctQuestion=correctQuiz,wrongQuestion=wrongquiz,quizTime=(int)millis/1000;
                }else {

                    // The redraw scrolls to the top, re-enables the cards and clears all
                    // highlights. It then highlights the card matching the stored answer, so
                    // revisiting a question shows the earlier choice. "R", "NA" and any other code
                    // leave all four cards white.
                    scrl.fullScroll(View.FOCUS_UP);
                    cvopt1.setEnabled(true);
                    cvopt2.setEnabled(true);
                    cvopt3.setEnabled(true);
                    cvopt4.setEnabled(true);
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    currentQuestion = parsedObject.get(currentQuizQuestion);
                    if (currentQuestion.getSelectedAns().equalsIgnoreCase("A")){
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("B")){
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("C")){
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("D")){
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("R")){
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else {
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    // The counter is one-based for display: index 0 of 10 questions shows "1 of
                    // 10".
                    txtQuesCount.setText((currentQuizQuestion + 1) + " of " + quizCount);
                    quizQuestion.setText(Html.fromHtml(currentQuestion.getQuestionEng()));
                    optionOne.setVisibility(View.VISIBLE);
                    optionOne.setText(Html.fromHtml(currentQuestion.getOpt1Eng()));
                    optionTwo.setVisibility(View.VISIBLE);
                    optionTwo.setText(Html.fromHtml(currentQuestion.getOpt2Eng()));
                    optionThree.setVisibility(View.VISIBLE);
                    optionThree.setText(Html.fromHtml(currentQuestion.getOpt3Eng()));
                    optionFour.setVisibility(View.VISIBLE);
                    optionFour.setText(Html.fromHtml(currentQuestion.getOpt4Eng()));
                }
            }
        });

        // Next moves one question forward and redraws it, or redraws the same question on the last
        // one. It leaves every stored answer unchanged.
        cvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentQuizQuestion< (quizCount-1)) {
                    currentQuizQuestion++;

                }
                if (currentQuizQuestion>= quizCount){
                    
                    int correctQuestion=correctQuiz,wrongQuestion=wrongquiz,quizTime=(int)millis/1000;
                }else {

                    scrl.fullScroll(View.FOCUS_UP);
                    cvopt1.setEnabled(true);
                    cvopt2.setEnabled(true);
                    cvopt3.setEnabled(true);
                    cvopt4.setEnabled(true);
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    currentQuestion = parsedObject.get(currentQuizQuestion);
                    if (currentQuestion.getSelectedAns().equalsIgnoreCase("A")){
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("B")){
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("C")){
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("D")){
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("R")){
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else {
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    txtQuesCount.setText((currentQuizQuestion + 1) + " of " + quizCount);
                    quizQuestion.setText(Html.fromHtml(currentQuestion.getQuestionEng()));
                    optionOne.setVisibility(View.VISIBLE);
                    optionOne.setText(Html.fromHtml(currentQuestion.getOpt1Eng()));
                    optionTwo.setVisibility(View.VISIBLE);
                    optionTwo.setText(Html.fromHtml(currentQuestion.getOpt2Eng()));
                    optionThree.setVisibility(View.VISIBLE);
                    optionThree.setText(Html.fromHtml(currentQuestion.getOpt3Eng()));
                    optionFour.setVisibility(View.VISIBLE);
                    optionFour.setText(Html.fromHtml(currentQuestion.getOpt4Eng()));
                }
            }
        });

        // Prev mirrors Next but moves backward, stopping at index 0.
        cvPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentQuizQuestion> 0 ){
                    currentQuizQuestion--;                   
                }
                // This branch matches the one in Remark: with nothing loaded, quizCount is 0 and
                // no redraw happens.
                if (currentQuizQuestion>= quizCount){
                    
                    int correctQuestion=correctQuiz,wrongQuestion=wrongquiz,quizTime=(int)millis/1000;
                }else {
                    scrl.fullScroll(View.FOCUS_UP);
                    cvopt1.setEnabled(true);
                    cvopt2.setEnabled(true);
                    cvopt3.setEnabled(true);
                    cvopt4.setEnabled(true);
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    currentQuestion = parsedObject.get(currentQuizQuestion);
                    if (currentQuestion.getSelectedAns().equalsIgnoreCase("A")){
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("B")){
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("C")){
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("D")){
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("R")){
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));

                    }else {
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    txtQuesCount.setText((currentQuizQuestion + 1) + " of " + quizCount);
                    quizQuestion.setText(Html.fromHtml(currentQuestion.getQuestionEng()));
                    optionOne.setVisibility(View.VISIBLE);
                    optionOne.setText(Html.fromHtml(currentQuestion.getOpt1Eng()));
                    optionTwo.setVisibility(View.VISIBLE);
                    optionTwo.setText(Html.fromHtml(currentQuestion.getOpt2Eng()));
                    optionThree.setVisibility(View.VISIBLE);
                    optionThree.setText(Html.fromHtml(currentQuestion.getOpt3Eng()));
                    optionFour.setVisibility(View.VISIBLE);
                    optionFour.setText(Html.fromHtml(currentQuestion.getOpt4Eng()));
                }
            }
        });


        // Questions load only when a connection is reported. Otherwise an alert is shown and
        // parsedObject stays null, so no timer runs and back closes the screen directly.
        if (Utils.isInternetConnected(activity)) {
            ProgressDialogCustom.showProgressDialog(activity);
            GETPractice(subcatID);
        } else {
            alert.showSweetAlertDialog(
                    activity,
                    getResources().getString(R.string.connection_not_available));
        }
    }

    /**
     * Shows the summary dialog with counts for attempted, not attempted, total and marked, plus a
     * five-column grid of all questions built by ExamListAdapter. Tapping a grid item jumps to
     * that question, bt_close returns to the test and bt_submit ends it. correct and incorrect are
     * not displayed but are saved on submit.
     */
    public void showQuizList(final Activity activity, final int correct, final int incorrect, final int attempt, final int notattempt, final int remark, final int total) {
        final Dialog dialog = new Dialog(activity,R.style.FullHeightDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quizlist);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The params start as a copy of the dialog window's own attributes, so only width and
        // height change. They are applied after show, at the end of this method.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        RecyclerView rvQuizBtnList = dialog.findViewById(R.id.recyclerview);
        rvQuizBtnList.setLayoutManager(new GridLayoutManager(this, 5));
        System.out.println("Quiz Data: "+parsedObject.size());
        // The adapter receives the same parsedObject list the test edits, so it works on the Data
        // objects holding the current answers.
        ExamListAdapter listAdapter = new ExamListAdapter(parsedObject, this.activity, new ExamListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<Data> item, int position) {
                dialog.dismiss();
                currentQuizQuestion = position;
                currentQuestion = parsedObject.get(currentQuizQuestion);
                txtQuesCount.setText((currentQuizQuestion + 1) + " of " + quizCount);
                quizQuestion.setText(Html.fromHtml(currentQuestion.getQuestionEng()));
                optionOne.setVisibility(View.VISIBLE);
                optionOne.setText(Html.fromHtml(currentQuestion.getOpt1Eng()));
                optionTwo.setVisibility(View.VISIBLE);
                optionTwo.setText(Html.fromHtml(currentQuestion.getOpt2Eng()));
                optionThree.setVisibility(View.VISIBLE);
                optionThree.setText(Html.fromHtml(currentQuestion.getOpt3Eng()));
                optionFour.setVisibility(View.VISIBLE);
                optionFour.setText(Html.fromHtml(currentQuestion.getOpt4Eng()));
                // These calls enable the option text views. The tappable cards keep whatever
                // enabled state they had.
                optionOne.setEnabled(true);
                optionTwo.setEnabled(true);
                optionThree.setEnabled(true);
                optionFour.setEnabled(true);
                System.out.println("currentQuestion.getSelectedAns(): "+currentQuestion.getSelectedAns());
                System.out.println("currentQuestion: "+currentQuestion);
                System.out.println("currentQuizQuestion: "+currentQuizQuestion);
                // Same highlight rule as the other redraws: only "A" to "D" paint a card black.
                if (currentQuestion.getSelectedAns().equalsIgnoreCase("A")){
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("B")){
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));

                }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("C")){
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("D")){
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                }else if (currentQuestion.getSelectedAns().equalsIgnoreCase("R")){
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));

                }else {
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        });

        TextView textattemprt = dialog.findViewById(R.id.textattempt);
        TextView textnotattempt = dialog.findViewById(R.id.textnotattempt);
        TextView texttotal = dialog.findViewById(R.id.texttotal);
        TextView textremark= dialog.findViewById(R.id.textremark);

        // Each count is prefixed with "" so that setText receives a String. Passing the int
        // directly would make setText treat it as a string resource id.
        textattemprt.setText(""+attempt);
        textnotattempt.setText(""+notattempt);
        texttotal.setText(""+total);
        textremark.setText(""+remark);

        rvQuizBtnList.setAdapter(listAdapter);
        dialog.findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown is stopped first so it cannot reach onFinish and save results a
                // second time after this path has ended the test.
                stopCountdown();
                countDownTimer = null;
                // The fourth session value here is not-attempted plus marked-for-review; for
                // example 3 not attempted and 2 marked give 5, as on the timeout and quit paths.
                int notattemptall=notattempt+remark;
                session.createQuizSession(String.valueOf(correct),String.valueOf(incorrect),String.valueOf(attempt),String.valueOf(notattemptall),String.valueOf(total));
                dialog.dismiss();

                // Answers are appended in question order, so position n of the saved array holds
                // the code for question n+1.
                for (int a = 0; a<parsedObject.size(); a++) {
                    System.out.println("getSelectedAns(): "+parsedObject.get(a).getSelectedAns());
                    selectedAnsList.add(parsedObject.get(a).getSelectedAns());
                }
                String selected_ans = gson.toJson(selectedAnsList);
                session.createSelectedAnsSession(selected_ans);
                // finish removes this screen from the back stack, so leaving the result screen
                // does not return into the ended test.
                Intent intent = new Intent(ActivityLiveTest.this.activity, ActivityAfterLiveTest.class);
                startActivity(intent);
                finish();
            }
        });

        // Closing the dialog returns to the current question. The countdown was never paused, so
        // it keeps running.
        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();               
            }
        });

        dialog.show();
        // Applies the wrap-content width and height to the dialog window, which is now showing.
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Cancels the shared countdown and drops the reference. A second call does nothing, because
     * the null check skips it.
     */
    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * Cancels ticking but keeps the reference, so stopCountdown still finds something to cancel.
     * timerResume then starts a fresh timer from millis.
     */
    public void timerPause(){
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Starts a new countdown from the last recorded remainder. For example, a pause with 95,000 ms
     * recorded resumes at 95,000 ms; time that passed after that tick is not subtracted.
     */
    private void timerResume(){
        startTimer((int)millis);
    }

    /**
     * Counts down millisInFuture with a tick every second. onTick keeps millis and the on-screen
     * HH:MM:SS text current, and onFinish ends the test. The new timer replaces whatever the
     * static field held.
     */
    private void startTimer(int millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            public void onTick(long millisUntilFinished) {
                millis=millisUntilFinished;

                System.out.println("millis:: "+millis);
                // Shows whole hours, then the minutes and seconds left after removing them. For
                // example, 3,725,000 ms gives 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s, shown as
                // 01:02:05.
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                txtTimer.setText(hms);
            }

            public void onFinish() {
                // The cast binds before the division, so actualTimer is whole seconds left at the
                // last tick. With a 600 s test and a last tick at 1,500 ms, actualTimer is 1 and
                // timeTaken is 599.
                int actualTimer=(int)millis/1000,timeTaken=timer-actualTimer;
                if (parsedObject == null) {
                    
                } else {
                    int correct=0,wrong=0,attempet=0,notattempt=0;
                    for (int a=0;a<parsedObject.size();a++){
                        // Unlike the summary dialog, the timeout path folds "R" into not
                        // attempted, so the fourth session value means the same thing on every end
                        // path.
                        if (parsedObject.get(a).getSelectedAns().equalsIgnoreCase("NA") || parsedObject.get(a).getSelectedAns().equalsIgnoreCase("R")){
                            notattempt++;
                        } else if (parsedObject.get(a).getSelectedAns().equalsIgnoreCase(parsedObject.get(a).getCorrectAnsEng())){
                            attempet++;
                            correct++;
                        }else {
                            attempet++;
                            wrong++;
                        }
                    }
                    Toast.makeText(activity, "END QUIZ TIME'S UP!! " + timeTaken, Toast.LENGTH_SHORT).show();
                    // Session values go in the order correct, wrong, attempted, not attempted,
                    // total; the other two end paths use the same order.
                    session.createQuizSession(String.valueOf(correct),String.valueOf(wrong),String.valueOf(attempet),String.valueOf(notattempt),String.valueOf(quizCount));

                    // The text is set before navigation, so it is visible only for as long as this
                    // screen stays on display.
                    txtTimer.setText("TIME'S UP!!");
                    stopCountdown();
                    countDownTimer = null;
                    for (int a = 0; a<parsedObject.size(); a++) {
                        System.out.println("getSelectedAns(): "+parsedObject.get(a).getSelectedAns());
                        selectedAnsList.add(parsedObject.get(a).getSelectedAns());
                    }
                    String selected_ans = gson.toJson(selectedAnsList);
                    session.createSelectedAnsSession(selected_ans);
                    Intent intent = new Intent(activity, ActivityAfterLiveTest.class);
                    startActivity(intent);
                    finish();

                }
            }
        }.start();
    }

    /**
     * Fetches the questions for subcatID asynchronously, and both callbacks hide the progress
     * dialog opened in onCreate. On success it prepares the first question and starts the
     * countdown. Any exception inside the success path, such as a null body or an unparsable
     * duration, leaves parsedObject null and shows a message instead.
     */
    private void GETPractice(String subcatID) {
        Call<GetQuiz> call = ApiClient.getClient().create(RequestInterface.class).getLiveTest(subcatID);
        call.enqueue(new Callback<GetQuiz>() {
            @Override
            public void onResponse(Call<GetQuiz> call, Response<GetQuiz> response) {
                try {
                    System.out.println("examDuration "+examDuration);
                    // examDuration is in whole minutes: "30" gives timer = 1800 s and later
                    // startTimer(1,800,000). When it is null, timer keeps its previous value,
                    // which is 0 on a fresh screen.
                    if (examDuration != null){
                        timer = Integer.parseInt(examDuration);
                        System.out.println("examDuration "+examDuration);
                        timer = timer * 60;
                    }
                    // The response's list is kept by reference, and answers are later written
                    // straight into these Data objects.
                    parsedObject = response.body().getData();
                    if (parsedObject == null) throw new IllegalStateException("no data");
                    // Throws on an empty list, which the catch below turns into a message, so no
                    // question is shown and no timer starts.
                    currentQuestion = parsedObject.get(0);
                    quizCount = parsedObject.size();
                    for (int a = 0; a < response.body().getData().size(); a++) {
                        // Every question starts as "NA", so getSelectedAns() returns a code for
                        // each one before any tally or redraw reads it.
                        parsedObject.get(a).setSelectedAns("NA");
                        System.out.println(response.body().getData().size()+" :SELECTED ANS: "+currentQuestion.getSelectedAns());
                    }

                    System.out.println(" :SELECTED ANS: check "+currentQuestion.getSelectedAns());


                    // currentQuizQuestion is still 0 on a fresh screen, so the counter reads "1 of
                    // N".
                    txtQuesCount.setText((currentQuizQuestion + 1) + " of " + quizCount);
                    quizQuestion.setText(Html.fromHtml(currentQuestion.getQuestionEng()));
                    // By the end of this block the four options are visible, filled with the first
                    // question's text and enabled.
                    optionOne.setVisibility(View.INVISIBLE);
                    optionTwo.setVisibility(View.INVISIBLE);
                    optionThree.setVisibility(View.INVISIBLE);
                    optionFour.setVisibility(View.INVISIBLE);
                    optionOne.setEnabled(false);
                    optionTwo.setEnabled(false);
                    optionThree.setEnabled(false);
                    optionFour.setEnabled(false);
                    optionOne.setVisibility(View.VISIBLE);
                    optionOne.setText(Html.fromHtml(currentQuestion.getOpt1Eng()));
                    optionTwo.setVisibility(View.VISIBLE);
                    optionTwo.setText(Html.fromHtml(currentQuestion.getOpt2Eng()));
                    optionThree.setVisibility(View.VISIBLE);
                    optionThree.setText(Html.fromHtml(currentQuestion.getOpt3Eng()));
                    optionFour.setVisibility(View.VISIBLE);
                    optionFour.setText(Html.fromHtml(currentQuestion.getOpt4Eng()));
                    optionOne.setEnabled(true);
                    optionTwo.setEnabled(true);
                    optionThree.setEnabled(true);
                    optionFour.setEnabled(true);

                    // timer is in seconds while CountDownTimer takes milliseconds. The countdown
                    // starts only after the first question is on screen.
                    startTimer(timer * 1000);

                    ProgressDialogCustom.hideProgressDialog(activity);
                } catch (Exception e) {
                    // On any failure the partial list is discarded. Back then leaves directly, and
                    // the option and submit cards skip their null-checked work.
                    System.out.println("EXCEPTION: "+e.getMessage());
                    parsedObject = null;
                    ProgressDialogCustom.hideProgressDialog(activity);
                    Toast.makeText(activity, "Questions could not be loaded", Toast.LENGTH_SHORT).show();
                }
            }

            // A transport failure shows its message and leaves parsedObject null, so submit and
            // back act as if no test had been loaded.
            @Override
            public void onFailure(Call<GetQuiz> call, Throwable t) {
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }


    /**
     * Asks whether to end the test. It is reached from onBackPressed with the countdown already
     * paused. End scores the answers and leaves; Cancel restarts the countdown from millis.
     */
    public void showQuitDialog() {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(ActivityLiveTest.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("End Practice?")
                    .setContentText("Do you really want to end Practice?")
                    .setConfirmText("End")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            
                            int correctQuestion=correctQuiz,wrongQuestion=wrongquiz,quizTime=(int)millis/1000;
                            // Scoring and navigation run 500 ms later on the main thread, after
                            // dismissWithAnimation has started closing the dialog.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (parsedObject == null) {
                                        
                                    } else {
                                        int correct=0,wrong=0,attempet=0,notattempt=0;
                                        for (int a=0;a<parsedObject.size();a++){
                                            if (parsedObject.get(a).getSelectedAns().equalsIgnoreCase("NA") || parsedObject.get(a).getSelectedAns().equalsIgnoreCase("R")){
                                                notattempt++;
                                            } else if (parsedObject.get(a).getSelectedAns().equalsIgnoreCase(parsedObject.get(a).getCorrectAnsEng())){
                                                attempet++;
                                                correct++;
                                            }else {
                                                attempet++;
                                                wrong++;
                                            }
                                        }
                                        // Same session layout as the timeout path: not attempted
                                        // goes fourth, and "R" answers count as not attempted.
                                        session.createQuizSession(String.valueOf(correct),String.valueOf(wrong),String.valueOf(attempet),String.valueOf(notattempt),String.valueOf(quizCount));
                                        stopCountdown();
                                        countDownTimer = null;
                                        for (int a = 0; a<parsedObject.size(); a++) {
                                            System.out.println("getSelectedAns(): "+parsedObject.get(a).getSelectedAns());
                                            selectedAnsList.add(parsedObject.get(a).getSelectedAns());
                                        }
                                        String selected_ans = gson.toJson(selectedAnsList);
                                        session.createSelectedAnsSession(selected_ans);
                                        Intent intent = new Intent(activity, ActivityAfterLiveTest.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }, 500);

                        }
                    })
                    .setCancelButton("Cancel", new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // Because the timer was cancelled in onBackPressed, a new one must be
                            // started here or the test would sit with no clock.
                            timerResume();
                        }
                    });
            // Taps outside the dialog and the back key cannot dismiss it. The paused countdown is
            // therefore either resumed through Cancel or dropped through End.
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
    }


    /**
     * With questions loaded, back pauses the countdown and asks before leaving. Otherwise the
     * screen closes normally.
     */
    @Override
    public void onBackPressed() {
        if (parsedObject != null){
            timerPause();
            showQuitDialog();
        }else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key is routed through onBackPressed so it gets the same pause-and-ask handling.
        // The event is consumed here, so the key's release does not run onBackPressed again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The countdown is static; it must not outlive this screen and end the test from it.
        stopCountdown();
        super.onDestroy();
    }


}
