package pojo.classlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The Hindi and English class names are separate keys. Either one may be null when the
     * response carries only one language.
     */
    @SerializedName("class_name_hi")
    @Expose
    private String classNameHi;
    @SerializedName("class_name_eng")
    @Expose
    private String classNameEng;
    /**
     * Status is kept as a raw string, and no values are checked here.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The classNameHi
     */
    public String getClassNameHi() {
        return classNameHi;
    }

    /**
     * @param classNameHi The class_name_hi
     */
    public void setClassNameHi(String classNameHi) {
        this.classNameHi = classNameHi;
    }

    /**
     * @return The classNameEng
     */
    public String getClassNameEng() {
        return classNameEng;
    }

    /**
     * @param classNameEng The class_name_eng
     */
    public void setClassNameEng(String classNameEng) {
        this.classNameEng = classNameEng;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
