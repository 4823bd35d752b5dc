/*
 * Downloads a file on a background thread and saves the response as update.apk in the app's
 * external Downloads folder. Back on the main thread, it either shows a failure toast or opens the
 * file with the package installer. setContext must be called before execute, because both the
 * background step and the result step use the context.
 */
package com.milavo.mikroandroidfree.siniflar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the app's update file from the given URL and hands it to the package installer.
 * A failed download only tells the user.
 */
public class UpdateApp extends AsyncTask<String, Void, File> {

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected File doInBackground(String... urls) {
        try {
            // Only the first URL argument is used; any further arguments are ignored.
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Any status other than 200 returns null, which onPostExecute turns into the failure
            // toast.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return null;
            }
            // The file name is fixed, so each download overwrites the previous one.
            File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return apk;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File apk) {
        if (apk == null) {
            Toast.makeText(context, "Güncelleme indirilemedi.", Toast.LENGTH_LONG).show();
            return;
        }
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared for this app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK lets startActivity work
        // when the context is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
