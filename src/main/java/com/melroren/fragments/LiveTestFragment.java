/*
 * Shows live-test categories in a single-column list. onCreateView reads the stored category and
 * medium, sets up the RecyclerView, shows a progress dialog and starts one Retrofit request whose
 * callbacks fill the list and close that dialog. The reply uses the same DailyQuizCategory type as
 * the home screen's quiz categories, with LiveTestCategoryAdapter drawing the rows.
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
import com.melroren.adapter.LiveTestCategoryAdapter;

import java.util.HashMap;

import pojo.dailyquizcategory.DailyQuizCategory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApiClient;
import util.ProgressDialogCustom;
import util.RequestInterface;
import util.SessionManager;

public class LiveTestFragment extends Fragment {
    View rootview;
    String strClassID;
    SessionManager session;
    Activity activity;
    ListView reimbursement_listview;
    RecyclerView recyclerView;
    LiveTestCategoryAdapter adapter;
    RecyclerView recyclerView2;

    /**
     * Factory with no arguments; the fragment reads what it needs from SessionManager rather than
     * from a Bundle.
     */
    public static LiveTestFragment newInstance() {
        return new LiveTestFragment();
    }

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

        recyclerView = rootview.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // A GridLayoutManager with a span count of 1 lays items out one per row, like a vertical
        // list.
        recyclerView.setLayoutManager(new GridLayoutManager(activity,1));
        // Hidden again in both callbacks of getLiveTestCategories, whether the request succeeds or
        // fails.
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
        // Asks the host activity to rebuild its options menu on each return to the foreground.
        getActivity().invalidateOptionsMenu();
    }


    /**
     * Requests live-test categories and attaches an adapter only when the reply is 200 with a
     * non-empty data list. A 200 with no body or no items leaves the list blank without a message,
     * and any other status toasts the server's message.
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
                            adapter = new LiveTestCategoryAdapter(response1.getData(), activity);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                } else {
                   Toast.makeText(activity,""+response.message(),Toast.LENGTH_SHORT).show();
                }
                // Reached for every status, so the dialog opened in onCreateView closes even after
                // an error toast.
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<DailyQuizCategory> call, Throwable t) {
                // Connection or parsing failures skip onResponse and show the throwable's message
                // instead.
                Toast.makeText(activity,""+t.getMessage(),Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }
}
