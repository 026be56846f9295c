package pojo.currentaffair;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of a current affair list answer (all posts or the user's bookmarks).
 */
public class GetCurrentAffair {

    /**
     * status and message are parsed but have no getters, so callers see only data.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

}
