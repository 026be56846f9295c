/*
 * Runs a timed daily quiz. It fetches the questions for the content id held in the session and
 * shows them one at a time with four option cards. Each answer is kept on its question object as
 * "A" to "D", "NA" for none, or "R" for marked for review. Next, Prev, Remark and the summary grid
 * all move one shared index, currentQuizQuestion, and redraw the question and its highlight from
 * the stored answer. A static CountDownTimer runs for the session's duration. The quiz ends
 * through the summary dialog's submit, the timer running out, or confirming the quit dialog on
 * back; each path scores the answers, stores counts and a JSON answer list in the session, then
 * calls saveExamResult, which posts the result and opens ActivityAfterPractice when it succeeds.
 */
package com.melroren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import pojo.Signup;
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
 * Holds the whole quiz state in fields of the activity: the loaded question list, the current
 * index, the remaining time and the answer list built for the session.
 */
public class ActivityDailyQuiz extends AppCompatActivity {

    /**
     * Used here only to show the no-connection alert when onCreate finds no network.
     */
    private AlertDialogManager alert = new AlertDialogManager();
    /**
     * Milliseconds left, as given by the most recent onTick. timerResume restarts from this value,
     * and onFinish and the quit dialog turn it into seconds left.
     */
    long millis;

    private TextView quizQuestion,txtTimer,txtQuesCount;
    private TextView optionOne;
    private TextView optionTwo;
    private TextView optionThree;
    private TextView optionFour;
    /**
     * Zero-based index into parsedObject of the question on screen. Next, Prev and Remark keep it
     * between 0 and quizCount - 1. The summary grid sets it straight from the tapped position.
     */
    private int currentQuizQuestion;
    private int correctQuiz = 0;
    private int skipquiz = 0;
    private int wrongquiz = 0;
    /**
     * quizCount is the number of loaded questions and stays 0 until GETPractice succeeds. timer is
     * the total allotted time in seconds: the session's minutes times 60.
     */
    int quizCount, timer;
    CardView cvopt1, cvopt2, cvopt3, cvopt4,cvNext,cvClear,cvSubmit,cvPrev,cvRemark, lldemoactive, llnoactive;
    Button  btndemo;
    ScrollView scrl;

    RelativeLayout dateslide;
    Activity activity;
    SessionManager session;
    Dialog dialogQuit;
    FloatingActionButton floatbutton;

    /**
     * Static, so it is shared by every instance of this screen. stopCountdown both cancels it and
     * clears it. timerPause cancels it but keeps the reference.
     */
    private static CountDownTimer countDownTimer;

    /**
     * Last letter picked on this screen. The answer that is scored is the one stored on the
     * question object, not this field.
     */
    String strSelectedAns;
    /**
     * examDuration is the session string read as a number of minutes in GETPractice. subcatID is
     * the content id used both to fetch the quiz and to save the result.
     */
    String CHAP_ID, USER_ID, API_KEY, examDuration, userID,subcatID;

    /**
     * The loaded questions, each carrying its own selected answer. It is null before loading and
     * after a failed load, and the click handlers use that to do nothing.
     */
    private List<Data> parsedObject;
    /**
     * The question last drawn on screen. Its stored answer decides which option card is shown
     * black.
     */
    private Data currentQuestion;

    //////GSON CONVERT///
    Gson gson=new Gson();
    /**
     * Answers in question order, turned into JSON for the session. It is a field, so each end path
     * appends to it and saveExamResult clears it before building the final list.
     */
    List<String> selectedAnsList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content, so this order is
        // required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_practice);

        activity=ActivityDailyQuiz.this;
        session = new SessionManager(activity);

        // The content session gives three values: the content id, the name shown as the title, and
        // the duration string stored under "contenturl".
        HashMap<String, String> value = session.getContentSession();
        subcatID = value.get("contentid");
        String cattname = value.get("contentname");
        examDuration = value.get("contenturl");

        // The user id is only kept here, to be sent by saveExamResult.
        HashMap<String, String> users = session.getLoginSession();
         userID = users.get("userid");

        ((TextView)findViewById(R.id.textname)).setText(""+cattname);

        scrl = (ScrollView) findViewById(R.id.scr);
        quizQuestion = (TextView) findViewById(R.id.textQuestion);
        optionOne = (TextView) findViewById(R.id.textopt1);
        optionTwo = (TextView) findViewById(R.id.textopt2);
        optionThree = (TextView) findViewById(R.id.textopt3);
        optionFour = (TextView) findViewById(R.id.textopt4);

