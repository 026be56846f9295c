package pojo.chapterlist;

/**
 * Answer type of RequestInterface.getChapters and RequestInterface.getChaptersEnglish; the app reads
 * none of its keys.
 */
public class ChapterList {

}
