/*
 * Runs a timed multiple-choice practice quiz for the content id kept in the session: it fetches
 * the questions with Retrofit, shows one question at a time, and stores each answer ("A" to "D",
 * "NA" or "R") on the question object itself. Next, Prev, Remark and a grid dialog all move the
 * shared currentQuizQuestion index, and each move repaints the option cards from the stored
 * letter. The result dialog's submit button, the quit dialog and the countdown's finish each tally
 * the list, write the counts to SessionManager, open ActivityAfterPractice and finish this screen.
 * A static CountDownTimer is started only after the questions load and records the time left in
 * millis on each tick. Pausing cancels it, and resuming starts a new one from millis.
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
import com.melroren.adapter.ExamListAdapter;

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
 * Quiz state lives in fields shared by the click listeners, the Retrofit callback and the timer
 * callbacks, all of which run on the main thread.
 */
public class ActivityPractice extends AppCompatActivity {

    /**
     * Supplies the content id, name and duration when the screen opens, and receives the final
     * counts through createQuizSession when the quiz ends.
     */
    SessionManager session;
    /**
     * subcatID is sent to getQuizEnglish and selects the question set; examDuration is read from
     * the session's contenturl entry.
     */
    String subcatID,examDuration,CHAP_ID,USER_ID,API_KEY;
    /**
     * Set to parsedObject.get(currentQuizQuestion) whenever a question is rendered, and read by
     * the repaint chains that follow.
     */
    private Data currentQuestion;
    /**
     * Questions from the server, each carrying its own selected letter, so answers survive moving
     * between questions. Null until a load succeeds and reset to null when a load fails; handlers
     * test it to tell whether a quiz is running.
     */
    private List<Data> parsedObject;
    /**
     * Zero-based index of the question on screen; Next, Remark and Prev clamp it to
     * 0..quizCount-1, and the grid dialog sets it to the tapped position.
     */
    private int currentQuizQuestion;
    /**
     * Number of loaded questions; it stays 0 when loading fails, which the navigation handlers
     * rely on to skip rendering.
     */
    int quizCount;
    /**
     * Set to 60000 in onResponse; startTimer receives timer*1000 ms, and the finish and quit paths
     * subtract the whole seconds left from it.
     */
    int timer;
    TextView txtQuesCount, txtTimer;
    FloatingActionButton floatbutton;
    /**
     * Shows the no-connection message when onCreate finds no network.
     */
    private AlertDialogManager alert = new AlertDialogManager();
    private TextView quizQuestion, optionOne, optionTwo, optionThree, optionFour;
    CardView cvopt1, cvopt2, cvopt3, cvopt4, cvNext, cvPrev,cvClear,cvSubmit,cvRemark,lldemoactive,llnoactive;
    ScrollView scrl;
    /**
     * Static, so there is one timer field for the class; startTimer sets it and stopCountdown
     * cancels and clears it.
     */
    private static CountDownTimer countDownTimer;
    private int correctQuiz = 0;
    private int skipquiz = 0;
    private int wrongquiz = 0;
    /**
     * Letter of the last card tap or Clear; the tallies read the per-question letter stored in
     * parsedObject, not this field.
     */
    String strSelectedAns;
    RelativeLayout dateslide;
    Activity activity;
    Dialog dialogQuit;
    Button btndemo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why it precedes the
        // layout inflation.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_practice);
        // Kept for SessionManager and for the Intent built in the result dialog's submit handler.
        activity = this;

        session = new SessionManager(activity);
        // get content data from session
        HashMap<String, String> content = session.getContentSession();

        // subcat id
        subcatID = content.get("contentid");
        String subcatname = content.get("contentname");
        // The contenturl entry is kept as examDuration; the countdown length used below comes from
        // timer instead.
        examDuration = content.get("contenturl");

        TextView txt=(TextView)findViewById(R.id.textname);
        // Concatenating with "" shows the text "null" when the session has no contentname entry.
        txt.setText(""+subcatname);


        // Scrolled back to the top each time a question is rendered by Next, Prev or Remark.
        scrl=(ScrollView)findViewById(R.id.scr);

