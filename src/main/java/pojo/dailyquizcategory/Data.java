/*
 * Holds one daily quiz or live test row as Gson reads it from a list answer. Every field stays a
 * string, so callers parse numbers and dates themselves. Each getter returns exactly what was
 * read, or null when the answer left that key out.
 */
package pojo.dailyquizcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one daily quiz or live test. duration is in minutes and created_on is
 * "yyyy-MM-dd HH:mm:ss".
 */
public class Data {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("post_id")
    @Expose
    private String postId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Arrives as plain text; a list row adds the unit, so "5" shows as "5 Minute".
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("totalquestion")
    @Expose
    private String totalquestion;
    /**
     * A list row shows only the day of this timestamp, e.g. "03" for "2024-05-03 08:00:00".
     */
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("minus_marking")
    @Expose
    private String minusMarking;
    @SerializedName("per_question_mark")
    @Expose
    private String perQuestionMark;

    public String getId() {
        return id;
    }

    public String getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getTotalquestion() {
        return totalquestion;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getMinusMarking() {
        return minusMarking;
    }

    public String getPerQuestionMark() {
        return perQuestionMark;
    }

}
