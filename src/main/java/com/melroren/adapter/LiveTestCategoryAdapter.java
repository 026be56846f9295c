/*
 * Binds a list of live tests to rows of row_mcq in a RecyclerView. The list passed to the
 * constructor is held by reference and counted by getItemCount. Each bind fills a day label parsed
 * from the creation time, along with the title, duration, question count and the full creation
 * text. A tap stores the test's id, title, duration, negative marking and per-question mark as the
 * content session. It then starts ActivityLiveTest from the activity given to the constructor.
 */
package com.melroren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melroren.ActivityLiveTest;
import com.melroren.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pojo.dailyquizcategory.Data;

import util.SessionManager;

/**
 * Lists live tests as rows of row_mcq; tapping one stores it as the content session and opens
 * ActivityLiveTest.
 */
public class LiveTestCategoryAdapter extends RecyclerView.Adapter<LiveTestCategoryAdapter.ViewHolder>
{
    /**
     * This is the caller's list itself, so the caller's changes show here only after
     * notifyDataSetChanged.
     */
    private List<Data> dataFiltered;
    SessionManager session;
    /**
     * Holds an Activity, so starting ActivityLiveTest from it needs no new-task flag.
     */
    Context mcontext;

    public LiveTestCategoryAdapter(List<Data> data, Activity activity)
    {
        this.dataFiltered = data;
        this.mcontext = activity;
    }

    @NonNull
    @Override
    public LiveTestCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false so RecyclerView can add the row itself while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mcq, parent, false);
        LiveTestCategoryAdapter.ViewHolder vh = new LiveTestCategoryAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position)
    {
        // Replaced on each bind. The click listener reads this field when tapped, not when bound.
        session = new SessionManager(mcontext);

        // Only the day of the month is shown in the label.
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-mm-dd hh:mm:ss");
        SimpleDateFormat sfd2 = new SimpleDateFormat("dd");
        try {
            // A value that does not match the first pattern throws ParseException, which is only
            // printed. The label is then not set on this bind, so a recycled row keeps its earlier
            // text.
            Date date = sfd.parse(dataFiltered.get(position).getCreatedOn());
            String formattedDate = sfd2.format(date);
            holder.txtLabel.setText(""+formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.textView.setText(dataFiltered.get(position).getTitle());
        // Values are shown as received with fixed suffixes; for example, a duration of 30 shows
        // "30 Minute".
        holder.txtDuration.setText(dataFiltered.get(position).getDuration()+" Minute");
        holder.txtQuizCount.setText(dataFiltered.get(position).getTotalquestion()+" Questions");
        holder.textDate.setText(dataFiltered.get(position).getCreatedOn());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The duration goes in the url slot, where ActivityLiveTest reads it.
                session.createContentSession(dataFiltered.get(position).getId(), dataFiltered.get(position).getTitle(),
                        dataFiltered.get(position).getDuration(), dataFiltered.get(position).getMinusMarking(),
                        dataFiltered.get(position).getPerQuestionMark());
                // Started from the constructor's activity, which stays below the live test.
                Intent intent = new Intent(mcontext, ActivityLiveTest.class);
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list given to the constructor.
        return dataFiltered.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Looked up once per row in the constructor, so binding does no findViewById calls.
         */
        public TextView textView, textDate, txtLabel, txtDuration, txtQuizCount;

        public ViewHolder(View v)
        {
            super(v);
            textDate = v.findViewById(R.id.txtdate);
            textView = v.findViewById(R.id.txtname);
            txtLabel = v.findViewById(R.id.txt_label);
            txtDuration = v.findViewById(R.id.txtduration);
            txtQuizCount = v.findViewById(R.id.txtquizcount);
        }
    }
}
