package util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One modal "Please wait" dialog shared by all screens. Hiding it when none is shown does nothing.
 */
public class ProgressDialogCustom {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Activity activity) {
        // Dismiss any earlier dialog first, so a second show never leaves a dialog that hide can
        // no longer reach.
        hideProgressDialog(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        // The back key cannot close it; only hideProgressDialog does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog(Activity activity) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so that a second hide does nothing.
            progressDialog = null;
        }
    }
}
