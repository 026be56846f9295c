/*
 * Shows the answer sheet for the current content. onCreate sets up the toolbar and a vertical
 * list, then reads the content id from the session. When online, GETPractice fetches the questions
 * through getDailyQuiz and hands them to AnswerSheetAdapter. Back and the toolbar's up arrow share
 * one path: a toolbar that is GONE is brought back with a short slide-and-fade, and otherwise back
 * leaves the screen.
 */
package com.melroren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melroren.adapter.AnswerSheetAdapter;

import java.util.HashMap;
import java.util.List;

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

public class ActivityAnswerSheet extends AppCompatActivity
{
    SessionManager session;
    Activity activity;
    Toolbar toolbar;
    String subcatID;
    String USER_ID,CHAP_ID;
    private List<Data> parsedObject;
    private int currentQuizQuestion;
    private AnswerSheetAdapter adapter;
    private RecyclerView recyclerView;
    TextView endtxt;
    String API_KEY,strSelectedAns;
    private Data currentQuestion;
    Dialog dialogQuit;
    private AlertDialogManager alert = new AlertDialogManager();
    int quizCount,timer;
    private static CountDownTimer countDownTimer;
    long millis;
    private int correctQuiz = 0;
    RelativeLayout dateslide;
    private int skipquiz = 0;
    private int wrongquiz = 0;
    FloatingActionButton floatbutton;
    CardView lldemoactive,llnoactive;
    Button btndemo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_category);
        activity=this;
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // View elevation exists only from API 21, so older devices skip the toolbar shadow.
        if(Build.VERSION.SDK_INT>=21) {
            toolbar.setElevation(10);
        }
        // The toolbar becomes the action bar here, so the getSupportActionBar calls below
        // configure it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Answer Sheet");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Tells RecyclerView that adapter content changes will not alter its own size, so it can
        // skip a full relayout.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        session = new SessionManager(activity);


        HashMap<String, String> content = session.getContentSession();
        subcatID=content.get("contentid");

        // Offline, an alert is shown and no request or progress dialog starts, so the list stays
        // empty.
        if(Utils.isInternetConnected(ActivityAnswerSheet.this))
        {
            ProgressDialogCustom.showProgressDialog(this);

            GETPractice(subcatID);

        }else {
            alert.showSweetAlertDialog(ActivityAnswerSheet.this, getResources().getString(R.string.connection_not_available));

        }

    }

    /**
     * Runs asynchronously. Retrofit calls back on the main thread, so the adapter is set directly,
     * and each outcome hides the progress dialog opened in onCreate.
     */
    private void GETPractice(String subcat) {

        RequestInterface apiInterface = ApiClient.getClient().create(RequestInterface.class);
        Call<GetQuiz> call = apiInterface.getDailyQuiz(subcat);
        call.enqueue(new Callback<GetQuiz>() {
            @Override
            public void onResponse(Call<GetQuiz> call, Response<GetQuiz> response) {
                GetQuiz doc = response.body();
                System.out.print("loginResponse :: " + response.code());
                if (response.code() == 200) {
                    if (doc != null) {
                        // An empty question list leaves the RecyclerView without an adapter, so
                        // nothing is drawn and no message is shown.
                        if (doc.getData().size() > 0) {

                            adapter = new AnswerSheetAdapter(doc.getData(),activity);
                            recyclerView.setAdapter(adapter);

                        }
                    }
                } else {
                    // A non-200 reply shows its HTTP status message.
                    Toast.makeText(activity, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<GetQuiz> call, Throwable t) {
                // A failure to connect or parse shows the exception's message.
                Toast.makeText(ActivityAnswerSheet.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(ActivityAnswerSheet.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up arrow goes through onBackPressed, so it follows the same toolbar rule as the
            // back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // bring a hidden toolbar back instead of leaving
        if (toolbar.getVisibility() == View.GONE)
        {

            showToolbar();
        }
        else
            {
            super.onBackPressed();
        }
    }

    /**
     * Plays a 200 ms entrance animation and sets the toolbar visible right after starting it, so
     * the animation runs over a view that is already shown.
     */
    private void showToolbar()
    {
        // Passing true makes both animations share one interpolator.
        AnimationSet animation = new AnimationSet(true);

        // The x offsets stay 0; vertically the toolbar moves from its laid-out position down by
        // toolbar.getTop() pixels, so with a top of 0 only the fade is seen.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, toolbar.getTop());
        translate.setDuration(200);
        animation.addAnimation(translate);

        // Fades from fully transparent to opaque over the same 200 ms as the slide.
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(200);
        animation.addAnimation(alpha);

        toolbar.startAnimation(animation);

        // The listener only logs start, repeat and end; no state depends on it.
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation a) {
                Log.e("animation sh listener", "start");
            }

            public void onAnimationRepeat(Animation a) {
                Log.e("animation sh listener", "repeat");
            }

            public void onAnimationEnd(Animation a) {
                Log.e("animation sh listener", "end");
            }

        });

        // Setting VISIBLE means the next back press leaves the screen instead of reaching
        // showToolbar again.
        toolbar.setVisibility(View.VISIBLE);
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

}
