package util;

/**
 * Folder names shared wherever captured images and videos are saved.
 */
public class ResumeConfig {
    // Directory name to store captured images and videos
    public static final String IMAGE_DIRECTORY_NAME = "mhunarClick";
    /**
     * Kept separate from the image folder, so photos and videos end up in different directories.
     */
    public static final String VIDEO_DIRECTORY_NAME = "mhunarVideo";
}
