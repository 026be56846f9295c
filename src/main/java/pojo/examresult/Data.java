package pojo.examresult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the user's result: rank is "No Data Available" when the user has none.
 */
public class Data {

    /**
     * Not always numeric: the "No Data Available" text means no result, so check before parsing.
     */
    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("score_position")
    @Expose
    private String scorePosition;
    @SerializedName("totaluser")
    @Expose
    private String totaluser;

    public String getRank() {
        return rank;
    }

    public String getScorePosition() {
        return scorePosition;
    }

    public String getTotaluser() {
        return totaluser;
    }

}
