package pojo.profile;

/**
 * Answer type of RequestInterface.getProfileData; the app reads none of its keys.
 */
public class Profile {

}
