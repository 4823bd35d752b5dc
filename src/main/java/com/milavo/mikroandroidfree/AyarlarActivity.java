/*
 * Shows a settings screen with two buttons: one opens SunucuAyarActivity, the other starts
 * backgroundOpBaglantiTesti. That task calls SQLConnectionHelper.ConnectionAc on a worker thread.
 * It then uses publishProgress to move to the main thread, where it asks
 * SQLConnectionHelper.getInstance().testConnection() and writes the outcome into
 * txtSunucuAyarMesaji. Pressing back shows a confirmation dialog instead of leaving at once.
 */
package com.milavo.mikroandroidfree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.milavo.mikroandroidfree.helpers.SQLConnectionHelper;

public class AyarlarActivity extends AppCompatActivity {

    Button btnSunucuAyarlari;
    Button btnConnect;
    TextView txtSunucuAyarMesaji;
    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so the default back action is replaced; the activity
        // closes only through finish in the positive button handler.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // With cancelable off, neither back nor a tap outside closes the dialog, so the user must
        // pick one of the two buttons.
        builder.setCancelable(false);

        builder.setMessage("Ekrandan çıkış Yapmak istiyorsunuz. Emin misiniz?");

        builder.setPositiveButton("Evet", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog,int which)
            {
                finish();
            }
        });

        builder.setNegativeButton("Hayir", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Only the dialog is dismissed; the activity stays open.
                dialog.cancel();
            }
        });

        AlertDialog alert =builder.create();
        alert.show();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayarlar);
        btnConnect = findViewById(R.id.btnConnect);
        btnSunucuAyarlari=findViewById(R.id.btnSunucuAyarlari);
        txtSunucuAyarMesaji = findViewById(R.id.txtSunucuAyarMesaji);

        btnSunucuAyarlari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AyarlarActivity.this,SunucuAyarActivity.class));
            }
        });

        btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh task object is needed on every click because an AsyncTask instance can
                // be executed only once.
                new backgroundOpBaglantiTesti().execute();
            }
        });
    }
    /**
     * An inner class, so it can reach the activity's views. The Boolean result is always null and
     * onPostExecute is not overridden, so the outcome reaches the screen only through
     * onProgressUpdate.
     */
    class backgroundOpBaglantiTesti extends AsyncTask<Void,Boolean,Boolean>
    {


        @Override
        protected Boolean doInBackground(Void... params) {

            SQLConnectionHelper.ConnectionAc();

            // Called with no values, so onProgressUpdate receives an empty array; the call only
            // serves to run the test and UI update on the main thread.
            publishProgress();
            return null;
        }

        @Override
        protected void onProgressUpdate(Boolean... values) {
           // The test result only picks the message text; both branches re-enable
           // btnSunucuAyarlari.
           if(SQLConnectionHelper.getInstance().testConnection())
           {
               btnSunucuAyarlari.setEnabled(true);
               txtSunucuAyarMesaji.setText("Bağlantı başarılıdır....");
           }
           else
           {
               btnSunucuAyarlari.setEnabled(true);
               txtSunucuAyarMesaji.setText("Bağlantı kurulamadı. Sunucu ayarlarını tekrar kapı kaydediniz...");
           }
            super.onProgressUpdate(values);
        }
    }
}
