/*
 * Builds the home screen from lists filled by Retrofit calls started in onCreateView: current
 * affairs in a vertical list, daily quiz categories and subjects in horizontal lists. The category
 * id stored in SessionManager decides the branch. With an id, the subjects of that category are
 * loaded. Without one, getClassList shows ClassListDialog so the user picks a category, which is
 * saved to the session before NavigationActivity is started again. One progress dialog is shown
 * before the calls and is hidden by whichever of the current-affairs or quiz-category callbacks
 * finishes first.
 */
package com.melroren.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melroren.NavigationActivity;
import com.melroren.R;
import com.melroren.adapter.CurrentAffairAdapter;
import com.melroren.adapter.DailyQuizCategoryAdapter;
import com.melroren.adapter.HorizontalAdapter;
import com.melroren.adapter.ExamSubCategoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pojo.classlist.ClassList;
import pojo.currentaffair.GetCurrentAffair;
import pojo.dailyquizcategory.DailyQuizCategory;
import pojo.subjectlist.SubjectList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApiClient;
import util.ProgressDialogCustom;
import util.RequestInterface;
import util.SessionManager;

public class HomeFragment extends Fragment {
    View rootview;
    String strClassID;
    SessionManager session;
    Activity activity;
    ListView reimbursement_listview;
    RecyclerView recyclerView;
    RecyclerView recyclerView2;
    RecyclerView recyclerViewSubject;
    CurrentAffairAdapter adapter;
    HorizontalAdapter adapterHorizontal;
    DailyQuizCategoryAdapter adapterQuiz;
    /**
     * Parallel lists filled in getClassList: index i of class_id holds the id whose name from
     * getClassNameEng sits at index i of class_name, and ClassListDialog relies on that match when
     * a row is tapped.
     */
    ArrayList<String> class_id = new ArrayList<String>();
    ArrayList<String> class_name = new ArrayList<String>();

