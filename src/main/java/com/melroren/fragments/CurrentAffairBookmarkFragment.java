/*
 * Loads the logged-in user's bookmarked current-affair items and lists them in a single-column
 * RecyclerView through CurrentAffairAdapter. onCreateView reads category, medium and login values
 * from SessionManager, sets the bookmarked flag in the session to "true", shows the progress
 * dialog and starts the request. getCurrentAffairBookmarks sends the user id asynchronously; its
 * callback either attaches the adapter or shows a toast, then hides the dialog. userId must be
 * read from the session before the request is built, because it is the only argument sent.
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

public class CurrentAffairBookmarkFragment extends Fragment
{
    View rootview;
    SessionManager session;
    Activity activity;
    ListView reimbursement_listview;
    String  strClassID, userId;
    RecyclerView recyclerView2;
    CurrentAffairAdapter adapter;
    RecyclerView recyclerView;

    public static CurrentAffairBookmarkFragment newInstance()
    {
        return new CurrentAffairBookmarkFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root gets no layout params from the
        // container.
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

        // userId comes from the login session and is the only parameter of the bookmark request
        // below.
        HashMap<String, String> user = session.getLoginSession();
        userId = user.get("userid");

        recyclerView = rootview.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid behave as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));

        // Shown before the call is enqueued; both callback paths hide it, so the dialog closes on
        // success, on an HTTP error and on a network failure.
        ProgressDialogCustom.showProgressDialog(activity);

        // Marks the session as showing bookmarks before the list loads; CurrentAffairFragment
        // writes "false" here instead.
        session.createIsBookmarkedSession("true");

        getCurrentAffairBookmarks();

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
        // Rebuilds the options menu each time the fragment returns to the foreground.
        getActivity().invalidateOptionsMenu();
    }


    private void getCurrentAffairBookmarks()
    {
        RequestInterface apiService = ApiClient.getClient().create(RequestInterface.class);

        Call<GetCurrentAffair> call = apiService.getCurrentAffairBookmark(userId);
        call.enqueue(new Callback<GetCurrentAffair>() {
            @Override
            public void onResponse(Call<GetCurrentAffair> call, Response<GetCurrentAffair> response)
            {
                GetCurrentAffair result = response.body();
                System.out.print("loginResponse :: " + response.code());
                if (response.code() == 200) {
                    // With status 200 but a null body or an empty data list, no adapter is set and
                    // the list stays blank without any message.
                    if (result != null && result.getData().size() > 0) {

                        adapter = new CurrentAffairAdapter(result.getData(), activity);
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    // Non-200 responses show the HTTP reason phrase; the "" prefix turns a null
                    // message into the text "null".
                    Toast.makeText(activity, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<GetCurrentAffair> call, Throwable t) {
                // t.getMessage() may be null, in which case the toast reads "null".
                Toast.makeText(activity, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }
}
