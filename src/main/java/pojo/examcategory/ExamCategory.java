package pojo.examcategory;

/**
 * Answer type of RequestInterface.getExamCategory; the app reads none of its keys.
 */
public class ExamCategory {

}
