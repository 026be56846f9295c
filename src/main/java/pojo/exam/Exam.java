package pojo.exam;

/**
 * Answer type of RequestInterface.getExam; the app reads none of its keys.
 */
public class Exam {

}
