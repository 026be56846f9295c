package pojo.examresultlist;

/**
 * Answer type of RequestInterface.getExamResultList; the app reads none of its keys.
 */
public class ExamResultList {

}
