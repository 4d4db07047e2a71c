/*
 * Sends typed text to the Google Translate app as a plain-text share. translate runs two checks
 * before building the intent: the text must not be blank, and the app must be installed. Either
 * check that fails shows a toast and stops.
 */
package com.app.incroyable.horror_stories.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.app.incroyable.horror_stories.R;

import unnamed.BaseActivity;

/** Hands the typed text to the device's translation app. */
public class TranslatorActivity extends BaseActivity {
    public EditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translator);
        editText = findViewById(R.id.editTxt);

        findViewById(R.id.btnTranslate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                translate(editText.getText().toString());
            }
        });
        findViewById(R.id.layBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /** As ImagePreviewActivity.shareToPackage sends to one app: straight there, with no chooser. */
    public final void translate(String text) {
        String packageName = "com.google.android.apps.translate";
        // Trimming makes text of only spaces count as empty.
        if (text.trim().isEmpty()) {
            Toast.makeText(getApplicationContext(), "Enter some text to translate.", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Only the exception matters here: NameNotFoundException means the package is not
            // installed, and the returned info is not used.
            getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Google Translate is not installed.", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Setting the package sends the intent straight to that app instead of offering a chooser.
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(intent);
    }
}
