/*
 * Loads the general current-affair list, which needs no user id, and shows it in a single-column
 * RecyclerView through CurrentAffairAdapter. onCreateView reads category and medium values from
 * SessionManager, sets the bookmarked flag in the session to "false", shows the progress dialog
 * and calls getCurrentAffairs. That method's asynchronous callback attaches the adapter on a
 * non-empty 200 response or shows a toast, and it hides the dialog on every outcome. The sequence
 * matches CurrentAffairBookmarkFragment except for the flag value and the endpoint.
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
import com.melroren.adapter.CurrentAffairAdapter;

import java.util.HashMap;

import pojo.currentaffair.GetCurrentAffair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApiClient;
import util.ProgressDialogCustom;
import util.RequestInterface;
import util.SessionManager;

public class CurrentAffairFragment extends Fragment
{
    View rootview;
    SessionManager session;
    Activity activity;
    ListView reimbursement_listview;
    String  strClassID;
    RecyclerView recyclerView2;
    CurrentAffairAdapter adapter;
    RecyclerView recyclerView;

    public static CurrentAffairFragment newInstance()
    {
        return new CurrentAffairFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null parent means the inflated root is not given layout params from the container.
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
        // One span gives a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));

        // Must come before the request, because onResponse and onFailure both hide this dialog,
        // whichever way the call ends.
        ProgressDialogCustom.showProgressDialog(activity);
        // Records that this screen lists all items rather than bookmarks; the bookmark fragment
        // stores "true" instead.
        session.createIsBookmarkedSession("false");

        getCurrentAffairs();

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
        // Asks the host activity to rebuild its options menu whenever this fragment resumes.
        getActivity().invalidateOptionsMenu();
    }


    private void getCurrentAffairs()
    {
        RequestInterface apiService = ApiClient.getClient().create(RequestInterface.class);

        Call<GetCurrentAffair> call = apiService.getCurrentAffair();
        call.enqueue(new Callback<GetCurrentAffair>() {
            @Override
            public void onResponse(Call<GetCurrentAffair> call, Response<GetCurrentAffair> response)
            {
                GetCurrentAffair result = response.body();
                System.out.print("loginResponse :: " + response.code());
                if (response.code() == 200) {
                    // A 200 reply with no body or an empty data list leaves the RecyclerView
                    // without an adapter, so nothing is drawn and no message appears.
                    if (result != null && result.getData().size() > 0) {

                        adapter = new CurrentAffairAdapter(result.getData(), activity);
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    // For non-200 statuses the toast shows the HTTP reason text.
                    Toast.makeText(activity, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<GetCurrentAffair> call, Throwable t) {
                // Network or conversion failures end up here, and the dialog is still hidden
                // afterwards.
                Toast.makeText(activity, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }
}
