/*
 * A stock-count entry screen. The user finds a stock item in one of four ways: typing a barcode
 * and pressing Enter, scanning with the camera, typing a stock code, or picking from a searchable
 * lookup dialog. The screen then shows the item's quantity in the depot
 * DepoSayimActivity.islemYapilanDepoNo, and the user can pick a parti and lot, enter a quantity
 * and save one row to the count document DepoSayimActivity.gelenEvrakSira through SatirEkle.
 * SQLDenStokGetir and the dialogs write their results into the form views, and SatirEkle reads
 * those views back when it validates and saves. Lookups go either through direct JDBC on
 * SQLConnectionHelper.connection or through MikroIslemleri helpers.
 */
package com.milavo.mikroandroidfree;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.milavo.mikroandroidfree.data.model.Stoklar;
import com.milavo.mikroandroidfree.helpers.SQLConnectionHelper;
import com.milavo.mikroandroidfree.helpers.WSOtamasyon;
import com.milavo.mikroandroidfree.islemler.MikroIslemleri;
import com.milavo.mikroandroidfree.islemler.Terminal_KullaniciYetkileri;
import com.milavo.mikroandroidfree.siniflar.DepoSayimUstBilgiler;
import com.milavo.mikroandroidfree.siniflar.SayimTablosu;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The bound views act as the working copy of the row being entered. Every lookup overwrites them
 * and every save reads them as they stand, so what is on screen at the moment of saving is what
 * gets stored.
 */
public class DepoSayimIslemFragment extends Fragment {

    TextView txtIslemMesaji;
    TextView txtIslemMesaji2;
    EditText txtBarkod;
    EditText txtStokKodu;
    EditText txtPartiKodu;
    EditText txtLotNo;
    TextView txtStokAdi;
    TextView txtStokKisaAdi;
    TextView txtStokYabanciAdi;
    TextView txtBirimKodu;
    TextView txtDepodakiMiktar;
    TextView txtDepodakiPartiLotMiktar;
    EditText txtMiktar;
    Button btnBarkodOkuyucuAc;
    CheckBox chkseriOkuma;
    /**
     * Tracking mode of the stock last found by SQLDenStokGetir. It is set from the row on a hit
     * and reset to 0 on a miss. The parti lookup button and SatirEkle read the mode from the
     * database again instead of using this field.
     */
    Integer sto_detay_takip =0;
    Spinner cmbDepolarEvrakIslem;
    ImageView imgBarkodBul;
    ImageView imgStokBul;
    ImageView imgPartiKoduBul;
    ImageView imgLotNoBul;
    /**
     * Header data of the count document. The empty instance built in the constructor is replaced
     * in onViewCreated by the one loaded for the current document and depot.
     */
    DepoSayimUstBilgiler depoSayimUstBilgiler;
    Button btnEvrakIslemEkle;
    MikroIslemleri mikroIslemleri = new MikroIslemleri();

    /**
     * Result list of each lookup dialog. Each list is rebuilt from the database every time its
     * dialog opens, so a dialog never shows an earlier search.
     */
    ArrayList<String> arrayListBarkod;
    ArrayList<String> arrayListStokKodu;
    ArrayList<String> arrayListPartiKodu;

    /**
     * The open lookup dialogs are kept in fields so that the list item handlers created inside
     * them can dismiss them after a pick.
     */
    Dialog dialogBarkod;
    Dialog dialogStokKodu;
    Dialog dialogPartiKodu;

    public DepoSayimIslemFragment() {
        depoSayimUstBilgiler = new DepoSayimUstBilgiler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Runs after onCreateView has inflated the layout, binds every view and wires every listener.
     * It also loads the document header for gelenEvrakSira and islemYapilanDepoNo, so those static
     * fields of DepoSayimActivity must already be set when this fragment's view is created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtIslemMesaji = view.findViewById(R.id.txtEvrakIslemStokMesajDepoSayim);
        txtIslemMesaji2 = view.findViewById(R.id.txtEvrakIslemStokMesajDepoSayim2);
        txtBarkod = view.findViewById(R.id.txtEvrakIslemBarkodDepoSayim);
        txtStokKodu = view.findViewById(R.id.txtEvrakIslemStokKoduDepoSayim);
        txtPartiKodu = view.findViewById(R.id.txtEvrakIslemPartiKoduDepoSayim);
        txtLotNo=view.findViewById(R.id.txtEvrakIslemLotNoDepoSayim);
        txtStokAdi = view.findViewById(R.id.txtEvrakIslemStokAdiDepoSayim);
        txtStokKisaAdi = view.findViewById(R.id.txtEvrakIslemStokKisaIsmiDepoSayim);
        txtStokYabanciAdi = view.findViewById(R.id.txtEvrakIslemStokYabanciIsmiDepoSayim);
        txtBirimKodu = view.findViewById(R.id.txtEvrakIslemBirimKoduDepoSayim);
        txtDepodakiMiktar = view.findViewById(R.id.txtEvrakIslemDepodakiMiktarDepoSayim);
        txtDepodakiPartiLotMiktar=view.findViewById(R.id.txtEvrakIslemPartiLotDepoMiktariDepoSayim);
        txtMiktar = view.findViewById(R.id.txtEvrakIslemMiktarDepoSayim);
        btnBarkodOkuyucuAc = view.findViewById(R.id.btnEvrakIslemBarkodOkuyucuDepoSayim);
        btnEvrakIslemEkle = view.findViewById(R.id.btnEvrakIslemEkleDepoSayim);
        imgBarkodBul = view.findViewById(R.id.imgBarkodBulDepoSayim);
        imgStokBul = view.findViewById(R.id.imgStokBul);
        imgPartiKoduBul=view.findViewById(R.id.imgPartiKoduBulDepoSayim);
        imgLotNoBul = view.findViewById(R.id.imgLotNoBulDepoSayim);
        chkseriOkuma = view.findViewById(R.id.chkSeriOkumaDepoSayim);
        /*** UST KISIMDAKI BILGILERI OKUR*/
        depoSayimUstBilgiler = mikroIslemleri.EvrakUstBilgilerDeposayim(DepoSayimActivity.gelenEvrakSira,DepoSayimActivity.islemYapilanDepoNo);

        // Only ACTION_DOWN of Enter is handled and consumed, so one key press gives one lookup
        // rather than one for the press and one for the release. Other keys return false and reach
        // the EditText normally.
        txtBarkod.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    // The result is true only when SQLDenStokGetir found a row. With chkseriOkuma
                    // checked, a found stock is saved at once with the current quantity, so each
                    // scan adds a row without pressing the add button.
                    Boolean SonucBulundumu =  SQLDenStokGetir("BARKOD");
                    if (SonucBulundumu)
                    {
                        if (chkseriOkuma.isChecked()) {
                            SatirEkle();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // Selecting the whole text on focus lets the next scan or typed code replace the old one
        // instead of being appended to it.
        txtBarkod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                {
                    ((EditText)v).selectAll();
                }
            }
        });

