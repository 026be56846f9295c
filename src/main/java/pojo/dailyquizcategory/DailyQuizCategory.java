package pojo.dailyquizcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of a daily quiz or live test list answer, also used for daily quiz bookmarks.
 */
public class DailyQuizCategory {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson leaves this null when the answer has no "data" key, so callers of getData must handle
     * null.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

}