    private static ExamSubCategoryAdapter reimburesementAdapter;

    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    LinearLayoutManager HorizontalLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_home,null) ;
        activity = getActivity();
        getActivity().invalidateOptionsMenu();
        session = new SessionManager(activity);
        // "catid" is null until a category has been chosen, and that null is the test used below
        // and again in getClassList.
        HashMap<String, String> subject = session.getCategorySession();
        strClassID = subject.get("catid");
        String className = subject.get("catname");

        HashMap<String, String> medium = session.getMediumSession();
        String classMedium = medium.get("medium");

        recyclerView2 = (RecyclerView) rootview.findViewById(R.id.recyclerView2);
        RecyclerViewLayoutManager = new LinearLayoutManager(activity);
        recyclerView2.setLayoutManager(RecyclerViewLayoutManager);
        HorizontalLayout = new LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false);
        // This horizontal manager replaces the vertical one set just above, so the quiz categories
        // scroll sideways.
        recyclerView2.setLayoutManager(HorizontalLayout);

        recyclerViewSubject = (RecyclerView) rootview.findViewById(R.id.recyclerViewSubject);
        recyclerViewSubject.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        recyclerView =  (RecyclerView) rootview.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        // Hidden in both the success and failure callbacks of getCurrentAffairs and
        // getDailyQuizCategories, so it closes as soon as the first of those two finishes;
        // getClassList and getSubjects never touch it.
        ProgressDialogCustom.showProgressDialog(activity);
        // Writes "false" as the bookmark flag every time this view is built.
        session.createIsBookmarkedSession("false");
        // The requests are all enqueued at once and may complete in any order; each callback only
        // touches its own RecyclerView or the class lists.
        getCurrentAffairs();
        getDailyQuizCategories();
        getClassList();
        // The subject request needs a category id, so it is skipped until one is stored;
        // getClassList covers the opposite case with its dialog.
        if (strClassID != null) {
            getSubjects();
        }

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
        // Asks the host activity to rebuild its options menu each time this fragment returns to
        // the foreground.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Fills the vertical list with current affairs. A 200 reply with no body or an empty data list
     * leaves the list without an adapter and shows nothing; any other status shows the server's
     * message in a toast.
     */
    private void getCurrentAffairs() {
        final RequestInterface ri = ApiClient.getClient().create(RequestInterface.class);
        Call<GetCurrentAffair> call = ri.getCurrentAffair();
        call.enqueue(new Callback<GetCurrentAffair>() {
            @Override
            public void onResponse(Call<GetCurrentAffair> call, Response<GetCurrentAffair> response) {
                GetCurrentAffair response1 = response.body();
                System.out.print("loginResponse :: " + response.code());
                if (response.code() == 200) {
                    if (response1 != null) {
                        if (response1.getData().size() > 0){
                            adapter = new CurrentAffairAdapter(response1.getData(), activity);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                } else {
                   Toast.makeText(activity,""+response.message(),Toast.LENGTH_SHORT).show();
                }
                // Runs for every HTTP status, so the progress dialog closes even after an error
                // toast.
                ProgressDialogCustom.hideProgressDialog(activity);
            }

            @Override
            public void onFailure(Call<GetCurrentAffair> call, Throwable t) {
                // Network or parse failures land here instead of onResponse, and the throwable's
                // message is toasted.
                Toast.makeText(activity,""+t.getMessage(),Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }

    /**
     * Loads daily quiz categories into the horizontal list, with the same status and empty-list
     * rules as getCurrentAffairs.
     */
    private void getDailyQuizCategories() {
        final RequestInterface ri = ApiClient.getClient().create(RequestInterface.class);
        Call<DailyQuizCategory> call = ri.getDailyQuizCategory();
        call.enqueue(new Callback<DailyQuizCategory>() {
            @Override
            public void onResponse(Call<DailyQuizCategory> call, Response<DailyQuizCategory> response) {
                DailyQuizCategory response1 = response.body();
                System.out.print("loginResponse :: " + response.code());
                if (response.code() == 200) {
                    if (response1 != null) {
                        if (response1.getData().size() > 0){
                            adapterQuiz = new DailyQuizCategoryAdapter(response1.getData(), activity);
                            // Goes to recyclerView2, the horizontal list set up in onCreateView.
                            recyclerView2.setAdapter(adapterQuiz);
                        }
                    }
                } else {
                   Toast.makeText(activity,""+response.message(),Toast.LENGTH_SHORT).show();
                }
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
     * Loads the categories for ClassListDialog and shows the dialog while no category is stored.
     */
    private void getClassList() {
        final RequestInterface ri = ApiClient.getClient().create(RequestInterface.class);
        Call<ClassList> call = ri.getCategory();
        call.enqueue(new Callback<ClassList>() {
            @Override
            public void onResponse(Call<ClassList> call, Response<ClassList> response) {
                ClassList response1 = response.body();
                if (response.code() == 200) {
                    if (response1 != null) {
                        // Each entry appends one id and one name, keeping the two lists the same
                        // length and in server order.
                        for (pojo.classlist.Data data : response1.getData()) {
                            class_id.add(data.getId());
                            class_name.add(data.getClassNameEng());
                        }
                        // The dialog appears only when no category is stored; with one stored, the
                        // lists are still filled but never shown.
                        if (strClassID == null) {
                            new ClassListDialog(activity, class_id, class_name).show();
                        }
                    }
                } else {
                   Toast.makeText(activity,""+response.message(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ClassList> call, Throwable t) {
                Toast.makeText(activity,""+t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the stored category's subjects into the horizontal subject list.
     */
    private void getSubjects() {
        final RequestInterface ri = ApiClient.getClient().create(RequestInterface.class);
        // strClassID is non-null here because onCreateView calls this only after checking it.
        Call<SubjectList> call = ri.getSubject(strClassID);
        call.enqueue(new Callback<SubjectList>() {
            @Override
            public void onResponse(Call<SubjectList> call, Response<SubjectList> response) {
                SubjectList response1 = response.body();
                if (response.code() == 200) {
                    if (response1 != null) {
                        if (response1.getData().size() > 0){
                            adapterHorizontal = new HorizontalAdapter(response1.getData(), activity);
                            recyclerViewSubject.setAdapter(adapterHorizontal);
                        }
                    }
                } else {
                   Toast.makeText(activity,""+response.message(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SubjectList> call, Throwable t) {
                Toast.makeText(activity,""+t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * An inner class, so its click handler can reach the fragment's session, activity and class
     * lists.
     */
    public class ClassListDialog extends Dialog {
        Context context;
        private ListView list;
        ArrayAdapter<String> adapter = null;

        public ClassListDialog(final Context context, List<String> classIds,
                               List<String> classNames) {
            super(context);
            this.context = context;
            // Must run before setContentView, since window features cannot be requested once
            // content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            setContentView(R.layout.customlistview);
            setCancelable(true);
            TextView txtTitle = (TextView) findViewById(R.id.title);
            txtTitle.setText("Select Category");

            list = (ListView) this.findViewById(R.id.List);

            // for items in list
            adapter = new ArrayAdapter<String>(context,
                    R.layout.mytextview, classNames);
            list.setAdapter(adapter);

            // Tapping row i stores class_id[i] and class_name[i] as the category; for example,
            // with ids ["3", "7"] a tap on the second row stores "7". It then starts a new
            // NavigationActivity and finishes the current one, so the activity starts again with
            // the category now stored.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                    System.out.println("list.getItemIdAtPosition(position) "
                            + list.getItemIdAtPosition(i));
                    // Reads the fragment's class_id and class_name rather than the constructor's
                    // lists; they hold the same contents because getClassList passes those fields
                    // in.
                    session.createCategorySession(class_id.get(i), class_name.get(i));
                    Intent intent = new Intent(activity, NavigationActivity.class);
                    startActivity(intent);
                    activity.finish();
                    dismiss();
                }
            });
        }
    }

}
