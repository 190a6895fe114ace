/*
 * Validates the contact form's email and message fields. When both pass, it hands their values to
 * CallAPI as request parameters, shows a progress dialog, and after 2000 ms posts a kw runnable
 * built from the activity and that dialog to the main looper.
 */
package app.handlers;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.internal.ads.kw;
import com.ixtabex.vpndrop.CallAPI;
import com.ixtabex.vpndrop.Contactus;

import java.util.HashMap;

import strings.StringDecoder;

public final class ContactSubmitListener implements View.OnClickListener {
    public final Contactus activity;
    public final EditText emailField;
    public final EditText messageField;

    public ContactSubmitListener(Contactus activity, EditText emailField, EditText messageField) {
        this.activity = activity;
        this.emailField = emailField;
        this.messageField = messageField;
    }

    @Override
    public final void onClick(View view) {
        // The checks run in order and stop at the first failure, each showing its own toast: empty
        // email, then an email not matching Patterns.EMAIL_ADDRESS, then an empty message. Text is
        // not trimmed, so input made only of spaces passes the length checks.
        if (this.emailField.getText().toString().length() == 0) {
            Toast.makeText(this.activity, StringDecoder.decode(-11947120885303L), Toast.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(this.emailField.getText().toString()).matches()) {
            Toast.makeText(this.activity, StringDecoder.decode(-12088854806071L), Toast.LENGTH_SHORT).show();
        } else if (this.messageField.getText().toString().length() == 0) {
            Toast.makeText(this.activity, StringDecoder.decode(-11637883239991L), Toast.LENGTH_SHORT).show();
        } else {
            String email = this.emailField.getText().toString();
            // The message field's text is what goes into the map under the second key.
            String subject = this.messageField.getText().toString();
            HashMap<String, String> requestParams = new HashMap<>();
            // The map gets three entries: a fixed key/value pair, the message, and the email.
            requestParams.put(StringDecoder.decode(-11758142324279L), StringDecoder.decode(-11779617160759L));
            requestParams.put(StringDecoder.decode(-11337235529271L), subject);
            requestParams.put(StringDecoder.decode(-11367300300343L), email);
            StringDecoder.decode(-11423134875191L);
            CallAPI.addRequestParams(requestParams, this.activity, StringDecoder.decode(-11513329188407L), StringDecoder.decode(-11070947556919L));
            ProgressDialog progressDialog = ProgressDialog.show(this.activity, StringDecoder.decode(-11113897229879L), StringDecoder.decode(-11174026772023L));
            // The 2000 ms delay is fixed and does not wait for the request to finish. The runnable
            // receives the progress dialog as a constructor argument.
            new Handler(Looper.getMainLooper()).postDelayed(new kw(this.activity, progressDialog, 7, false), 2000L);
        }
    }
}
