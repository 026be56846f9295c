/*
 * Keeps the signed-in user from a login answer as six strings filled by Gson from the annotated
 * keys. The getters hand them back unchanged, null for any key the answer lacked.
 */
package pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the signed-in user of a login answer.
 */
public class Data {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * Stays a string id like the others; nothing here checks it against an institute list.
     */
    @SerializedName("institute_id")
    @Expose
    private String instituteId;
    /**
     * Kept as the server's text; no conversion to a flag happens here.
     */
    @SerializedName("user_verified")
    @Expose
    private String userVerified;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getInstituteId() {
        return instituteId;
    }

    public String getUserVerified() {
        return userVerified;
    }

}
