/*
 * Signs a user in with phone and password. The button handler trims both fields and refuses empty
 * ones with field errors. When online, it shows the progress dialog and calls loginUser, which
 * posts the credentials through Retrofit. On a 200 answer whose status is true, it writes the
 * user's details and the guest flag to SessionManager, opens NavigationActivity and closes itself;
 * a false status shows the server's message in a dialog. The progress dialog is closed in both
 * callbacks.
 */
package com.melroren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import pojo.Login;
import pojo.login.Data;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AlertDialogManager;
import util.ApiClient;
import util.ProgressDialogCustom;
import util.RequestInterface;
import util.SessionManager;
import util.Utils;

/**
 * Sign in with phone and password; on success stores the user in the session and opens
 * NavigationActivity.
 */
public class ActivityLogin extends AppCompatActivity {

    SessionManager session;
    Activity activity;
    EditText edtPhone, edtPassword;
    Button btnLogin;
    AlertDialogManager alert = new AlertDialogManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        // Kept so the anonymous listener and callbacks can show dialogs and start screens from
        // this activity.
        activity = ActivityLogin.this;

        // Session class instance
        session = new SessionManager(getApplicationContext());

        edtPhone = (EditText) findViewById(R.id.edt_phone);
        edtPassword = (EditText) findViewById(R.id.edt_password);
        btnLogin = (Button) findViewById(R.id.btn_login);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty. The password is trimmed as
                // well, so leading or trailing spaces are never sent.
                String strPhone = edtPhone.getText().toString().trim();
                String strPassword = edtPassword.getText().toString().trim();
                // An empty field is refused here and nothing is sent.
                if (strPhone.isEmpty()) {
                    edtPhone.setError("Enter phone number");
                } else if (strPassword.isEmpty()) {
                    edtPassword.setError("Enter password");
                } else if (Utils.isInternetConnected(activity)) {
                    ProgressDialogCustom.showProgressDialog(activity);
                    loginUser(strPhone, strPassword);
                } else {
                    alert.showCustomDialog(activity, getResources().getString(R.string.connection_not_available));
                }
            }
        });
    }

    private void loginUser(String phone, String password) {
        final RequestInterface ri = ApiClient.getClient().create(RequestInterface.class);
        // The trimmed phone and password go to loginwithPhone, and the answer is parsed into
        // Login.
        Call<Login> call = ri.loginwithPhone(phone, password);
        call.enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                Login response1 = response.body();
                System.out.print("loginResponse :: " + response.code());
                // Closed before the result is examined, so the dialog is down on every response
                // path, including refusals and non-200 codes.
                ProgressDialogCustom.hideProgressDialog(activity);
                if (response.code() == 200) {
                    if (response1 != null) {
                        // Success is decided by the body's status flag, not by the HTTP code
                        // alone; a 200 can still be a refused sign-in.
                        if (response1.getStatus()) {
                            Data data = response1.getData();
                            // The six user fields are passed by position, so their order must
                            // match the parameters of createLoginSession.
                            session.createLoginSession(data.getUserId(), data.getUsername(), data.getEmail(), data.getPhone(), data.getInstituteId(), data.getUserVerified());
                            // The adapters read guest_login with equalsIgnoreCase, so a signed-in
                            // user stores "false".
                            session.createGuestLoginSession("false");
                            Intent intent = new Intent(activity, NavigationActivity.class);
                            startActivity(intent);
                            // finish means the login screen is not returned to by pressing back in
                            // NavigationActivity.
                            finish();
                        } else {
                            // A refused sign-in keeps the user here with the typed values still in
                            // the fields.
                            alert.showSweetAlertDialog(activity, response1.getMessage());
                        }
                    }
                } else {
                    // A non-200 code shows the HTTP reason phrase in a toast.
                    Toast.makeText(activity, "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                // Network and parsing failures show the throwable's message.
                Toast.makeText(activity, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                ProgressDialogCustom.hideProgressDialog(activity);
            }
        });
    }
}
