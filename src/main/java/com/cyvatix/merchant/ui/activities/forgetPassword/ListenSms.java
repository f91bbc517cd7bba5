/*
 * Runs as a started service that watches the messaging provider. When a received SMS from a fixed
 * sender arrives, it takes a six-character code from the message body and relaunches EnterSmsCode
 * with that code and the user id. onCreate registers one content observer, onStartCommand stores
 * the user id passed by EnterSmsCode, and onDestroy unregisters the observer. Each change
 * notification goes from the conversations table to the SMS tables, reading the first row of each
 * query.
 */
package com.cyvatix.merchant.ui.activities.forgetPassword;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.cyvatix.merchant.util.Constants;

public class ListenSms extends Service {

    private ContentResolver contentResolver;
    private String userId;
    private SMSObserver smsObserver;

    @Override
    public void onCreate() {
        // onCreate runs once per service instance, so there is one observer however many times
        // EnterSmsCode starts the service.
        registerObserver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        userId = intent.getStringExtra(Constants.USER_ID);
        // If the service is killed, the system restarts it with the last intent again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        if (smsObserver != null) {
            contentResolver.unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        super.onDestroy();
    }

    public void registerObserver() {
        contentResolver = getContentResolver();
        Uri smsUri = Uri.parse("content://mms-sms/conversations/");
        // new Handler() binds to the looper of the thread running onCreate, which for a service is
        // the main thread, so onChange is delivered there.
        smsObserver = new SMSObserver(new Handler());
        // Passing true also reports changes to URIs below conversations.
        contentResolver.registerContentObserver(smsUri, true, smsObserver);

    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }


    class SMSObserver extends ContentObserver {

        public SMSObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Only the id and content type are needed; ct_t tells an MMS from an SMS for the first
            // conversation row.
            String[] projection = new String[]{"_id", "ct_t"};
            Uri uri = Uri.parse("content://mms-sms/conversations/");
            Cursor cursor = contentResolver.query(uri, projection, null, null, null);
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            String type = cursor.getString(cursor.getColumnIndex("ct_t"));
            cursor.close();

            // An MMS change is read and then dropped; only the SMS branch can lead to a code being
            // extracted.
            if ("application/vnd.wap.multipart.related".equals(type)) {
                Uri uriMMS = Uri.parse("content://mms");
                Cursor cur = contentResolver.query(uriMMS, null, null, null, null);
                cur.moveToNext();
                cur.getInt(cur.getColumnIndex("type"));
                cur.close();


            } else {

                Uri SMS_INBOX = Uri.parse("content://sms");
                Cursor cur = contentResolver.query(SMS_INBOX, null, null, null, null);
                cur.moveToNext();
                int smsType = cur.getInt(cur.getColumnIndex("type"));
                cur.close();
                // Type 1 marks a received message, so changes from sent messages do not reach
                // getReceivedSMSinfo.
                if (smsType == 1) getReceivedSMSinfo();
            }

        }

        private void getReceivedSMSinfo() {
            Uri uri = Uri.parse("content://sms/inbox");
            Cursor cur = contentResolver.query(uri, null, null, null, null);
            cur.moveToNext();
            String address = cur.getString(cur.getColumnIndex("address"));

            String body = cur.getString(cur.getColumnIndex("body"));
            cur.close();
            // Only messages whose sender address equals this fixed name are used; any other sender
            // is ignored.
            if (address.equals("CYVATIX")) {
                String verificationCode = getVerificationCode(body);

                Intent intent = new Intent(getBaseContext(), EnterSmsCode.class);
                // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // EnterSmsCode reads "message" to prefill its code field.
                intent.putExtra("message", verificationCode);
                intent.putExtra(Constants.USER_ID, userId);
                Toast.makeText(getBaseContext(), "test " + verificationCode, Toast.LENGTH_LONG).show();
                getBaseContext().startActivity(intent);

            }
        }

        /**
         * Takes the six characters that start two past the first colon: "Code: 123456" gives
         * "123456". With no colon, or with fewer than six characters after the colon, it returns
         * null.
         */
        private String getVerificationCode(String message) {
            String code = null;
            int index = message.indexOf(":");

            if (index != -1) {
                int start = index + 2;
                int length = 6;
                if (start + length <= message.length()) {
                    code = message.substring(start, start + length);
                }
                return code;
            }

            return code;
        }

    }

}