        quizQuestion = (TextView) findViewById(R.id.textQuestion);
        optionOne = (TextView) findViewById(R.id.textopt1);
        optionTwo = (TextView) findViewById(R.id.textopt2);
        optionThree = (TextView) findViewById(R.id.textopt3);
        optionFour = (TextView) findViewById(R.id.textopt4);
        txtTimer = (TextView) findViewById(R.id.textViewtimer);
        txtQuesCount = (TextView) findViewById(R.id.textViewcount);
        // Clicks are listened for on these CardViews, not on the option TextViews.
        cvopt1 = (CardView) findViewById(R.id.cvopt1);
        cvopt2 = (CardView) findViewById(R.id.cvopt2);
        cvopt3 = (CardView) findViewById(R.id.cvopt3);
        cvopt4 = (CardView) findViewById(R.id.cvopt4);
        cvNext = (CardView) findViewById(R.id.cvNext);
        cvPrev = (CardView) findViewById(R.id.cvPrev);
        cvRemark= (CardView) findViewById(R.id.cvRemark);
        cvClear= (CardView) findViewById(R.id.cvClear);
        cvSubmit= (CardView) findViewById(R.id.cvSubmit);




        // Each option card paints itself black and the other three white, so at most one card
        // looks selected, then stores its letter on the current question. The null check means
        // taps before the load finishes change only the colours.
        cvopt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns="A";
                // Submit becomes visible after any pick or Clear; the layout's own setting decides
                // whether it shows before that.
                cvSubmit.setVisibility(View.VISIBLE);

