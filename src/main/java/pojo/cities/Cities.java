package pojo.cities;

/**
 * Answer type of RequestInterface.getCities; the app reads none of its keys.
 */
public class Cities {

}
