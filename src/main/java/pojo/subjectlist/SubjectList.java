/*
 * Wraps a subject list answer: Gson fills status, message and the rows from the annotated keys.
 * Each getter returns the read value unchanged, or null when the key was absent.
 */
package pojo.subjectlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the subject list answer of a category.
 */
public class SubjectList {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Data> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

}
