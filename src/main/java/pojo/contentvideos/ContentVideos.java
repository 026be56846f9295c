package pojo.contentvideos;

/**
 * Answer type of RequestInterface.getContentVideos; the app reads none of its keys.
 */
public class ContentVideos {

}
