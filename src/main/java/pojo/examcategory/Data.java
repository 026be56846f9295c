/*
 * Maps one exam category JSON object through Gson into String fields: an id, an English name, a
 * Hindi name, a status and an image value. The accessors only read and write these fields and add
 * no checks.
 */
package pojo.examcategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("e_cat_id")
    @Expose
    private String eCatId;
    @SerializedName("e_category")
    @Expose
    private String eCategory;

    /**
     * These Hindi-name accessors come before their field; Java lets a method use a field declared
     * anywhere in the class, so the order has no effect.
     */
    public String getECategoryHi() {
        return eCategoryHi;
    }

    public void setECategoryHi(String eCategoryHi) {
        this.eCategoryHi = eCategoryHi;
    }

    @SerializedName("e_category_hi")
    @Expose
    private String eCategoryHi;
    @SerializedName("e_status")
    @Expose
    private String eStatus;
    /**
     * The JSON key here is file, not a key matching eImage, so JSON that carries the image under
     * any other key leaves this field null on read.
     */
    @SerializedName("file")
    @Expose
    private String eImage;

    /**
     *
     * @return
     * The eCatId
     */
    public String getECatId() {
        return eCatId;
    }

    /**
     *
     * @param eCatId
     * The e_cat_id
     */
    public void setECatId(String eCatId) {
        this.eCatId = eCatId;
    }

    /**
     *
     * @return
     * The eImage
     */
    public String geteImage() {
        return eImage;
    }

    public void seteImage(String eImage) {
        this.eImage = eImage;
    }

    /**
     *
     * @return
     * The eCategory
     */
    public String getECategory() {
        return eCategory;
    }

    public void setECategory(String eCategory) {
        this.eCategory = eCategory;
    }

    /**
     *
     * @return
     * The eStatus
     */
    public String getEStatus() {
        return eStatus;
    }

    /**
     *
     * @param eStatus
     * The e_status
     */
    public void setEStatus(String eStatus) {
        this.eStatus = eStatus;
    }

}
