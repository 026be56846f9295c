/*
 * Holds one subject row: its id and English name as strings, each null when the answer lacks the
 * key.
 */
package pojo.subjectlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one subject.
 */
public class Data {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("subject_name_eng")
    @Expose
    private String subjectNameEng;

    public String getId() {
        return id;
    }

    public String getSubjectNameEng() {
        return subjectNameEng;
    }

}
