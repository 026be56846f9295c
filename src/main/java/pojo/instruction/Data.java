/*
 * Maps one instruction JSON object through Gson: an id, a subcategory link and the instruction
 * text in English and in Hindi, all held as Strings with plain accessors.
 */
package pojo.instruction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * catId is filled from the subcat_id key, so it holds a subcategory id.
     */
    @SerializedName("subcat_id")
    @Expose
    private String catId;
    @SerializedName("inst_eng")
    @Expose
    private String instEng;
    @SerializedName("inst_hindi")
    @Expose
    private String instHindi;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    /**
     * 
     * @return
     *     The instEng
     */
    public String getInstEng() {
        // The English and Hindi texts are independent; either can be null when its key is missing
        // while the other is set.
        return instEng;
    }

    /**
     * 
     * @param instEng
     *     The inst_eng
     */
    public void setInstEng(String instEng) {
        this.instEng = instEng;
    }

    /**
     * 
     * @return
     *     The instHindi
     */
    public String getInstHindi() {
        return instHindi;
    }

    /**
     * 
     * @param instHindi
     *     The inst_hindi
     */
    public void setInstHindi(String instHindi) {
        this.instHindi = instHindi;
    }

}
