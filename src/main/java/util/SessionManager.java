package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.melroren.ActivityLogin;

import java.util.HashMap;

/**
 * Wrapper over one SharedPreferences file that holds the login flag plus navigation and quiz
 * state. Every create* method also sets IS_LOGIN to true, so saving any of these values marks the
 * session as logged in.
 */
public class SessionManager {
    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;
    /**
     * Never assigned in this class; only _context is used to start activities and open
     * preferences.
     */
    Activity activity;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Sharedpref file name
    private static final String PREF_NAME = "SimplifiedIASpref";

    // All Shared Preferences Keys
    private static final String IS_LOGIN = "IsLoggedIn";

    // User name (make variable public to access from outside)
    public static final String KEY_USER_NAME = "username";

    // User email_id (make variable public to access from outside)
    public static final String KEY_USER_EMAIL = "useremail";

    // User phone (make variable public to access from outside)
    public static final String KEY_USER_PHONE = "userphone";

    // User id (make variable public to access from outside)
    public static final String KEY_USER_ID = "userid";

    // User institute (make variable public to access from outside)
    public static final String KEY_USER_INSTITUTE = "instituteid";

    // Access token (make variable public to access from outside)
    public static final String KEY_ACCESS_TOKEN = "aceesstoken";

    // User verified status (make variable public to access from outside)
    public static final String KEY_USER_VERIFIED = "userverified";

    // Category ID (make variable public to access from outside)
    public static final String KEY_CATEGORY_ID = "catid";

    // Category Name (make variable public to access from outside)
    public static final String KEY_CATEGORY_NAME = "catname";

    // SUB Category ID (make variable public to access from outside)
    public static final String KEY_SUBCATEGORY_ID = "subcatid";

    // SUB Category NAME (make variable public to access from outside)
    public static final String KEY_SUBCATEGORY_NAME = "subcatname";

    // SUPER SUB Category ID (make variable public to access from outside)
    public static final String KEY_SUPER_SUBCATEGORY_ID = "supersubcatid";

    // SUPER SUB Category NAME (make variable public to access from outside)
    public static final String KEY_SUPER_SUBCATEGORY_NAME = "supersubcatname";

    // Content NAME (make variable public to access from outside)
    public static final String KEY_CONTENT_NAME = "contentname";

    // Content ID (make variable public to access from outside)
    public static final String KEY_CONTENT_ID = "contentid";

    // Content URL (make variable public to access from outside)
    public static final String KEY_CONTENT_url = "contenturl";

    /**
     * The public KEY_* constants are the keys in the maps returned by the get* methods, so callers
     * look up values with these names.
     */
    public static final String KEY_WEB_URL = "weburl";

    public static final String KEY_CONTENT_MINUS_MARK = "contentminusmark";

    public static final String KEY_CONTENT_PER_QUE_MARK = "contentperquemark";

    public static final String KEY_CONTENT_TYPE = "contenttype";

    public static final String KEY_SUPER_CONTENT_TYPE = "supercontenttype";

    /**
     * Quiz counts are stored as strings, not ints, so callers must parse them. A key that was
     * never written comes back as null.
     */
    public static final String KEY_QUIZ_ATTEMPT = "quiz_attempt";

    public static final String KEY_QUIZ_CORRECT = "quiz_correct";

    public static final String KEY_QUIZ_INCORRECT = "quiz_incorrect";

    public static final String KEY_QUIZ_NOTATTEMPT = "quiz_notattempt";

    public static final String KEY_QUIZ_TOTAL = "quiz_total";

    public static final String KEY_MEDIUM = "medium";

    public static final String KEY_SELECTED_ANS = "selected_ans";

    public static final String KEY_GUEST_LOGIN = "guest_login";

    public static final String KEY_BOOKMARK_ACTIVITY = "bookmark_activity";


    // Constructor
    public SessionManager(Context context) {
        // The context is held for the life of this object and later used to start ActivityLogin.
        this._context = context;
        // PRIVATE_MODE is 0, which is Context.MODE_PRIVATE, so only this app can read the file.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // A single editor is shared by all methods. Unsaved puts from one method would be
        // committed by the next method's commit.
        editor = pref.edit();
    }

