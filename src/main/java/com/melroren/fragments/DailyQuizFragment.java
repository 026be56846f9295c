/*
 * Loads all daily quiz categories, without a user id, into a single-column RecyclerView through
 * DailyQuizCategoryAdapter. onCreateView reads category and medium values from SessionManager,
 * stores "false" as the bookmarked flag, shows the progress dialog and calls
 * getDailyQuizCategories. The asynchronous callback builds the adapter from a non-empty 200
 * response and otherwise toasts the HTTP reason or the failure message. Each callback path hides
 * the dialog that onCreateView showed.
 */
package com.melroren.fragments;

import android.app.Activity;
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

import com.melroren.R;
import com.melroren.adapter.DailyQuizCategoryAdapter;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApiClient;
import util.ProgressDialogCustom;
import util.RequestInterface;
import util.SessionManager;

public class DailyQuizFragment extends Fragment
{
    View rootview;
    SessionManager session;
    Activity activity;
    ListView reimbursement_listview;
    String  strClassID;
    RecyclerView recyclerView2;
    DailyQuizCategoryAdapter adapter;
    RecyclerView recyclerView;

    public static DailyQuizFragment newInstance()
    {
        return new DailyQuizFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Null parent: the inflated root takes no layout params from the container.
        rootview = inflater.inflate(R.layout.activity_category_fragment, null);
        getActivity().invalidateOptionsMenu();
        activity = getActivity();
        getActivity().invalidateOptionsMenu();

        session = new SessionManager(activity);
        HashMap<String, String> category = session.getCategorySession();
        strClassID = category.get("catid");
        String  catname = category.get("catname");

        HashMap<String, String> medium = session.getMediumSession();
        String  strMedium = medium.get("medium");

        recyclerView = rootview.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 renders the grid as one column.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));

        ProgressDialogCustom.showProgressDialog(activity);
        // Marks the session as listing all categories rather than bookmarks; the bookmark fragment
        // stores "true" here.
        session.createIsBookmarkedSession("false");

        getDailyQuizCategories();

        return rootview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("on resume", "ReimbFragment");
        // Rebuilds the host's options menu whenever the fragment resumes.
        getActivity().invalidateOptionsMenu();
    }


    private void getDailyQuizCategories()
    {
        RequestInterface apiService = ApiClient.getClient().create(RequestInterface.class);

        // Unlike the bookmark request this endpoint takes no arguments, so the login session is
        // not read in this fragment.
        Call<pojo.dailyquizcategory.DailyQuizCategory> call = apiService.getDailyQuizCategory();
        call.enqueue(new Callback<pojo.dailyquizcategory.DailyQuizCategory>() {
            @Override
            public void onResponse(Call<pojo.dailyquizcategory.DailyQuizCategory> call, Response<pojo.dailyquizcategory.DailyQuizCategory> response)
            {
                pojo.dailyquizcategory.DailyQuizCategory result = response.body();
                System.out.print("loginResponse :: " + response.code());
                if (response.code() == 200) {
                    // With status 200 but a null body or an empty data list, no adapter is
                    // attached, so the list shows nothing and no toast appears.
                    if (result != null && result.getData().size() > 0) {

                        adapter = new DailyQuizCategoryAdapter(result.getData(), activity);
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    // Non-200 statuses show the HTTP reason phrase in a short toast.
                    Toast.makeText(activity, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<pojo.dailyquizcategory.DailyQuizCategory> call, Throwable t) {
                // Network or conversion failures end up here, and the dialog is still hidden
                // afterwards.
                Toast.makeText(activity, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }
}
