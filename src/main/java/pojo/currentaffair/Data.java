/*
 * Gson model of one current affair post, filled by Gson from the JSON keys named in each
 * SerializedName and read only through getters. Every field is a String, so ids and timestamps
 * stay as the text that was sent.
 */
package pojo.currentaffair;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one current affair post. In a bookmark list id and post_id are both the post's id.
 */
public class Data {

    /**
     * Gson leaves a field null when its key is absent from the JSON, so any getter here can return
     * null.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("post_id")
    @Expose
    private String postId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("sub_title")
    @Expose
    private String subTitle;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("tag")
    @Expose
    private String tag;
    @SerializedName("audio_url")
    @Expose
    private String audioUrl;
    @SerializedName("pdf_url_en")
    @Expose
    private String pdfUrlEn;
    /**
     * Kept as the server's text; this model does no date parsing.
     */
    @SerializedName("updated_on")
    @Expose
    private String updatedOn;

    public String getId() {
        return id;
    }

    public String getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getTag() {
        return tag;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getPdfUrlEn() {
        return pdfUrlEn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

}
