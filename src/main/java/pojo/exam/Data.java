package pojo.exam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one exam question. All values, including ids and the correct answer, are held as
 * strings exactly as the JSON gives them.
 */
public class Data {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The category and subcategory ids link this question to the examcategory and examsubcategory
     * models through e_cat_id and the subcategory id.
     */
    @SerializedName("e_cat_id")
    @Expose
    private String eCatId;
    @SerializedName("e_subcat_id")
    @Expose
    private String eSubcatId;
    @SerializedName("e_question")
    @Expose
    private String eQuestion;
    @SerializedName("e_opt1")
    @Expose
    private String eOpt1;
    @SerializedName("e_opt2")
    @Expose
    private String eOpt2;
    @SerializedName("e_opt3")
    @Expose
    private String eOpt3;
    @SerializedName("e_opt4")
    @Expose
    private String eOpt4;
    /**
     * The correct answer is compared by callers against selectedAns. Both are strings, so a match
     * needs the same text or index format on each side.
     */
    @SerializedName("e_correct")
    @Expose
    private String eCorrect;
    /**
     * This is also bound to the "selected_ans" JSON key. It is null after parsing unless the
     * response sends it, and callers set it when an answer is chosen.
     */
    @SerializedName("selected_ans")
    @Expose
    private String selectedAns;

    public String getSelectedAns() {
        return selectedAns;
    }

    public void setSelectedAns(String selectedAns) {
        this.selectedAns = selectedAns;
    }

    /**
     * A no-argument constructor lets Gson build instances. Fields stay null until parsing or a
     * setter fills them.
     */
    public Data() {
    }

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
     * @return The eCatId
     */
    public String getECatId() {
        return eCatId;
    }

    /**
     * @param eCatId The e_cat_id
     */
    public void setECatId(String eCatId) {
        this.eCatId = eCatId;
    }

    /**
     * @return The eSubcatId
     */
    public String getESubcatId() {
        return eSubcatId;
    }

    /**
     * @param eSubcatId The e_subcat_id
     */
    public void setESubcatId(String eSubcatId) {
        this.eSubcatId = eSubcatId;
    }

    /**
     * @return The eQuestion
     */
    public String getEQuestion() {
        return eQuestion;
    }

    /**
     * @param eQuestion The e_question
     */
    public void setEQuestion(String eQuestion) {
        this.eQuestion = eQuestion;
    }

    /**
     * @return The eOpt1
     */
    public String getEOpt1() {
        return eOpt1;
    }

    /**
     * @param eOpt1 The e_opt1
     */
    public void setEOpt1(String eOpt1) {
        this.eOpt1 = eOpt1;
    }

    /**
     * @return The eOpt2
     */
    public String getEOpt2() {
        return eOpt2;
    }

    /**
     * @param eOpt2 The e_opt2
     */
    public void setEOpt2(String eOpt2) {
        this.eOpt2 = eOpt2;
    }

    /**
     * @return The eOpt3
     */
    public String getEOpt3() {
        return eOpt3;
    }

    /**
     * @param eOpt3 The e_opt3
     */
    public void setEOpt3(String eOpt3) {
        this.eOpt3 = eOpt3;
    }

    /**
     * @return The eOpt4
     */
    public String getEOpt4() {
        return eOpt4;
    }

    /**
     * @param eOpt4 The e_opt4
     */
    public void setEOpt4(String eOpt4) {
        this.eOpt4 = eOpt4;
    }

    /**
     * @return The eCorrect
     */
    public String getECorrect() {
        return eCorrect;
    }

    /**
     * @param eCorrect The e_correct
     */
    public void setECorrect(String eCorrect) {
        this.eCorrect = eCorrect;
    }

}
