/*
 * Shows each daily quiz as a list row with its day of month, title, duration, question count and
 * raw creation text, and lets the user open it or bookmark it. onBindViewHolder fills a row and
 * wires two click handlers. The row click stores the quiz in the session and starts
 * ActivityInstruction. The bookmark click calls addBookmark or deleteBookmark, depending on a
 * bookmark flag read from SessionManager that applies to the whole screen. Both network helpers
 * queue a Retrofit call and report the server message in a Toast; only a successful delete changes
 * the backing list before the whole list is rebound.
 */
package com.melroren.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melroren.ActivityInstruction;
import com.melroren.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import pojo.Signup;
import pojo.dailyquizcategory.Data;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApiClient;
import util.RequestInterface;
import util.SessionManager;

public class DailyQuizCategoryAdapter extends RecyclerView.Adapter<DailyQuizCategoryAdapter.ViewHolder> {


    /**
     * Held by reference, not copied, so when deleteBookmark removes items from this list the
     * caller's list shrinks too.
     */
    private List<Data> dataFiltered;
    Context mcontext;
    SessionManager session;
    /**
     * Set on every bind from the login session and read later by the bookmark click handler, so it
     * holds whatever the most recent bind read.
     */
    String userId;

    public DailyQuizCategoryAdapter(List<Data> dataList, Activity context) {

        this.dataFiltered = dataList;
        this.mcontext = context;

    }