    /**
     * Create login session
     */
    public void createLoginSession(String user_id, String username, String email, String phone, String institute_id, String user_verified) {
        // Storing login value as TRUE
        //Logins
        editor.putBoolean(IS_LOGIN, true);

        //UserID
        editor.putString(KEY_USER_ID, user_id);

        // Storing name in pref
        editor.putString(KEY_USER_NAME, username);

        // Storing email in pref
        editor.putString(KEY_USER_EMAIL, email);

        // Storing phone in pref
        editor.putString(KEY_USER_PHONE, phone);

        //Insittute
        editor.putString(KEY_USER_INSTITUTE, institute_id);

        // Storing User Verified in pref
        editor.putString(KEY_USER_VERIFIED, user_verified);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getLoginSession() {
        // Every key is always present in the map. Values that were never stored map to null, so
        // check for null rather than containsKey.
        HashMap<String, String> user = new HashMap<String, String>();
        // user institie
        user.put(KEY_USER_INSTITUTE, pref.getString(KEY_USER_INSTITUTE, null));
        // user phone
        user.put(KEY_USER_PHONE, pref.getString(KEY_USER_PHONE, null));
        // user email id
        user.put(KEY_USER_EMAIL, pref.getString(KEY_USER_EMAIL, null));
        // user name
        user.put(KEY_USER_NAME, pref.getString(KEY_USER_NAME, null));
        // USER ID
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, null));
        //Verified
        user.put(KEY_USER_VERIFIED, pref.getString(KEY_USER_VERIFIED, null));
        // return user data
        return user;
    }

    /**
     * Also sets IS_LOGIN, so choosing a medium alone is enough for isLoggedIn to return true.
     */
    public void createMediumSession(String medium) {
        // Storing login value as TRUE
        //Logins
        editor.putBoolean(IS_LOGIN, true);
        // Storing medium in pref
        editor.putString(KEY_MEDIUM, medium);
        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getMediumSession() {
        // Holds only KEY_MEDIUM. The value is null until createMediumSession has run.
        HashMap<String, String> user = new HashMap<String, String>();
        // Medium
        user.put(KEY_MEDIUM, pref.getString(KEY_MEDIUM, null));
        // return medium data
        return user;
    }

    /**
     * Only one selected answer is kept; each call overwrites the previous one.
     */
    public void createSelectedAnsSession(String ans) {
        // Storing login value as TRUE
        //Logins
        editor.putBoolean(IS_LOGIN, true);
        // Selected answer
        editor.putString(KEY_SELECTED_ANS, ans);
        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getSelectedAnsSession() {
        // Returns a single entry, null if no answer has been saved.
        HashMap<String, String> user = new HashMap<String, String>();
        // Selected answer
        user.put(KEY_SELECTED_ANS, pref.getString(KEY_SELECTED_ANS, null));
        // return selected answer data
        return user;
    }

    //Guest Login
    /**
     * Create guest login session
     */
    public void createGuestLoginSession(String guest_id) {
        // Storing login value as TRUE
        //Logins
        editor.putBoolean(IS_LOGIN, true);
        // Guest login
        editor.putString(KEY_GUEST_LOGIN, guest_id);
        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getGuestLoginSession() {
        // The guest id is null for accounts that never went through createGuestLoginSession.
        HashMap<String, String> user = new HashMap<String, String>();
        // Guest login
        user.put(KEY_GUEST_LOGIN, pref.getString(KEY_GUEST_LOGIN, null));
        // return guest login data
        return user;
    }

    public void createIsBookmarkedSession(String bookmark_activity) {
        // Storing login value as TRUE
        //Logins
        editor.putBoolean(IS_LOGIN, true);
        // Bookmark activity
        editor.putString(KEY_BOOKMARK_ACTIVITY, bookmark_activity);
        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getIsBookmarkedSession() {
        // Returns a single entry, null until createIsBookmarkedSession has been called.
        HashMap<String, String> user = new HashMap<String, String>();
        // Bookmark activity
        user.put(KEY_BOOKMARK_ACTIVITY, pref.getString(KEY_BOOKMARK_ACTIVITY, null));
        // return bookmark data
        return user;
    }
    /**
     * Create quiz session
     */
    public void createQuizSession(String quiz_correct, String quiz_incorrect, String quiz_attemp, String quiz_notattempt, String quiz_total) {
        // Storing login value as TRUE
        //Logins
        editor.putBoolean(IS_LOGIN, true);

        // Storing attempted count in pref
        editor.putString(KEY_QUIZ_ATTEMPT, quiz_attemp);

        // Storing correct count in pref
        editor.putString(KEY_QUIZ_CORRECT, quiz_correct);

        // Storing incorrect count in pref
        editor.putString(KEY_QUIZ_INCORRECT, quiz_incorrect);

        // Storing not attempted count in pref
        editor.putString(KEY_QUIZ_NOTATTEMPT, quiz_notattempt);

        // Storing total in pref
        editor.putString(KEY_QUIZ_TOTAL, quiz_total);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getQuizSession() {
        // All five counts are read back as strings, with null for any that were never stored.
        HashMap<String, String> user = new HashMap<String, String>();
        // quiz attempted
        user.put(KEY_QUIZ_ATTEMPT, pref.getString(KEY_QUIZ_ATTEMPT, null));
        // quiz correct
        user.put(KEY_QUIZ_CORRECT, pref.getString(KEY_QUIZ_CORRECT, null));
        // quiz incorrect
        user.put(KEY_QUIZ_INCORRECT, pref.getString(KEY_QUIZ_INCORRECT, null));
        // quiz not attempted
        user.put(KEY_QUIZ_NOTATTEMPT, pref.getString(KEY_QUIZ_NOTATTEMPT, null));
        // quiz total
        user.put(KEY_QUIZ_TOTAL, pref.getString(KEY_QUIZ_TOTAL, null));
        // return quiz data
        return user;
    }


    /**
     * Overwrites the previous category. The subcategory and content keys are left as they were.
     */
    public void createCategorySession(String catid, String catname) {
        // Storing login value as TRUE
        //Logins
        editor.putBoolean(IS_LOGIN, true);
        // Category ID
        editor.putString(KEY_CATEGORY_ID, catid);
        // Storing name in pref
        editor.putString(KEY_CATEGORY_NAME, catname);
        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getCategorySession() {
        // Both entries are null before the first createCategorySession call.
        HashMap<String, String> user = new HashMap<String, String>();
        // Category Nmae
        user.put(KEY_CATEGORY_NAME, pref.getString(KEY_CATEGORY_NAME, null));
        // Category ID
        user.put(KEY_CATEGORY_ID, pref.getString(KEY_CATEGORY_ID, null));
        // return category data
        return user;
    }


    /**
     * Content type is saved together with the subcategory and read back through
     * getSubCategorySession.
     */
    public void createSubCategorySession(String sub_catid, String sub_catname, String content_type) {
        // Storing login value as TRUE
        //Logins
        editor.putBoolean(IS_LOGIN, true);
        // Sub category ID
        editor.putString(KEY_SUBCATEGORY_ID, sub_catid);
        // Storing name in pref
        editor.putString(KEY_SUBCATEGORY_NAME, sub_catname);
        //Content Type Name
        editor.putString(KEY_CONTENT_TYPE, content_type);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getSubCategorySession() {
        // Returns id, name and content type, each null if never stored.
        HashMap<String, String> user = new HashMap<String, String>();
        // Sub category ID
        user.put(KEY_SUBCATEGORY_ID, pref.getString(KEY_SUBCATEGORY_ID, null));
        // Sub category name
        user.put(KEY_SUBCATEGORY_NAME, pref.getString(KEY_SUBCATEGORY_NAME, null));
        // Content Type Name
        user.put(KEY_CONTENT_TYPE, pref.getString(KEY_CONTENT_TYPE, null));
        // return sub category data
        return user;
    }

    /**
     * Uses its own content-type key, separate from KEY_CONTENT_TYPE, so the two levels do not
     * overwrite each other.
     */
    public void createSuperSubCategorySession(String super_sub_catid, String super_sub_catname, String super_content_type) {
        // Storing login value as TRUE
        //Logins
        editor.putBoolean(IS_LOGIN, true);
        // Super sub category ID
        editor.putString(KEY_SUPER_SUBCATEGORY_ID, super_sub_catid);
        // Storing name in pref
        editor.putString(KEY_SUPER_SUBCATEGORY_NAME, super_sub_catname);
        // Storing content type in pref
        editor.putString(KEY_SUPER_CONTENT_TYPE, super_content_type);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getSuperSubCategorySession() {
        // Returns id, name and super content type, each null if never stored.
        HashMap<String, String> user = new HashMap<String, String>();
        // Super sub category ID
        user.put(KEY_SUPER_SUBCATEGORY_ID, pref.getString(KEY_SUPER_SUBCATEGORY_ID, null));
        // Super sub category name
        user.put(KEY_SUPER_SUBCATEGORY_NAME, pref.getString(KEY_SUPER_SUBCATEGORY_NAME, null));
        // Super Content Type
        user.put(KEY_SUPER_CONTENT_TYPE, pref.getString(KEY_SUPER_CONTENT_TYPE, null));
        // return super sub category data
        return user;
    }

    /**
     * The marks are stored as strings, so callers must parse them before doing any scoring
     * arithmetic.
     */
    public void createContentSession(String content_id, String content_name, String content_url, String content_minus_mark, String content_per_que_mark) {
        // Storing login value as TRUE
        //Logins
        editor.putBoolean(IS_LOGIN, true);
        // Content ID
        editor.putString(KEY_CONTENT_ID, content_id);
        // Storing name in pref
        editor.putString(KEY_CONTENT_NAME, content_name);
        // Storing url in pref
        editor.putString(KEY_CONTENT_url, content_url);
        // Storing minus mark in pref
        editor.putString(KEY_CONTENT_MINUS_MARK, content_minus_mark);
        // Storing per question mark in pref
        editor.putString(KEY_CONTENT_PER_QUE_MARK, content_per_que_mark);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getContentSession() {
        // Returns five entries, with null for any that were never written.
        HashMap<String, String> user = new HashMap<String, String>();
        // Content ID
        user.put(KEY_CONTENT_ID, pref.getString(KEY_CONTENT_ID, null));
        // Content name
        user.put(KEY_CONTENT_NAME, pref.getString(KEY_CONTENT_NAME, null));
        // Content url
        user.put(KEY_CONTENT_url, pref.getString(KEY_CONTENT_url, null));
        // Minus mark
        user.put(KEY_CONTENT_MINUS_MARK, pref.getString(KEY_CONTENT_MINUS_MARK, null));
        // Per question mark
        user.put(KEY_CONTENT_PER_QUE_MARK, pref.getString(KEY_CONTENT_PER_QUE_MARK, null));

        // return content data
        return user;
    }

    /**
     * Only the last URL stored is kept.
     */
    public void createWeburlSession(String weburl) {
        // Storing login value as TRUE
        //Logins
        editor.putBoolean(IS_LOGIN, true);
        // Web url
        editor.putString(KEY_WEB_URL, weburl);

        // commit changes
        editor.commit();
    }

    /**
     * Get stored session data
     */
    public HashMap<String, String> getWeburlSession() {
        // Returns a single entry, null if no URL has been stored.
        HashMap<String, String> user = new HashMap<String, String>();
        // Web url
        user.put(KEY_WEB_URL, pref.getString(KEY_WEB_URL, null));
        // return web url data
        return user;
    }

    /**
     * Check login method will check user login status
     * If false it will redirect user to login page
     * Else do anything
     */
    public void checkLogin() {
        // Check login status
        if (!this.isLoggedIn()) {
            // user is not logged in redirect him to Login Activity
            Intent i = new Intent(_context, ActivityLogin.class);
            // Closing all the Activities
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Staring Login Activity
            _context.startActivity(i);
        }
    }

    /**
     * Clear session details
     */
    public void logoutUser() {
        // Clearing all data from Shared Preferences
        editor.clear();
        // commit writes synchronously, so the cleared state is on disk before the login screen
        // starts. clear wipes every key, not just the login data.
        editor.commit();

        // After logout redirect user to Loing Activity
        Intent i = new Intent(_context, ActivityLogin.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Staring Login Activity
        _context.startActivity(i);
    }

    /**
     * Quick check for login
     **/
    // Get Login State
    public boolean isLoggedIn() {
        // Defaults to false when the flag is missing, for example on first run or after
        // logoutUser.
        return pref.getBoolean(IS_LOGIN, false);
    }
}
