package pojo.supersubcat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one topic (super subcategory) of a subject.
 */
public class Data {

    /**
     * Text, not a number, as sent by the server.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Gson ignores any other keys of the topic.
     */
    @SerializedName("super_subcat_name")
    @Expose
    private String superSubcatName;

    public String getId() {
        return id;
    }

    public String getSuperSubcatName() {
        return superSubcatName;
    }

}
