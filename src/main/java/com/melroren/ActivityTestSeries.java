/*
 * Runs a timed multiple-choice exam: it loads the question list for the content id stored in the
 * session, shows one question at a time with four option cards, and counts down the exam length.
 * The list parsedObject and the index currentQuizQuestion are the shared state. The option, clear
 * and review cards write an answer code onto the current question, while next, previous, review
 * and the grid dialog move the index and redraw the screen. The timer starts only after
 * GETPractice has shown the first question. Every way of ending the exam (grid dialog submit, quit
 * dialog after back, or the timer running out) tallies the answers against getCorrectAnsEng and
 * stores the counts with createQuizSession; saveExamResult then reads them back, computes the
 * marked score and posts it before opening the result screen.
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

public class ActivityTestSeries extends AppCompatActivity {

    Activity activity;
    SessionManager session;
    /**
     * Content id read from the session in onCreate; it selects the questions in GETPractice and is
     * sent as the exam id in saveExamResult.
     */
    String subcatID;
    Dialog dialogQuit;
    Button btndemo;
    CardView llnoactive,lldemoactive;
    String USER_ID, CHAP_ID,API_KEY,userID;
    RelativeLayout dateslide;

    /**
     * Null until GETPractice succeeds, and set back to null if loading fails. Handlers check it
     * before writing answers. Each Data holds its own selected-answer code, which GETPractice sets
     * to "NA" for every question.
     */
    private List<Data> parsedObject;
    private TextView quizQuestion;
    private TextView optionOne;
    private TextView optionTwo;
    private TextView optionThree;
    private TextView optionFour;
    /**
     * The Data last drawn on screen; the navigation handlers and the grid dialog reassign it from
     * parsedObject at the new index.
     */
    private Data currentQuestion;
    private AlertDialogManager alert = new AlertDialogManager();
    private int correctQuiz = 0, skipquiz = 0, wrongquiz = 0;
    /**
     * Raw strings from the content session. examDuration is parsed as whole minutes in
     * GETPractice; minusMarking and perQueMark are parsed as decimals only in saveExamResult.
     */
    String examDuration, minusMarking, perQueMark;

    /**
     * Remaining milliseconds as of the most recent onTick; timerResume restarts the countdown from
     * this value.
     */
    long millis;
    /**
     * Static, so it is shared by every instance of this class and holds the most recently started
     * timer; stopCountdown clears it, timerPause only cancels it.
     */
    private static CountDownTimer countDownTimer;
    /**
     * Exam length in seconds, set in GETPractice from examDuration; the same value is sent as the
     * exam time when results are saved.
     */
    int timer;
    TextView txtTimer ,txtQuesCount;

    /**
     * Zero-based index of the displayed question. It starts at 0 and is kept within 0..quizCount-1
     * by the clamps in the next, previous and review handlers, and by the grid positions.
     */
    private int currentQuizQuestion;
    /**
     * Number of loaded questions, taken from parsedObject.size() in GETPractice.
     */
    int quizCount;
    CardView cvopt1,cvopt2,cvopt3,cvopt4,cvNext ,cvPrev,cvClear,cvRemark,cvSubmit;
    String strSelectedAns;

    FloatingActionButton floatbutton;
    ScrollView scrl;
    Gson gson = new Gson();
    /**
     * Filled with each question's answer code, in question order, only after the server accepts
     * the result; it is then stored as JSON.
     */
    List<String> selectedAnsList =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and the display of this window on non-secure displays
        // while the exam is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay above the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_practice);

        activity = ActivityTestSeries.this;
        session = new SessionManager(activity);
        // Exam settings come from the content session. "contenturl" holds the duration in minutes,
        // "contentminusmark" the negative-mark factor and "contentperquemark" the marks per
        // question.
        HashMap<String, String> content = session.getContentSession();
        subcatID = content.get("contentid");
        String subcatnamw = content.get("contentname");
        TextView txtsubcatnametop = (TextView) findViewById(R.id.textname);

        // Concatenating with "" shows the text "null" rather than throwing if the name is missing.
        txtsubcatnametop.setText("" + subcatnamw);
        examDuration = content.get("contenturl");
        minusMarking = content.get("contentminusmark");
        perQueMark = content.get("contentperquemark");

        HashMap<String, String> user = session.getLoginSession();
        userID = user.get("userid");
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

        // Option A: highlights this card black and the other three white, then records "A" on the
        // current question and reveals the submit card. The B, C and D handlers below follow the
        // same pattern for their own cards.
        cvopt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));

                strSelectedAns = "A";
                cvSubmit.setVisibility(View.VISIBLE);
                // Before loading finishes, or after a failed load, only the card colours change;
                // no answer is stored.
                if (parsedObject != null) {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("A");
                }
            }
        });

        // Option B: same steps as option A, recording "B".
        cvopt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));

                strSelectedAns = "B";
                cvSubmit.setVisibility(View.VISIBLE);
                if (parsedObject != null) {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("B");
                }
            }
        });

        // Option C: same steps as option A, recording "C".
        cvopt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));


                strSelectedAns = "C";
                cvSubmit.setVisibility(View.VISIBLE);
                if (parsedObject != null) {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("C");

                }
            }
        });

        // Option D: same steps as option A, recording "D".
        cvopt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));

                strSelectedAns = "D";
                cvSubmit.setVisibility(View.VISIBLE);
                if (parsedObject != null) {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("D");
                }
            }
        });

        // Clears the highlight and puts the current question back to "NA", so it is tallied as not
        // attempted again.
        cvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns = "NA";
                cvSubmit.setVisibility(View.VISIBLE);
                if (parsedObject != null) {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("NA");
                }
            }
        });

        // Opens the grid summary instead of saving right away; nothing is stored until that
        // dialog's own submit button is pressed.
        cvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "NA" = not attempted, "R" = marked for review
                if (parsedObject == null) return;
                // Example with five questions holding A (correct), B (correct answer C), NA, R and
                // C (correct): correct 2, wrong 1, attempted 3, not attempted 1, marked 1.
                int correct = 0, wrong = 0, attempet = 0, notattempt = 0,remark=0;
                for (int i = 0; i < parsedObject.size(); i++) {

                    if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase("NA")) {
                        notattempt++;
                    } else if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase("R")) {
                        remark++;
                    } else if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase(parsedObject.get(i).getCorrectAnsEng())) {
                        attempet++;
                        correct++;
                    } else {
                        attempet++;
                        wrong++;
                    }
                }
                System.out.println("Attempet: "+attempet+" notattempt: "+notattempt);
                showQuizList(activity, correct, wrong, attempet, notattempt,remark, quizCount);


            }
        });

        // Marks the current question with "R", overwriting any option chosen for it, then moves
        // forward one question.
        cvRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (parsedObject != null) {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("R");
                }

                // On the last question the index stays put, so the same question is redrawn with
                // all cards white because its code is now "R".
                if (currentQuizQuestion < quizCount - 1) {
                    currentQuizQuestion++;
                }

                if (currentQuizQuestion >= quizCount) {
                    int correctQuestions = correctQuiz;
                    int wrongQuestions = wrongquiz;
                    int totTime = (int) millis / 1000;
                    int timerduration = timer;

                } else {
                    // Scrolls back to the top so a long previous question does not leave the new
                    // one scrolled down.
                    scrl.fullScroll(ScrollView.FOCUS_UP);
                    cvopt1.setEnabled(true);
                    cvopt2.setEnabled(true);
                    cvopt3.setEnabled(true);
                    cvopt4.setEnabled(true);

                    // All four cards are reset to white first, so no highlight is carried over
                    // from the previous question before the chosen one is painted.
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));

                    currentQuestion = parsedObject.get(currentQuizQuestion);

                    // Maps the stored code to a card: "A" to cvopt1 through "D" to cvopt4. "R",
                    // "NA" and any other value leave all four cards white.
                    if (currentQuestion.getSelectedAns().equalsIgnoreCase("A")) {
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));


                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                    } else if (currentQuestion.getSelectedAns().equalsIgnoreCase("B")) {
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));


                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    } else if (currentQuestion.getSelectedAns().equalsIgnoreCase("C")) {
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));

                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    } else if (currentQuestion.getSelectedAns().equalsIgnoreCase("D")) {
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

                    // The counter is one-based: index 2 with ten questions shows "3 of 10".
                    txtQuesCount.setText((currentQuizQuestion + 1) + " of " + quizCount);
                    // Question and option texts are parsed as HTML, so markup in the server text
                    // is rendered as styling rather than shown literally.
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

        // Moves forward one question. On the final question the index is clamped and pressing Next
        // just redraws the same question.
        cvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (currentQuizQuestion < quizCount - 1) {
                    currentQuizQuestion++;
                }

                if (currentQuizQuestion >= quizCount) {
                    int correctQuestions = correctQuiz;
                    int wrongQuestions = wrongquiz;
                    int totTime = (int) millis / 1000;
                    int timerduration = timer;

                } else {
                    // Same redraw steps as the review handler: scroll up, enable the cards, reset
                    // the colours, then highlight the stored answer.
                    scrl.fullScroll(ScrollView.FOCUS_UP);
                    cvopt1.setEnabled(true);
                    cvopt2.setEnabled(true);
                    cvopt3.setEnabled(true);
                    cvopt4.setEnabled(true);

                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));

                    currentQuestion = parsedObject.get(currentQuizQuestion);

                    if (currentQuestion.getSelectedAns().equalsIgnoreCase("A")) {
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));


                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                    } else if (currentQuestion.getSelectedAns().equalsIgnoreCase("B")) {
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));


                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    } else if (currentQuestion.getSelectedAns().equalsIgnoreCase("C")) {
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));

                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    } else if (currentQuestion.getSelectedAns().equalsIgnoreCase("D")) {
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

        // Moves back one question. At index 0 the clamp keeps the index and the first question is
        // redrawn.
        cvPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (currentQuizQuestion > 0) {
                    currentQuizQuestion--;

                }


                if (currentQuizQuestion >= quizCount) {
                    int correctQuestions = correctQuiz;
                    int wrongQuestions = wrongquiz;
                    int totTime = (int) millis / 1000;
                    int timerduration = timer;
                } else {
                    // Same redraw steps as the next and review handlers.
                    scrl.fullScroll(ScrollView.FOCUS_UP);
                    cvopt1.setEnabled(true);
                    cvopt2.setEnabled(true);
                    cvopt3.setEnabled(true);
                    cvopt4.setEnabled(true);

                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));

                    currentQuestion = parsedObject.get(currentQuizQuestion);

                    if (currentQuestion.getSelectedAns().equalsIgnoreCase("A")) {
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));


                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                    } else if (currentQuestion.getSelectedAns().equalsIgnoreCase("B")) {
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));


                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    } else if (currentQuestion.getSelectedAns().equalsIgnoreCase("C")) {
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));

                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    } else if (currentQuestion.getSelectedAns().equalsIgnoreCase("D")) {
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

        // The progress dialog shown here is hidden by GETPractice on every callback path, whether
        // the load succeeds, fails or throws.
        if (Utils.isInternetConnected(activity)) {
            ProgressDialogCustom.showProgressDialog(activity);
            GETPractice(subcatID);
        } else {
            alert.showCustomDialog(activity, getResources().getString(R.string.connection_not_available));
        }

    }

    /**
     * Summary dialog with attempted, not-attempted and total counts. Submit stops the timer,
     * stores the counts as given and saves the result. Close only dismisses it, so the timer keeps
     * running.
     */
    public void showQuizSubmitDialog(Activity activity1, final int correct, final int wrong, final int attempet, final int notattempt, int quizCount) {
        Dialog dialog = new Dialog(activity1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quiz);
        dialog.setCancelable(true);
        // The transparent background lets the layout's own shape show. lp2 copies the window's
        // attributes with only width and height changed to wrap content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
        lp2.copyFrom(dialog.getWindow().getAttributes());
        lp2.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView textattempet = (TextView) dialog.findViewById(R.id.textattempt);
        TextView textnotattempt = (TextView) dialog.findViewById(R.id.textnotattempt);
        TextView texttotal = (TextView) dialog.findViewById(R.id.texttotal);

        textattempet.setText("" + attempet);
        textnotattempt.setText("" + notattempt);
        texttotal.setText("" + quizCount);

        dialog.findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopCountdown();
                // The counts must be in the session before saveExamResult runs, because that
                // method reads them back from the session rather than from its arguments.
                session.createQuizSession(String.valueOf(correct), String.valueOf(wrong), String.valueOf(attempet), String.valueOf(notattempt), String.valueOf(quizCount));
                dialog.dismiss();
                // The exam time sent is String.valueOf(timer), the full duration in seconds, not
                // the time remaining.
                saveExamResult(userID, subcatID, String.valueOf(correct), String.valueOf(timer));

            }
        });
        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // The size attributes are applied after show(), to the window that is actually displayed.
        dialog.getWindow().setAttributes(lp2);
    }

    /**
     * Full-height summary dialog with a grid of questions built from the live list, plus
     * attempted, not-attempted, total and marked counts. Tapping a cell jumps to that question;
     * submit ends the exam.
     */
    public void showQuizList(Activity activity1, final int correct, final int wrong, final int attempet, final int notattempt,int remark, int quizCount) {
        Dialog dialog = new Dialog(activity1,R.style.FullHeightDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quizlist);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
        lp2.copyFrom(dialog.getWindow().getAttributes());
        lp2.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
        RecyclerView recyclerview = dialog.findViewById(R.id.recyclerview);
        // Six columns per row; with 20 questions the grid has three full rows and a fourth row of
        // two.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 6));
        System.out.println("Quiz Data: "+parsedObject.size());
        // The adapter receives the live parsedObject reference, not a copy, so answer changes made
        // through the activity show up in the same objects.
        ExamListAdapter adapter = new ExamListAdapter(parsedObject, activity, new ExamListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<Data> item, int position) {
                dialog.dismiss();

                // Jumping sets both the index and currentQuestion, so later Next, Prev and option
                // taps act on the chosen question.
                currentQuizQuestion = position;
                currentQuestion = parsedObject.get(position);
                // ActivityTestSeries.this.quizCount is used because the method parameter quizCount
                // shadows the field; from the submit handler both hold the same count.
                txtQuesCount.setText((currentQuizQuestion + 1) + " of " + ActivityTestSeries.this.quizCount);
                quizQuestion.setText(Html.fromHtml(currentQuestion.getQuestionEng()));

                optionOne.setVisibility(View.VISIBLE);
                optionOne.setText(Html.fromHtml(currentQuestion.getOpt1Eng()));

                optionTwo.setVisibility(View.VISIBLE);
                optionTwo.setText(Html.fromHtml(currentQuestion.getOpt2Eng()));
                optionThree.setVisibility(View.VISIBLE);
                optionThree.setText(Html.fromHtml(currentQuestion.getOpt3Eng()));
                optionFour.setVisibility(View.VISIBLE);
                optionFour.setText(Html.fromHtml(currentQuestion.getOpt4Eng()));

                // This enables the option TextViews; the cards' own enabled state is not changed
                // here.
                optionOne.setEnabled(true);
                optionTwo.setEnabled(true);
                optionThree.setEnabled(true);
                optionFour.setEnabled(true);

                // Unlike the navigation handlers there is no reset to white first, but every
                // branch below sets all four cards, so no stale highlight remains.
                if (currentQuestion.getSelectedAns().equalsIgnoreCase("A")) {
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));


                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));

                } else if (currentQuestion.getSelectedAns().equalsIgnoreCase("B")) {
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));


                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                } else if (currentQuestion.getSelectedAns().equalsIgnoreCase("C")) {
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));

                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                } else if (currentQuestion.getSelectedAns().equalsIgnoreCase("D")) {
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
        });
        recyclerview.setAdapter(adapter);

        TextView textattempet = (TextView) dialog.findViewById(R.id.textattempt);
        TextView textnotattempt = (TextView) dialog.findViewById(R.id.textnotattempt);
        TextView texttotal = (TextView) dialog.findViewById(R.id.texttotal);
        TextView textremark = (TextView) dialog.findViewById(R.id.textremark);

        // These values are shown exactly as passed in; the marked count is kept separate here and
        // is only merged into not-attempted on submit.
        textattempet.setText("" + attempet);
        textnotattempt.setText("" + notattempt);
        texttotal.setText("" + quizCount);
        textremark.setText("" + remark);

        dialog.findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // questions marked for review count as not attempted
                int notattemptall = notattempt+remark;
                // Cancelling first prevents onFinish from firing and starting a second save while
                // this one is in progress.
                stopCountdown();
                // Stored before saving for the same reason as in showQuizSubmitDialog:
                // saveExamResult reads these counts back from the session.
                session.createQuizSession(String.valueOf(correct), String.valueOf(wrong), String.valueOf(attempet), String.valueOf(notattemptall), String.valueOf(quizCount));
                dialog.dismiss();
                saveExamResult(userID, subcatID, String.valueOf(correct), String.valueOf(timer));

            }
        });
        // Closing returns to the exam with the timer still running and the answers unchanged.
        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp2);
    }

    /**
     * Cancels the countdown and drops the static reference, unlike timerPause, which cancels but
     * keeps the reference.
     */
    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Cancels ticking without clearing the field; millis keeps the remaining time so timerResume
     * can start a new countdown from it.
     */
    public void timerPause() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //resume
    private void timerResume() {
        // Builds a new timer from millis, the value at the last tick. The time between that tick
        // and the pause, under one second, is not subtracted.
        startTimer((int)millis);

    }

    /**
     * Ticks once per second. millisInFuture is an int, so the longest countdown it can hold is
     * about 2,147,483 seconds.
     */
    private void startTimer(int millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millis) {

                // Recording each tick's remaining time is what lets pause and resume continue from
                // where the countdown stopped.
                ActivityTestSeries.this.millis = millis;

                // Splits the remaining time into hours, minutes and seconds. For example,
                // 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds,
                // shown as "01:02:05".
                String time = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(ActivityTestSeries.this.millis),
                        TimeUnit.MILLISECONDS.toMinutes(ActivityTestSeries.this.millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(ActivityTestSeries.this.millis)),
                        TimeUnit.MILLISECONDS.toSeconds(ActivityTestSeries.this.millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ActivityTestSeries.this.millis)));

                txtTimer.setText(time);

            }

            // Runs only if the countdown reaches zero without being cancelled. It tallies the
            // answers, stores the counts and saves the result exactly as a manual end would.
            @Override
            public void onFinish() {
                int totTime = (int) ActivityTestSeries.this.millis / 1000;
                int timerduration = timer;

                // Here "R" is counted as not attempted directly, which gives the same total as
                // notattempt + remark in the grid dialog's submit.
                int correct = 0, wrong = 0, attempet = 0, notattempt = 0;
                for (int i = 0; i < parsedObject.size(); i++) {

                    if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase("NA") || parsedObject.get(i).getSelectedAns().equalsIgnoreCase("R")) {
                        notattempt++;
                    } else if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase(parsedObject.get(i).getCorrectAnsEng())) {
                        attempet++;
                        correct++;
                    } else {
                        attempet++;
                        wrong++;
                    }
                }
                Toast.makeText(activity, "END QUIZ TIME'S UP!! ", Toast.LENGTH_SHORT).show();
                // The session is written before saveExamResult, which depends on these stored
                // counts.
                session.createQuizSession(String.valueOf(correct), String.valueOf(wrong), String.valueOf(attempet), String.valueOf(notattempt), String.valueOf(quizCount));
                txtTimer.setText("TIME'S UP!!");
                // Cleared so a later stopCountdown or onDestroy does not try to cancel a timer
                // that has already finished.
                countDownTimer = null;
                saveExamResult(userID, subcatID, String.valueOf(correct), String.valueOf(timer));
            }
        }.start();
    }

    /**
     * Fetches the questions for the given id, sets up the first question and starts the timer. Any
     * failure while processing the response leaves parsedObject null and shows a toast instead.
     */
    private void GETPractice(String id) {
        RequestInterface apiInterface = ApiClient.getClient().create(RequestInterface.class);
        Call<GetQuiz> call = apiInterface.getLiveTest(id);
        call.enqueue(new Callback<GetQuiz>() {
            @Override
            public void onResponse(Call<GetQuiz> call, final Response<GetQuiz> response) {
                try {
                    // A non-numeric or missing duration throws here and is handled by the catch
                    // below, so no questions are shown.
                    timer = Integer.parseInt(examDuration);
                    System.out.println("examDuration " + examDuration);
                    // Minutes to seconds: an examDuration of "30" gives 1800.
                    timer = timer * 60;
                    System.out.println("examDuration timer " + timer);
                    // A null response body throws here and is handled by the same catch.
                    parsedObject = response.body().getData();
                    // Throwing sends a null list to the catch block, so it gets the same toast as
                    // the other failures.
                    if (parsedObject == null) {
                        throw new IllegalStateException("no data");
                    } else {
                        // An empty list throws IndexOutOfBoundsException here. parsedObject has
                        // already been assigned, which is why the catch resets it to null.
                        currentQuestion = parsedObject.get(0);
                        quizCount = parsedObject.size();
                        // Every answer starts as "NA", so every later getSelectedAns comparison
                        // has a non-null value and untouched questions are tallied as not
                        // attempted.
                        for (int j = 0; j < response.body().getData().size(); j++) {
                            parsedObject.get(j).setSelectedAns("NA");
                            System.out.println(response.body().getData().size() + " :SELECTED ANS: " + currentQuestion.getSelectedAns());
                        }
                        System.out.println(" :SELECTED ANS: check " + currentQuestion.getSelectedAns());
                        // On first load the index is still 0, so the counter reads "1 of N".
                        txtQuesCount.setText((currentQuizQuestion + 1) + " of " + quizCount);
                        quizQuestion.setText(Html.fromHtml(currentQuestion.getQuestionEng()));

                        // The options are hidden and disabled, then made visible and enabled again
                        // within the same callback, after their texts are set.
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

                        // Seconds to milliseconds: 1800 becomes 1,800,000. The product must fit in
                        // an int, which limits the duration to 35,791 minutes.
                        startTimer(timer * 1000);
                        ProgressDialogCustom.hideProgressDialog(activity);
                    }

                } catch (Exception w) {
                    // Resetting to null makes back presses fall through to the default behaviour
                    // and stops option taps from writing answers.
                    parsedObject = null;
                    ProgressDialogCustom.hideProgressDialog(activity);
                    Toast.makeText(activity, "Questions could not be loaded", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetQuiz> call, Throwable t) {
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }

    /**
     * Shown by onBackPressed after the timer is paused. End tallies the answers and saves them;
     * Cancel resumes the countdown from millis.
     */
    public void showQuitDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("End Exam?")
                .setContentText("Do you really want to end exam?")
                .setConfirmText("End")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        int totTime = (int) millis / 1000;
                        int timerduration = timer;
                        final Handler handler = new Handler();
                        // The Handler is created on the main thread, so the tally and the save run
                        // on it 500 ms after the dialog starts dismissing.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (parsedObject != null) {
                                    int correct = 0, wrong = 0, attempet = 0, notattempt = 0;
                                    for (int i = 0; i < parsedObject.size(); i++) {

                                        // "R" counts as not attempted here, matching the
                                        // timer-expiry tally.
                                        if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase("NA") || parsedObject.get(i).getSelectedAns().equalsIgnoreCase("R")) {
                                            notattempt++;
                                        } else if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase(parsedObject.get(i).getCorrectAnsEng())) {
                                            attempet++;
                                            correct++;
                                        } else {
                                            attempet++;
                                            wrong++;
                                        }
                                    }
                                    // Written before saveExamResult, which reads these counts back
                                    // by key.
                                    session.createQuizSession(String.valueOf(correct), String.valueOf(wrong), String.valueOf(attempet), String.valueOf(notattempt), String.valueOf(quizCount));

                                    // The timer was already cancelled by timerPause; this also
                                    // clears the static reference so nothing can resume it.
                                    stopCountdown();
                                    countDownTimer = null;
                                    saveExamResult(userID, subcatID, String.valueOf(correct), String.valueOf(timer));
                                }
                            }
                        }, 500);
                    }
                })
                .setCancelButton("Cancel", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Resumes from the remaining time saved at the last tick before the pause.
                        timerResume();

                    }
                });
        // Not cancelable, so the dialog can only be closed with End or Cancel; Cancel is the only
        // path that resumes the paused timer.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }

    /**
     * Reads the tallied counts from the session, computes a score with negative marking and posts
     * it with the exam time. On an accepted result it stores the answer codes and opens the result
     * screen.
     */
    private void saveExamResult(String userId, String subId,String correctMark, String examTime) {
        ProgressDialogCustom.showProgressDialog(activity);
        HashMap<String, String> listquiz = session.getQuizSession();
        String quiztotal = listquiz.get("quiz_total");
        String quizattempt = listquiz.get("quiz_attempt");
        String quizcorrect = listquiz.get("quiz_correct");
        String quizincorrect = listquiz.get("quiz_incorrect");
        String quiznotattempt = listquiz.get("quiz_notattempt");
        // Double.valueOf throws if a count or mark value is null or not a number. For example, 10
        // correct with perQueMark "2" gives 20.0.
        double finalCorrect = Double.valueOf(quizcorrect)*Double.valueOf(perQueMark);
        // Each wrong answer costs minusMarking times the per-question mark: 4 wrong with a factor
        // of "0.25" and mark "2" gives 4 × 0.25 × 2 = 2.0, for a final score of 20.0 − 2.0 = 18.0.
        double finalIncorrect = Double.valueOf(quizincorrect)*Double.valueOf(minusMarking)*Double.valueOf(perQueMark);
        double finalSCore = finalCorrect-finalIncorrect;
        System.out.println("finalCorrect: " +finalCorrect);
        System.out.println("finalInCorrect: " +finalIncorrect);
        System.out.println("finalSCore: " +finalSCore);
        RequestInterface apiInterface = ApiClient.getClient().create(RequestInterface.class);
        // The score is sent as a decimal string, such as "18.0", alongside the exam time in
        // seconds.
        Call<Signup> call = apiInterface.saveExamResult(userId,subId,String.valueOf(finalSCore), examTime);
        call.enqueue(new Callback<Signup>() {
            @Override
            public void onResponse(Call<Signup> call, final Response<Signup> response) {
                // If the code is not 200, the body is null or the status is false, the user stays
                // on this screen; only the progress dialog is hidden, at the end of this method.
                if (response.code() == 200) {
                    Signup signup = response.body();

                    if (signup != null) {

                        if (signup.getStatus()) {

                            // The answer codes are copied in question order, so position i in the
                            // stored list belongs to question i.
                            for (int i=0;i<parsedObject.size();i++){
                                System.out.println("getSelectedAns(): "+parsedObject.get(i).getSelectedAns());
                                selectedAnsList.add(parsedObject.get(i).getSelectedAns());
                            }
                            // Gson turns the list into a JSON array, for example ["A","NA","R"],
                            // which is saved through createSelectedAnsSession.
                            String json = gson.toJson(selectedAnsList);
                            session.createSelectedAnsSession(json);
                            ProgressDialogCustom.hideProgressDialog(activity);
                            Intent i = new Intent(activity, ActivityAfterTestSeries.class);
                            startActivity(i);
                            // Finishing removes the exam from the back stack, so pressing back on
                            // the result screen does not return to it.
                            finish();

                        } else {
                            Toast.makeText(activity, "" + signup.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }

                }
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<Signup> call, Throwable t) {
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });


    }

    /**
     * Once questions are loaded, back pauses the timer and asks for confirmation instead of
     * leaving. Before loading, or after a failed load, it behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (parsedObject != null) {
            timerPause();
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is static and its callbacks reference this activity, so cancelling it
        // here stops ticks and onFinish from updating a destroyed screen.
        stopCountdown();
        super.onDestroy();
    }

}
