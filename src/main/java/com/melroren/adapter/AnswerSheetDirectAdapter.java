/*
 * Shows each quiz question with its four options and solution, colouring only the correct option
 * green and making no use of the user's picks. The list passed in is both the full list and the
 * displayed list, and the filter switches the display between that list and an empty one. Layout,
 * view holder and filter match AnswerSheetAdapter; the difference is that no saved answers are
 * read.
 */
package com.melroren.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melroren.R;

import java.util.ArrayList;
import java.util.List;

import pojo.quiz.Data;

import util.SessionManager;

public class AnswerSheetDirectAdapter extends RecyclerView.Adapter<AnswerSheetDirectAdapter.ViewHolder> implements Filterable {
    Context mcontext;
    SessionManager session;

    /**
     * data keeps the full list for restoring after a filter; dataFiltered is what getItemCount and
     * binding read, and both start as the same object.
     */
    private List<Data> dataFiltered, data;

    public AnswerSheetDirectAdapter(List<Data> dataFiltered, Activity activity) {
        this.data = this.dataFiltered = dataFiltered;
        this.mcontext = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_answer_sheet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The session is created on each bind but not read anywhere in this adapter.
        session = new SessionManager(mcontext);

        holder.tv_name.setText("Question " + (position + 1) + ": " + Html.fromHtml(dataFiltered.get(position).getQuestionEng()));
        holder.tv_answer.setText("Solution: " + Html.fromHtml(dataFiltered.get(position).getSolution_en()));
        // Matching ignores case, so "c" colours option 3; a value outside A to D leaves all four
        // cards at their layout colour, and getCorrectAnsEng must not return null here.
        if (dataFiltered.get(position).getCorrectAnsEng().equalsIgnoreCase("A")) {
            holder.cvopt1.setBackgroundColor(mcontext.getResources().getColor(R.color.light_green_700));
        } else if (dataFiltered.get(position).getCorrectAnsEng().equalsIgnoreCase("B")) {
            holder.cvopt2.setBackgroundColor(mcontext.getResources().getColor(R.color.light_green_700));
        } else if (dataFiltered.get(position).getCorrectAnsEng().equalsIgnoreCase("C")) {
            holder.cvopt3.setBackgroundColor(mcontext.getResources().getColor(R.color.light_green_700));
        } else if (dataFiltered.get(position).getCorrectAnsEng().equalsIgnoreCase("D")) {
            holder.cvopt4.setBackgroundColor(mcontext.getResources().getColor(R.color.light_green_700));
        }

        // Prefixing "" shows a null option as the text "null" instead of passing null to setText.
        holder.txtopt1.setText("" + dataFiltered.get(position).getOpt1Eng());
        holder.txtopt2.setText("" + dataFiltered.get(position).getOpt2Eng());
        holder.txtopt3.setText("" + dataFiltered.get(position).getOpt3Eng());
        holder.txtopt4.setText("" + dataFiltered.get(position).getOpt4Eng());
    }


    @Override
    public int getItemCount() {
        return dataFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Any non-empty query shows an empty list; an empty query shows the whole list again.
                List<Data> result = data;
                // The query must not be null, since toString() is called on it; any text at all
                // empties the list.
                if (!charSequence.toString().isEmpty()) {
                    result = new ArrayList<>();
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Runs on the UI thread once filtering finishes; the new list is either the
                // original object or an empty ArrayList, followed by a full rebind.
                dataFiltered = (ArrayList<Data>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    // One view type per position, so a row is never reused for another question.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the question and solution texts and the four option cards and texts for one row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_name, tv_answer, txtopt2, txtopt1, txtopt3, txtopt4;

        CardView cvopt1, cvopt2, cvopt3, cvopt4;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.textQuestion);
            tv_answer = (TextView) view.findViewById(R.id.textans);
            txtopt2 = (TextView) view.findViewById(R.id.textopt2);
            txtopt1 = (TextView) view.findViewById(R.id.textopt1);
            txtopt3 = (TextView) view.findViewById(R.id.textopt3);
            txtopt4 = (TextView) view.findViewById(R.id.textopt4);
            cvopt1 = (CardView) view.findViewById((R.id.cvopt1));
            cvopt2 = (CardView) view.findViewById((R.id.cvopt2));
            cvopt3 = (CardView) view.findViewById((R.id.cvopt3));
            cvopt4 = (CardView) view.findViewById((R.id.cvopt4));


        }
    }

}
