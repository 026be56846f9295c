package com.melroren;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import util.SessionManager;
import util.Utility;

/**
 * Hands the PDF address of the chosen current affair (stored as the content url) to a PDF viewer
 * app and closes.
 */
public class Activitypdftest extends AppCompatActivity {

    SessionManager session;

    /**
     * Has no layout of its own; it only hands the address to a viewer and closes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = new SessionManager(this);
        HashMap<String, String> content = session.getContentSession();
        String pdfUrl = content.get("contenturl");
        System.out.print("pdfUrl :: " + pdfUrl);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(pdfUrl), "application/pdf");
        // startActivity throws ActivityNotFoundException when no app can handle the intent.
        if (Utility.isAvailable(this, intent)) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "No PDF viewer app found", Toast.LENGTH_SHORT).show();
        }
        // Runs on both paths, so this screen never stays open.
        finish();
    }
}
