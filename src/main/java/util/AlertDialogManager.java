package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Shows a message to the user, as a SweetAlert dialog or as a plain dialog with an OK button.
 */
public class AlertDialogManager {

    /**
     * Always the warning type, whatever the message says, and the caller is given no handle.
     */
    public void showSweetAlertDialog(Activity activity, String message) {
        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setContentText(message)
                .show();
    }

    public void showCustomDialog(Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // OK only dismisses, and the caller gets no callback when the user taps it.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Builds and shows in one call, and the returned dialog is not kept.
        builder.show();
    }
}
