/*
 * Lists current-affairs posts as cards with title, subtitle, date, tag and a Glide-loaded image,
 * each on a random two-colour radial gradient that changes on every bind. Tapping a card opens a
 * full-screen dialog with the post content. Tapping the PDF area stores the post in SessionManager
 * and starts Activitypdftest. The bookmark area adds the post on the server through Retrofit, or,
 * when the session flag bookmark_activity is "true", shows as Delete and removes the post on the
 * server and from the shown list. Guest sessions get a login prompt instead, and each server reply
 * is reported in a Toast.
 */
package com.melroren.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melroren.Activitypdftest;
import com.melroren.R;

import java.util.List;
import java.util.Random;

import pojo.Signup;
import pojo.currentaffair.Data;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ApiClient;
import util.RequestInterface;
import util.SessionManager;

public class CurrentAffairAdapter extends RecyclerView.Adapter<CurrentAffairAdapter.ViewHolder> {

    Context mcontext;
    SessionManager session;
    /**
     * The logged-in user's id, read again from the login session on every bind and shared by the
     * bookmark listeners of all rows.
     */
    String userId;

    /**
     * The constructor's list is used directly, so the in-place removals in deleteBookmark also
     * change the caller's list.
     */
    private List<Data> dataFiltered;

    public CurrentAffairAdapter(List<Data> dataList, Activity activity) {
        this.dataFiltered = dataList;
        this.mcontext = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_affairs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        session = new SessionManager(mcontext);


        // In bookmark mode the bookmark button becomes a close icon labelled Delete; the click
        // listener below checks the same flag to choose delete over add.
        if (session.getIsBookmarkedSession().get("bookmark_activity").equalsIgnoreCase("true")) {
            holder.icBookmark.setImageResource(R.drawable.ic_close);
            holder.txtBookmark.setText("Delete");
        }
        userId = session.getLoginSession().get("userid");
        holder.textTitle.setText(dataFiltered.get(position).getTitle());
        holder.textsubtitle.setText(dataFiltered.get(position).getSubTitle());
        holder.txtDate.setText(dataFiltered.get(position).getUpdatedOn());
        holder.txtTag.setText(dataFiltered.get(position).getTag());
        Glide.with(mcontext).load(dataFiltered.get(position).getImage()).into(holder.imageView);

        // Listeners capture the position at bind time; after deleteBookmark removes rows it calls
        // notifyDataSetChanged, so rows are rebound with new listeners and positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showContentDialog(dataFiltered.get(position).getContent(), dataFiltered.get(position).getUpdatedOn(), dataFiltered.get(position).getTitle());

            }
        });
        holder.llPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("PDF URL:" + dataFiltered.get(position).getPdfUrlEn());
                // A null or empty English PDF URL shows a not-available toast; otherwise the id,
                // title and URL, with two empty trailing fields, are written to the content
                // session before the PDF activity is started.
                if (dataFiltered.get(position).getPdfUrlEn() != null) {
                    if (!dataFiltered.get(position).getPdfUrlEn().isEmpty()) {
                        session = new SessionManager(mcontext);
                        session.createContentSession(String.valueOf(dataFiltered.get(position).getId()), dataFiltered.get(position).getTitle(), dataFiltered.get(position).getPdfUrlEn(), "", "");
                        Intent intent = new Intent(mcontext, Activitypdftest.class);
                        mcontext.startActivity(intent);

                    } else Toast.makeText(mcontext, "PDF currently not availabe", Toast.LENGTH_SHORT).show();
                } else Toast.makeText(mcontext, "PDF currently not availabe", Toast.LENGTH_SHORT).show();

            }
        });

        holder.llbookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String is_bookmark = session.getIsBookmarkedSession().get("bookmark_activity");
                String guest_login = session.getGuestLoginSession().get("guest_login");

                // The guest check comes first, so a guest never sends an add or delete request.
                if (guest_login.equalsIgnoreCase("true")) {
                    Toast.makeText(mcontext, "Please Login First", Toast.LENGTH_SHORT).show();
                } else if (is_bookmark.equalsIgnoreCase("true")) {
                    // Delete is keyed by getPostId, while the add branch below sends getId as the
                    // post id together with the flag "1".
                    deleteBookmark(userId, dataFiltered.get(position).getPostId());

                } else {

                    addBookmark(userId, dataFiltered.get(position).getId(), dataFiltered.get(position).getTitle(), dataFiltered.get(position).getSubTitle(), dataFiltered.get(position).getContent(), dataFiltered.get(position).getImage(), dataFiltered.get(position).getTag(), dataFiltered.get(position).getAudioUrl(), dataFiltered.get(position).getPdfUrlEn(), "1");
                }
            }
        });

        // Both gradient colours are drawn at random, so a card's background changes each time it
        // is rebound.
        int[] colors = {getRandomColor(), getRandomColor()};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);

        gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // The radius is in pixels and sets how far the radial blend reaches from the centre.
        gd.setGradientRadius(300);
        gd.setCornerRadius(0);
        holder.cardAffair.setBackground(gd);
    }

    /**
     * Builds an opaque colour where red and blue range over 0 to 255 but green only over 0 to 55
     * because of nextInt(56); draws of 200, 30 and 100 give argb(255, 200, 30, 100).
     */
    public static int getRandomColor() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(56), rnd.nextInt(256));
    }

    @Override
    public int getItemCount() {
        return dataFiltered.size();
    }


    /**
     * Caches one card's text fields, image, bookmark icon and label, background card and the
     * bookmark and PDF tap areas.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDate;
        public TextView txtTag;
        public TextView textTitle, txtBookmark;
        public TextView textsubtitle;
        public ImageView imageView, icBookmark;
        public CardView cardAffair;
        LinearLayout llbookmark, llPDF;

        public ViewHolder(View view) {
            super(view);

            txtDate = (TextView) view.findViewById(R.id.txtdate);
            txtTag = (TextView) view.findViewById(R.id.txtTag);

            textTitle = (TextView) view.findViewById(R.id.txttitle);
            textsubtitle = (TextView) view.findViewById(R.id.txtsubtitle);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            icBookmark = (ImageView) view.findViewById(R.id.ic_bookmark);
            txtBookmark = (TextView) view.findViewById(R.id.txtBookmark);
            cardAffair = (CardView) view.findViewById(R.id.cvAffair);
            llbookmark = (LinearLayout) view.findViewById((R.id.llbookmark));
            llPDF = (LinearLayout) view.findViewById((R.id.llpdf));
        }
    }


    /**
     * Fills the dialog_term_of_services layout with the post's content, title and date; both the
     * close and accept buttons just dismiss it.
     */
    private void showContentDialog(String content, String updatesOn, String title) {
        final Dialog dialog = new Dialog(mcontext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_term_of_services);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Current window attributes are copied so only width and height change, and they are
        // applied after show() so the dialog fills the screen.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        ((TextView) dialog.findViewById(R.id.txtcontent)).setText(content);
        ((TextView) dialog.findViewById(R.id.txttitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.txtdate)).setText(updatesOn);

        ((ImageButton) dialog.findViewById(R.id.bt_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((Button) dialog.findViewById(R.id.bt_accept)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        ((Button) dialog.findViewById(R.id.bt_decline)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mcontext, "Button Share Clicked", Toast.LENGTH_SHORT).show();

            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Sends the whole post asynchronously; the callback acts only on HTTP 200, where it toasts the
     * server message whether status is true or false, or a fixed error toast when the body is
     * null. Other codes show nothing, and a network failure toasts the exception message.
     */
    private void addBookmark(String userId, String postId, String title, String subTitle, String content, String image, String tag, String audio_url, String pdf_url, String is_bookmarked) {
        RequestInterface request = ApiClient.getClient().create(RequestInterface.class);
        Call<Signup> call = request.saveCurrentAffairBookmark(userId, postId, title, subTitle, content, image, tag, audio_url, pdf_url, is_bookmarked);
        call.enqueue(new Callback<Signup>() {
            @Override
            public void onResponse(Call<Signup> call, Response<Signup> response) {
                if (response.code() == 200) {
                    Signup signup = response.body();
                    if (signup != null) {
                        if (signup.getStatus()) {
                            Toast.makeText(mcontext, "" + signup.getMessage(), Toast.LENGTH_SHORT).show();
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

    /**
     * Replies are handled as in addBookmark, except that a 200 reply with status true also removes
     * every shown item whose post id matches and refreshes the whole list.
     */
    private void deleteBookmark(String userId, String postId) {
        RequestInterface request = ApiClient.getClient().create(RequestInterface.class);
        Call<Signup> call = request.deleteCurrentAffairBoomark(userId, postId);
        call.enqueue(new Callback<Signup>() {
            @Override
            public void onResponse(Call<Signup> call, Response<Signup> response) {
                if (response.code() == 200) {
                    Signup signup = response.body();
                    if (signup != null) {
                        if (signup.getStatus()) {
                            Toast.makeText(mcontext, "" + signup.getMessage(), Toast.LENGTH_SHORT).show();
                            // Walks backwards so a removal never shifts items not yet checked: in
                            // a list of four with matches at 1 and 2, removing 2 and then 1 leaves
                            // the old items 0 and 3.
                            for (int i = dataFiltered.size() - 1; i >= 0; i--) {
                                // equals is called on postId, so postId must not be null; items
                                // whose own post id is null are simply kept.
                                if (postId.equals(dataFiltered.get(i).getPostId())) dataFiltered.remove(i);
                            }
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

    // Returns a random index into the array.
    private int getRandom(Random rnd, int[] arr) {
        // The result lies in 0 to arr.length minus 1; an empty array makes nextInt(0) throw
        // IllegalArgumentException.
        return rnd.nextInt(arr.length);
    }
}
