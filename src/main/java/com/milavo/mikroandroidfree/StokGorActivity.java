/*
 * Shows one stock item's names, unit, warehouse quantity and price, read over the SQL connection
 * held by SQLConnectionHelper. onCreate binds the views and fills the warehouse spinner through
 * Depolar. Pressing Enter in the barcode or stock-code field, or a camera scan result, calls
 * SQLDenStokGetir. That method takes the warehouse number from the spinner's selected entry, runs
 * a parameterized query and copies the first row into the text views, or clears them when nothing
 * matches. A separate web-service lookup, BarkodtanStokGetir, runs as an AsyncTask behind a
 * progress dialog.
 */
package com.milavo.mikroandroidfree;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.milavo.mikroandroidfree.data.model.Stoklar;
import com.milavo.mikroandroidfree.helpers.SQLConnectionHelper;
import com.milavo.mikroandroidfree.helpers.WSOtamasyon;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class StokGorActivity extends AppCompatActivity {

    Spinner cmbDepolar;
    EditText txtBarkod,txtStokKodu,txtPartiKodu,txtLotNo;
    TextView txtStokAdi,txtStokKisaAdi,txtStokYabanciAdi,txtUreticisi,txtBirimKodu,txtDepodakiMiktar,txtDepodakiPartiLotMiktar,txtDepodakiFiyati;
    Button btnBarkodOkuyucuAc;
    /**
     * Lot/batch tracking flag of the item last looked up, copied from the sto_detay_takip column
     * and reset to 0 when no item matches.
     */
    Integer sto_detay_takip = 0 ;

    /**
     * The dialog is not cancelable, so it closes only through Evet, which finishes the activity,
     * or Hayir, which closes the dialog and stays on the screen.
     */
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(StokGorActivity.this);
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
        setContentView(R.layout.activity_stok_gor);

        //Spinner
        cmbDepolar = findViewById(R.id.cmbDepolarStokGor);

        //EditText
        txtBarkod = findViewById(R.id.txtBarkodStokGor);
        txtStokKodu = findViewById(R.id.txtStokKoduStokGor);
        txtPartiKodu = findViewById(R.id.txtPartiKoduStokGor);
        txtLotNo = findViewById(R.id.txtLotNoStokGor);

        //TextView
        txtStokAdi = findViewById(R.id.txtStokAdiStokGor);
        txtStokKisaAdi = findViewById(R.id.txtStokKisaAdiStokGor);
        txtStokYabanciAdi = findViewById(R.id.txtStokYabanciIsmiStokGor);
        txtUreticisi = findViewById(R.id.txtUreticiKoduStokGor);
        txtBirimKodu = findViewById(R.id.txtBirimKoduStokGor);
        txtDepodakiMiktar = findViewById(R.id.txtDepodakiMiktarStokGor);
        txtDepodakiPartiLotMiktar = findViewById(R.id.txtPartiLotDepoMiktariStokGor);
        txtDepodakiFiyati = findViewById(R.id.txtDepoFiyatiStokGor);

        btnBarkodOkuyucuAc = findViewById(R.id.btnBarkodOkuyucuStokGor);



        // Must run before any lookup, because SQLDenStokGetir reads the spinner's selected item.
        // If the spinner stays empty, getSelectedItem returns null and the lookup ends in its
        // catch with the read-failure toast.
        Depolar();

        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN runs one lookup per press instead of one on down and one on
                // up. Returning true consumes the Enter.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    SQLDenStokGetir("BARKOD");
                    return true;
                }
                return false;
            }
        });

        // Selecting all text on focus lets the next scan or typed value replace the old one
        // instead of being appended to it.
        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText)v).selectAll();
                }
            }
        });

        // Same Enter handling as the barcode field, but the lookup matches the typed stock code.
        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    SQLDenStokGetir("STOKKODU");
                    return true;
                }
                return false;
            }
        });

        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((EditText)v).selectAll();
                }
            }
        });

        //region Barkod Oku Butonu Click Event
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IntentIntegrator starts the ZXing scanner activity, and the scanned text comes
                // back through onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(StokGorActivity.this);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt("Barkod Oku");
                integrator.setCameraId(0);  // Use a specific camera of the device
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(false);
                integrator.initiateScan();
            }
        });
        //endregion

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // parseActivityResult returns null for results that did not come from the scanner, and
        // those are ignored. A null getContents means the scan was cancelled, so the barcode field
        // is cleared.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                txtBarkod.setText("");

            } else {
                Log.d("StokGorActivity", "Scanned");
                txtBarkod.setText(result.getContents());
                txtBarkod.performClick();
                // Runs the same lookup that pressing Enter in the barcode field would run, using
                // the scanned text.
                SQLDenStokGetir("BARKOD");
            }
        }

    }

    /**
     * Loads every warehouse ordered by dep_no into the spinner as "dep_no;dep_adi" strings. The
     * part before ';' is later used as the warehouse number. Any exception leaves the spinner
     * unchanged and shows no message.
     */
    private void Depolar()
    {
        String query="";
        ResultSet resultSet=null;
        try {

            // When no connection exists yet, a toast is shown first. ConnectionAc is called in
            // both branches.
            if (!SQLConnectionHelper.BaglantiVarmi()) {
                Toast.makeText(getApplicationContext(),"Bağlantı Açılamadı",Toast.LENGTH_SHORT).show();
                SQLConnectionHelper.ConnectionAc();
            } else {
                SQLConnectionHelper.ConnectionAc();
            }

            query="SELECT *  FROM DEPOLAR WITH (NOLOCK) order by dep_no ASC" ;

            Statement statement = SQLConnectionHelper.connection.createStatement();
            resultSet = statement.executeQuery(query);

            ArrayList depolar=new ArrayList();
            while(resultSet.next()) {
                // For example, dep_no 1 with dep_adi "Merkez" becomes the entry "1;Merkez".
                depolar.add(resultSet.getString("dep_no")+";"+resultSet.getString("dep_adi"));
            }
            resultSet.close();
            statement.close();

            ArrayAdapter array = new ArrayAdapter(this,android.R.layout.simple_spinner_item, depolar);
            cmbDepolar.setAdapter(array);
        }
        catch (Exception e) {
        }
    }

    /**
     * Looks up by "BARKOD" (txtBarkod matched to bar_kodu) or by "STOKKODU" (txtStokKodu matched
     * to sto_kod). Only the first row is shown. Any exception ends the lookup with the message
     * that the stock could not be read.
     */
    private Boolean SQLDenStokGetir(String BarkodStokTipi){

        String query="";
        ResultSet resultSet=null;
        Boolean sonuc = false;
        try {

            if (!SQLConnectionHelper.BaglantiVarmi()) {
                Toast.makeText(getApplicationContext(),"Bağlantı Açılamadı",Toast.LENGTH_SHORT).show();
                SQLConnectionHelper.ConnectionAc();
            } else {
                SQLConnectionHelper.ConnectionAc();
            }

            // Keeps the text before the first ';'. For example, "1;Merkez" gives "1", which is
            // written straight into the SQL text as the warehouse argument of the three functions.
            String secilenDepo = cmbDepolar.getSelectedItem().toString().split(";")[0];


            //Barkodu Okuttum Sql Den Stok Getir
            query="SELECT *,dbo.fn_DepodakiMiktar(sto_kod,"+secilenDepo+",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1,"+secilenDepo+",1) As Fiyati,dbo.fn_DepodakiPartiliMiktar(bar_stokkodu,"+secilenDepo+",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu=?";
            // By default the query joins STOKLAR to BARKOD_TANIMLARI on bar_stokkodu=sto_kod, so
            // the barcode row supplies the lot code and lot number that fn_DepodakiPartiliMiktar
            // needs. The search value is the barcode text.
            String arananDeger = txtBarkod.getText().toString();
            if (BarkodStokTipi.equals("STOKKODU"))
            {
                // The stock-code query has no barcode table to join, so it produces bar_partikodu
                // as '', bar_lotno as 0 and DepodakiPartiLotMiktari as 0 itself. Because the
                // column names stay the same, the row-reading code below works for both queries.
                query="SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_DepodakiMiktar(sto_kod,"+secilenDepo+",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,1,"+secilenDepo+",1) As Fiyati,0 As DepodakiPartiLotMiktari from STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
                arananDeger = txtStokKodu.getText().toString();
            }

            PreparedStatement statement = SQLConnectionHelper.connection.prepareStatement(query);
            // The search value is bound as the only parameter.
            statement.setString(1, arananDeger);
            resultSet = statement.executeQuery();

            // Both lot fields are disabled before the row is read, whichever branch runs
            // afterwards.
            txtPartiKodu.setEnabled(false);
            txtLotNo.setEnabled(false);

            if(resultSet.next()) {

                sto_detay_takip = resultSet.getInt("sto_detay_takip");
                txtStokKodu.setText(resultSet.getString("sto_kod"));

                // A value above 0 marks a lot-tracked item, whose lot fields show the barcode's
                // lot code and number. For a stock-code lookup these come from the query as '' and
                // 0.
                if (resultSet.getInt("sto_detay_takip") > 0) //Parti Lot Takibinde
                {
                    txtPartiKodu.setText(resultSet.getString("bar_partikodu"));
                    txtLotNo.setText(resultSet.getString("bar_lotno"));

                    if (!resultSet.getString("bar_partikodu").equals("") && BarkodStokTipi.equals("BARKOD"))
                    {
                        txtPartiKodu.setEnabled(false);
                        txtLotNo.setEnabled(false);
                    }
                }
                else
                {
                    // Items without lot tracking show an empty lot code and lot number "0".
                    txtPartiKodu.setEnabled(false);
                    txtLotNo.setEnabled(false);
                    txtPartiKodu.setText("");
                    txtLotNo.setText("0");

                }

                txtStokAdi.setText(resultSet.getString("sto_isim"));
                txtStokKisaAdi.setText(resultSet.getString("sto_kisa_ismi"));
                txtStokYabanciAdi.setText(resultSet.getString("sto_yabanci_isim"));
                txtUreticisi.setText(resultSet.getString("sto_uretici_kodu"));
                txtBirimKodu.setText(resultSet.getString("sto_birim1_ad"));
                // Quantity and unit are joined with '-', so 12 and "ADET" display as "12-ADET".
                txtDepodakiMiktar.setText(resultSet.getString("DepodakiMiktar") + "-" + resultSet.getString("sto_birim1_ad"));
                txtDepodakiPartiLotMiktar.setText(resultSet.getString("DepodakiPartiLotMiktari") + "-" + resultSet.getString("sto_birim1_ad"));
                txtDepodakiFiyati.setText(resultSet.getString("Fiyati"));

            }else
            {
                // When no row matches, every field is cleared, the tracking flag is reset to 0,
                // and the price and lot number show "0".
                Toast.makeText(getApplicationContext(), "Stok Bulunamadi!!", Toast.LENGTH_LONG).show();
                sto_detay_takip = 0;
                txtStokKodu.setText("");
                txtPartiKodu.setEnabled(false);
                txtLotNo.setEnabled(false);
                txtPartiKodu.setText("");
                txtLotNo.setText("0");
                txtStokAdi.setText("");
                txtStokKisaAdi.setText("" );
                txtStokYabanciAdi.setText("");
                txtUreticisi.setText("");
                txtBirimKodu.setText("");
                txtDepodakiMiktar.setText("");
                txtDepodakiPartiLotMiktar.setText("");
                txtDepodakiFiyati.setText("0");
            }

            resultSet.close();
            statement.close();
            return sonuc;

        }
        catch (Exception e) {
            // Reached on any failure, including an empty spinner or a failed query.
            Toast.makeText(getApplicationContext(), "Stok Okunamadı!!", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Starts the web-service barcode lookup. A new task object is created on each call because an
     * AsyncTask instance can be executed only once.
     */
    private void BarkodGetir()
    {
        BarkodtanStokGetir barkodtanStokGetir = new BarkodtanStokGetir();
        barkodtanStokGetir.execute();
    }

    /**
     * No input parameters, Integer progress values and a Boolean result that is true when the web
     * service returned a stock code.
     */
    class BarkodtanStokGetir extends AsyncTask<Void, Integer, Boolean>{

        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            // The indeterminate, non-cancelable dialog blocks input until onPostExecute dismisses
            // it.
            dialog = new ProgressDialog(StokGorActivity.this);
            dialog.setMessage("Barkod Bilgileri Getiriliyor....Lütfen Bekleyiniz....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean sonuc = false;

            WSOtamasyon wsOtamasyon = new WSOtamasyon();

            // Sends the barcode text with "1" as the second argument. A null stock code in the
            // returned Stoklar object counts as not found.
            Stoklar stok = wsOtamasyon.BarkodtanStokGetir(txtBarkod.getText().toString(),"1");

            if (stok.getStokKodu() != null) {
                sonuc = true;
                txtStokKodu.setText(stok.getStokKodu());
                txtStokAdi.setText(stok.getStokAdi());



            }
            else
                Toast.makeText(getApplicationContext(),"Stok Bulunamadı",Toast.LENGTH_SHORT);

            return sonuc;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // The dialog is dismissed whatever the result was.
            dialog.dismiss();
            super.onPostExecute(aBoolean);
        }
    }
}