        txtTimer = (TextView) findViewById(R.id.textViewtimer);
        txtQuesCount = (TextView) findViewById(R.id.textViewcount);

        cvopt1 = (CardView) findViewById(R.id.cvopt1);
        cvopt2 = (CardView) findViewById(R.id.cvopt2);
        cvopt3 = (CardView) findViewById(R.id.cvopt3);
        cvopt4 = (CardView) findViewById(R.id.cvopt4);
        cvNext = (CardView) findViewById(R.id.cvNext);
        cvPrev = (CardView) findViewById(R.id.cvPrev);
        cvRemark = (CardView) findViewById(R.id.cvRemark);
        cvClear = (CardView) findViewById(R.id.cvClear);
        cvSubmit = (CardView) findViewById(R.id.cvSubmit);

        // Picking option A blacks out this card and whites the other three, so at most one card
        // looks selected. It then records "A" on the current question.
        cvopt1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns="A";

                // The Submit card becomes visible once any option or Clear is tapped.
                cvSubmit.setVisibility(View.VISIBLE);

                // Before the questions load there is no question to write to, so only the colours
                // change.
                if (parsedObject != null) {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("A");
                }
            }
        });

        // Same as the A card, but for option B: it highlights the second card and stores "B".
        cvopt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns="B";

                cvSubmit.setVisibility(View.VISIBLE);

                if (parsedObject != null) {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("B");
                }
            }
        });

        // Same as the A card, for option C on the third card.
        cvopt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));

                strSelectedAns="C";
                cvSubmit.setVisibility(View.VISIBLE);

                if (parsedObject != null) {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("C");
                }
            }
        });

        // Same as the A card, for option D on the fourth card.
        cvopt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns="D";
                cvSubmit.setVisibility(View.VISIBLE);

                if (parsedObject != null) {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("D");
                }
            }
        });

        // Clear whites all four cards and resets the stored answer to "NA", the same value
        // GETPractice gives every question, so the question counts as not attempted again.
        cvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns="NA";
                cvSubmit.setVisibility(View.VISIBLE);

                if (parsedObject != null) {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("NA");
                }
            }
        });

        cvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The Submit button only opens the summary; nothing is sent until the dialog's
                // submit button is pressed. Here "R" answers are counted apart, as marked for
                // review.
                if (parsedObject != null) {

                    int correctNo = 0;
                    int wrongNo = 0;
                    int attemptNo = 0;
                    int notattemptNo = 0;
                    int remarkNo = 0;

                    // Each question falls into exactly one of three groups: NA, R, or attempted.
                    // So attempted plus not attempted plus remarked equals the list size; for
                    // example, 10 questions with 6 answered, 3 NA and 1 R give 6 + 3 + 1 = 10.
                    for (int i = 0; i < parsedObject.size(); i++) {
                        // getSelectedAns is never null here, because GETPractice sets "NA" on
                        // every question before any handler can run.
                        if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase("NA")) {
                            notattemptNo=notattemptNo+1;
                        } else if(parsedObject.get(i).getSelectedAns().equalsIgnoreCase("R")) {
                            remarkNo=remarkNo+1;
                        } else {
                            // The stored letter is compared, ignoring case, with the question's
                            // correct answer. For example, "b" against "B" counts as correct.
                            if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase(parsedObject.get(i).getCorrectAnsEng())) {
                                attemptNo=attemptNo+1;
                                correctNo=correctNo+1;
                            } else{
                                attemptNo=attemptNo+1;
                                wrongNo=wrongNo+1;
                            }
                        }

                    }

                    System.out.println("Attempet: "+attemptNo + " notattempt: "+notattemptNo);
                    // quizCount is passed as the total, so the dialog shows the number of loaded
                    // questions.
                    showQuizList(activity, correctNo, wrongNo, attemptNo, notattemptNo,remarkNo,quizCount);
                }

            }
        });

        // Marks the current question "R" and moves forward one question, like Next. The mark
        // replaces any letter chosen before.
        cvRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (parsedObject != null) {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("R");
                }
                // On the last question the index stays put, so the same question is redrawn, now
                // with no highlight.
                if (currentQuizQuestion < quizCount - 1) {
                    currentQuizQuestion+=1;

                }

                // With no questions loaded, quizCount and the index are both 0, so this branch is
                // taken and parsedObject is never read.
                if (currentQuizQuestion >= quizCount) {

                    int correctQuiz = ActivityDailyQuiz.this.correctQuiz;
                    int wrongquiz = ActivityDailyQuiz.this.wrongquiz;
                    int secondsLeft = (int) millis / 1000;
                    int totalTime = ActivityDailyQuiz.this.timer;

                } else {
                    // Scrolls back to the top so a long previous question does not leave the new
                    // one half hidden.
                    scrl.fullScroll(View.FOCUS_UP);
                    cvopt1.setEnabled(true);
                    cvopt2.setEnabled(true);
                    cvopt3.setEnabled(true);
                    cvopt4.setEnabled(true);
                    // All cards go white first. The stored answer below then turns at most one of
                    // them black.
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));

                    // The stored answer maps to a card: A to the first, B to the second, C to the
                    // third and D to the fourth.
                    currentQuestion = parsedObject.get(currentQuizQuestion);
                    if (currentQuestion.getSelectedAns().equalsIgnoreCase("A")) {
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if (currentQuestion.getSelectedAns().equalsIgnoreCase("B")) {
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if (currentQuestion.getSelectedAns().equalsIgnoreCase("C")) {
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if (currentQuestion.getSelectedAns().equalsIgnoreCase("D")) {
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if (currentQuestion.getSelectedAns().equalsIgnoreCase("R")) {
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else {
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }

                    // The integers are added before the text is joined, so index 2 of 10 shows "3
                    // of 10" and not "21 of 10".
                    txtQuesCount.setText(currentQuizQuestion + 1+" of "+quizCount);
                    // The question and option strings are parsed as HTML, so markup in them is
                    // rendered rather than shown as text.
                    quizQuestion.setText(Html.fromHtml(currentQuestion.getQuestionEng()));
                    optionOne.setVisibility(View.VISIBLE);
                    String strOption1 = currentQuestion.getOpt1Eng();
                    optionOne.setText(Html.fromHtml(strOption1));
                    optionTwo.setVisibility(View.VISIBLE);
                    String strOption2 = currentQuestion.getOpt2Eng();
                    optionTwo.setText(Html.fromHtml(strOption2));
                    optionThree.setVisibility(View.VISIBLE);
                    String strOption3 = currentQuestion.getOpt3Eng();
                    optionThree.setText(Html.fromHtml(strOption3));
                    optionFour.setVisibility(View.VISIBLE);
                    String strOption4 = currentQuestion.getOpt4Eng();
                    optionFour.setText(Html.fromHtml(strOption4));
                }
            }
        });

        // Moves to the next question without changing any answer. The redraw steps below match the
        // Remark handler.
        cvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping Next on the last question keeps the index, so the last question is
                // simply redrawn.
                if (currentQuizQuestion < quizCount - 1) {
                    currentQuizQuestion+=1;

                }

                // Taken only when nothing is loaded (0 >= 0), which keeps the handler away from a
                // null parsedObject.
                if (currentQuizQuestion >= quizCount) {

                    int correctQuiz = ActivityDailyQuiz.this.correctQuiz;
                    int wrongquiz = ActivityDailyQuiz.this.wrongquiz;
                    int secondsLeft = (int) millis / 1000;
                    int totalTime = ActivityDailyQuiz.this.timer;

                } else {
                    scrl.fullScroll(View.FOCUS_UP);
                    cvopt1.setEnabled(true);
                    cvopt2.setEnabled(true);
                    cvopt3.setEnabled(true);
                    cvopt4.setEnabled(true);
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));

                    // The highlight comes from the answer stored on the question, so going back
                    // and forth shows earlier choices again.
                    currentQuestion = parsedObject.get(currentQuizQuestion);
                    if (currentQuestion.getSelectedAns().equalsIgnoreCase("A")) {
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if (currentQuestion.getSelectedAns().equalsIgnoreCase("B")) {
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if (currentQuestion.getSelectedAns().equalsIgnoreCase("C")) {
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if (currentQuestion.getSelectedAns().equalsIgnoreCase("D")) {
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if (currentQuestion.getSelectedAns().equalsIgnoreCase("R")) {
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else {
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }

                    // Same one-based counter as in the other handlers, for example "1 of 10" at
                    // index 0.
                    txtQuesCount.setText(currentQuizQuestion + 1+" of "+quizCount);
                    quizQuestion.setText(Html.fromHtml(currentQuestion.getQuestionEng()));
                    optionOne.setVisibility(View.VISIBLE);
                    String strOption1 = currentQuestion.getOpt1Eng();
                    optionOne.setText(Html.fromHtml(strOption1));
                    optionTwo.setVisibility(View.VISIBLE);
                    String strOption2 = currentQuestion.getOpt2Eng();
                    optionTwo.setText(Html.fromHtml(strOption2));
                    optionThree.setVisibility(View.VISIBLE);
                    String strOption3 = currentQuestion.getOpt3Eng();
                    optionThree.setText(Html.fromHtml(strOption3));
                    optionFour.setVisibility(View.VISIBLE);
                    String strOption4 = currentQuestion.getOpt4Eng();
                    optionFour.setText(Html.fromHtml(strOption4));
                }
            }
        });

        // Moves back one question and stops at the first. It then redraws in the same way as Next.
        cvPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At index 0 the index does not change, so the first question is redrawn.
                if (currentQuizQuestion > 0) {
                    currentQuizQuestion=currentQuizQuestion-1;

                }
                // Like Next, this branch is reached only when quizCount is 0.
                if (currentQuizQuestion >= quizCount) {

                    int correctQuiz = ActivityDailyQuiz.this.correctQuiz;
                    int wrongquiz = ActivityDailyQuiz.this.wrongquiz;
                    int secondsLeft = (int) millis / 1000;
                    int totalTime = ActivityDailyQuiz.this.timer;

                } else {

                    scrl.fullScroll(View.FOCUS_UP);
                    cvopt1.setEnabled(true);
                    cvopt2.setEnabled(true);
                    cvopt3.setEnabled(true);
                    cvopt4.setEnabled(true);
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));

                    // The stored answer of the question reached decides its highlight, the same
                    // way as in Next.
                    currentQuestion = parsedObject.get(currentQuizQuestion);
                    if (currentQuestion.getSelectedAns().equalsIgnoreCase("A")) {
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if (currentQuestion.getSelectedAns().equalsIgnoreCase("B")) {
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if (currentQuestion.getSelectedAns().equalsIgnoreCase("C")) {
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if (currentQuestion.getSelectedAns().equalsIgnoreCase("D")) {
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    } else if (currentQuestion.getSelectedAns().equalsIgnoreCase("R")) {
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else {
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }

                    // The counter shows the new position, for example "4 of 10" after moving back
                    // from index 4 to 3.
                    txtQuesCount.setText(currentQuizQuestion + 1+" of "+quizCount);
                    quizQuestion.setText(Html.fromHtml(currentQuestion.getQuestionEng()));
                    optionOne.setVisibility(View.VISIBLE);
                    String strOption1 = currentQuestion.getOpt1Eng();
                    optionOne.setText(Html.fromHtml(strOption1));
                    optionTwo.setVisibility(View.VISIBLE);
                    String strOption2 = currentQuestion.getOpt2Eng();
                    optionTwo.setText(Html.fromHtml(strOption2));
                    optionThree.setVisibility(View.VISIBLE);
                    String strOption3 = currentQuestion.getOpt3Eng();
                    optionThree.setText(Html.fromHtml(strOption3));
                    optionFour.setVisibility(View.VISIBLE);
                    String strOption4 = currentQuestion.getOpt4Eng();
                    optionFour.setText(Html.fromHtml(strOption4));
                }
            }

        });

        // Loading starts only with a connection. Without one, parsedObject stays null, the
        // handlers do nothing and back works as usual.
        if(Utils.isInternetConnected(activity)){
            ProgressDialogCustom.showProgressDialog(activity);
            GETPractice(subcatID);
        }else{
            alert.showSweetAlertDialog(activity,getResources().getString(R.string.connection_not_available));
        }
    }

    /**
     * Shows the summary dialog. It has a grid of all questions for jumping to one, the counts
     * passed in, and a submit button that ends the quiz. Its arguments are the counts from the
     * Submit handler plus the total.
     */
    public void showQuizList(final Activity activity,final  int correct, final int inCorrect, final int attempt,final int notattempt, final int remark,final int total) {

        final Dialog dialog = new Dialog(activity, R.style.FullHeightDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quizlist);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The size is prepared here but applied after show(), once the dialog window exists.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerview);
        // Lays the question grid out five per row, so 12 questions take three rows: 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        System.out.println("Quiz Data: "+parsedObject.size());
        // The adapter gets parsedObject and a listener that receives the tapped question's index.
        recyclerView.setAdapter(new ExamListAdapter(parsedObject, ActivityDailyQuiz.this.activity, new ExamListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<Data> quizqus,int quessno) {
                // Tapping a question closes the dialog and shows that question. The timer keeps
                // running.
                dialog.dismiss();
                // The tapped position becomes the shared index, so Next and Prev then continue
                // from there.
                currentQuizQuestion = quessno;
                currentQuestion = parsedObject.get(quessno);

                txtQuesCount.setText(currentQuizQuestion + 1+" of "+quizCount);
                quizQuestion.setText(Html.fromHtml(currentQuestion.getQuestionEng()));
                optionOne.setVisibility(View.VISIBLE);
                String strOption1 = currentQuestion.getOpt1Eng();
                optionOne.setText(Html.fromHtml(strOption1));
                optionTwo.setVisibility(View.VISIBLE);
                String strOption2 = currentQuestion.getOpt2Eng();
                optionTwo.setText(Html.fromHtml(strOption2));
                optionThree.setVisibility(View.VISIBLE);
                String strOption3 = currentQuestion.getOpt3Eng();
                optionThree.setText(Html.fromHtml(strOption3));
                optionFour.setVisibility(View.VISIBLE);
                String strOption4 = currentQuestion.getOpt4Eng();
                optionFour.setText(Html.fromHtml(strOption4));
                // The option text views are enabled here. The option cards themselves are not
                // changed.
                optionOne.setEnabled(true);
                optionTwo.setEnabled(true);
                optionThree.setEnabled(true);
                optionFour.setEnabled(true);

                System.out.println("currentQuestion.getSelectedAns(): "+currentQuestion.getSelectedAns());
                System.out.println("currentQuestion: "+currentQuestion);
                System.out.println("currentQuizQuestion: "+currentQuizQuestion);

                // The highlight follows the same answer-to-card mapping as in Next and Prev.
                if (currentQuestion.getSelectedAns().equalsIgnoreCase("A")) {
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                }
                else if (currentQuestion.getSelectedAns().equalsIgnoreCase("B")) {
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                }
                else if (currentQuestion.getSelectedAns().equalsIgnoreCase("C")) {
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                }
                else if (currentQuestion.getSelectedAns().equalsIgnoreCase("D")) {
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                }
                else if (currentQuestion.getSelectedAns().equalsIgnoreCase("R")) {
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                }
                else {
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        }));

        TextView textattempt = dialog.findViewById(R.id.textattempt);
        TextView textnotattempt = dialog.findViewById(R.id.textnotattempt);
        TextView texttotal = dialog.findViewById(R.id.texttotal);
        TextView textremark = dialog.findViewById(R.id.textremark);

        // Joining with "" turns each int count into text for the TextView.
        textattempt.setText(""+attempt);
        textnotattempt.setText(""+notattempt);
        texttotal.setText(""+total);
        textremark.setText(""+remark);

        final View bt_submit = dialog.findViewById(R.id.bt_submit);
        final View bt_close = dialog.findViewById(R.id.bt_close);

        // Final submit: stops the timer, stores the counts and the answer list, then saves the
        // result.
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is stopped first, so onFinish cannot also score and save while this
                // request is running.
                stopCountdown();
                countDownTimer = null;
                // Remarked questions are counted as not attempted in the stored result. For
                // example, 3 NA plus 2 R stores 5.
                int  totalNotAttempted=notattempt+remark;
                // This must happen before saveExamResult, which reads the correct count back from
                // this quiz session.
                session.createQuizSession(String.valueOf(correct), String.valueOf(inCorrect), String.valueOf(attempt), String.valueOf(totalNotAttempted),String.valueOf(total));
                dialog.dismiss();
                // Adds one answer per question in list order. The list may still hold answers from
                // an earlier end path; saveExamResult clears it on success.
                for(int i=0; i<parsedObject.size();i++) {
                    System.out.println("getSelectedAns(): "+parsedObject.get(i).getSelectedAns());
                    selectedAnsList.add(parsedObject.get(i).getSelectedAns());
                }
                String json=gson.toJson(selectedAnsList);
                session.createSelectedAnsSession(json);
                // The time sent is timer, the full allotted seconds, not the time actually used.
                saveExamResult(userID,subcatID,String.valueOf(correct),String.valueOf(timer));

            }
        });

        // Closing the summary only dismisses it, so the quiz and the timer carry on.
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // WRAP_CONTENT width and height are applied to the dialog window now that it is shown.
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Cancels the timer and drops the reference, so later resume or stop calls find nothing to
     * cancel.
     */
    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Cancels the timer but keeps the reference and the last millis, so timerResume can continue
     * from where it stopped.
     */
    public void timerPause(){
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }
    /**
     * Starts a new timer from the last remaining millis. For example, a pause at 125000 ms resumes
     * with 2:05 left.
     */
    private void timerResume() {
        startTimer((int) millis);
    }
    /**
     * Counts duration milliseconds down in one-second ticks and stores the new timer in the static
     * field.
     */
    private void startTimer(int duration) {
        countDownTimer = new CountDownTimer(duration, 1000) {
            public void onTick(long millisUntilFinished) {

                // Saved on each tick, so pause, resume and the end paths all see the latest
                // remaining time.
                millis = millisUntilFinished;
                System.out.println("millis:: "+millis);
                // Formats the time as hh:mm:ss by removing whole hours and minutes. For example,
                // 3725000 ms is 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, shown as
                // "01:02:05".
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                txtTimer.setText(hms);//set text

            }
            // When time runs out, the answers are scored, stored in the session and sent, with no
            // confirmation dialog. "NA" and "R" count as skipped, as on submit.
            public void onFinish() {
                // millis holds the value from the last tick, not zero. For example, 1500 ms gives
                // (int) 1500 / 1000 = 1 second left.
                int secondsLeft = (int) millis / 1000;
                // Time used is the allotted seconds minus the seconds left. With timer 600 and 1
                // second left, that is 599.
                int toltaltime = timer-secondsLeft;
                if (parsedObject != null) {

                    int correctNo = 0;
                    int wrongNo = 0;
                    int attemptNo = 0;
                    int skipQuizNo = 0;

                    for (int i = 0; i < parsedObject.size(); i++) {
                        if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase("NA") || parsedObject.get(i).getSelectedAns().equalsIgnoreCase("R")) {
                            skipQuizNo=skipQuizNo+1;
                        } else {
                            if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase((parsedObject.get(i)).getCorrectAnsEng())) {
                                attemptNo=attemptNo+1;
                                correctNo=correctNo+1;
                            } else{
                                attemptNo=attemptNo+1;
                                wrongNo=wrongNo+1;
                            }
                        }
                    }
                    Toast.makeText(activity, "END QUIZ TIME'S UP!! "+toltaltime, Toast.LENGTH_SHORT).show();
                    // The skipped count here covers both NA and R, and is stored where the submit
                    // path stores not attempted plus remarked.
                    session.createQuizSession(String.valueOf(correctNo), String.valueOf(wrongNo),String.valueOf(attemptNo),String.valueOf(skipQuizNo),String.valueOf(quizCount));
                    // Replaces the last hh:mm:ss shown with a time-out message.
                    txtTimer.setText("TIME'S UP!!");
                    // Clears the static reference, so later pause or resume calls do not act on a
                    // timer that has finished.
                    stopCountdown();
                    countDownTimer = null;
                    for(int i=0; i<parsedObject.size();i++) {
                        System.out.println("getSelectedAns(): "+parsedObject.get(i).getSelectedAns());
                        selectedAnsList.add(parsedObject.get(i).getSelectedAns());
                    }
                    String json=gson.toJson(selectedAnsList);
                    session.createSelectedAnsSession(json);

                    // Like the submit path, this sends the correct count through the quiz session
                    // and the full allotted seconds.
                    saveExamResult(userID,subcatID,String.valueOf(correctNo),String.valueOf(timer));

                }

            }

        }.start();

    }

    /**
     * Loads the daily quiz for subcatID, starts the countdown and shows the first question. The
     * response must hold at least one question: get(0) on an empty list throws, and the catch
     * below hides the progress dialog and says the questions could not be loaded.
     */
    private void GETPractice(String subcatID) {
        RequestInterface apiService = ApiClient.getClient().create(RequestInterface.class);
        // An asynchronous Retrofit call. onResponse and onFailure run later, and the progress
        // dialog shown in onCreate stays up until one of them hides it.
        Call<GetQuiz> call=apiService.getDailyQuiz(subcatID);
        call.enqueue(new Callback<GetQuiz>() {
            @Override
            public void onResponse(Call<GetQuiz> call, Response<GetQuiz> response) {
                try {
                    System.out.println("examDuration "+examDuration);
                    // A duration of "10" becomes 10 * 60 = 600 seconds, so the timer later starts
                    // at 600000 ms. A null duration leaves timer at 0, and a value that is not a
                    // number throws into the catch.
                    if(examDuration!=null)
                    {
                        timer = Integer.parseInt(examDuration);
                        System.out.println("examDuration "+examDuration);
                        timer = timer * 60;
                    }
                        // A null list goes to the catch below, which leaves parsedObject null. Every
                        // handler that checks for null then does nothing, and back navigation
                        // stays the normal one.
                        parsedObject=response.body().getData();
                        if(parsedObject==null){
                            throw new IllegalStateException("no data");
                        }
                    // Index 0 is drawn first, matching the initial value of currentQuizQuestion.
                    currentQuestion = parsedObject.get(0);
                    quizCount = parsedObject.size();

                    // Every question starts as "NA". The scoring loops and redraw code call
                    // equalsIgnoreCase on the stored answer, so it must not be null, and an
                    // untouched quiz then scores as all not attempted.
                    for (int i=0; i<response.body().getData().size();i++) {

                        parsedObject.get(i).setSelectedAns("NA");

                        System.out.println(response.body().getData().size()+" :SELECTED ANS: "+currentQuestion.getSelectedAns());

                    }

                    System.out.println(" :SELECTED ANS: check "+currentQuestion.getSelectedAns());
                        // currentQuizQuestion is still 0 here, so the counter reads "1 of"
                        // followed by the count.
                        txtQuesCount.setText(currentQuizQuestion + 1 + " of " + quizCount);
                    quizQuestion.setText(Html.fromHtml(currentQuestion.getQuestionEng()));
                    // The options are first hidden and disabled, then shown and enabled below.
                    // After this method ends, all four are visible and enabled.
                    optionOne.setVisibility(View.INVISIBLE);
                    optionTwo.setVisibility(View.INVISIBLE);
                    optionThree.setVisibility(View.INVISIBLE);
                    optionFour.setVisibility(View.INVISIBLE);
                    optionOne.setEnabled(false);
                    optionTwo.setEnabled(false);
                    optionThree.setEnabled(false);
                    optionFour.setEnabled(false);

                    optionOne.setVisibility(View.VISIBLE);
                    String strOption1 = currentQuestion.getOpt1Eng();
                    optionOne.setText(Html.fromHtml(strOption1));
                    optionTwo.setVisibility(View.VISIBLE);
                    String strOption2 = currentQuestion.getOpt2Eng();
                    optionTwo.setText(Html.fromHtml(strOption2));
                    optionThree.setVisibility(View.VISIBLE);
                    String strOption3 = currentQuestion.getOpt3Eng();
                    optionThree.setText(Html.fromHtml(strOption3));
                    optionFour.setVisibility(View.VISIBLE);
                    String strOption4 = currentQuestion.getOpt4Eng();
                    optionFour.setText(Html.fromHtml(strOption4));
                    optionOne.setEnabled(true);
                    optionTwo.setEnabled(true);
                    optionThree.setEnabled(true);
                    optionFour.setEnabled(true);
                    // The countdown starts only after the first question is on screen. timer is in
                    // seconds, so it is turned into milliseconds.
                    startTimer(timer * 1000);
                    // The progress dialog from onCreate is hidden on success and in the catch, so
                    // it never stays up after a response.
                    ProgressDialogCustom.hideProgressDialog(activity);
                } catch (Exception e) {
                    System.out.println("EXCEPTION: "+e.getMessage());
                    // Resetting to null after a partial load puts every handler back into its
                    // do-nothing state.
                    parsedObject = null;
                    ProgressDialogCustom.hideProgressDialog(activity);
                    Toast.makeText(activity, "Questions could not be loaded", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetQuiz> call, Throwable t) {
                // On a network failure parsedObject stays null and quizCount stays 0, so the
                // screen stays inert and back closes it.
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }

    /**
     * Asks whether to end the quiz. onBackPressed has already paused the timer, so Cancel must
     * resume it and End must score and save.
     */
    public void showQuitDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("End Practice?")
                .setContentText("Do you really want to end Practice?")
                .setConfirmText("End")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The dialog closes with an animation. The scoring below waits 500 ms on a
                        // Handler tied to the current, main, thread.
                        sweetAlertDialog.dismissWithAnimation();

                        int secondsLeft= (int) millis / 1000;

                        int totalTime = timer;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the list may be null if loading failed.
                                if (parsedObject != null) {

                                    int correctNo = 0;
                                    int wrongNo = 0;
                                    int attemptNo = 0;
                                    int skipQuizNo = 0;

                                    for (int i = 0; i < parsedObject.size(); i++) {
                                        // As in onFinish, "NA" and "R" count as skipped here.
                                        if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase("NA") || parsedObject.get(i).getSelectedAns().equalsIgnoreCase("R")) {
                                            skipQuizNo=skipQuizNo+1;
                                        } else {
                                            if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase(parsedObject.get(i).getCorrectAnsEng())) {
                                                attemptNo=attemptNo+1;
                                                correctNo=correctNo+1;
                                            } else{
                                                attemptNo=attemptNo+1;
                                                wrongNo=wrongNo+1;
                                            }
                                        }
                                        System.out.println("getSelectedAns(): "+parsedObject.get(i).getSelectedAns());
                                    }
                                    // The skipped count includes R here, as it does in onFinish,
                                    // and quizCount is stored as the total.
                                    session.createQuizSession(String.valueOf(correctNo), String.valueOf(wrongNo),String.valueOf(attemptNo),String.valueOf(skipQuizNo),String.valueOf(quizCount));
                                    // The timer is already cancelled by timerPause, so this only
                                    // clears the static reference.
                                    stopCountdown();
                                    countDownTimer = null;
                                    for(int i=0; i<parsedObject.size();i++) {
                                        System.out.println("getSelectedAns(): "+parsedObject.get(i).getSelectedAns());
                                        selectedAnsList.add(parsedObject.get(i).getSelectedAns());
                                    }
                                    String json=gson.toJson(selectedAnsList);
                                    session.createSelectedAnsSession(json);
                                    // As in the other end paths, the score sent is read from the
                                    // quiz session just written.
                                    saveExamResult(userID,subcatID,String.valueOf(correctNo),String.valueOf(timer));

                                }

                            }
                        }, 500);

                    }
                })
                .setCancelButton("Cancel", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Cancel closes the dialog and restarts the countdown from the millis
                        // saved when back was pressed.
                        sweetAlertDialog.dismissWithAnimation();
                        timerResume();

                    }
                });
        // With cancelling turned off, the dialog closes only through End or Cancel, so the paused
        // timer is always either resumed or ended.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();

    }

    /**
     * Posts the result and, when the server reports success, moves on to ActivityAfterPractice and
     * closes this screen. It needs createQuizSession to have run first, because the correct count
     * sent comes from the quiz session.
     */
    private void saveExamResult(String userid,String contentid,String scores,String time){
        ProgressDialogCustom.showProgressDialog(activity);
        // The session stores the counts as strings under quiz_ keys. Only quiz_correct is sent in
        // the request below.
        HashMap<String, String> value = session.getQuizSession();
        String totalCount = value.get("quiz_total");
        String totalAttempt = value.get("quiz_attempt");
        String totalCorrect = value.get("quiz_correct");
        String totalInCorrect = value.get("quiz_incorrect");
        String totalNotAttempt = value.get("quiz_notattempt");

        RequestInterface apiService = ApiClient.getClient().create(RequestInterface.class);
        // The call sends the user id, the content id, the correct count from the session and the
        // time string passed in.
        Call<Signup> call=apiService.savedailyquizResult(userid, contentid, totalCorrect, time);
        call.enqueue(new Callback<Signup>() {
            @Override
            public void onResponse(Call<Signup> call, Response<Signup> response) {
                // Only an HTTP 200 with a body is looked at. Any other code, or a null body, just
                // hides the progress dialog.
                if(response.code()==200){
                    Signup signup=response.body();
                    if(signup!=null){
                        // A false status leaves the user on the quiz with the server's message.
                        // The timer was already stopped by the path that called this method.
                        if(signup.getStatus()) {
                            // selectedAnsList is a field that earlier steps may have filled, so it is
                            // emptied before the answers are stored as JSON once.
                            selectedAnsList.clear();
                            for(int i=0; i<parsedObject.size();i++) {
                                System.out.println("getSelectedAns(): "+parsedObject.get(i).getSelectedAns());
                                selectedAnsList.add(parsedObject.get(i).getSelectedAns());
                            }
                            String json=gson.toJson(selectedAnsList);
                            session.createSelectedAnsSession(json);
                            ProgressDialogCustom.hideProgressDialog(activity);
                            // finish() removes the quiz from the back stack, so back from the next
                            // screen does not return to a finished quiz.
                            Intent intent = new Intent(activity,ActivityAfterPractice.class);
                            startActivity(intent);
                            finish();
                        }else {
                            Toast.makeText(activity, ""+signup.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Runs in every onResponse case. On success the dialog was already hidden just
                // before leaving the screen.
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<Signup> call, Throwable t) {
                // On a network failure the user stays on the quiz screen. The timer has already
                // been stopped by the calling path.
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With questions loaded, back pauses the timer and asks before ending. Otherwise it closes
        // the screen as usual.
        if (parsedObject != null) {
            timerPause();
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is sent to onBackPressed here and consumed, so its release does not run
        // onBackPressed again.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // Sends the key press through the same quit logic as the system back callback.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is static; it must not outlive this screen and send a result from it.
        stopCountdown();
        // The base class call comes after the timer is stopped, as the lifecycle needs
        // super.onDestroy to be called.
        super.onDestroy();
    }


}
