/*
 * Downloads the app package over HTTP into the external Download folder and shows progress in a
 * dialog. It hands the file to the system installer only when the file's package name and signing
 * certificates match the installed app. onPreExecute creates the dialog on the UI thread before
 * doInBackground runs, and onProgressUpdate and onPostExecute both use it. A true result means the
 * installer was launched, not that installation finished.
 */
package com.cyvatix.merchant.util;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.PreferencesHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadNewVersionTask extends AsyncTask<String, Integer, Boolean> {
    private String TAG = "DownloadNewVersionTask";

    @SuppressLint("StaticFieldLeak")
    private Context _context;
    /**
     * Created in onPreExecute and null before then.
     */
    ProgressDialog progressDialog;


    public DownloadNewVersionTask(Context _contxt) {
        this._context = _contxt;
    }

    public static void OpenNewVersion(Context _context, String location) {
        File file = new File(location + "latest-app.apk");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(_context, "com.cyvatix.merchant.provider", file);
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent.setData(apkUri);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            _context.startActivity(intent);
        } else {
            Uri apkUri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _context.startActivity(intent);
        }

    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        progressDialog.dismiss();
        if (aBoolean) {
            Toast.makeText(_context, "Update Done", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(_context, "Error: Try Again", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        String lang = PreferencesHelper.getLanguage(_context);
        progressDialog = new ProgressDialog(_context);
        progressDialog.setCancelable(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (lang.equals("ar")) {
                progressDialog.setMessage("جاري التحميل ...");
            } else {
                progressDialog.setMessage("Loading ...");
            }
        } else {
            progressDialog.setMessage(_context.getString(R.string.downloading));
        }

        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // The first update turns the spinning dialog into a 0-to-100 bar. At 100 the message
        // becomes the finishing text; below that it is the downloading text plus the percentage.
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(values[0]);
        String msg = "";

        if (values[0] > 99) {
            msg = _context.getString(R.string.finishing);
        } else {
            msg = _context.getString(R.string.downloading) + values[0] + "%";
        }

        progressDialog.setMessage(msg);
    }


    @Override
    protected Boolean doInBackground(String... strings) {
        Boolean flag = false;
        HttpURLConnection urlConnection = null;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            URL url = new URL("http://merchant-updates.example:7443/api/merchant/latest-app.apk");
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);
            urlConnection.connect();
            String location = Environment.getExternalStorageDirectory() + "/Download/";
            File file_dir = new File(location);
            file_dir.mkdirs();
            File outputFile = new File(file_dir, "latest-app.apk");
            if (outputFile.exists()) {
                outputFile.delete();
            }
            fileOutputStream = new FileOutputStream(outputFile);
            inputStream = urlConnection.getInputStream();
            // getContentLength is -1 when the server sends no length; then no progress is
            // published and the dialog stays indeterminate.
            int contentLength = urlConnection.getContentLength();

            byte[] buffer = new byte[1024];
            int bufferLength = 0;
            long total = 0;

            while ((bufferLength = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bufferLength);
                total += bufferLength;
                if (contentLength > 0) {
                    // total is a long, so total * 100 cannot overflow: 30,000,000 bytes would
                    // reach 3,000,000,000, past the int limit. 512 of 2,048 bytes gives 25.
                    publishProgress((int) (total * 100 / contentLength));
                }

            }
            // Closing before the check puts the whole file on disk; the later closeQuietly calls
            // then find these streams already closed.
            fileOutputStream.close();
            inputStream.close();
            // On a mismatch the file is deleted and false is returned, so the installer is never
            // opened for it.
            if (!isSignedLikeInstalledApp(outputFile)) {
                Log.e(TAG, "Update Error: package signature does not match");
                outputFile.delete();
                return flag;
            }
            OpenNewVersion(_context, location);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Update Error: " + e.getMessage());
            return flag;
        } finally {
            closeQuietly(fileOutputStream);
            closeQuietly(inputStream);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Close errors are swallowed, so cleanup in finally cannot replace the method's result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns true only when both signature arrays are non-empty, the archive's package name
     * equals this app's, and the two arrays hold the same signatures as sets, so order and
     * duplicates do not matter. Unreadable archive info gives false.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        PackageManager pm = _context.getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(_context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            if (!_context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
