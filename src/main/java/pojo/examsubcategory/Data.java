/*
 * Maps one exam subcategory JSON object through Gson: its own id, its parent category id, English
 * and Hindi names, a duration and a status, all as Strings. Fields are reached only through plain
 * getters and setters, with no parsing or checks.
 */
package pojo.examsubcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * The subcategory's own id is read from the plain id key, while e_cat_id links it to a parent
     * category.
     */
    @SerializedName("id")
    @Expose
    private String eSubcatId;
    @SerializedName("e_cat_id")
    @Expose
    private String eCatId;

    public String getESubcatNameHi() {
        return eSubcatNameHi;
    }

    public void setESubcatNameHi(String eSubcatNameHi) {
        this.eSubcatNameHi = eSubcatNameHi;
    }

    @SerializedName("e_subcat_name_hi")
    @Expose
    private String eSubcatNameHi;

    /**
     * eTime holds the text of the duration key unparsed; a value of 30 stays the string "30", with
     * no unit attached here.
     */
    public String getETime() {
        return eTime;
    }

    public void setETime(String eTime) {
        this.eTime = eTime;
    }

    @SerializedName("duration")
    @Expose
    private String eTime;
    /**
     * The English name comes from the title key, not from a key named after eSubcatName.
     */
    @SerializedName("title")
    @Expose
    private String eSubcatName;
    @SerializedName("e_status")
    @Expose
    private String eStatus;

    /**
     * 
     * @return
     *     The eSubcatId
     */
    public String getESubcatId() {
        return eSubcatId;
    }

    /**
     * 
     * @param eSubcatId
     *     The id
     */
    public void setESubcatId(String eSubcatId) {
        this.eSubcatId = eSubcatId;
    }

    /**
     * 
     * @return
     *     The eSubcatName
     */
    public String getESubcatName() {
        return eSubcatName;
    }

    /**
     * 
     * @param eSubcatName
     *     The title
     */
    public void setESubcatName(String eSubcatName) {
        this.eSubcatName = eSubcatName;
    }

    /**
     * 
     * @return
     *     The eCatId
     */
    public String getECatId() {
        return eCatId;
    }

    /**
     * 
     * @param eCatId
     *     The e_cat_id
     */
    public void setECatId(String eCatId) {
        this.eCatId = eCatId;
    }

    /**
     * 
     * @return
     *     The eStatus
     */
    public String getEStatus() {
        // Returns e_status exactly as received; no set of allowed values is checked.
        return eStatus;
    }

    /**
     * 
     * @param eStatus
     *     The e_status
     */
    public void setEStatus(String eStatus) {
        this.eStatus = eStatus;
    }

}
