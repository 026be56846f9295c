/*
 * Shows an exam's user ranking as row_user_rank rows, each with the entry's list number and
 * username, its rank position and its score, and forwards row taps to an OnItemClickListener. The
 * constructor points both data and dataFiltered at the same caller list. Binding and getItemCount
 * read dataFiltered, while getFilter switches dataFiltered between the untouched data list and a
 * new empty list and then redraws the whole adapter.
 */
package com.melroren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melroren.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pojo.userexamrank.Datum;

import util.SessionManager;

public class UserExamRankListAdapter extends RecyclerView.Adapter<UserExamRankListAdapter.ViewHolder> implements Filterable
{
    /**
     * data keeps the full list so it can be restored after filtering; dataFiltered is what is
     * displayed and counted.
     */
    private List<Datum> dataFiltered, data;
    SessionManager session;
    Context mcontext;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(List<Datum> dataFiltered, int position);
    }

    public UserExamRankListAdapter(List<Datum> data, Activity activity, OnItemClickListener listener) {
        this.data = this.dataFiltered = data;
        this.mcontext = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public UserExamRankListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_rank, parent, false);
        UserExamRankListAdapter.ViewHolder vh = new UserExamRankListAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The sub-category session is read on every bind, and its "contenttype" value is kept only
        // in a local variable.
        session = new SessionManager(mcontext);
        HashMap<String, String> subCategory = session.getSubCategorySession();
        String  contenttype = subCategory.get("contenttype");

        // The number before the colon is the display position plus one, so the first row reads "1:
        // " followed by the username.
        holder.tv_name.setText((position + 1)+": "+dataFiltered.get(position).getUsername());
        holder.txtrank.setText("Rank: "+dataFiltered.get(position).getScorePosition());
        holder.txtscore.setText("Score: "+dataFiltered.get(position).getScore());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the currently displayed list, which after filtering is either the empty
                // list or the full one, together with the position captured at bind time.
                listener.onItemClick(dataFiltered, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // Filtering never matches on text: any non-empty query shows an empty list, and an empty
        // query shows the whole list again.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Any non-empty query clears the list
                List<Datum> result = data;
                // An empty constraint leaves result pointing at the original data list, so
                // clearing the query brings back every row.
                if (!constraint.toString().isEmpty()) {
                    result = new ArrayList<>();
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the displayed list as a whole; notifyDataSetChanged is used because
                // there is no per-item change information to report.
                dataFiltered = (ArrayList<Datum>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Non-static inner holder; only the name, rank and score views are looked up from the row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_desc, tv_fathername, tv_class, tv_distance, tv_routeno;
        TextView txtrank, txtscore;
        ImageView imgThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.textname);
            txtrank = itemView.findViewById(R.id.txtrank);
            txtscore = itemView.findViewById(R.id.txtscore);
        }
    }
}
