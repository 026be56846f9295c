package pojo.subcategory;

/**
 * Answer type of RequestInterface.getSubCategory; the app reads none of its keys.
 */
public class SubCategory {

}
