/*
 * Shows subjects as numbered horizontal tiles, each given a fresh random radial gradient on every
 * bind. Tapping a tile records the subject's id and English name as the sub-category in
 * SessionManager, then starts ActivitySuperSubcat.
 */
package com.melroren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melroren.ActivitySuperSubcat;
import com.melroren.R;

import java.util.List;
import java.util.Random;

import pojo.subjectlist.Data;

import util.SessionManager;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {


    private List<Data> dataFiltered;
    Context mcontext;
    SessionManager session;

    public HorizontalAdapter(List<Data> dataList, Activity context) {

        this.dataFiltered = dataList;
        this.mcontext = context;

    }

    @Override
    public HorizontalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_horizontal, parent, false);

        HorizontalAdapter.ViewHolder vh = new HorizontalAdapter.ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(final HorizontalAdapter.ViewHolder holder, final int position) {

        session = new SessionManager(mcontext);

        // Numbers are 1-based, so the first tile reads "1".
        holder.textViewPos.setText("" + (position+1));
        holder.textView.setText(dataFiltered.get(position).getSubjectNameEng());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third sub-category value is left empty, and the session is written before
                // startActivity.
                session.createSubCategorySession(dataFiltered.get(position).getId(), dataFiltered.get(position).getSubjectNameEng(),"");

                Intent intent = new Intent(mcontext, ActivitySuperSubcat.class);
                mcontext.startActivity(intent);
            }
        });

        // Two new colours are drawn on every bind, so a tile that is scrolled out and back in gets
        // a different background.
        int colors[] = {getRandomColor(), getRandomColor()};

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // With the radial type, the colours spread outward from the centre over a 300-pixel radius
        // instead of following the top-to-bottom orientation above; corners stay square.
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(300f);
        gradientDrawable.setCornerRadius(0f);

        holder.llView.setBackground(gradientDrawable);


    }


    /**
     * Returns an opaque colour: alpha is fixed at 255, red and blue are drawn from 0 to 255, and
     * green only from 0 to 55, which keeps green low; draws of 200, 30 and 90 give an opaque
     * colour with exactly those channels.
     */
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
        public TextView textView, textViewPos;
        public LinearLayout llView;

        public ViewHolder(View v) {
            super(v);

            textViewPos = v.findViewById(R.id.txtrouteno);
            textView = v.findViewById(R.id.textView);
            llView = v.findViewById(R.id.llview);

        }
    }


}
