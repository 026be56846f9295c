/*
 * Holds one quiz question in memory: an int id, the question text, four answer options and the
 * correct answer. The constructor sets all seven values together, and the setters change them one
 * at a time afterwards.
 */
package pojo;

public class QuizWrapperNew {

    //These are Variables
    private int id;
    private String question;
    private String answerOptions1;
    private String answerOptions2;
    private String answerOptions3;
    private String answerOptions4;
    /**
     * correctAnswer is free text with no tie to the four options; nothing here checks that it
     * equals one of them.
     */
    private String correctAnswer;

    //This constructor is used for initialize variables

    public QuizWrapperNew ( int id, String question, String answerOptions1, String answerOptions2, String answerOptions3, String answerOptions4, String correctAnswer) {
        // Values are stored as given, nulls included; since the six String arguments share one
        // type, passing options in the wrong order still compiles.
        this.id = id;
        this.question = question;
        this.answerOptions1 = answerOptions1;
        this.answerOptions2 = answerOptions2;
        this.answerOptions3 = answerOptions3;
        this.answerOptions4 = answerOptions4;
        this.correctAnswer = correctAnswer;
    }

    //This are getter and Setter Methods

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswers1() {
        // getAnswers1 through getAnswers4 read answerOptions1 through answerOptions4, so the
        // accessor names differ from the field names they expose.
        return answerOptions1;
    }

    public void setAnswers1(String answerOptions1) {
        this.answerOptions1 = answerOptions1;
    }

    public String getAnswers2() {
        return answerOptions2;
    }

    public void setAnswers2(String answerOptions2) {
        this.answerOptions2 = answerOptions2;
    }

    public String getAnswers3() {
        return answerOptions3;
    }

    public void setAnswers3(String answerOptions3) {
        this.answerOptions3 = answerOptions3;
    }

    public String getAnswers4() {
        return answerOptions4;
    }

    public void setAnswers4(String answerOptions4) {
        this.answerOptions4 = answerOptions4;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }
}