                if(parsedObject!=null){
                    parsedObject.get(currentQuizQuestion).setSelectedAns("A");
                }

            }
        });


        // Same as option A, storing "B".
        cvopt2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns="B";
                cvSubmit.setVisibility(View.VISIBLE);


                if(parsedObject!=null){
                    parsedObject.get(currentQuizQuestion).setSelectedAns("B");
                }

            }

        });


        // Same as option A, storing "C".
        cvopt3.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns="C";
                cvSubmit.setVisibility(View.VISIBLE);

                if(parsedObject!=null){
                    parsedObject.get(currentQuizQuestion).setSelectedAns("C");
                }

            }
        });


        // Same as option A, storing "D".
        cvopt4.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns="D";
                cvSubmit.setVisibility(View.VISIBLE);

                if(parsedObject!=null){
                    parsedObject.get(currentQuizQuestion).setSelectedAns("D");
                }

            }
        });


        // Undoes a pick or a remark: all cards go white and the question is stored as "NA", which
        // every tally counts as not attempted.
        cvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                strSelectedAns="NA";
                cvSubmit.setVisibility(View.VISIBLE);

                if(parsedObject!=null){
                    parsedObject.get(currentQuizQuestion).setSelectedAns("NA");
                }

            }
        });


        // Submit

        cvSubmit.setOnClickListener(new View.OnClickListener() {
            // Opens the result dialog with counts taken from the stored letters; nothing is saved
            // until that dialog's own submit button is pressed.
            @Override
            public void onClick(View v) {

                // Does nothing before questions load, because showQuizList reads parsedObject
                // without a check.
                if (parsedObject != null) {
                    // Example with 10 questions, 5 right, 2 wrong, 2 "NA" and 1 "R": correct 5,
                    // wrong 2, attempted 7, not attempted 2, remarked 1.
                    int correct = 0;
                    int wrong = 0;
                    int totalAttempt = 0;
                    int totalNotAttemp = 0;
                    int totalRemark = 0;

                    for (int i = 0; i < parsedObject.size(); i++) {
                        // "NA" and "R" are tested first, so those two values never reach the
                        // comparison with getCorrectAnsEng.
                        if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase("NA")) {
                            totalNotAttemp++;
                        }
                        else if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase("R")) {
                            totalRemark++;
                        }
                        else if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase(parsedObject.get(i).getCorrectAnsEng())) {
                            correct++;
                            totalAttempt++;
                        } else {
                            wrong++;
                            totalAttempt++;
                        }
                    }

                    System.out.println("Attempet: " + totalAttempt + " notattempt: " + totalNotAttemp);

                    // quizCount is passed as the total; the dialog later merges remarked questions
                    // into not attempted when it saves.
                    showQuizList(ActivityPractice.this, correct, wrong, totalAttempt, totalNotAttemp, totalRemark, quizCount);


                }
            }
        });


        //Remark

        cvRemark.setOnClickListener(new View.OnClickListener() {
            // Marks the current question "R" and moves forward like Next; on the last question it
            // stays and redraws it, and since "R" leaves every card white, the highlight
            // disappears.
            @Override
            public void onClick(View v) {

                if (parsedObject != null) {
                    parsedObject.get(currentQuizQuestion).setSelectedAns("R");
                }

                // Advances only below the last index, so with questions loaded the index never
                // passes quizCount-1.
                if (currentQuizQuestion < (quizCount - 1)) {

                    currentQuizQuestion++;
                }

                // With questions loaded the index stays below quizCount, so this branch runs when
                // quizCount is 0; it touches no view, which keeps the else branch from indexing a
                // null list.
                if (currentQuizQuestion >= quizCount) {
                    int wrong;
                    int correct=correctQuiz;
                    wrong=wrongquiz;
                    // The cast applies to millis before the division, giving the whole seconds
                    // left on the countdown.
                    int totaltime=(int)millis/1000;
                    int remaintime=timer-totaltime;

                }
                else
                {
                    // The ScrollView keeps its offset when text changes, so each newly shown
                    // question is scrolled back to the top.
                    scrl.fullScroll(ScrollView.FOCUS_UP);
                    cvopt1.setEnabled(true);
                    cvopt2.setEnabled(true);
                    cvopt3.setEnabled(true);
                    cvopt4.setEnabled(true);
                    // All cards go white first; the chain below then blackens only the card of the
                    // stored letter, so no highlight carries over from the previous question.
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));





                    // load the current question
                    currentQuestion = parsedObject.get(currentQuizQuestion);

                    // Repaint from the letter stored on the question: "A" to "D" blacken one card,
                    // while "R", "NA" or any other value leave all four white.
                    if(currentQuestion.getSelectedAns().equalsIgnoreCase("A"))
                    {
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if(currentQuestion.getSelectedAns().equalsIgnoreCase("B")){
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if(currentQuestion.getSelectedAns().equalsIgnoreCase("C")){
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if(currentQuestion.getSelectedAns().equalsIgnoreCase("D")){
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if(currentQuestion.getSelectedAns().equalsIgnoreCase("R")){
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else{
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }



                    // Shown one-based: index 2 with 10 questions reads "3 of 10".
                    txtQuesCount.setText((currentQuizQuestion + 1) + " of " + quizCount);

                    // The question text is set as received here, while the options pass through
                    // Html.fromHtml; the initial load and the grid jump render the question
                    // through Html.fromHtml.
                    quizQuestion.setText(currentQuestion.getQuestionEng());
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


        // Moves forward without touching the stored answer; on the last question it stays put and
        // redraws that question, as Remark does.
        cvNext.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // With quizCount 10, index 9 stays 9, so the same question is drawn again.
                if (currentQuizQuestion < (quizCount - 1)) {

                    currentQuizQuestion++;
                }

                // Same guard as in Remark: with questions loaded this branch is not reached.
                if (currentQuizQuestion >= quizCount) {
                    int wrong;
                    int correct=correctQuiz;
                    wrong=wrongquiz;
                    int totaltime=(int)millis/1000;
                    int remaintime=timer-totaltime;

                }
                else
                {
                    // Rendering here matches the Remark and Prev handlers line for line; a change
                    // to how a question is drawn has to be made in each copy and in the grid jump
                    // in showQuizList.
                    scrl.fullScroll(ScrollView.FOCUS_UP);
                    cvopt1.setEnabled(true);
                    cvopt2.setEnabled(true);
                    cvopt3.setEnabled(true);
                    cvopt4.setEnabled(true);
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));



                    // load the current question
                    currentQuestion = parsedObject.get(currentQuizQuestion);

                    // Same repaint rule as in Remark: one black card for "A" to "D", all white
                    // otherwise.
                    if(currentQuestion.getSelectedAns().equalsIgnoreCase("A"))
                    {
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if(currentQuestion.getSelectedAns().equalsIgnoreCase("B")){
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if(currentQuestion.getSelectedAns().equalsIgnoreCase("C")){
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if(currentQuestion.getSelectedAns().equalsIgnoreCase("D")){
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if(currentQuestion.getSelectedAns().equalsIgnoreCase("R")){
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else{
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }



                    // One-based label, as in Remark.
                    txtQuesCount.setText((currentQuizQuestion + 1) + " of " + quizCount);

                    quizQuestion.setText(currentQuestion.getQuestionEng());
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


        // Moves back one question, stopping at index 0; the stored answer is left unchanged.
        cvPrev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // At index 0 the index is not changed, so the first question is simply redrawn.
                if (currentQuizQuestion > 0) {

                    currentQuizQuestion--;
                }

                // Same guard as in Next and Remark; the index here never exceeds its value before
                // the decrement.
                if (currentQuizQuestion >= quizCount) {
                    int wrong;
                    int correct=correctQuiz;
                    wrong=wrongquiz;
                    int totaltime=(int)millis/1000;
                    int remaintime=timer-totaltime;

                }
                else
                {
                    // Rendering matches Next and Remark; keep the copies in step.
                    scrl.fullScroll(ScrollView.FOCUS_UP);
                    cvopt1.setEnabled(true);
                    cvopt2.setEnabled(true);
                    cvopt3.setEnabled(true);
                    cvopt4.setEnabled(true);
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));



                    // load the current question
                    currentQuestion = parsedObject.get(currentQuizQuestion);

                    // Same repaint rule as in Next: one black card for "A" to "D", all white
                    // otherwise.
                    if(currentQuestion.getSelectedAns().equalsIgnoreCase("A"))
                    {

                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if(currentQuestion.getSelectedAns().equalsIgnoreCase("B")){
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if(currentQuestion.getSelectedAns().equalsIgnoreCase("C")){
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if(currentQuestion.getSelectedAns().equalsIgnoreCase("D")){
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else if(currentQuestion.getSelectedAns().equalsIgnoreCase("R")){
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else{
                        cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                        cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    }



                    txtQuesCount.setText((currentQuizQuestion + 1) + " of " + quizCount);

                    quizQuestion.setText(currentQuestion.getQuestionEng());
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


        // The download runs only when a connection is reported; otherwise parsedObject stays null,
        // the navigation handlers draw nothing, and Back closes the screen directly.
        if (Utils.isInternetConnected(ActivityPractice.this)) {
            // GETPractice hides this progress dialog on success, in its catch block and in
            // onFailure.
            ProgressDialogCustom.showProgressDialog(ActivityPractice.this);
            // calling question api
            GETPractice(subcatID);

        } else {
            // show internet not available
            alert.showSweetAlertDialog(ActivityPractice.this, getResources().getString(R.string.connection_not_available));
        }


    }


    /**
     * Shows a full-height dialog with the given counts and a five-column grid of all questions.
     * Tapping a cell jumps to that question, submit saves the result and opens
     * ActivityAfterPractice, and close returns to the quiz. The countdown keeps running while the
     * dialog is open, because nothing here pauses it.
     */
    public void showQuizList(Activity activity, final int correct, final int wrong, final int attempt, final int notAttempted, final int Totalremark, final int total) {

        // FullHeightDialog is a style resource of this app; the window size is set afterwards
        // through lp.
        final Dialog dialog = new Dialog(activity,R.style.FullHeightDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quizlist);
        dialog.setCancelable(true);

        // The window background is made transparent, so only the views of dialog_quizlist are
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The dialog's own window attributes are copied, their width and height changed to wrap
        // content, and the result applied after show() at the end of this method.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        RecyclerView questionLayout = (RecyclerView) dialog.findViewById(R.id.recyclerview);
        // Five cells per row: 23 questions fill 5 rows, the last row holding 3.
        questionLayout.setLayoutManager(new GridLayoutManager(ActivityPractice.this, 5));
        // parsedObject is not null here because the Submit handler, the caller in this class,
        // checks it before calling.
        System.out.println("Quiz Data: " + parsedObject.size());
        // The adapter is given parsedObject itself, and its click reports the tapped position,
        // which is used directly as the new index.
        questionLayout.setAdapter(new ExamListAdapter(parsedObject, this.activity, new ExamListAdapter.OnItemClickListener() {
            public void onItemClick(List<Data> item, int position) {
                dialog.dismiss();
                // Jumping here does not scroll to the top or enable the option cards, unlike Next
                // and Prev. It only enables the option text views.
                currentQuizQuestion = position;
                // get the clicked question
                currentQuestion = parsedObject.get(position);
                // The position is used as the index without a range check, so it has to lie within
                // 0..quizCount-1.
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
                optionOne.setEnabled(true);
                optionTwo.setEnabled(true);
                optionThree.setEnabled(true);
                optionFour.setEnabled(true);
                System.out.println("currentQuestion.getSelectedAns(): " + currentQuestion.getSelectedAns());
                System.out.println("currentQuestion: " + currentQuestion);
                System.out.println("currentQuizQuestion: " + currentQuizQuestion);

                // Same repaint rule as the navigation handlers, without a reset to white first;
                // each branch sets all four cards, so no highlight carries over.
                if(currentQuestion.getSelectedAns().equalsIgnoreCase("A"))
                {
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.black));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                }
                else if(currentQuestion.getSelectedAns().equalsIgnoreCase("B")){
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.black));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                }
                else if(currentQuestion.getSelectedAns().equalsIgnoreCase("C")){
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.black));
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                }
                else if(currentQuestion.getSelectedAns().equalsIgnoreCase("D")){
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.black));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                }
                else if(currentQuestion.getSelectedAns().equalsIgnoreCase("R")){
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                }
                else{
                    cvopt4.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt3.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt2.setCardBackgroundColor(getResources().getColor(R.color.white));
                    cvopt1.setCardBackgroundColor(getResources().getColor(R.color.white));
                }


            }
        }));

        // These counts come from the Submit tally at the moment the dialog opened; picks made
        // after closing it need another Submit to show.
        TextView txtAttempted=(TextView) dialog.findViewById(R.id.textattempt);
        TextView txtNonAttempted=(TextView) dialog.findViewById(R.id.textnotattempt);
        TextView txtTotal = (TextView) dialog.findViewById(R.id.texttotal);
        TextView txtRemark = (TextView) dialog.findViewById(R.id.textremark);

        txtAttempted.setText(""+attempt);
        txtNonAttempted.setText(""+notAttempted);
        // total is the quizCount passed by the Submit handler.
        txtTotal.setText(""+total);
        txtRemark.setText(""+Totalremark);




        // on submit button
        final View bt_submit = dialog.findViewById(R.id.bt_submit);
        // Saves the result and leaves: remarked questions are merged into not attempted, so 2 "NA"
        // plus 1 "R" is saved as 3.
        bt_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // timer cancel
                stopCountdown();
                countDownTimer=null;
                int totalNotAttempted=notAttempted+Totalremark;
                // Arguments in order: correct, wrong, attempted, not attempted and total, the same
                // order the timer finish and quit paths use.
                session.createQuizSession(String.valueOf(correct), String.valueOf(wrong), String.valueOf(attempt), String.valueOf(totalNotAttempted), String.valueOf(total));

                // close the dialog
                dialog.dismiss();

                // start the acivityAfterquiz
                Intent quiz = new Intent(ActivityPractice.this.activity, ActivityAfterPractice.class);
                // finish() after startActivity removes the quiz from the back stack, so Back on
                // the result screen does not return to it.
                startActivity(quiz);
                // close the quiz screen
                finish();
            }
        });

        // Closing only dismisses the dialog; the answers and the running countdown are untouched,
        // so the quiz continues.
        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The wrap-content width and height in lp are applied once the dialog is showing.
        dialog.show();
        dialog.getWindow().setAttributes(lp);


    }


    //timer close

    private void stopCountdown() {
        // Cancels and clears the timer; a second call does nothing because the field is already
        // null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    //timer pause

    public void timerPause() {
        // Cancels without clearing the field, so millis keeps the last tick and timerResume can
        // restart from it.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }


    /**
     * Starts a fresh CountDownTimer for the remaining millis; the int cast holds because the
     * longest countdown started here, 60,000,000 ms, is below Integer.MAX_VALUE.
     */
    private void timerResume() {
        startTimer((int) millis);

    }

    /**
     * Milliseconds left at the last tick; read by timerResume, the quit dialog and onFinish. It is
     * 0 until the first tick.
     */
    long millis;

    /**
     * The argument is a length in milliseconds, with one tick per second.
     */
    private void startTimer(int millisInFuture) {

        // The new timer replaces the static field without cancelling an earlier one, so callers
        // cancel first, as onBackPressed does through timerPause before the quit dialog's Cancel
        // can resume.
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {

            public void onTick(long millisUntilFinished) {
                // Recorded on every tick so pause and resume, the quit dialog and onFinish all
                // read the same value.
                millis = millisUntilFinished;
                System.out.println("millis:: " + millis);
                // Formats hh:mm:ss by taking away the larger units: 3,725,000 ms gives 1 hour, 62
                // - 60 = 2 minutes and 3725 - 3720 = 5 seconds, "01:02:05". With the 60,000,000 ms
                // used here the first ticks read about "16:39:59".
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)), TimeUnit.MILLISECONDS.toSeconds(millis) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

                txtTimer.setText(hms);
            }


            // When time runs out, tallies the answers the same way the quit dialog does and leaves
            // for the result screen; if no questions are loaded it only ends the countdown.
            public void onFinish() {
                // The cast applies to millis before the division: 59,000,000 ms gives 59000, and
                // remaintime is 60000 - 59000 = 1000, the seconds already used.
                int totaltime = (int) millis / 1000;
                int remaintime = timer - totaltime;


                if (parsedObject != null) {
                    int totalCorrect = 0;
                    int totalWrong = 0;
                    int totalAttempt = 0;
                    int totalNotAttemp = 0;


                    // A remarked ("R") question counts as not attempted, as in the Submit result.
                    for (int i = 0; i < parsedObject.size(); i++) {
                        if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase("NA") || parsedObject.get(i).getSelectedAns().equalsIgnoreCase("R")) {
                            totalNotAttemp++;
                        } else if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase(parsedObject.get(i).getCorrectAnsEng())) {
                            totalCorrect++;
                            totalAttempt++;
                        } else {
                            totalWrong++;
                            totalAttempt++;
                        }
                    }

                    // The toast shows that remaintime number.
                    Toast.makeText(ActivityPractice.this, "END QUIZ TIME'S UP!! " + remaintime, Toast.LENGTH_SHORT).show();
                    // Saved with quizCount as the total; unlike the result dialog, no separate
                    // remark count is involved, because "R" was already counted with "NA".
                    session.createQuizSession(String.valueOf(totalCorrect), String.valueOf(totalWrong), String.valueOf(totalAttempt), String.valueOf(totalNotAttemp), String.valueOf(quizCount));
                    txtTimer.setText("TIME'S UP!!");
                    stopCountdown();
                    countDownTimer = null;

                    // start the acivityAfterquiz
                    Intent quiz = new Intent(ActivityPractice.this, ActivityAfterPractice.class);
                    startActivity(quiz);
                    // close the quiz screen
                    finish();
                }
            }
        }.start();

    }


    /**
     * Fetches the question list for subcatID asynchronously through Retrofit; the callbacks run on
     * the main thread, where the views are filled and the countdown is started.
     */
    private void GETPractice(String subcatID) {

                    // A new RequestInterface is created from ApiClient's Retrofit instance for
                    // each call.
                    RequestInterface clientApi = ApiClient.getClient().create(RequestInterface.class);
        Call<GetQuiz> call = clientApi.getQuizEnglish(subcatID);
        call.enqueue(new Callback<GetQuiz>() {
            public void onResponse(Call<GetQuiz> call, Response<GetQuiz> response) {
                try {

                    // timer is fixed at 60000, so startTimer below receives 60,000,000 ms; the
                    // duration read from the content session does not feed into it.
                    timer= 1000*60;
                    // If body() is null, the NullPointerException is caught below, which hides the
                    // progress dialog and says so.
                    parsedObject = response.body().getData();

                    // A null list is handled by the catch below without starting the timer, and
                    // parsedObject stays null. Back then behaves normally, because onBackPressed
                    // only asks before quitting when questions are loaded.
                    if (parsedObject == null) {
                        throw new IllegalStateException("no data");
                    } else {

                        // find the first question
                        currentQuestion = parsedObject.get(0);

                        // total number of questions
                        quizCount = parsedObject.size();

                        // Every question starts as "NA", so the tallies see all questions as not
                        // attempted until picked, and each later getSelectedAns() comparison has a
                        // value to work on.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            parsedObject.get(i).setSelectedAns("NA");
                            System.out.println(response.body().getData().size() + " :SELECTED ANS: " + currentQuestion.getSelectedAns());

                        }
                        System.out.println(" :SELECTED ANS: check " + currentQuestion.getSelectedAns());


                        // currentQuizQuestion is still 0 here, so the label reads "1 of N".
                        txtQuesCount.setText((currentQuizQuestion + 1) + " of " + quizCount);
                        quizQuestion.setText(Html.fromHtml(currentQuestion.getQuestionEng()));
                        // The options are hidden and disabled, then shown with text and enabled
                        // again within the same call, so only the final state is drawn.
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

                        // The countdown starts only once the first question is on screen and
                        // parsedObject is set, which onBackPressed and the finish paths depend on.
                        startTimer(timer * 1000);
                        ProgressDialogCustom.hideProgressDialog(ActivityPractice.this);
                    }


                } catch (Exception e) {
                    System.out.println("EXCEPTION: " + e.getMessage());
                    // Reset to null so that a list assigned before the failure, such as an empty
                    // one, is not used by the handlers.
                    parsedObject = null;
                    ProgressDialogCustom.hideProgressDialog(ActivityPractice.this);
                    Toast.makeText(ActivityPractice.this, "Questions could not be loaded", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetQuiz> call, Throwable t) {
                // Network or conversion failure: parsedObject stays null, so Back closes the
                // screen without the quit dialog.
                Toast.makeText(ActivityPractice.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(ActivityPractice.this);
            }
        });

    }

    /**
     * Asks before ending the practice; End tallies and saves the result and opens
     * ActivityAfterPractice, while Cancel restarts the countdown that onBackPressed paused.
     */
    public void showQuitDialog() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("End Practice?")
                .setContentText("Do you really want to end Practice?")
                .setConfirmText("End")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();

                        int totaltime = (int) millis / 1000;
                        int remaintime = timer - totaltime;


                        // Created inside a click callback, so the Handler posts to the main
                        // thread's Looper.
                        Handler handler = new Handler();
                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Nothing is saved and the screen stays open if questions are not
                                // loaded, though onBackPressed shows this dialog only when they
                                // are.
                                if (parsedObject != null) {
                                    int totalCorrect = 0;
                                    int totalWrong = 0;
                                    int totalAttempt = 0;
                                    int totalNotAttemp = 0;

                                    // find total right, wrong, na (remarked counts as na)
                                    for (int i = 0; i < parsedObject.size(); i++) {
                                        if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase("NA") || parsedObject.get(i).getSelectedAns().equalsIgnoreCase("R")) {
                                            totalNotAttemp++;
                                        } else if (parsedObject.get(i).getSelectedAns().equalsIgnoreCase(parsedObject.get(i).getCorrectAnsEng())) {
                                            totalCorrect++;
                                            totalAttempt++;
                                        } else {
                                            totalWrong++;
                                            totalAttempt++;
                                        }

                                    }

                                    // save to session final answer
                                    session.createQuizSession(String.valueOf(totalCorrect), String.valueOf(totalWrong), String.valueOf(totalAttempt), String.valueOf(totalNotAttemp), String.valueOf(quizCount));

                                    // The timer was already cancelled by timerPause; stopCountdown
                                    // also clears the static field.
                                    stopCountdown();
                                    countDownTimer = null;

                                    // start the acivityAfterquiz
                                    Intent quiz = new Intent(ActivityPractice.this, ActivityAfterPractice.class);
                                    startActivity(quiz);
                                    // close the quiz screen
                                    finish();
                                }

                            }
                        };

                        // The result screen opens 500 ms after the dialog starts its dismiss
                        // animation.
                        handler.postDelayed(runnable, 500);

                    }
                })
                .setCancelButton("Cancel", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Resuming is required because onBackPressed paused the timer before
                        // showing this dialog; without this call the countdown would stay stopped.
                        timerResume();

                    }
                });

        // Not cancelable, so the user leaves this dialog only through End or Cancel.
        pDialog.setCancelable(false);
        pDialog.show();

    }


    @Override
    public void onBackPressed() {
        // With no questions loaded there is nothing to save, so Back closes the screen directly.
        if (parsedObject != null) {
            // The countdown is paused before the dialog opens, so time does not run while the user
            // decides.
            timerPause();
            showQuitDialog();

        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // onBackPressed is called here and the event is consumed, so the key's release does
            // not run the back logic again.
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is static; it must not outlive this screen and end the quiz from it.
        stopCountdown();
        super.onDestroy();
    }

}
