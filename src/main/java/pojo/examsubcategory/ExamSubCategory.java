package pojo.examsubcategory;

/**
 * Answer type of RequestInterface.getExamSubCategory and RequestInterface.getUserExamList; the app
 * reads none of its keys.
 */
public class ExamSubCategory {

}
