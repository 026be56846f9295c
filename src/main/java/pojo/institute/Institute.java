package pojo.institute;

/**
 * Answer type of RequestInterface.getInstitute; the app reads none of its keys.
 */
public class Institute {

}
