/*
 * Carries one rank list row as three strings filled by Gson. A bound row shows them as "Asha",
 * "Rank: 2" from score_position and "Score: 7" from score.
 */
package pojo.userexamrank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one row of a rank list.
 */
public class Datum {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("score_position")
    @Expose
    private String scorePosition;

    public String getUsername() {
        return username;
    }

    public String getScore() {
        return score;
    }

    public String getScorePosition() {
        return scorePosition;
    }

}
