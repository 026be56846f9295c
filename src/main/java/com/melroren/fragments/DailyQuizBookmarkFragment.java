/*
 * Fetches the logged-in user's bookmarked daily quiz categories and lists them in a single-column
 * RecyclerView through DailyQuizCategoryAdapter. onCreateView pulls category, login and medium
 * values from SessionManager, stores "true" as the bookmarked flag, shows the progress dialog and
 * calls getDailyQuizBookmarks, which sends userID asynchronously. The callback attaches a new
 * adapter when the status is 200 and the data list is non-empty. Otherwise it shows a toast for
 * other statuses or for a network failure, and it hides the dialog in every case.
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

public class DailyQuizBookmarkFragment extends Fragment
{
    View rootview;
    SessionManager session;
    Activity activity;
    ListView reimbursement_listview;
    /**
     * userID holds the login session's "userid" and is the only value the bookmark request
     * carries.
     */
    String  strClassID, userID;
    RecyclerView recyclerView2;
    DailyQuizCategoryAdapter adapter;
    RecyclerView recyclerView;

    public static DailyQuizBookmarkFragment newInstance()
    {
        return new DailyQuizBookmarkFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating without a parent means the root view gets no layout params from the container.
        rootview = inflater.inflate(R.layout.activity_category_fragment, null);
        getActivity().invalidateOptionsMenu();
        activity = getActivity();
        getActivity().invalidateOptionsMenu();

        session = new SessionManager(activity);
        HashMap<String, String> category = session.getCategorySession();
        strClassID = category.get("catid");

        HashMap<String, String> user = session.getLoginSession();
        userID  = user.get("userid");

        HashMap<String, String> medium = session.getMediumSession();
        String  strMedium = medium.get("medium");

        recyclerView = rootview.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // With one span the grid lays rows out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));

        // Every callback path hides this dialog, so it closes on success, on an HTTP error and on
        // a failure alike.
        ProgressDialogCustom.showProgressDialog(activity);
        // Flags the session as viewing bookmarks before loading; DailyQuizFragment writes "false"
        // here instead.
        session.createIsBookmarkedSession("true");

        getDailyQuizBookmarks();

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
        // Rebuilds the host's options menu on every return to the foreground.
        getActivity().invalidateOptionsMenu();
    }


    private void getDailyQuizBookmarks()
    {
        RequestInterface apiService = ApiClient.getClient().create(RequestInterface.class);

        // The call is enqueued rather than executed, so the list fills in after onCreateView has
        // already returned the view.
        Call<pojo.dailyquizcategory.DailyQuizCategory> call = apiService.getDailyQuizBookmark(userID);
        call.enqueue(new Callback<pojo.dailyquizcategory.DailyQuizCategory>() {
            @Override
            public void onResponse(Call<pojo.dailyquizcategory.DailyQuizCategory> call, Response<pojo.dailyquizcategory.DailyQuizCategory> response)
            {
                pojo.dailyquizcategory.DailyQuizCategory result = response.body();
                System.out.print("loginResponse :: " + response.code());
                if (response.code() == 200) {
                    // A 200 status with a null body or no items sets no adapter, leaving the list
                    // empty without any message.
                    if (result != null && result.getData().size() > 0) {

                        adapter = new DailyQuizCategoryAdapter(result.getData(), activity);
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    Toast.makeText(activity, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<pojo.dailyquizcategory.DailyQuizCategory> call, Throwable t) {
                // Failures without a message produce a toast reading "null"; the dialog is hidden
                // either way.
                Toast.makeText(activity, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }
}
