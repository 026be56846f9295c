/*
 * Binds a list of daily quiz category Data items into row_mcq rows, showing each item's title,
 * duration, question count, raw creation timestamp and a day-of-month label cut from that
 * timestamp. onCreateViewHolder inflates a row, and ViewHolder looks up its text views once.
 * onBindViewHolder fills those views for each position and wires a click that hands the whole list
 * and the tapped position to the OnItemClickListener given at construction. The list passed in is
 * held by reference, so getItemCount follows its current size.
 */
package com.melroren.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melroren.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import pojo.dailyquizcategory.Data;

import util.SessionManager;

public class TestSeriesCategoryAdapter extends RecyclerView.Adapter<TestSeriesCategoryAdapter.ViewHolder>
{
    /**
     * The caller's list itself; rows and click callbacks index into it by adapter position.
     */
    private List<Data> dataFiltered;
    SessionManager session;
    Context mcontext;
    String userId;
    private final OnItemClickListener listener;

    /**
     * Implemented by the host screen; it receives the backing list as well as the index so it can
     * read any item.
     */
    public interface OnItemClickListener
    {
        void onItemClick(List<Data> dataFiltered, int position);
    }

    public TestSeriesCategoryAdapter(List<Data> data, Activity activity, OnItemClickListener listener)
    {
        this.dataFiltered = data;
        this.mcontext = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TestSeriesCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mcq, parent, false);
        TestSeriesCategoryAdapter.ViewHolder vh = new TestSeriesCategoryAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position)
    {
        // The login session is read again on every bind, and its "userid" entry replaces the
        // userId field each time.
        session = new SessionManager(mcontext);
        HashMap<String, String> user = session.getLoginSession();
        userId = user.get("userid");

        // sfd parses the stored creation string and sfd2 prints only its day-of-month, so the
        // label holds two digits such as "07". If parsing throws, the stack trace is printed and
        // txtLabel keeps whatever text it already had.
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-mm-dd hh:mm:ss");
        SimpleDateFormat sfd2 = new SimpleDateFormat("dd");
        try {
            Date date = sfd.parse(dataFiltered.get(position).getCreatedOn());
            String formattedDate = sfd2.format(date);
            holder.txtLabel.setText(""+formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.textView.setText(dataFiltered.get(position).getTitle());
        // Example: a duration of 30 shows as "30 Minute" and a total of 25 questions shows as "25
        // Questions".
        holder.txtDuration.setText(dataFiltered.get(position).getDuration()+" Minute");
        holder.txtQuizCount.setText(dataFiltered.get(position).getTotalquestion()+" Questions");
        holder.textDate.setText(dataFiltered.get(position).getCreatedOn());

        // The listener captures the position at bind time, so the callback reports the index the
        // row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(dataFiltered, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataFiltered.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView textView, textDate, txtLabel, txtDuration, txtQuizCount;
        public ImageView imageView;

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

    /**
     * Builds an opaque color with red and blue anywhere in 0–255 and green limited to 0–55, using
     * a fresh Random on each call.
     */
    public static int getRandomColor() {

        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(56), rnd.nextInt(256));
    }


    /**
     * Returns an index from 0 to colors.length - 1; an empty array makes nextInt throw
     * IllegalArgumentException.
     */
    private int getRandom(Random r, int[] colors) {
        return r.nextInt(colors.length);
    }
}
