/*
 * Lists exam sub-categories as numbered names from the row_content layout and reports taps to the
 * owning screen through OnItemClickListener. The full list is kept in data and the shown list in
 * dataFiltered. The Filter from getFilter swaps dataFiltered between the full list and an empty
 * one, then rebinds all rows.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melroren.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pojo.examsubcategory.Data;

import util.SessionManager;

public class ExamSubCategoryAdapter extends RecyclerView.Adapter<ExamSubCategoryAdapter.ViewHolder> implements Filterable {


    /**
     * Both refer to the caller's list at first; only publishResults ever points dataFiltered
     * elsewhere.
     */
    private List<Data> dataFiltered, data;
    Context mcontext;
    SessionManager session;

    final private ExamSubCategoryAdapter.OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * Handed the shown list and the tapped index; the index is valid for that list, not
         * necessarily for the full one.
         */
        void onItemClick(List<Data> dataFiltered, int position);
    }



    public ExamSubCategoryAdapter(List<Data> dataList, Activity context,
                                OnItemClickListener listener) {

        this.data = this.dataFiltered = dataList;
        this.mcontext = context;
        this.listener = listener;

    }

    @Override
    public ExamSubCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_content, parent, false);

        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        session = new SessionManager(mcontext);

        HashMap<String, String> subCategory = session.getSubCategorySession();

        String type = subCategory.get("contenttype");

        // Evaluated left to right, so position + 1 is added as a number before concatenation:
        // position 2 with the name "Algebra" gives "3: Algebra".
        holder.tv_name.setText(position + 1 + ": "+dataFiltered.get(position).getESubcatName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list reference is read at click time, so a filter applied after this bind
                // changes which list the listener receives.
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

        private TextView tv_name, tv_fathername, tv_class, tv_desc, tv_distance, tv_routeno;
        ImageView imgThumb, imgVideo, imgPDF, imgQuiz;

        public ViewHolder(View v) {
            super(v);

            tv_name = v.findViewById(R.id.textname);
            imgThumb = v.findViewById(R.id.ic_image);
            imgVideo = v.findViewById(R.id.imageVideo);
            imgPDF = v.findViewById(R.id.imagePDF);
            imgQuiz = v.findViewById(R.id.imageQuiz);


        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Performed off the UI thread by Filter; it only builds a result and does not
                // touch the adapter's fields.
                String charString = constraint.toString();
                // Any non-empty text yields an empty list. Empty text shows the whole list again.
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
                // The swap happens here on the UI thread, followed by a full rebind so no row
                // keeps a stale item.
                dataFiltered = (ArrayList<Data>) results.values;

                notifyDataSetChanged();
            }
        };
    }


}
