/*
 * Presents a feedback form with name, subject and message fields and hands the entered text to an
 * email app. Touching the background or the email label hides the soft keyboard, and so does
 * stopping the screen. The fields are cleared each time the screen resumes. Sending first checks
 * that at least one email-capable app other than WhatsApp is installed and, if so, starts a send
 * intent whose body ends with the entered name.
 */
package com.weltavia.hindinews.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;
import java.util.List;

public class Feedback extends BaseActivity {
    EditText nameField, subjectField, messageField;
    WeltaViaTextView emailText;
    Button submitButton;
    LinearLayout rootLayout;
    NestedScrollView scrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_user);
        nameField = findViewById(R.id.nameEditText);
        subjectField = findViewById(R.id.subjectEditText);
        messageField = findViewById(R.id.messageEditText);
        emailText = findViewById(R.id.eMailIdText);
        rootLayout = findViewById(R.id.topLayout);
        scrollView = findViewById(R.id.nestedScrollView);

        submitButton = findViewById(R.id.submitButton);
        // The app typeface is applied only when the application instance exists.
        if (WeltaViaApplication.getInstance() != null)
            submitButton.setTypeface(WeltaViaApplication.getInstance().typeface);

        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                // Returning false lets the touch continue to normal handling after the keyboard is
                // hidden.
                return false;
            }
        });

        emailText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume, so returning to this screen, including from the email app,
        // starts with empty fields.
        nameField.setText("");
        subjectField.setText("");
        messageField.setText("");
        trackScreen(AppUtils.createScreenData("FeedBack", "", ""));
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard only when a focused view with a window token exists; any failure
            // is printed and ignored.
            if (getWindow() != null && getWindow().getCurrentFocus() != null && getWindow().getCurrentFocus().getWindowToken() != null && imm != null)
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes a View so it can serve as a layout click handler, and forwards to sendFeedback.
     */
    public void performSend(View view) {
        sendFeedback();
    }


    public void sendFeedback() {

        String name = nameField.getEditableText().toString();
        String subject = subjectField.getEditableText().toString();
        String message = messageField.getEditableText().toString();

        List<Intent> intentList = new ArrayList<>();

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        // Lists the activities able to send message/rfc822 content, which are the installed email
        // apps.
        List<ResolveInfo> emailAppList = getPackageManager().queryIntentActivities(emailIntent, 0);
        for (ResolveInfo resInfo : emailAppList) {
            String packageName = resInfo.activityInfo.packageName;
            if (packageName.equals("com.whatsapp")) {
                // If the app package is WhatsApp, exclude it
                continue;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"inbox@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.putExtra(Intent.EXTRA_REFERRER_NAME, name);
            intent.setType("message/rfc822");
            intent.setPackage(packageName);
            intentList.add(intent);
        }
        // The per-app intents only decide whether any app other than WhatsApp qualifies; when none
        // does, nothing is started and the tap has no effect.
        if (!intentList.isEmpty()) {
            Intent chooserIntent = new Intent(Intent.ACTION_SEND);
            chooserIntent.setType("message/rfc822");
            chooserIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"inbox@mail.example"});
            chooserIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // The body ends with a thanks line and the entered name, since only this intent
            // reaches the app the user picks.
            chooserIntent.putExtra(Intent.EXTRA_TEXT, message + "\n\n\n\nThanks, \n" + name);
            startActivity(chooserIntent);
        }

    }
}
