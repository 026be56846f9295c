/*
 * Lists the topics under the subject stored as the sub category session. onCreate shows the
 * subject name as the title, sets the click handler, and then fetches the topics through Retrofit
 * when online. Two parallel lists hold each topic's id and name at the same index. The names feed
 * an ArrayAdapter, and a tap uses the same index to look up the id. The chosen topic becomes the
 * content session before ActivityPractice starts, so that screen reads it, and this list stays
 * open beneath it.
 */
package com.melroren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import pojo.supersubcat.SuperSubcat;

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
 * Lists the topics of the subject in the sub category session; choosing one stores it as the
 * content session and opens ActivityPractice.
 */
public class ActivitySuperSubcat extends AppCompatActivity {

    SessionManager session;
    Activity activity;
    /**
     * Holds the subcatid of the sub category session and is the key sent to getSuperSubcat.
     */
    String subjectID;
    private ListView list;
    ArrayAdapter<String> adapter = null;
    /**
     * Parallel to supersubcat_name, so index i of both lists describes the same topic.
     */
    ArrayList<String> supersubcat_id = new ArrayList<String>();
    /**
     * Also the ArrayAdapter's backing list, so rows appear in this list's order.
     */
    ArrayList<String> supersubcat_name = new ArrayList<String>();
    private AlertDialogManager alert = new AlertDialogManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customlistview);
        activity = this;

        session = new SessionManager(activity);
        HashMap<String, String> subject = session.getSubCategorySession();
        subjectID = subject.get("subcatid");
        String subjectName = subject.get("subcatname");

        TextView txtTitle = (TextView) findViewById(R.id.title);
        // Concatenating with an empty string lets setText take a null name, which is shown as the
        // text null.
        txtTitle.setText("" + subjectName);

        list = (ListView) findViewById(R.id.List);

        // The handler is set before any data exists. Taps can only happen once the adapter has
        // rows, and both lists are filled together, so the tapped index exists in each.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                // ActivityPractice loads the questions of the content id; the timer does not use
                // the duration slot, so it stays empty like the marks.
                session.createContentSession(supersubcat_id.get(i), supersubcat_name.get(i), "", "", "");
                // Started without finish, so back returns to this list.
                Intent intent = new Intent(activity, ActivityPractice.class);
                startActivity(intent);
            }
        });

        // Offline, no request is made and the list stays empty behind the alert.
        if (Utils.isInternetConnected(activity)) {
            ProgressDialogCustom.showProgressDialog(activity);
            getSuperSubcat(subjectID);
        } else {
            alert.showSweetAlertDialog(activity, getResources().getString(R.string.connection_not_available));
        }
    }

    private void getSuperSubcat(String subject) {
        RequestInterface apiInterface = ApiClient.getClient().create(RequestInterface.class);
        Call<SuperSubcat> call = apiInterface.getSuperSubcat(subject);
        call.enqueue(new Callback<SuperSubcat>() {
            @Override
            public void onResponse(Call<SuperSubcat> call, Response<SuperSubcat> response) {
                SuperSubcat response1 = response.body();
                System.out.print("loginResponse :: " + response.code());
                if (response.code() == 200) {
                    if (response1 != null) {
                        // A 200 with an empty list shows no rows and no message.
                        if (response1.getData().size() > 0) {
                            // Ids and names are appended in the same pass, so they stay
                            // index-aligned; for example, the third topic's id and name both sit
                            // at index 2.
                            for (int i = 0; i < response1.getData().size(); i++) {
                                supersubcat_id.add(response1.getData().get(i).getId());
                                supersubcat_name.add(response1.getData().get(i).getSuperSubcatName());
                            }
                            // ArrayAdapter keeps supersubcat_name itself rather than a copy.
                            // R.layout.mytextview must be a single TextView for this constructor
                            // to work.
                            adapter = new ArrayAdapter<String>(activity,
                                    R.layout.mytextview, supersubcat_name);
                            list.setAdapter(adapter);
                        }
                    }
                } else {
                    Toast.makeText(activity, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
                // Closed on each response path, so the dialog never outlives the answer.
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<SuperSubcat> call, Throwable t) {
                // Network and parsing failures show the throwable's message and close the dialog.
                Toast.makeText(activity, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }
}
