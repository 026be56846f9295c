/*
 * Holds one quiz question as Gson maps it from a JSON object. The question text, four options and
 * correct answer are each kept twice, in English and in Hindi, alongside category links, a status,
 * the selected answer and a solution in each language. Every value is a String, so any numeric or
 * option comparison happens outside this class. Getters and setters only read and write fields,
 * and nothing checks that an answer matches an option.
 */
package pojo.quiz;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Each SerializedName gives the JSON key that Gson reads and writes for the field below it;
     * Expose has an effect only when the Gson instance is built to exclude fields without it.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("cat_id")
    @Expose
    private String catId;
    /**
     * category is read from its own key, separate from cat_id, so the label and the id can
     * disagree and nothing here reconciles them.
     */
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("subcat_id")
    @Expose
    private String subcatId;
    @SerializedName("question_eng")
    @Expose
    private String questionEng;
    /**
     * The four English options, opt1_eng to opt4_eng, sit beside correct_ans_eng, which holds the
     * answer as free text with no link to which option it equals.
     */
    @SerializedName("opt1_eng")
    @Expose
    private String opt1Eng;
    @SerializedName("opt2_eng")
    @Expose
    private String opt2Eng;
    @SerializedName("opt3_eng")
    @Expose
    private String opt3Eng;
    @SerializedName("opt4_eng")
    @Expose
    private String opt4Eng;
    @SerializedName("correct_ans_eng")
    @Expose
    private String correctAnsEng;
    @SerializedName("question_hindi")
    @Expose
    private String questionHindi;
    /**
     * The Hindi options mirror the English set position by position, but each field is read from
     * its own key and may be null on its own.
     */
    @SerializedName("opt1_hi")
    @Expose
    private String opt1Hi;
    @SerializedName("opt2_hi")
    @Expose
    private String opt2Hi;
    @SerializedName("opt3_hi")
    @Expose
    private String opt3Hi;
    @SerializedName("opt4_hi")
    @Expose
    private String opt4Hi;
    @SerializedName("correct_ans_hi")
    @Expose
    private String correctAnsHi;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * selected_ans is mapped like the fields that come from the server, so a value set here is
     * also written out if the object is serialized with Gson.
     */
    @SerializedName("selected_ans")
    @Expose
    private String selectedAns;
    /**
     * The two solution fields are filled only by Gson or by their setters, because the full
     * constructor takes no solution arguments.
     */
    @SerializedName("solution_en")
    @Expose
    private String solution_en;
    @SerializedName("solution_hi")
    @Expose
    private String solution_hi;
    /**
     * Gson can use this no-argument constructor to create the object before setting each mapped
     * field; keys absent from the JSON leave their fields null.
     */
    public Data() {
    }

    /**
     * Sets 18 fields in order from English through Hindi to status and selectedAns; solution_en
     * and solution_hi are not parameters and stay null. Arguments are stored as given, nulls
     * included, so swapping two positions such as opt2Eng and opt3Eng still compiles.
     */
    public Data(String id, String catId, String category, String subcatId, String questionEng, String opt1Eng, String opt2Eng, String opt3Eng, String opt4Eng, String correctAnsEng, String questionHindi, String opt1Hi, String opt2Hi, String opt3Hi, String opt4Hi, String correctAnsHi, String status, String selectedAns) {
        this.id = id;
        this.catId = catId;
        this.category = category;
        this.subcatId = subcatId;
        this.questionEng = questionEng;
        this.opt1Eng = opt1Eng;
        this.opt2Eng = opt2Eng;
        this.opt3Eng = opt3Eng;
        this.opt4Eng = opt4Eng;
        this.correctAnsEng = correctAnsEng;
        this.questionHindi = questionHindi;
        this.opt1Hi = opt1Hi;
        this.opt2Hi = opt2Hi;
        this.opt3Hi = opt3Hi;
        this.opt4Hi = opt4Hi;
        this.correctAnsHi = correctAnsHi;
        this.status = status;
        this.selectedAns = selectedAns;
    }


    /**
     * @return The id
     */
    public String getId() {
        // Getters return the stored value directly; null means the key was absent or null in the
        // JSON, or the field was never set.
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The catId
     */
    public String getCatId() {
        // Ids are held as text, so comparing them as strings puts "10" before "9".
        return catId;
    }

    /**
     * @param catId The cat_id
     */
    public void setCatId(String catId) {
        this.catId = catId;
    }

    /**
     * @return The category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param category The category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return The subcatId
     */
    public String getSubcatId() {
        return subcatId;
    }

    /**
     * @param subcatId The subcat_id
     */
    public void setSubcatId(String subcatId) {
        this.subcatId = subcatId;
    }

    /**
     * @return The questionEng
     */
    public String getQuestionEng() {
        return questionEng;
    }

    /**
     * @param questionEng The question_eng
     */
    public void setQuestionEng(String questionEng) {
        this.questionEng = questionEng;
    }

    /**
     * @return The opt1Eng
     */
    public String getOpt1Eng() {
        return opt1Eng;
    }

    /**
     * @param opt1Eng The opt1_eng
     */
    public void setOpt1Eng(String opt1Eng) {
        this.opt1Eng = opt1Eng;
    }

    /**
     * @return The opt2Eng
     */
    public String getOpt2Eng() {
        return opt2Eng;
    }

    /**
     * @param opt2Eng The opt2_eng
     */
    public void setOpt2Eng(String opt2Eng) {
        this.opt2Eng = opt2Eng;
    }

    /**
     * @return The opt3Eng
     */
    public String getOpt3Eng() {
        return opt3Eng;
    }

    /**
     * @param opt3Eng The opt3_eng
     */
    public void setOpt3Eng(String opt3Eng) {
        this.opt3Eng = opt3Eng;
    }

    /**
     * @return The opt4Eng
     */
    public String getOpt4Eng() {
        return opt4Eng;
    }

    /**
     * @param opt4Eng The opt4_eng
     */
    public void setOpt4Eng(String opt4Eng) {
        this.opt4Eng = opt4Eng;
    }

    /**
     * @return The correctAnsEng
     */
    public String getCorrectAnsEng() {
        // The value comes back exactly as received and is not checked against getOpt1Eng through
        // getOpt4Eng.
        return correctAnsEng;
    }

    /**
     * @param correctAnsEng The correct_ans_eng
     */
    public void setCorrectAnsEng(String correctAnsEng) {
        this.correctAnsEng = correctAnsEng;
    }

    /**
     * @return The questionHindi
     */
    public String getQuestionHindi() {
        return questionHindi;
    }

    /**
     * @param questionHindi The question_hindi
     */
    public void setQuestionHindi(String questionHindi) {
        this.questionHindi = questionHindi;
    }

    /**
     * @return The opt1Hi
     */
    public String getOpt1Hi() {
        return opt1Hi;
    }

    /**
     * @param opt1Hi The opt1_hi
     */
    public void setOpt1Hi(String opt1Hi) {
        this.opt1Hi = opt1Hi;
    }

    /**
     * @return The opt2Hi
     */
    public String getOpt2Hi() {
        return opt2Hi;
    }

    /**
     * @param opt2Hi The opt2_hi
     */
    public void setOpt2Hi(String opt2Hi) {
        this.opt2Hi = opt2Hi;
    }

    /**
     * @return The opt3Hi
     */
    public String getOpt3Hi() {
        return opt3Hi;
    }

    /**
     * @param opt3Hi The opt3_hi
     */
    public void setOpt3Hi(String opt3Hi) {
        this.opt3Hi = opt3Hi;
    }

    /**
     * @return The opt4Hi
     */
    public String getOpt4Hi() {
        return opt4Hi;
    }

    /**
     * @param opt4Hi The opt4_hi
     */
    public void setOpt4Hi(String opt4Hi) {
        this.opt4Hi = opt4Hi;
    }

    /**
     * @return The correctAnsHi
     */
    public String getCorrectAnsHi() {
        // The Hindi correct answer is independent of the English one; either can be null while the
        // other is set.
        return correctAnsHi;
    }

    /**
     * @param correctAnsHi The correct_ans_hi
     */
    public void setCorrectAnsHi(String correctAnsHi) {
        this.correctAnsHi = correctAnsHi;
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

    public String getSelectedAns() {
        // This is null unless the JSON carried selected_ans, a constructor argument supplied it,
        // or the setter was called.
        return selectedAns;
    }

    public void setSelectedAns(String selectedAns) {
        // Overwrites any earlier choice with the given value, null included.
        this.selectedAns = selectedAns;
    }

    public String getSolution_en() {
        // Returns null on objects built by the 18-argument constructor until setSolution_en is
        // called.
        return solution_en;
    }

    public void setSolution_en(String solution_en) {
        this.solution_en = solution_en;
    }

    public String getSolution_hi() {
        // Like the English solution, this stays null on constructor-built objects until it is set.
        return solution_hi;
    }

    public void setSolution_hi(String solution_hi) {
        // Replaces the Hindi solution with the given value, null included, without touching the
        // English one.
        this.solution_hi = solution_hi;
    }
}
