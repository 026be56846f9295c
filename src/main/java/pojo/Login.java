/*
 * Gson model of the sign-in answer. status tells whether the credentials were accepted, message is
 * shown on refusal, and data carries the user details that ActivityLogin stores.
 */
package pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pojo.login.Data;

/**
 * Gson model of the login answer; data holds the signed-in user.
 */
public class Login {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

}
