/*
 * Shows the instructions for the content stored in the session and offers a Start button. onCreate
 * shows the content name, wires Start, and then fetches the instructions when online. The request
 * and the screen Start opens come from two overridable hooks, instructionCall and testActivity, so
 * a subclass reuses the whole flow for another kind of test. The answer's entries are joined into
 * one HTML string and rendered in the instruction TextView. Start works even before the
 * instructions have loaded, and it closes this screen.
 */
package com.melroren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;

import pojo.instruction.Instruction;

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
 * Shows the instructions of the daily quiz in the content session; Start opens ActivityDailyQuiz.
 */
public class ActivityInstruction extends AppCompatActivity
{
    SessionManager session;
    Activity activity;
    Toolbar toolbar;
    /**
     * Holds the content id, not a sub category id, and is the only key sent for the instructions.
     */
    String subcatID;
    TextView txtInstruction;
    Button btnStart;
    private AlertDialogManager alert = new AlertDialogManager();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_instruction);
        activity=this;
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Instructions");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        session = new SessionManager(activity);

        HashMap<String, String> content = session.getContentSession();
        subcatID=content.get("contentid");
        String contentname=content.get("contentname");

        ((TextView)findViewById(R.id.textname)).setText(""+contentname);
        txtInstruction = (TextView) findViewById(R.id.textinstruction);
        btnStart = (Button) findViewById(R.id.btnstart);

        // The quiz reads the same content session, so nothing more is stored here.
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // testActivity picks the target, so a subclass opens its own screen without
                // touching this listener.
                Intent intent = new Intent(activity, testActivity());
                startActivity(intent);
                // finish takes this screen off the back stack, so leaving the quiz goes to the
                // screen before the instructions.
                finish();
            }
        });

        // Offline, only the alert appears; the name and Start stay usable but the instruction text
        // is never filled.
        if(Utils.isInternetConnected(activity))
        {
            ProgressDialogCustom.showProgressDialog(activity);

            getInstruction(subcatID);

        }else {
            alert.showSweetAlertDialog(activity, getResources().getString(R.string.connection_not_available));
        }
    }

    private void getInstruction(String subcat) {

        RequestInterface apiInterface = ApiClient.getClient().create(RequestInterface.class);
        // instructionCall is the hook that chooses the endpoint, and both versions answer with an
        // Instruction.
        Call<Instruction> call = instructionCall(apiInterface, subcat);
        call.enqueue(new Callback<Instruction>() {
            @Override
            public void onResponse(Call<Instruction> call, Response<Instruction> response) {
                Instruction doc = response.body();
                System.out.print("loginResponse :: " + response.code());
                if (response.code() == 200) {
                    if (doc != null) {
                        // A 200 with an empty list leaves the instruction text as the layout set
                        // it, with no message.
                        if (doc.getData().size() > 0) {
                            // Each entry is one part of the instructions, shown one after another.
                            String strInstruction = "";
                            for (int i = 0; i < doc.getData().size(); i++) {
                                // Each entry's getInstEng value is followed by a line break, so
                                // entries "A" and "B" build "A<br>B<br>", shown as two lines. Any
                                // markup inside an entry is rendered too.
                                strInstruction = strInstruction + doc.getData().get(i).getInstEng() + "<br>";
                            }
                            // Html.fromHtml turns the joined markup into styled text, with each
                            // <br> becoming a line break.
                            txtInstruction.setText(Html.fromHtml(strInstruction));
                        }
                    }
                } else {
                    Toast.makeText(activity, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
                // Closed on each response path, so the dialog never outlives the answer.
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<Instruction> call, Throwable t) {
                // Network and parsing failures show the throwable's message and close the dialog.
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }

    /**
     * The instructions request; ActivityInstructionTestSeries asks for the live test's instead.
     */
    Call<Instruction> instructionCall(RequestInterface apiInterface, String subcat) {
        // subcat is the content id read in onCreate.
        return apiInterface.getInstruction(subcat);
    }

    /**
     * The screen Start opens.
     */
    Class<?> testActivity() {
        // Only used when Start is tapped. The returned class must be an Activity declared in the
        // manifest, or startActivity fails.
        return ActivityDailyQuiz.class;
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
