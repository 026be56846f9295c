/*
 * Lists the questions of the live test for the current content. onCreate builds the toolbar and a
 * vertical RecyclerView, then takes the content id from the session. If online, GETPractice loads
 * the questions through getLiveTest and binds them with AnswerSheetAdapter.
 * ActivityAfterTestSeries opens this screen from its card button and closes itself. Back and the
 * up arrow share one rule: a GONE toolbar is restored with a short slide-and-fade, and otherwise
 * the activity closes.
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

public class ActivityAnswerSheetLive extends AppCompatActivity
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
        // Has to precede setContentView, or requesting the feature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_category);
        activity=this;
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // setElevation needs API 21, so earlier versions keep a flat toolbar.
        if(Build.VERSION.SDK_INT>=21) {
            toolbar.setElevation(10);
        }
        // Installs the toolbar as the action bar, which the following title and up-arrow calls
        // then act on.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Answer Sheet");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The list's own bounds do not depend on how many questions the adapter holds, so
        // RecyclerView can skip relayout on data changes.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        session = new SessionManager(activity);

        HashMap<String, String> content = session.getContentSession();
        subcatID=content.get("contentid");

        // Without a connection, only an alert is shown; no request is made and the list stays
        // blank.
        if(Utils.isInternetConnected(activity))
        {
            ProgressDialogCustom.showProgressDialog(activity);

            GETPractice(subcatID);

        }else {
            alert.showSweetAlertDialog(activity, getResources().getString(R.string.connection_not_available));
        }
    }

    /**
     * Enqueues the live-test request for the given content id. Callbacks arrive on the main
     * thread, which lets them set the adapter and hide the progress dialog from onCreate directly.
     */
    private void GETPractice(String subcat) {

        RequestInterface apiInterface = ApiClient.getClient().create(RequestInterface.class);
        Call<GetQuiz> call = apiInterface.getLiveTest(subcat);
        call.enqueue(new Callback<GetQuiz>() {
            @Override
            public void onResponse(Call<GetQuiz> call, Response<GetQuiz> response) {
                GetQuiz doc = response.body();
                System.out.print("loginResponse :: " + response.code());
                if (response.code() == 200) {
                    if (doc != null) {
                        // Questions are bound only when the list is non-empty; an empty list
                        // leaves the screen blank without any message.
                        if (doc.getData().size() > 0) {

                            adapter = new AnswerSheetAdapter(doc.getData(),activity);
                            recyclerView.setAdapter(adapter);

                        }
                    }
                } else {
                    // For any status other than 200, the HTTP status message is shown as a toast.
                    Toast.makeText(activity, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<GetQuiz> call, Throwable t) {
                // On a network or conversion failure, the throwable's message is toasted.
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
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
            // The up arrow delegates to onBackPressed, so a hidden toolbar is restored before the
            // screen can close.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back closes the activity only when the toolbar is already showing; otherwise the first press
     * just reveals it.
     */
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

    private void showToolbar()
    {
        // true shares one interpolator across the slide and the fade.
        AnimationSet animation = new AnimationSet(true);

        // Only the y value changes, from 0 to toolbar.getTop() pixels below the laid-out position;
        // when the toolbar sits at the top (getTop of 0) it does not move.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, toolbar.getTop());
        translate.setDuration(200);
        animation.addAnimation(translate);

        // Opacity goes from 0 to 1 in 200 ms, matching the slide duration.
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(200);
        animation.addAnimation(alpha);

        toolbar.startAnimation(animation);

        // Only logging happens in these callbacks; nothing waits on the animation's end.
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

        // The toolbar becomes VISIBLE immediately rather than when the animation ends, so a quick
        // second back press closes the screen.
        toolbar.setVisibility(View.VISIBLE);
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

}
