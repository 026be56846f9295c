/*
 * Gson model of a list answer with a status flag, a message and a list of pojo.classlist.Data
 * entries. Gson fills the private fields by reflection, so only getters are exposed.
 */
package pojo.classlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the class or category list answer.
 */
public class ClassList {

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
