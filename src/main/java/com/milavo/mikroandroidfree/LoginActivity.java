/*
 * The app's main menu. On creation, and again in each navigation handler, it opens the local
 * SQLite database, counts stored server records with KullaniciOp.sunucuKayitSayisi, and loads them
 * into GlobalVariables when there are any. With none, it opens SunucuAyarActivity. The price,
 * stock count and settings buttons go on to StokGorActivity, DepoSayimActivity or AyarlarActivity
 * only when the count is above zero. The update button needs an active network and both storage
 * permissions before it runs UpdateApp with the download address from resources. If the
 * permissions are missing it requests them, and onRequestPermissionsResult starts the update once
 * both are granted.
 */
package com.milavo.mikroandroidfree;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.milavo.mikroandroidfree.helpers.GlobalVariables;
import com.milavo.mikroandroidfree.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroidfree.islemler.KullaniciOp;
import com.milavo.mikroandroidfree.islemler.MikroIslemleri;
import com.milavo.mikroandroidfree.siniflar.UpdateApp;

public class LoginActivity extends AppCompatActivity {

    MikroIslemleri mikroIslemleri = new MikroIslemleri();

    Button btnSunucuAyar,btnUrl,btnFiyatGor,btnDeposayim,btnGuncelle;
    TextView txtTelefon;


    @Override
    public void onBackPressed() {
        // Same confirmation flow as in AyarlarActivity: super.onBackPressed is not called, and
        // only the positive button finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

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
                dialog.cancel();
            }
        });

        AlertDialog alert =builder.create();
        alert.show();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        btnUrl = findViewById(R.id.btnUrl);
        btnFiyatGor = findViewById(R.id.btnFiyatGor);
        btnDeposayim = findViewById(R.id.btnSayim);
        btnSunucuAyar = findViewById(R.id.btnSunucuAyarlariLoginForm);
        txtTelefon = findViewById(R.id.txtTelefon);
        btnGuncelle=findViewById(R.id.btnGuncelle);

        // Each button handler below opens its own helper and database in the same way and closes
        // it at the end; this one serves only the startup check.
        SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz =new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null,null, getResources().getInteger(R.integer.db_version));
        SQLiteDatabase db = sqlLiteVeritabaniIslemlerimiz.getWritableDatabase();

        int i = new KullaniciOp().sunucuKayitSayisi(db);
        // A count of zero sends the user to server setup at startup; a negative count does
        // neither.
        if(i >0)
        {
            GlobalVariables.sunucuBilgileriniYukle(db);
        }
        else if(i == 0)
        {
            startActivity(new Intent(LoginActivity.this,SunucuAyarActivity.class));
        }

        if(i >0)
        {
            GlobalVariables.sunucuBilgileriniYukle(db);
        }


        // Closed once counting and loading are done; no open database is kept between clicks.
        db.close();

        txtTelefon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is involved.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.fromParts("tel","0 555 000 00 00",null));
                startActivity(callIntent);
            }
        });

        btnUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://vendor.example/Android");
                // ACTION_VIEW hands the address to whichever installed app handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });

        btnFiyatGor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(),"Lutfen bekleyiniz.....",Toast.LENGTH_SHORT).show();
                SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz =new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null,null, getResources().getInteger(R.integer.db_version));
                SQLiteDatabase db = sqlLiteVeritabaniIslemlerimiz.getWritableDatabase();
                // Same routing as at startup, repeated on every click so the stored records are
                // checked again each time. With zero records the user is sent to setup and must
                // press the button again afterwards.
                int i = new KullaniciOp().sunucuKayitSayisi(db);
                if(i >0)
                {
                    GlobalVariables.sunucuBilgileriniYukle(db);
                }
                else if(i == 0)
                {
                    startActivity(new Intent(LoginActivity.this,SunucuAyarActivity.class));
                }

                if(i >0)
                {
                    GlobalVariables.sunucuBilgileriniYukle(db);

                    // The next screen opens only when records exist and have just been loaded into
                    // GlobalVariables.
                    startActivity(new Intent(LoginActivity.this,StokGorActivity.class));
                }

                db.close();
            }
        });

        btnDeposayim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),"Lutfen bekleyiniz.....",Toast.LENGTH_SHORT).show();
                SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz =new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null,null, getResources().getInteger(R.integer.db_version));
                SQLiteDatabase db = sqlLiteVeritabaniIslemlerimiz.getWritableDatabase();
                // Same count-and-load routing as the price button, ending in DepoSayimActivity
                // when records exist.
                int i = new KullaniciOp().sunucuKayitSayisi(db);
                if(i >0)
                {
                    GlobalVariables.sunucuBilgileriniYukle(db);
                }
                else if(i == 0)
                {
                    startActivity(new Intent(LoginActivity.this,SunucuAyarActivity.class));
                }

                if(i >0)
                {
                    GlobalVariables.sunucuBilgileriniYukle(db);

                    startActivity(new Intent(LoginActivity.this,DepoSayimActivity.class));
                }

                db.close();
            }

        });

        btnSunucuAyar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz =new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(), null,null, getResources().getInteger(R.integer.db_version));
                SQLiteDatabase db = sqlLiteVeritabaniIslemlerimiz.getWritableDatabase();

               // Unlike the other two buttons, this one opens AyarlarActivity from inside the
               // first branch.
               int i = new KullaniciOp().sunucuKayitSayisi(db);
                if(i >0)
                {
                    GlobalVariables.sunucuBilgileriniYukle(db);

                    startActivity(new Intent(LoginActivity.this,AyarlarActivity.class));
                }
                else if(i == 0)
                {
                    startActivity(new Intent(LoginActivity.this,SunucuAyarActivity.class));
                }
                db.close();

            }
        });

        btnGuncelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no active network the click does nothing and shows no message.
                if (isNetworkConnected()) {
                    if (checkPermission()) {
                        // The new UpdateApp is stored in the field. setContext is called before
                        // execute so the task has the activity available when it runs.
                        updateApp = new UpdateApp();
                        updateApp.setContext(LoginActivity.this);
                        updateApp.execute(getResources().getString(R.string.app_download_url));
                    } else {
                        requestPermission();
                    }

                }
            }
        });
    }


    /**
     * Returns true whenever the system reports an active network, that is, when
     * getActiveNetworkInfo is not null.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;

    }


    /**
     * Ties requestPermission to the matching case in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    UpdateApp updateApp;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are ignored.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // An empty result array is ignored.
                if (grantResults.length > 0) {

                    // The indices follow the order used in requestPermission: write at 0, read at
                    // 1.
                    boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean readAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (writeAccepted && readAccepted) {
                        // A local instance, separate from the updateApp field used by the button
                        // handler.
                        UpdateApp updateApp = new UpdateApp();
                        updateApp.setContext(LoginActivity.this);
                        updateApp.execute(getResources().getString(R.string.app_download_url));
                    }
                }


                break;
        }
    }


    /**
     * True only when both the write and read storage permissions are granted.
     */
    private boolean checkPermission() {
        int writeResult = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int readResult = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        return writeResult == PackageManager.PERMISSION_GRANTED &&
                readResult == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // The request is asynchronous; the answer comes back to onRequestPermissionsResult with
        // PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(LoginActivity.this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }


}
