package pojo.content;

/**
 * Answer type of RequestInterface.getContent; the app reads none of its keys.
 */
public class Content {

}
