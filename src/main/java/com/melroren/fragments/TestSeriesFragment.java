/*
 * Lists test-series categories and, on a tap, decides whether the user takes the test or sees
 * their earlier answers. onCreateView reads the user id from the login session, then
 * getLiveTestCategories loads the categories into a single-column list whose adapter calls back
 * with the tapped row. That callback checks connectivity and calls getResult, which asks the
 * server for this user's result on the chosen category. It stores the category's details in the
 * content session and opens either the instruction screen or the answer sheet. A progress dialog
 * covers each request and is closed in both of its callbacks.
 */
package com.melroren.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melroren.ActivityAnswerSheetTestDirect;
import com.melroren.ActivityInstructionTestSeries;
import com.melroren.R;
import com.melroren.adapter.TestSeriesCategoryAdapter;

import java.util.HashMap;
import java.util.List;

import pojo.dailyquizcategory.DailyQuizCategory;
import pojo.dailyquizcategory.Data;
import pojo.examresult.ExamResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AlertDialogManager;
import util.ApiClient;
import util.ProgressDialogCustom;
import util.RequestInterface;
import util.SessionManager;
import util.Utils;

public class TestSeriesFragment extends Fragment {
    View rootview;
    String strClassID;
    SessionManager session;
    Activity activity;
    ListView reimbursement_listview;
    /**
     * Used only to tell the user there is no connection when a row is tapped.
     */
    AlertDialogManager alert = new AlertDialogManager();
    TestSeriesCategoryAdapter adapter;
    RecyclerView recyclerView;
    RecyclerView recyclerView2;
    /**
     * Read once from the login session in onCreateView and sent with every result request from
     * getResult.
     */
    String userID;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.activity_category_fragment,null);
        getActivity().invalidateOptionsMenu();
        activity = getActivity();
        getActivity().invalidateOptionsMenu();
        session = new SessionManager(activity);
        HashMap<String, String> subject = session.getCategorySession();
        strClassID = subject.get("catid");
        String className = subject.get("catname");

        HashMap<String, String> medium = session.getMediumSession();
        String classMedium = medium.get("medium");

        HashMap<String, String> user = session.getLoginSession();
        userID = user.get("userid");

        recyclerView = rootview.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activity,1));
        ProgressDialogCustom.showProgressDialog(activity);
        getLiveTestCategories();
        return rootview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("on resume","ReimbFragment");
        getActivity().invalidateOptionsMenu();
    }


    /**
     * Fetches the same live-test category endpoint as LiveTestFragment, but wraps the rows in
     * TestSeriesCategoryAdapter with a click listener; a 200 reply with no body or no items leaves
     * the list empty and silent.
     */
    private void getLiveTestCategories() {
        final RequestInterface ri = ApiClient.getClient().create(RequestInterface.class);
        Call<DailyQuizCategory> call = ri.getLiveTestCategory();
        call.enqueue(new Callback<DailyQuizCategory>() {
            @Override
            public void onResponse(Call<DailyQuizCategory> call, Response<DailyQuizCategory> response) {
                DailyQuizCategory response1 = response.body();
                System.out.print("loginResponse :: " + response.code());
                if (response.code() == 200) {
                    if (response1 != null) {
                        if (response1.getData().size() > 0){
                            recyclerView.setAdapter(new TestSeriesCategoryAdapter(response1.getData(), activity, new TestSeriesCategoryAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(List<Data> dataList, int position) {
                                    // Without a connection no request is made and no progress
                                    // dialog is shown, so there is nothing to hide afterwards.
                                    if(Utils.isInternetConnected(activity)) {
                                        ProgressDialogCustom.showProgressDialog(activity);
                                        // Passes the tapped row's id, title, duration, minus
                                        // marking and per-question mark, all as strings, for
                                        // getResult to store in the content session.
                                        getResult(dataList.get(position).getId(), dataList.get(position).getTitle(),dataList.get(position).getDuration(),dataList.get(position).getMinusMarking(),dataList.get(position).getPerQuestionMark());
                                    }else{
                                        alert.showCustomDialog(activity, getResources().getString(R.string.connection_not_available));
                                    }
                                }
                            }));
                        }
                    }
                } else {
                    Toast.makeText(activity,""+response.message(),Toast.LENGTH_SHORT).show();
                }
                // Closes the dialog from onCreateView on every status; the click path opens its
                // own dialog later.
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<DailyQuizCategory> call, Throwable t) {
                Toast.makeText(activity,""+t.getMessage(),Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }


    /**
     * Looks up the stored user's result for one category and routes by its rank. A 200 reply whose
     * data or rank is missing shows "Something went wrong", a 200 with no body shows nothing, and
     * any other status toasts the server's message.
     */
    private void getResult(String subCatID, String subCatName, String timeDuration, String minusMarking, String perQuestionMark) {
        final RequestInterface ri = ApiClient.getClient().create(RequestInterface.class);
        System.out.print("subcatID :: " + subCatID);
        Call<ExamResult> call = ri.getExamResult(userID, subCatID);
        call.enqueue(new Callback<ExamResult>() {
            @Override
            public void onResponse(Call<ExamResult> call, Response<ExamResult> response) {
                ExamResult response1 = response.body();
                System.out.print("loginResponse :: " + response.code());
                System.out.print("userID :: " + userID);
                if (response.code() == 200) {
                    if (response1 != null) {
                        if (response1.getData() != null && response1.getData().getRank() != null) {
                            // The rank text "No Data Available", compared without case, is read as
                            // no earlier attempt; for example, a rank of "no data available" opens
                            // the instructions, while any other rank value opens the answer sheet.
                            if (response1.getData().getRank().equalsIgnoreCase("No Data Available")) {
                                // The full marking details are stored only on this path, before
                                // the instruction screen starts.
                                session.createContentSession(subCatID, subCatName, timeDuration, minusMarking, perQuestionMark);
                                Intent intent = new Intent(activity, ActivityInstructionTestSeries.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(activity, "Your have already given exam", Toast.LENGTH_SHORT).show();
                                // On the review path the minus-marking and per-question-mark
                                // values are stored as empty strings; only the id, title and
                                // duration carry over.
                                session.createContentSession(subCatID, subCatName, timeDuration, "", "");
                                Intent intent = new Intent(activity, ActivityAnswerSheetTestDirect.class);
                                startActivity(intent);
                            }
                        } else{
                            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(activity,""+response.message(),Toast.LENGTH_SHORT).show();
                }
                // Runs for every status, closing the dialog shown when the row was tapped.
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<ExamResult> call, Throwable t) {
                // Failures show the throwable's message prefixed with "Error: " and also close the
                // dialog.
                Toast.makeText(activity,"Error: "+t.getMessage(),Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }
}