        // The barcode lookup lists every barcode joined with its stock, ordered by barcode. The
        // handler below splits each entry on ";" and reads its fields by position, in kolonlar
        // order.
        imgBarkodBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] kolonlar = {"bar_kodu", "bar_stokkodu","sto_isim","bar_partikodu","bar_lotno","sto_birim1_ad" };
                String SqlCumlesi = "SELECT bar_kodu,bar_stokkodu,sto_isim,bar_partikodu,bar_lotno,sto_birim1_ad FROM BARKOD_TANIMLARI WITH (NOLOCK),STOKLAR WITH (NOLOCK) WHERE bar_stokkodu=sto_kod order by bar_kodu asc";
                arrayListBarkod = new MikroIslemleri().MikroRehberGenel(getContext(), kolonlar, SqlCumlesi);

                dialogBarkod = new Dialog(getContext());
                dialogBarkod.setContentView(R.layout.dialog_searchable_barkod_spinner);
                // The dialog window gets a fixed size of 900 by 1100 pixels, and its default
                // window background is replaced with a transparent one.
                dialogBarkod.getWindow().setLayout(900,1100);
                dialogBarkod.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogBarkod.show();

                EditText editTextbarkod = dialogBarkod.findViewById(R.id.txtRehberBarkod);
                ListView listViewBarkod = dialogBarkod.findViewById(R.id.list_view_barkod);

                final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, arrayListBarkod);
                listViewBarkod.setAdapter(adapter);

                editTextbarkod.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Filtering is done by the adapter, so both the visible rows and their
                        // positions change as the user types.
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                listViewBarkod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item is taken from the adapter rather than from arrayListBarkod,
                        // because after filtering only the adapter maps the position to the row
                        // actually shown. Example: the entry "8690001;ST01;Pencil;P1;3;ADET" fills
                        // barcode 8690001, stock ST01, name Pencil, parti P1, lot 3 and unit ADET.
                        String secilenKod = adapter.getItem(position).toString();
                        if (secilenKod != null && secilenKod.contains(";")) {
                            txtBarkod.setText(secilenKod.split(";")[0]);
                            txtStokKodu.setText(secilenKod.split(";")[1]);
                            txtStokAdi.setText(secilenKod.split(";")[2]);
                            txtPartiKodu.setText(secilenKod.split(";")[3]);
                            txtLotNo.setText(secilenKod.split(";")[4]);
                            txtBirimKodu.setText(secilenKod.split(";")[5]);
                            // The depot quantity is computed on the server by
                            // fn_mbt_DepodakiMiktar for this stock, depot islemYapilanDepoNo and
                            // the current date, then shown as returned.
                            String depodakiMiktar = new MikroIslemleri().TablodanKolonOku(getContext(), "dbo.fn_mbt_DepodakiMiktar(sto_kod," + String.valueOf(DepoSayimActivity.islemYapilanDepoNo) + ",GETDATE())", "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'", "");
                            txtDepodakiMiktar.setText(depodakiMiktar);
                        }
                        dialogBarkod.dismiss();
                    }
                });

            }
        });

        // Enter in the stock code field looks the item up by code only. Unlike the barcode path,
        // this never saves automatically, even with chkseriOkuma checked.
        txtStokKodu.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    SQLDenStokGetir("STOKKODU");
                    return true;
                }
                return false;
            }
        });

        // The stock search shows all stocks by name, or, when the code field has text, only those
        // whose code or name contains it. The narrowed query also shows ADET wherever the unit
        // name is empty.
        imgStokBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] kolonlar = {"sto_kod", "sto_isim","sto_birim1_ad" };
                String SqlCumlesi = "SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR WITH (NOLOCK) order by sto_isim asc";

                // Tek tirnaklar SQL metni icin kacirilir
                String arananStokKodu = txtStokKodu.getText().toString().replace("'", "''");
                if (arananStokKodu != "")
                {
                    SqlCumlesi = "SELECT sto_kod,sto_isim,sto_birim1_ad=(CASE WHEN sto_birim1_ad='' tHEN 'ADET' ELSE sto_birim1_ad END) FROM STOKLAR  WITH (NOLOCK) Where sto_kod LIKE '%" + arananStokKodu + "%' or sto_isim LIKE '%" + arananStokKodu + "%' order by sto_isim asc";
                }
                arrayListStokKodu = new MikroIslemleri().MikroRehberGenel(getContext(), kolonlar, SqlCumlesi);

                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                dialogStokKodu.getWindow().setLayout(900,1100);
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogStokKodu.show();
                EditText editTextstokKodu = dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView listViewStokKodu = dialogStokKodu.findViewById(R.id.list_view_stok);

                final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, arrayListStokKodu);
                listViewStokKodu.setAdapter(adapter);

                editTextstokKodu.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                listViewStokKodu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String secilenKod = adapter.getItem(position).toString();
                        if (secilenKod != null && secilenKod.contains(";")) {
                            // The barcode is cleared because SatirEkle stores txtBarkod as both
                            // sym_barkod and OkutulanBarkod. An old barcode left here would
                            // otherwise be saved against the stock just picked.
                            if (txtBarkod.getText().toString() != "")
                            {
                                txtBarkod.setText("");
                            }
                            txtStokKodu.setText(secilenKod.split(";")[0]);
                            txtStokAdi.setText(secilenKod.split(";")[1]);
                            txtBirimKodu.setText(secilenKod.split(";")[2]);
                            // The depot quantity is refreshed for the newly picked stock so that
                            // the figure on screen matches the chosen code.
                            String depodakiMiktar = new MikroIslemleri().TablodanKolonOku(getContext(), "dbo.fn_mbt_DepodakiMiktar(sto_kod," + String.valueOf(DepoSayimActivity.islemYapilanDepoNo) + ",GETDATE())", "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'", "");
                            txtDepodakiMiktar.setText(depodakiMiktar);
                        }
                        dialogStokKodu.dismiss();
                    }
                });

            }
        });

        txtStokKodu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                {
                    ((EditText)v).selectAll();
                }
            }
        });

        // A long press on the stock name opens the same kind of stock search as imgStokBul, using
        // the text of the name field as the search term.
        txtStokAdi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String[] kolonlar = {"sto_kod", "sto_isim","sto_birim1_ad" };
                String SqlCumlesi = "SELECT sto_kod,sto_isim FROM STOKLAR   WITH (NOLOCK) order by sto_isim asc";

                // Tek tirnaklar SQL metni icin kacirilir
                String arananStokKodu = txtStokAdi.getText().toString().replace("'", "''");
                if (arananStokKodu != "")
                {
                    SqlCumlesi = "SELECT sto_kod,sto_isim,sto_birim1_ad FROM STOKLAR  WITH (NOLOCK)  Where sto_kod LIKE '%" + arananStokKodu + "%' or sto_isim LIKE '%" + arananStokKodu + "%' order by sto_isim asc";
                }
                arrayListStokKodu = new MikroIslemleri().MikroRehberGenel(getContext(), kolonlar, SqlCumlesi);

                dialogStokKodu = new Dialog(getContext());
                dialogStokKodu.setContentView(R.layout.dialog_searchable_stok_spinner);
                dialogStokKodu.getWindow().setLayout(900,1100);
                dialogStokKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogStokKodu.show();
                EditText editTextstokKodu = dialogStokKodu.findViewById(R.id.txtRehberStok);
                ListView listViewStokKodu = dialogStokKodu.findViewById(R.id.list_view_stok);

                final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, arrayListStokKodu);
                listViewStokKodu.setAdapter(adapter);

                editTextstokKodu.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        adapter.getFilter().filter(s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                listViewStokKodu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String secilenKod = adapter.getItem(position).toString();
                        if (secilenKod != null && secilenKod.contains(";")) {
                            if (txtBarkod.getText().toString() != "")
                            {
                                txtBarkod.setText("");
                            }
                            txtStokKodu.setText(secilenKod.split(";")[0]);
                            txtStokAdi.setText(secilenKod.split(";")[1]);
                            txtBirimKodu.setText(secilenKod.split(";")[2]);
                            String depodakiMiktar = new MikroIslemleri().TablodanKolonOku(getContext(), "dbo.fn_mbt_DepodakiMiktar(sto_kod," + String.valueOf(DepoSayimActivity.islemYapilanDepoNo) + ",GETDATE())", "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'", "");
                            txtDepodakiMiktar.setText(depodakiMiktar);
                        }
                        dialogStokKodu.dismiss();
                    }
                });
                return false;
            }
        });

        // The parti/lot picker reads sto_detay_takip for the typed stock code into a local
        // variable that hides the field. Modes 0 and 3 are refused with a toast. Any other mode
        // lists that stock's PARTILOT rows, with the earliest pl_son_kullanim_tar first.
        imgPartiKoduBul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer sto_detay_takip=0;
                sto_detay_takip = Integer.parseInt(new MikroIslemleri().TablodanKolonOku(getContext(),"sto_detay_takip","sonuc","0","STOKLAR"," WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'",""));
                if (sto_detay_takip == 0 || sto_detay_takip==3)
                {
                    Toast.makeText(getContext(), "Bu Stokda Parti lot Takibi Bulunmamaktadır.", Toast.LENGTH_SHORT).show();
                }
                else
                {
                        String[] kolonlar = {"pl_partikodu", "pl_lotno","pl_aciklama","pl_son_kullanim_tar" };
                        String secilenStokKodu=txtStokKodu.getText().toString().replace("'", "''");
                        String SqlCumlesi = "SELECT pl_partikodu,pl_lotno,pl_aciklama,pl_son_kullanim_tar FROM PARTILOT  WITH (NOLOCK)  WHERE pl_stokkodu='" + secilenStokKodu + "' order by pl_son_kullanim_tar asc";
                        arrayListPartiKodu = new MikroIslemleri().MikroRehberGenel(getContext(), kolonlar, SqlCumlesi);

                        dialogPartiKodu = new Dialog(getContext());
                        dialogPartiKodu.setContentView(R.layout.dialog_searchable_partilot_spinner);
                        dialogPartiKodu.getWindow().setLayout(900,1100);
                        dialogPartiKodu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogPartiKodu.show();

                        EditText editTextpartiKodu = dialogPartiKodu.findViewById(R.id.txtRehberPartiLot);
                        ListView listViewPartiKoduKodu = dialogPartiKodu.findViewById(R.id.list_view_partilot);

                        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, arrayListPartiKodu);
                        listViewPartiKoduKodu.setAdapter(adapter);

                        editTextpartiKodu.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                adapter.getFilter().filter(s);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });

                        listViewPartiKoduKodu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String secilenKod = adapter.getItem(position).toString();
                                if (secilenKod != null && secilenKod.contains(";")) {
                                    // Picking a row fills parti and lot, then fetches from
                                    // fn_mbt_DepodakiPartiliMiktar the quantity of that exact
                                    // parti and lot in the depot.
                                    txtPartiKodu.setText(secilenKod.split(";")[0]);
                                    txtLotNo.setText(secilenKod.split(";")[1]);
                                    String depodakiPartiliMiktar = new MikroIslemleri().TablodanKolonOku(getContext(), "dbo.fn_mbt_DepodakiPartiliMiktar(sto_kod," + String.valueOf(DepoSayimActivity.islemYapilanDepoNo) + ",GETDATE(),'" + txtPartiKodu.getText().toString().replace("'", "''") + "','" + txtLotNo.getText().toString().replace("'", "''") + "')", "sonuc", "0", "STOKLAR", " WHERE sto_kod='" + txtStokKodu.getText().toString().replace("'", "''") + "'", "");
                                    txtDepodakiPartiLotMiktar.setText(depodakiPartiliMiktar);
                                }
                                dialogPartiKodu.dismiss();
                            }
                        });
                }

            }
        });

        // Starts the ZXing scanner against the host activity with every barcode format, free
        // rotation, camera 0, a beep and no saved image. The onActivityResult below parses
        // whatever scan result reaches this fragment.
        btnBarkodOkuyucuAc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setOrientationLocked(false);
                integrator.setPrompt("Barkod Oku");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(false);
                integrator.initiateScan();
            }
        });
        // The add button saves the current form whether or not chkseriOkuma is checked.
        btnEvrakIslemEkle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SatirEkle();
            }
        });
    }
    /**
     * Resets the form for the next item. The lot is set to "0" so that the integer parse in
     * SatirEkle succeeds for stocks without lot tracking, and the quantity is set to "1" as the
     * default count. Focus then returns to the barcode field, ready for the next scan.
     */
    private void EvrakIslemSatirlariTemizle(){
        txtBarkod.setText("");
        txtStokKodu.setText("");
        txtStokAdi.setText("");
        txtStokKisaAdi.setText("");
        txtStokYabanciAdi.setText("");
        txtBirimKodu.setText("BIRIM KODU");
        txtPartiKodu.setText("");
        txtLotNo.setText("0");
        txtDepodakiMiktar.setText("0");
        txtDepodakiPartiLotMiktar.setText("0");
        txtMiktar.setText("1");
        txtBarkod.setText("");
        txtBarkod.setFocusable(true);
        txtBarkod.requestFocus();
    }

    /**
     * Validates the form, then saves one count row. The checks run in a fixed order, and the first
     * one that fails shows its message as a toast and on both message lines, then returns. Only
     * after every check passes is a row number taken and the row built and stored.
     */
    private void SatirEkle(){
        // The lock flag sym_kilitli is read from SAYIM_SONUCLARI for this document number and
        // depot, so a locked count gets no new rows from this screen.
        Boolean EvrakKilitlimi = mikroIslemleri.EvrakKilitliMi("sym_kilitli","SAYIM_SONUCLARI"," WHERE SYM_evrakno="+DepoSayimActivity.gelenEvrakSira+" AND sym_depono="+DepoSayimActivity.islemYapilanDepoNo);
        if (EvrakKilitlimi)
        {
            Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
            txtIslemMesaji.setTextColor(Color.RED);
            txtIslemMesaji.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
            txtIslemMesaji2.setTextColor(Color.RED);
            txtIslemMesaji2.setText("Evrak Kilitlidir Islem Yapamazsiniz!!!");
            return;
        }
        // A failed lookup leaves the stock code empty, so this check also blocks a save right
        // after a miss.
        if (this.txtStokKodu.getText().toString().equals("")) {
            Toast.makeText(getContext(), "Stok secilmelidir.", Toast.LENGTH_LONG).show();
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(Color.RED);
            txtIslemMesaji.setText("Stok secilmelidir.");
            txtIslemMesaji2.setTextColor(Color.RED);
            txtIslemMesaji2.setText("Stok secilmelidir.");
            return;
        }
        // A code typed without a successful lookup is still verified against the database here
        // before anything is saved.
        if (!mikroIslemleri.StokKoduVarmi(txtStokKodu.getText().toString()))
        {
            Toast.makeText(getContext(), "Stok Kodu Bulunamadı.", Toast.LENGTH_LONG).show();
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(Color.RED);
            txtIslemMesaji.setText("Stok Kodu Bulunamadı.");
            txtIslemMesaji2.setTextColor(Color.RED);
            txtIslemMesaji2.setText("Stok Kodu Bulunamadı.");
            return;
        }
        // The tracking mode is read from the database for the code in the field, not from the
        // sto_detay_takip field. A code edited after its lookup is therefore judged by its own
        // mode.
        if (mikroIslemleri.StokoduDetayTakip(txtStokKodu.getText().toString())==1 || mikroIslemleri.StokoduDetayTakip(txtStokKodu.getText().toString())==2 )
        {
            if (this.txtPartiKodu.getText().toString().equals(""))
            {
                Toast.makeText(getContext(), "Parti Kodu secilmelidir.", Toast.LENGTH_LONG).show();
                txtPartiKodu.setFocusable(true);
                txtIslemMesaji.setTextColor(Color.RED);
                txtIslemMesaji.setText("Parti Kodu secilmelidir.");
                txtIslemMesaji2.setTextColor(Color.RED);
                txtIslemMesaji2.setText("Parti Kodu secilmelidir.");
                return;
            }
            if (this.txtLotNo.getText().toString().equals(""))
            {
                Toast.makeText(getContext(), "Lot No secilmelidir.", Toast.LENGTH_LONG).show();
                txtLotNo.setFocusable(true);
                txtIslemMesaji.setTextColor(Color.RED);
                txtIslemMesaji.setText("Lot No secilmelidir.");
                txtIslemMesaji2.setTextColor(Color.RED);
                txtIslemMesaji2.setText("Lot No secilmelidir.");
                return;
            }
            // With the PARTI_LOT_KARTI or SUPERVISOR permission, a missing parti/lot is first
            // created with the document date. Existence is then checked again in every case, so a
            // row with tracking modes 1 or 2 is saved only when its parti/lot exists.
            if (!this.txtPartiKodu.getText().toString().equals("") && !this.txtLotNo.getText().toString().equals("")) {
                //Otomatik Parti Kodu Unique ekliyor.
                if (Terminal_KullaniciYetkileri.PARTI_LOT_KARTI == 1 || Terminal_KullaniciYetkileri.SUPERVISOR == 1) {
                    if (!mikroIslemleri.PartiKoduVarmi(txtStokKodu.getText().toString(), this.txtPartiKodu.getText().toString(), this.txtLotNo.getText().toString())) {
                        mikroIslemleri.partiLotKaydetSKTli(txtStokKodu.getText().toString(), this.txtPartiKodu.getText().toString(), Integer.valueOf(this.txtLotNo.getText().toString()), DepoSayimActivity.evraktarihi);
                    }
                }
                //PartiKodu Var mi Kontrol
                if (!mikroIslemleri.PartiKoduVarmi(txtStokKodu.getText().toString(), this.txtPartiKodu.getText().toString(), this.txtLotNo.getText().toString())) {
                    Toast.makeText(getContext(), "Parti Kodu / Lot No Bulunamadı.", Toast.LENGTH_LONG).show();
                    txtPartiKodu.setFocusable(true);
                    txtIslemMesaji.setTextColor(Color.RED);
                    txtIslemMesaji.setText("Parti Kodu / Lot No Bulunamadı.");
                    txtIslemMesaji2.setTextColor(Color.RED);
                    txtIslemMesaji2.setText("Parti Kodu / Lot No Bulunamadı.");
                    return;
                }
            }
        }
        else if(mikroIslemleri.StokoduDetayTakip(txtStokKodu.getText().toString())==3)
        {
            Toast.makeText(getContext(), "Seri Desteklenmemektedir. Ornekyazilim ile İletisime geciniz.", Toast.LENGTH_LONG).show();
            txtStokKodu.setFocusable(true);
            txtIslemMesaji.setTextColor(Color.RED);
            txtIslemMesaji.setText("Seri Desteklenmemektedir. Ornekyazilim ile İletisime geciniz.");
            txtIslemMesaji2.setTextColor(Color.RED);
            txtIslemMesaji2.setText("Seri Desteklenmemektedir. Ornekyazilim ile İletisime geciniz.");
            return;
        }

        // An empty quantity stops the save and moves focus to the quantity field so the user can
        // type it directly.
        if (this.txtMiktar.getText().toString().equals("")) {
            Toast.makeText(getContext(), "Miktar girilmelidir.", Toast.LENGTH_LONG).show();
            txtIslemMesaji.setText("Miktar girilmelidir.");
            txtIslemMesaji.setTextColor(Color.RED);
            txtIslemMesaji2.setText("Miktar girilmelidir.");
            txtIslemMesaji2.setTextColor(Color.RED);
            txtMiktar.setFocusable(true);
            txtMiktar.requestFocus();
            return;
        }

        // The typed quantity is parsed as a double. Example: "2.5" is saved as 2.5, while "0" is
        // changed to 1.0 on the next line.
        Double Miktar = Double.parseDouble(this.txtMiktar.getText().toString());
        if (Miktar==0) Miktar=1.0;

        SayimTablosu sayimTablosu = new SayimTablosu();
        sayimTablosu.setKullaniciAdi("1");
        sayimTablosu.setSifre("00");

        sayimTablosu.setSym_evrakno(DepoSayimActivity.gelenEvrakSira);
        sayimTablosu.setSym_tarihi(DepoSayimActivity.evraktarihi);
        // The row number comes from SayimSatirNo for this document and depot, and is fetched just
        // before the row is stored.
        int sym_satirno=mikroIslemleri.SayimSatirNo(DepoSayimActivity.gelenEvrakSira,DepoSayimActivity.islemYapilanDepoNo);
        sayimTablosu.setSym_miktar1(Miktar);
        sayimTablosu.setSym_satirno(sym_satirno);
        sayimTablosu.setSym_Stokkodu(txtStokKodu.getText().toString());
        sayimTablosu.setSym_miktar1(Miktar); //miktar girilen birim
        // The unit pointer is always 1, and the form shows sto_birim1_ad as the unit.
        sayimTablosu.setSym_birimpntr(1);
        sayimTablosu.setSym_depono(DepoSayimActivity.islemYapilanDepoNo);
        sayimTablosu.setSym_parti_kodu(this.txtPartiKodu.getText().toString());
        // The lot is parsed as an integer. Stocks without tracking carry "0" here, set by
        // SQLDenStokGetir or by the form reset.
        sayimTablosu.setSym_lot_no(Integer.parseInt(this.txtLotNo.getText().toString()));
        // Two separate random UUIDs are generated, one for each tracking field.
        sayimTablosu.setMbtTakipNoAna(UUID.randomUUID().toString());
        sayimTablosu.setTakipNo(UUID.randomUUID().toString());

        // These remaining fields have no inputs on this screen and are sent with fixed values.
        sayimTablosu.setSym_fileid(28);
        sayimTablosu.setSym_bedenno(0);
        sayimTablosu.setSym_renkno(0);
        sayimTablosu.setAdresKodu("0");
        // The barcode is stored twice. It is empty when the stock was picked from the stock list,
        // because that pick clears txtBarkod.
        sayimTablosu.setOkutulanBarkod(this.txtBarkod.getText().toString());
        sayimTablosu.setSym_barkod(this.txtBarkod.getText().toString());
        sayimTablosu.setSym_serino("");

        sayimTablosu.setBarkodTek("0");

        // AndroidSayimKaydet reports whether the row was stored. On failure the form is left
        // unchanged so the same entry can be retried. On success the form is reset for the next
        // item.
        Boolean sonuc = MikroIslemleri.AndroidSayimKaydet(getContext(), sayimTablosu);

        if (!sonuc)
        {
            Toast.makeText(getContext(), "Satır Kaydedilemedi", Toast.LENGTH_LONG).show();
            txtIslemMesaji.setTextColor(Color.RED);
            txtIslemMesaji.setText("!!!!!Satır Kaydedilemedi!!!!");
            txtIslemMesaji2.setTextColor(Color.RED);
            txtIslemMesaji2.setText("!!!!!Satır Kaydedilemedi!!!!");
            txtBarkod.setFocusable(true);
            txtBarkod.requestFocus();
        }
        else
        {
            Toast.makeText(getContext(), "İşlem Başarılıdır", Toast.LENGTH_LONG).show();
            EvrakIslemSatirlariTemizle();
            txtIslemMesaji.setTextColor(Color.GREEN);
            txtIslemMesaji.setText("İşlem Başarılıdır");
            txtIslemMesaji2.setTextColor(Color.GREEN);
            txtIslemMesaji2.setText("İşlem Başarılıdır");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_depo_sayim_islem, container, false);
    }


    /**
     * parseActivityResult returns null for results that did not come from the scanner, and those
     * are ignored. A cancelled or empty scan clears the barcode field. A successful read is put
     * into txtBarkod and looked up, but unlike the Enter key path no automatic save follows, even
     * with chkseriOkuma checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                txtIslemMesaji.setTextColor(Color.RED);
                txtIslemMesaji.setText("Barkod Okunamadı");
                txtIslemMesaji2.setTextColor(Color.RED);
                txtIslemMesaji2.setText("Barkod Okunamadı");
                txtBarkod.setText("");
            } else {
                Log.d("EvrakIslemFragment", "Scanned");
                txtIslemMesaji.setTextColor(Color.GREEN);
                txtIslemMesaji.setText("Barkod Okundu");
                txtIslemMesaji2.setTextColor(Color.GREEN);
                txtIslemMesaji2.setText("Barkod Okundu");
                txtBarkod.setText(result.getContents());
                txtBarkod.performClick();
                //Barkoddan Burada Getir
                SQLDenStokGetir("BARKOD");
            }
        }

    }

    /**
     * Fills cmbDepolarEvrakIslem with "dep_no;dep_adi" entries in dep_no order. ConnectionAc is
     * called on both branches; the only difference is a toast when no connection existed. Any
     * exception leaves the spinner as it was.
     */
    private void DepolarEvrakIslem(){
        try {
            if (SQLConnectionHelper.BaglantiVarmi() ==false)
            {
                Toast.makeText(getContext(),"Bağlantı Açılamadı",Toast.LENGTH_SHORT).show();
                SQLConnectionHelper.ConnectionAc();
            }
            else
            {
                SQLConnectionHelper.ConnectionAc();
            }
            Statement stmt = SQLConnectionHelper.connection.createStatement();
            ResultSet rs = stmt.executeQuery("SELECT *  FROM DEPOLAR WITH (NOLOCK) order by dep_no ASC");
            ArrayList<String> data = new ArrayList<>();
            while (rs.next()) {
                data.add(rs.getString("dep_no") + ";" + rs.getString("dep_adi"));
            }
            // Close the connections
            rs.close();
            stmt.close();

            ArrayAdapter array = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, data);
            cmbDepolarEvrakIslem.setAdapter(array);

        } catch (Exception ex) {
        }
    }
    /**
     * Looks a stock up by barcode or, when BarkodStokTipi is "STOKKODU", by stock code, and fills
     * the form. Returns true only when a row is found; no row or any exception gives false. An
     * exception also says the stock could not be read and clears the stock code, so no save
     * goes out under the previous stock. The code is bound as a parameter rather than spliced
     * into the SQL text.
     */
    private Boolean SQLDenStokGetir(String BarkodStokTipi) {
        Boolean donusDegeri = false;
        try {
            if (SQLConnectionHelper.BaglantiVarmi() ==false)
            {
                Toast.makeText(getContext(),"Bağlantı Açılamadı",Toast.LENGTH_SHORT).show();
                SQLConnectionHelper.ConnectionAc();
            }
            else
            {
                SQLConnectionHelper.ConnectionAc();
            }
            String secilenDepo = String.valueOf(DepoSayimActivity.islemYapilanDepoNo);
            String arananKod = txtBarkod.getText().toString();
            // Barcode mode joins STOKLAR with BARKOD_TANIMLARI, so the row carries that barcode's
            // own parti code and lot. The server also computes the depot quantity, sale price,
            // partili quantity and VAT rate in the same query. Only the depot number is spliced
            // into the SQL text.
            String sql = "SELECT *,dbo.fn_DepodakiMiktar(sto_kod," + secilenDepo + ",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,0," + secilenDepo + ",1) As Fiyati,dbo.fn_DepodakiPartiliMiktar(bar_stokkodu," + secilenDepo + ",GetDate(),bar_partikodu,bar_lotno) As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK), BARKOD_TANIMLARI  WITH (NOLOCK) WHERE bar_stokkodu=sto_kod AND bar_kodu=?";
           if (BarkodStokTipi.equals("STOKKODU"))
            {
                // Stock code mode has no barcode row, so the query returns bar_partikodu as '' and
                // bar_lotno as 0 through T-SQL alias assignment, and a partili quantity of 0. The
                // same reading code below then works unchanged for both modes.
                sql = "SELECT *,bar_partikodu='',bar_lotno=0,dbo.fn_DepodakiMiktar(sto_kod," + secilenDepo + ",Getdate()) As DepodakiMiktar,dbo.fn_StokSatisFiyati (sto_kod,0," + secilenDepo + ",1) As Fiyati,0 As DepodakiPartiLotMiktari,dbo.fn_VergiYuzde(sto_toptan_vergi) As KdvOrani from STOKLAR WITH (NOLOCK) WHERE sto_kod=?";
                arananKod = txtStokKodu.getText().toString();
            }

            PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
            stmt.setString(1, arananKod);
            ResultSet rs = stmt.executeQuery();
            // Parti and lot start disabled on every lookup, including a miss or an exception. They
            // are enabled again only for tracking modes 1 and 2.
            txtPartiKodu.setEnabled(false);
            txtLotNo.setEnabled(false);

            if (rs.next()) {
                donusDegeri = true;

                this.txtIslemMesaji.setText(BarkodStokTipi + " : Stok bulundu devam edebilirsiniz.");
                txtIslemMesaji2.setText(BarkodStokTipi + " : Stok bulundu devam edebilirsiniz.");
                sto_detay_takip=rs.getInt("sto_detay_takip");

                    txtStokKodu.setText(rs.getString("sto_kod"));
                    if (rs.getInt("sto_detay_takip") > 0)
                    {
                        txtPartiKodu.setText(rs.getString("bar_partikodu"));
                        txtLotNo.setText(rs.getString("bar_lotno"));
                        if (rs.getInt("sto_detay_takip")==1 || rs.getInt("sto_detay_takip")==2)
                        {
                            txtPartiKodu.setEnabled(true);
                            txtLotNo.setEnabled(true);
                        }

                        // A barcode that carries its own parti code fixes both parti and lot, so
                        // they are locked again. Example: a mode 2 stock scanned with barcode
                        // parti P1 and lot 5 shows P1 and 5, both disabled. The same stock found
                        // by code shows '' and 0, both enabled for entry.
                        if ((!rs.getString("bar_partikodu").equals("")) && (BarkodStokTipi.equals("BARKOD")))
                        {
                            txtPartiKodu.setEnabled(false);
                            txtLotNo.setEnabled(false);
                        }
                    }
                    else
                    {
                        txtPartiKodu.setEnabled(false);
                        txtLotNo.setEnabled(false);
                        txtPartiKodu.setText("");
                        txtLotNo.setText("0");
                    }

                txtStokAdi.setText(rs.getString("sto_isim"));
                txtStokKisaAdi.setText(rs.getString("sto_kisa_ismi"));
                txtStokYabanciAdi.setText(rs.getString("sto_yabanci_isim"));
                txtBirimKodu.setText(rs.getString("sto_birim1_ad"));
                // Quantities are shown as the value, a hyphen and the unit name. Example: 12 and
                // ADET display as "12-ADET".
                txtDepodakiMiktar.setText(rs.getString("DepodakiMiktar") + "-" + rs.getString("sto_birim1_ad"));
                txtDepodakiPartiLotMiktar.setText(rs.getString("DepodakiPartiLotMiktari") + "-" + rs.getString("sto_birim1_ad"));

            } else {
                // A miss clears the stock, parti/lot, unit and quantity fields and resets the
                // tracking field to 0, so a save attempted next stops at the empty stock check.
                Toast.makeText(getContext(), "Stok Bulunamadi!!", Toast.LENGTH_LONG).show();
                this.txtIslemMesaji.setText("Stok Bulunamadi");
                txtIslemMesaji2.setText("Stok Bulunamadi");
                sto_detay_takip=0;
                txtStokKodu.setText("");
                txtStokAdi.setText("");
                txtStokKisaAdi.setText("");
                txtStokYabanciAdi.setText("");

                txtPartiKodu.setEnabled(false);
                txtLotNo.setEnabled(false);
                txtPartiKodu.setText("");
                txtLotNo.setText("0");

                txtStokAdi.setText("");
                txtStokKisaAdi.setText("");
                txtStokYabanciAdi.setText("");
                txtBirimKodu.setText("");
                txtDepodakiMiktar.setText("");
                txtDepodakiPartiLotMiktar.setText("");
            }
            // Close the connections
            rs.close();
            stmt.close();

        } catch (Exception ex) {
            donusDegeri = false;
            Toast.makeText(getContext(), "Stok Okunamadı!!", Toast.LENGTH_SHORT).show();
            txtStokKodu.setText("");
        }
        return donusDegeri;
    }


    /**
     * Starts the barcode lookup done by BarkodtanStokGetir through WSOtamasyon rather than through
     * JDBC.
     */
    private void BarkodGetir() {
        new BarkodtanStokGetir().execute();
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then opens and tests the connection in the
     * background. When the test passes it publishes progress 1, which onProgressUpdate shows as "1
     * kaydedildi". Both paths return null, and onPostExecute only dismisses the dialog.
     */
    class Ekle extends AsyncTask<Void, Integer, Boolean> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("Lutfen Bekleyiniz, kaydediliyor....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SQLConnectionHelper.ConnectionAc();

            if (!(SQLConnectionHelper.getInstance().testConnection())) {
                Toast.makeText(getContext(), "Baglanti Mevcut Değil!!!", Toast.LENGTH_SHORT).show();
                return null;
            }
            SQLConnectionHelper.ConnectionAc();

            publishProgress(1);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Toast.makeText(getContext(), values[0] + " kaydedildi", Toast.LENGTH_SHORT).show();
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            dialog.dismiss();
            super.onPostExecute(aBoolean);
        }
    }
    /**
     * Sends the barcode text and depot number to WSOtamasyon.BarkodtanStokGetir. A non-null stock
     * code counts as found and fills the code and name fields. The true or false result reaches
     * onPostExecute, which only closes the progress dialog.
     */
    class BarkodtanStokGetir extends AsyncTask<Void,Integer,Boolean>
    {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("Barkod Bilgileri Getiriliyor....Lütfen Bekleyiniz....");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Boolean sonuc=false;
            Stoklar stoklar = new WSOtamasyon().BarkodtanStokGetir(txtBarkod.getText().toString(),String.valueOf(DepoSayimActivity.islemYapilanDepoNo));
            if (stoklar.getStokKodu() != null)
            {
                sonuc =true;
                txtStokKodu.setText(stoklar.getStokKodu());
                txtStokAdi.setText(stoklar.getStokAdi());
            }
            else
            {
                Toast.makeText(getContext(), "Stok Bulunamadı", Toast.LENGTH_SHORT);
            }
            return sonuc;
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            dialog.dismiss();
            super.onPostExecute(aBoolean);
        }
    }
}
