/*
 * Shows a numbered row for each exam question, with a background colour that reflects the
 * question's answer state, and hands taps back to the owning screen through OnItemClickListener.
 * The full list is kept in data and the shown list in dataFiltered. The Filter from getFilter
 * swaps dataFiltered between the full list and a new empty one, then rebinds every row.
 */
package com.melroren.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melroren.R;

import java.util.ArrayList;
import java.util.List;

import pojo.quiz.Data;

import util.SessionManager;

public class ExamListAdapter extends RecyclerView.Adapter<ExamListAdapter.ViewHolder> implements Filterable {


    /**
     * Both start as the same list object; data stays the full list, which an empty filter
     * constraint restores.
     */
    private List<Data> dataFiltered, data;
    Context mcontext;
    SessionManager session;

    final private ExamListAdapter.OnItemClickListener listener;

    /**
     * Receives the list currently shown, not the full one, plus the tapped position, so the index
     * refers to the filtered list.
     */
    public interface OnItemClickListener {
        void onItemClick(List<Data> dataFiltered, int position);
    }



    public ExamListAdapter(List<Data> dataList, Activity context,
                                OnItemClickListener listener) {

        this.data = this.dataFiltered = dataList;
        this.mcontext = context;
        this.listener = listener;

    }

    @Override
    public ExamListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_quizlist, parent, false);

        ExamListAdapter.ViewHolder vh = new ExamListAdapter.ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(final ExamListAdapter.ViewHolder holder, final int position) {


        // Labels are 1-based: the item at position 0 shows "1".
        holder.tv_name.setText(""+(position+1));

        System.out.println("dataFiltered.get(i).getSelectedAns(): "+dataFiltered.get(position).getSelectedAns());

        // Compared ignoring case: "NA" gives a yellow circle, "R" a red one, and any other value a
        // green one.
        if (dataFiltered.get(position).getSelectedAns().equalsIgnoreCase("NA")) {
            holder.tv_name.setBackground(mcontext.getResources().getDrawable(R.drawable.yellow_circle));

        } else if (dataFiltered.get(position).getSelectedAns().equalsIgnoreCase("R")) {
            holder.tv_name.setBackground(mcontext.getResources().getDrawable(R.drawable.red_circle));
        } else {
            holder.tv_name.setBackground(mcontext.getResources().getDrawable(R.drawable.green_circle));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // dataFiltered is read at click time, so after a filter change the listener gets
                // the new list, indexed by the position captured at bind time.
                listener.onItemClick(dataFiltered, position);

            }
        });


    }


    @Override
    public int getItemCount() {
        return dataFiltered.size();
    }

    // get the ViewHolder view, inner class that init the variable
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name, tv_fathername, tv_class, tv_desc, tv_distance, tv_answer;

        public ViewHolder(View v) {
            super(v);

            tv_name = v.findViewById(R.id.txtno);

        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the Filter's worker thread and only builds the result, leaving the
                // adapter fields untouched.
                String charString = constraint.toString();
                // A non-empty constraint shows a new empty list. An empty constraint shows the
                // whole list again.
                List<Data> result = data;
                if (!charString.isEmpty()) {
                    result = new ArrayList<>();
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressLint("WrongConstant")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Assigned back on the UI thread in publishResults, and then every row is rebound
                // against the new list.
                dataFiltered = (ArrayList<Data>) results.values;

                notifyDataSetChanged();
            }
        };
    }


}
