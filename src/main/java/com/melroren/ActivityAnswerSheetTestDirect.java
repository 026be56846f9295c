/*
 * Loads the question list for the test stored as the content session and shows it in a vertical
 * RecyclerView. onCreate sets up the toolbar and list and reads the content id from
 * SessionManager. Only when a connection is present does it show the progress dialog and call
 * GETPractice. GETPractice requests the live test by that id through Retrofit and gives the
 * returned data list to AnswerSheetDirectAdapter. The dialog opened in onCreate is closed in both
 * callbacks, and the toolbar's home button acts as the back key.
 */
package com.melroren;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melroren.adapter.AnswerSheetDirectAdapter;

import java.util.HashMap;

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
 * Answer sheet of a test already taken: loads the live test questions of the current content id
 * and shows the correct answers and solutions, without the user's own answers.
 */
public class ActivityAnswerSheetTestDirect extends AppCompatActivity
{
    SessionManager session;
    Activity activity;
    Toolbar toolbar;
    String subcatID;
    /**
     * Stays null until a 200 answer with at least one question arrives, so the list is empty until
     * then.
     */
    private AnswerSheetDirectAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Used only for the offline message.
     */
    private AlertDialogManager alert = new AlertDialogManager();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the window accepts feature requests only before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_category);
        activity=this;
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // setElevation exists only from API 21, so older devices keep a flat toolbar.
        if(Build.VERSION.SDK_INT>=21) {
            toolbar.setElevation(10);
        }
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // calls must come after it.
        getSupportActionBar().setTitle("Answer Sheet");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Tells RecyclerView that adapter changes do not alter its own size, which lets it skip a
        // full relayout when items change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        session = new SessionManager(activity);

        HashMap<String, String> content = session.getContentSession();
        // The content id is the only session value this screen uses, and it is the key for the
        // request.
        subcatID=content.get("contentid");

        // Offline, no request is made and no dialog is opened, so the list stays empty behind the
        // alert.
        if(Utils.isInternetConnected(activity))
        {
            ProgressDialogCustom.showProgressDialog(activity);

            GETPractice(subcatID);

        }else {
            alert.showSweetAlertDialog(activity, getResources().getString(R.string.connection_not_available));
        }
    }

    private void GETPractice(String subcat) {

        RequestInterface apiInterface = ApiClient.getClient().create(RequestInterface.class);
        Call<GetQuiz> call = apiInterface.getLiveTest(subcat);
        // enqueue runs the call off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, so views can be changed inside them.
        call.enqueue(new Callback<GetQuiz>() {
            @Override
            public void onResponse(Call<GetQuiz> call, Response<GetQuiz> response) {
                GetQuiz doc = response.body();
                System.out.print("loginResponse :: " + response.code());
                // Only HTTP 200 with a body and a non-empty list fills the screen. A 200 with an
                // empty list leaves it blank with no message, and any other code shows the HTTP
                // reason phrase.
                if (response.code() == 200) {
                    if (doc != null) {
                        if (doc.getData().size() > 0) {

                            adapter = new AnswerSheetDirectAdapter(doc.getData(),activity);
                            recyclerView.setAdapter(adapter);

                        }
                    }
                } else {
                    Toast.makeText(activity, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
                // Runs on each response path, so the dialog opened in onCreate is closed whatever
                // the code was.
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<GetQuiz> call, Throwable t) {
                // Network and parsing failures land here. The toast shows the throwable's message,
                // and the dialog is closed as well.
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu_back items appear.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up arrow enabled in onCreate behaves exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
