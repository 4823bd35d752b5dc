/*
 * Lets the user edit the server connection settings kept in a local SQLite database. On open, if
 * exactly one server record exists, the fields are filled from the trimmed GlobalVariables values.
 * Each value is set in its own try, so a null value leaves only that field empty. When the stored
 * address equals one of three fixed hosts, six fields switch to password input. Saving writes all
 * seven fields through KullaniciOp.sunucuKaydet, reloads GlobalVariables from the database and
 * shows the record count.
 */
package com.milavo.mikroandroidfree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.milavo.mikroandroidfree.helpers.GlobalVariables;
import com.milavo.mikroandroidfree.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroidfree.islemler.KullaniciOp;

public class SunucuAyarActivity extends AppCompatActivity {

    Button btnKaydet;
    EditText txtLokalIpAdresi,txtKullaniciAdi,txtSifre,txtLokalPort,txtSirket,txtSqlInstance,txtTerminalNumarasi;


    /**
     * Same non-cancelable exit confirmation as the other screens: Evet finishes the activity and
     * Hayir stays on the screen.
     */
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SunucuAyarActivity.this);
        builder.setCancelable(false);
        builder.setMessage("Ekrandan çıkış Yapmak istiyorsunuz. Emin misiniz?");
        builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.setNegativeButton("Hayir", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunucu_ayar);
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.baglantiAyarlariniYapiniz), Toast.LENGTH_SHORT).show();

        //region Alanları Tanımla
        btnKaydet = findViewById(R.id.btnKaydet);
        txtLokalIpAdresi = findViewById(R.id.txtLokalIpAdresi);
        txtKullaniciAdi = findViewById(R.id.txtKullaniciAdi);
        txtSifre = findViewById(R.id.txtSifre);
        txtLokalPort = findViewById(R.id.txtLokalPort);
        txtSirket = findViewById(R.id.txtSirket);
        txtSqlInstance = findViewById(R.id.txtSqlInstance);
        txtTerminalNumarasi = findViewById(R.id.txtTerminalNumarasi);
        //endregion

        //Sayfa Açıldığında tanımlanan kayıtları ekrana göster
        SQLLiteVeritabaniIslemlerimiz helper=new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(),null,null,getResources().getInteger(R.integer.db_version));
        // The helper is opened with db_version from resources, and this database is closed once
        // the fields are filled, before the save listener opens its own.
        SQLiteDatabase database=helper.getWritableDatabase();

        KullaniciOp kullaniciOp=new KullaniciOp();
        int sunucuKayitSayisi=kullaniciOp.sunucuKayitSayisi(database);
        // Zero or several server records leave every field empty. Even with one record, the values
        // shown come from GlobalVariables, not from a fresh read of the table.
        if(sunucuKayitSayisi==1)
        {
            try{
                txtLokalIpAdresi.setText(GlobalVariables.lokalIpAdresi.trim());
            }
            catch (Exception e){
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.ipAdresiOkunamadi));
            }
            try{
                txtKullaniciAdi.setText(GlobalVariables.kullaniciAdi.trim());
            }
            catch (Exception e){
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.kullaniciAdiOkunamadi));
            }
            // A null password leaves the field empty, and unlike the other fields nothing is
            // logged.
            try{
                txtSifre.setText(GlobalVariables.sifre.trim());
            }
            catch (Exception e){

            }
            try{
                txtLokalPort.setText(GlobalVariables.lokalPortNumarasi.trim());
            }
            catch (Exception e){
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.portOkunamadi));
            }
            try{
                txtSirket.setText(GlobalVariables.sirket.trim());
            }
            catch (Exception e){
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.sirketOkunamadi));
            }
            try{
                txtSqlInstance.setText(GlobalVariables.sqlInstance.trim());
            }
            catch (Exception e){
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.sirketOkunamadi));
            }
            try{
                txtTerminalNumarasi.setText(GlobalVariables.terminalNumarasi.trim());
            }
            catch (Exception e){
                Log.d(getResources().getString(R.string.sunucuAyarlari), getResources().getString(R.string.sirketOkunamadi));
            }


            // Hide the connection fields when a hosted server is configured
            if(GlobalVariables.lokalIpAdresi != null && (GlobalVariables.lokalIpAdresi.trim().equals("www.server-one.example") || GlobalVariables.lokalIpAdresi.trim().equals("www.server-two.example") || GlobalVariables.lokalIpAdresi.trim().equals("203.0.113.10"))) {
                // The null check above keeps trim from throwing. txtSifre keeps its own input
                // type, and the other six fields switch to password input so their text is masked.
                txtLokalIpAdresi.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                txtKullaniciAdi.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                txtLokalPort.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                txtSirket.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                txtSqlInstance.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                txtTerminalNumarasi.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

        }
        database.close();



        btnKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //sunucu ayarlarını kaydet
                SQLLiteVeritabaniIslemlerimiz helper=new SQLLiteVeritabaniIslemlerimiz(getApplicationContext(),null,null, getResources().getInteger(R.integer.db_version));
                SQLiteDatabase database=helper.getWritableDatabase();

                KullaniciOp kullaniciOp=new KullaniciOp();
                // The argument order must match sunucuKaydet's parameters: user name, password,
                // company, address, port, instance, terminal. The text is passed untrimmed.
                kullaniciOp.sunucuKaydet(database
                        ,txtKullaniciAdi.getText().toString()
                        ,txtSifre.getText().toString()
                        ,txtSirket.getText().toString()
                        ,txtLokalIpAdresi.getText().toString()
                        ,txtLokalPort.getText().toString()
                        ,txtSqlInstance.getText().toString()
                        ,txtTerminalNumarasi.getText().toString());

                // The count is read after the save, and sunucuBilgileriniYukle reloads the static
                // GlobalVariables values from the same open database before it is closed.
                int sunucuKayitSayisi=kullaniciOp.sunucuKayitSayisi(database);
                GlobalVariables.sunucuBilgileriniYukle(database);
                // For example, a count of 1 shows "1" followed by the sunucuKayitli string.
                Toast.makeText(getApplicationContext(), String.valueOf(sunucuKayitSayisi)+getResources().getString(R.string.sunucuKayitli), Toast.LENGTH_SHORT).show();
                database.close();

            }
        });


    }


}
