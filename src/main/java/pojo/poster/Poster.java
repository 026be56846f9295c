package pojo.poster;

/**
 * Answer type of RequestInterface.getPoster; the app reads none of its keys.
 */
public class Poster {

}
