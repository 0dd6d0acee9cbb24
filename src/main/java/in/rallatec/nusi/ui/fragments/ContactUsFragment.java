/*
 * Collects name, CDC number, rank, mobile, email and message, and requires that name, mobile and
 * message are filled. It builds a plain-text body and hands it to a mail app through an
 * ACTION_SEND intent with a fixed recipient and subject. The app's version name is read from the
 * package manager and shown on the form. updateString has to run before the intent is built, since
 * it is the only place stringbuff is set.
 */
package in.rallatec.nusi.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import in.rallatec.nusi.R;

import java.util.List;

/**
 * ContactUsFragment shows a contact form and sends its details by e-mail.
 */
public class ContactUsFragment extends Fragment
{
    private EditText mName,mcdc_num, mEmail,mNumber,mMessage,mRank;
    /**
     * Null until the first submit that passes the checks; updateString replaces it on each send.
     */
    private StringBuffer stringbuff;

    public static boolean isEmptyString(String string) {
        if (string == null || string.trim().equals("null") || string.trim().equals("[]") || string.trim().length() <= 0 || string.trim().equals("(null)")) {
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.contact_form, container, false);

        mName = (EditText) view.findViewById(R.id.input_name);
        mcdc_num = (EditText) view.findViewById(R.id.input_cdcnumber);
        mEmail = (EditText) view.findViewById(R.id.input_email);
        mNumber = (EditText) view.findViewById(R.id.input_mobile);
        mMessage = (EditText) view.findViewById(R.id.input_message);
        mRank = (EditText) view.findViewById(R.id.input_rank);
        Button mSubmit = (Button) view.findViewById(R.id.Submitform);
        try
        {
            // getPackageInfo can throw if the package is not found; the error is printed and the
            // version label keeps its layout text.
            String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            TextView mVersion = (TextView) view.findViewById(R.id.version_no);
            mVersion.setText("Version: "+versionName);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        mSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // matches("") is true only for an empty string, so a field holding only spaces
                // passes. The checks run in order, and only the first missing field is reported.
                if (mName.getText().toString().matches(""))
                {
                    Toast.makeText(getActivity(), "Enter name", Toast.LENGTH_LONG).show();
                }
                else if (mNumber.getText().toString().matches(""))
                {
                    Toast.makeText(getActivity(), "Enter mobile number", Toast.LENGTH_LONG).show();
                }
                else if (mMessage.getText().toString().matches(""))
                {
                    Toast.makeText(getActivity(), "Enter message", Toast.LENGTH_LONG).show();
                }
                else
                {
                    updateString();                                              /* Builds the mail body from the form fields */

                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    // NEW_TASK lets the mail activity start as a separate task.
                    emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    emailIntent.setType("text/plain");
                    final PackageManager pm = getActivity().getPackageManager();
                    // Lists every activity that can handle a text/plain ACTION_SEND.
                    final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
                    String className = null;
                    // Prefer the Gmail app if it is installed
                    for (final ResolveInfo info : matches) {
                        // The loop stops at the first match from that package with a non-empty
                        // class name; if there is none, className stays null.
                        if (info.activityInfo.packageName.equals("com.google.android.gm")) {
                            className = info.activityInfo.name;

                            if (className != null && !className.isEmpty()) {
                                break;
                            }
                        }
                    }
                    // With a class name, the intent is sent only to that activity; without one, it
                    // stays implicit and the system picks the handler.
                    if (className != null) {
                        emailIntent.setClassName("com.google.android.gm", className);
                    }
                    // EXTRA_EMAIL takes an array of recipients, here one fixed address.
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@mail.example" });
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact Form");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, stringbuff.toString());
                    try {
                        // Throws ActivityNotFoundException when no activity can take the intent,
                        // which shows the toast below.
                        startActivityForResult(emailIntent, 101);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getActivity(), "No mail app found", Toast.LENGTH_LONG).show();
                    }

                }


            }
        });


        return view;
    }


    private void updateString()
    {
        // A new buffer on each call, so text from an earlier submit never carries over.
        stringbuff = new StringBuffer("Contact us detail ");
        String name, email, phone, cdc, rank, msg;

        name = mName.getText().toString();
        cdc = mcdc_num.getText().toString();
        rank = mRank.getText().toString();
        phone = mNumber.getText().toString();
        email = mEmail.getText().toString();
        msg = mMessage.getText().toString();

        // One labelled line per field; for example, name "A" with an empty rank gives the lines
        // "Name : A" and "Rank : ".
        stringbuff.append("\nName : " + name );
        stringbuff.append("\nCDC Number : " + cdc);
        stringbuff.append("\nRank : " + rank);
        stringbuff.append("\nMobile Number : " + phone);
        stringbuff.append("\nEmail Address : " + email);
        stringbuff.append("\nMessage : " + msg);
        }
}