    @Override
    public DailyQuizCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_mcq, parent, false);

        DailyQuizCategoryAdapter.ViewHolder vh = new DailyQuizCategoryAdapter.ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(final DailyQuizCategoryAdapter.ViewHolder holder, final int position) {

        // A fresh SessionManager replaces the shared field on every bind, and the click handlers
        // read the field when tapped, so they use the latest instance rather than the one from
        // their own bind.
        session = new SessionManager(mcontext);

        HashMap<String, String> isBookmark = session.getIsBookmarkedSession();

        // The flag applies to every row alike: when it reads "true", ignoring case, the row shows
        // a close icon and a "Delete" label, and the bookmark click below deletes instead of
        // adding.
        String bookmarkStatus = isBookmark.get("bookmark_activity");

        if (bookmarkStatus.equalsIgnoreCase("true")) {
            holder.icBookmark.setImageResource(R.drawable.ic_close);
            holder.txtBookmark.setText("Delete");
        }

        HashMap<String, String> user = session.getLoginSession();
        userId = user.get("userid");

        // Text in getCreatedOn that does not fit this pattern throws ParseException, which is only
        // printed, so txtLabel keeps whatever the recycled view showed before.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat createDateFormat = new SimpleDateFormat(
                "yyyy-mm-dd hh:mm:ss");

        try {
            Date createdDate = createDateFormat.parse(dataFiltered.get(position).getCreatedOn());

            // The "dd" pattern keeps only the day of the month as two digits, so a parsed day 5 is
            // shown as "05".
            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter2 = new SimpleDateFormat(
                    "dd");

            String finalDate = formatter2.format(createdDate);

            holder.txtLabel.setText(finalDate + "");

        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.textView.setText(dataFiltered.get(position).getTitle());


        // Values are followed by fixed unit words, so a duration of 10 becomes "10 Minute".
        holder.txtDuration.setText(dataFiltered.get(position).getDuration() + " Minute");
        holder.txtQuizCount.setText(dataFiltered.get(position).getTotalquestion() + " Questions");
        holder.textDate.setText(dataFiltered.get(position).getCreatedOn());


        // position is captured at bind time; after deleteBookmark calls notifyDataSetChanged every
        // row is rebound, which refreshes these captured positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores id, title and duration as the current content, with two empty trailing
                // values, and writes the session before the activity is started.
                session.createContentSession(dataFiltered.get(position).getId(), dataFiltered.get(position).getTitle(),
                        dataFiltered.get(position).getDuration(), "", "");
                Intent intent = new Intent(mcontext, ActivityInstruction.class);
                mcontext.startActivity(intent);
            }
        });

        holder.llbookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read again when tapped, so the session state at click time decides which request
                // is sent.
                HashMap<String, String> isBookmark = session.getIsBookmarkedSession();

                String bookmarkStatus = isBookmark.get("bookmark_activity");

                HashMap<String, String> isGuest = session.getGuestLoginSession();

                String guestLogin = isGuest.get("guest_login");

                // A guest session gets only a Toast, and no request is sent.
                if (guestLogin.equalsIgnoreCase("true")) {
                    Toast.makeText(mcontext, "Please Login First", Toast.LENGTH_SHORT).show();
                } else {
                    if (bookmarkStatus.equalsIgnoreCase("true")) {

                        // The delete request is keyed by getPostId, while the add request below
                        // sends getId; the removal loop in deleteBookmark also matches rows on
                        // getPostId.
                        deleteBookmark(userId, dataFiltered.get(position).getPostId());

                    } else {
                        // The request sends the duration, the question count and the status "1".
                        addBookmark(userId, dataFiltered.get(position).getId(),
                                dataFiltered.get(position).getTitle(),
                                dataFiltered.get(position).getDuration(),
                                dataFiltered.get(position).getTotalquestion(),
                                "1");
                    }
                }

            }
        });


    }


    public static int getRandomColor() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(56), rnd.nextInt(256));
    }


    private int getRandom(Random rand, int[] array) {
        return rand.nextInt(array.length);
    }


    @Override
    public int getItemCount() {
        return dataFiltered.size();
    }

    // get the ViewHolder view, inner class that init the variable
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView, txtBookmark, textDate, txtDuration, txtQuizCount, txtLabel;
        public ImageView imageView, icBookmark;
        LinearLayout llbookmark;

        public ViewHolder(View v) {
            super(v);

            textDate = v.findViewById(R.id.txtdate);
            textView = (TextView) v.findViewById(R.id.txtname);
            txtLabel = (TextView) v.findViewById(R.id.txt_label);
            txtDuration = (TextView) v.findViewById(R.id.txtduration);
            txtQuizCount = (TextView) v.findViewById(R.id.txtquizcount);
            icBookmark = v.findViewById(R.id.ic_bookmark);
            txtBookmark = v.findViewById(R.id.txtBookmark);
            llbookmark = v.findViewById(R.id.llbookmark);

        }
    }


    /**
     * Queues the save request asynchronously and returns at once; the user learns the outcome only
     * through a Toast, and the adapter's list is left unchanged.
     */
    private void addBookmark(String userId, String postID, String postTitle, String duration,
                             String totalQuestion,
                             String status) {

        RequestInterface apiInterface = ApiClient.getClient().create(RequestInterface.class);

        Call<Signup> call = apiInterface.saveDailyQuizBookmark(userId, postID, postTitle, duration, totalQuestion, status);

        call.enqueue(new Callback<Signup>() {
            @Override
            public void onResponse(Call<Signup> call, Response<Signup> response) {
                int statusCode = response.code();

                // Responses other than 200 fall through with no Toast at all.
                if (statusCode == 200) {

                    Signup signup = response.body();

                    if (signup != null) {

                        // Both outcomes show the server's message; prefixing an empty string turns
                        // a null message into the text "null" instead of throwing.
                        if (signup.getStatus()) {
                            Toast.makeText(mcontext, "" + signup.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mcontext, "" + signup.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Reached when a 200 response carries no parsed body.
                        Toast.makeText(mcontext, "Something Went wrong please check Email and Phone number", Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void onFailure(Call<Signup> call, Throwable t) {
                // Network or conversion failures show the throwable's own message.
                Toast.makeText(mcontext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * bookmarkID is both sent to the server and used to find the rows to drop after a successful
     * delete.
     */
    private void deleteBookmark(
            String userId, String bookmarkID) {

        RequestInterface apiInterface = ApiClient.getClient().create(RequestInterface.class);

        Call<Signup> call = apiInterface.deleteDailyQuizBoomark(userId, bookmarkID);

        call.enqueue(new Callback<Signup>() {
            @Override
            public void onResponse(Call<Signup> call, Response<Signup> response) {
                int statusCode = response.code();

                if (statusCode == 200) {

                    Signup signup = response.body();

                    if (signup != null) {

                        if (signup.getStatus()) {
                            Toast.makeText(mcontext, "" + signup.getMessage(), Toast.LENGTH_SHORT).show();
                            // Only a successful delete refreshes the list, without the deleted
                            // bookmark. A successful add does not.
                            for (int i = dataFiltered.size() - 1; i >= 0; i--) {
                                // Walking from the last index down means a removal never shifts an
                                // index not yet visited, so consecutive matching rows are all
                                // removed.
                                if (bookmarkID.equals(dataFiltered.get(i).getPostId())) dataFiltered.remove(i);
                            }
                            // A full rebind, rather than per-item removal notices, makes every row
                            // re-capture its position after indexes have shifted.
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(mcontext, "" + signup.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(mcontext, "Something Went wrong please check Email and Phone number", Toast.LENGTH_SHORT).show();
                    }
                }


            }

            @Override
            public void onFailure(Call<Signup> call, Throwable t) {
                Toast.makeText(mcontext, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }


}
