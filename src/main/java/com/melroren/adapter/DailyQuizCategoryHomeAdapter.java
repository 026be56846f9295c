/*
 * Shows daily quizzes in the row_mcq_home layout with the same date label, title, duration,
 * question count and raw creation text as the bookmark-capable list, but with no bookmark
 * controls. Tapping a row records the quiz as the current content in SessionManager and then
 * starts ActivityInstruction.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melroren.ActivityInstruction;
import com.melroren.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import pojo.dailyquizcategory.Data;

import util.SessionManager;

public class DailyQuizCategoryHomeAdapter extends RecyclerView.Adapter<DailyQuizCategoryHomeAdapter.ViewHolder> {


    private List<Data> dataFiltered;
    Context mcontext;
    SessionManager session;

    /**
     * The list is kept by reference, so changes the caller makes to it later appear after a notify
     * call.
     */
    public DailyQuizCategoryHomeAdapter(List<Data> dataList, Activity context) {

        this.dataFiltered = dataList;
        this.mcontext = context;
    }

    @Override
    public DailyQuizCategoryHomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_mcq_home, parent, false);

        DailyQuizCategoryHomeAdapter.ViewHolder vh = new DailyQuizCategoryHomeAdapter.ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(final DailyQuizCategoryHomeAdapter.ViewHolder holder, final int position) {

        // Replaced on each bind; the click handler below reads this shared field when tapped, not
        // a per-row copy.
        session = new SessionManager(mcontext);

        // Text in getCreatedOn that does not fit this pattern throws ParseException, which is only
        // printed, so txtLabel keeps its previous content.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat createDateFormat = new SimpleDateFormat(
                "yyyy-mm-dd hh:mm:ss");

        try {
            Date createdDate = createDateFormat.parse(dataFiltered.get(position).getCreatedOn());

            // Only the day of the month survives, as two digits: a parsed day 7 is shown as "07".
            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter2 = new SimpleDateFormat(
                    "dd");

            String finalDate = formatter2.format(createdDate);

            holder.txtLabel.setText(finalDate + "");

        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.textView.setText(dataFiltered.get(position).getTitle());


        // Counts are followed by fixed unit words, so 25 questions shows as "25 Questions".
        holder.txtDuration.setText(dataFiltered.get(position).getDuration() + " Minute");
        holder.txtQuizCount.setText(dataFiltered.get(position).getTotalquestion() + " Questions");
        holder.textDate.setText(dataFiltered.get(position).getCreatedOn());


        // The captured position indexes dataFiltered at click time, so it stays valid only while
        // the list is unchanged since the last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session write happens before startActivity, with the last two content values
                // left empty.
                session.createContentSession(dataFiltered.get(position).getId(), dataFiltered.get(position).getTitle(),
                        dataFiltered.get(position).getDuration(), "", "");
                Intent intent = new Intent(mcontext, ActivityInstruction.class);
                mcontext.startActivity(intent);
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
        public TextView textView, textDate, txtDuration, txtQuizCount, txtLabel;

        public ViewHolder(View v) {
            super(v);

            textDate = v.findViewById(R.id.txtdate);
            textView = (TextView) v.findViewById(R.id.txtname);
            txtLabel = (TextView) v.findViewById(R.id.txt_label);
            txtDuration = (TextView) v.findViewById(R.id.txtduration);
            txtQuizCount = (TextView) v.findViewById(R.id.txtquizcount);

        }
    }


}
