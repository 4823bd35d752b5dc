/*
 * Edits the header of a stock-count (depot count) document: the depot, the document date and the
 * document sequence number. It keeps the static fields gelenEvrakSira, islemYapilanDepoNo,
 * evraktarihi and yeniEvrakmi on DepoSayimActivity in step with what the screen shows. Buttons and
 * text watchers change the sequence or depot text, and each change runs a watcher synchronously.
 * The watcher writes the shared fields and, for the sequence field, loads the stored header
 * through MikroIslemleri. Two searchable dialogs and a date picker let the user pick a depot, an
 * existing count slip or a date. Each of them writes the same shared fields after updating the
 * fields on screen.
 */
package com.milavo.mikroandroidfree;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.milavo.mikroandroidfree.islemler.IslemlerOp;
import com.milavo.mikroandroidfree.islemler.MikroIslemleri;
import com.milavo.mikroandroidfree.siniflar.DepoSayimUstBilgiler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DepoSayimUstBilgiFragment extends Fragment {
    static final int DATE_DIALOG_ID = 999;
    EditText txtDepoSec;
    TextView lblDepoAdi;
    /**
     * Database helper that the buttons, the watchers and the header loader use; the depot and slip
     * dialogs build their own MikroIslemleri instances instead.
     */
    MikroIslemleri mikroIslemleri = new MikroIslemleri();
    /**
     * Year, month and day used to open the date picker; they are reset to today's date every time
     * the picker opens.
     */
    private int YearEvrak;
    private int MonthEvrak;
    private int DayEvrak;
    EditText dtpEvrakTarihi;
    Button btnEvrakGeri;
    Button btnEvrakIleri;
    Button btnEvrakYeni;
    TextView txtEvrakSiraEvrakUstBilgiDepoSayim;
    ImageView imgEvrakTarihiSec;
    ImageView imgDepoSec;
    ImageView imgFisSecDepoSayim;
    /**
     * Rows for the depot dialog and the dialog itself; both are replaced every time the depot icon
     * is tapped.
     */
    ArrayList<String> arrayListDepo;
    Dialog dialogDepo;
    /**
     * Rows for the slip-number dialog and the dialog itself; both are rebuilt on each tap of the
     * slip icon.
     */
    ArrayList<String> arrayListFisNo;
    Dialog dialogFisNo;
    /**
     * Last header returned by EvrakUstBilgilerDeposayim; EvrakUstBilgileriYukle replaces it on
     * every load.
     */
    DepoSayimUstBilgiler depoSayimUstBilgiler=new DepoSayimUstBilgiler();
    public DepoSayimUstBilgiFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imgEvrakTarihiSec  = view.findViewById(R.id.imgEvrakTarihiSecDepoSayim);
        imgDepoSec = view.findViewById(R.id.imgDepoSecDepoSayim);
        imgFisSecDepoSayim = view.findViewById(R.id.imgFisSecDepoSayim);
        dtpEvrakTarihi=view.findViewById(R.id.dtpEvrakTarihiDepoSayim);
        txtEvrakSiraEvrakUstBilgiDepoSayim=view.findViewById(R.id.txtEvrakSiraEvrakUstBilgiDepoSayim);
        // The sequence starts at 0, and the shared sequence matches it; the sequence watcher only
        // loads a header for values above 0.
        Integer sonKullanilanEvrakSira=0;
        txtEvrakSiraEvrakUstBilgiDepoSayim.setText(sonKullanilanEvrakSira.toString());
        DepoSayimActivity.gelenEvrakSira=sonKullanilanEvrakSira;

        txtDepoSec=view.findViewById(R.id.txtDepoKodu);
        lblDepoAdi=view.findViewById(R.id.lblDepoAdiEvrakUstBilgiDepoSayim);
        btnEvrakGeri=view.findViewById(R.id.btnEvrakGeriDepoSayim);
        btnEvrakYeni=view.findViewById(R.id.btnEvrakYeniDepoSayim);
        btnEvrakIleri=view.findViewById(R.id.btnEvrakIleriDepoSayim);
        Calendar c = Calendar.getInstance();
        // Uses the same yyyy-MM-dd layout that tarihFormatlaEvraklarimSqlite produces, so the date
        // field keeps one format whether it is filled here, by the picker or from a header.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        String datetime = dateformat.format(c.getTime());
        dtpEvrakTarihi.setText(datetime);
        txtDepoSec.setText("0");
        DepoSayimActivity.evraktarihi=dtpEvrakTarihi.getText().toString();
        DepoSayimActivity.islemYapilanDepoNo=0;
        // Forward button: adds one to the shown sequence but caps it at the number
        // SonMBTsayimFisNo returns for the current depot. For example, shown 4 with a limit of 5
        // gives 5, and shown 5 with a limit of 5 gives 6, which is capped back to 5.
        btnEvrakIleri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String kullanilanSira=txtEvrakSiraEvrakUstBilgiDepoSayim.getText().toString();
                // An empty sequence field makes the button do nothing.
                if(!kullanilanSira.equals("")) {
                    Integer sonKullanilanEvrakSira=mikroIslemleri.SonMBTsayimFisNo(getContext(),DepoSayimActivity.islemYapilanDepoNo);
                    Integer mevcutSiraNo= Integer.valueOf(kullanilanSira)+1;
                    if (mevcutSiraNo>sonKullanilanEvrakSira )
                        mevcutSiraNo=sonKullanilanEvrakSira;
                    txtEvrakSiraEvrakUstBilgiDepoSayim.setText(String.valueOf(mevcutSiraNo));
                    DepoSayimActivity.gelenEvrakSira = mevcutSiraNo;
                    EvrakUstBilgileriYukle();
                }

            }
        });
        // Back button: subtracts one but never goes below 1. For example, 3 becomes 2, while 1
        // becomes 0 and is then raised back to 1.
        btnEvrakGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String kullanilanSira=txtEvrakSiraEvrakUstBilgiDepoSayim.getText().toString();
                if(!kullanilanSira.equals("")) {
                    Integer mevcutSiraNo = Integer.valueOf(kullanilanSira);
                    mevcutSiraNo=mevcutSiraNo-1;

                    if(mevcutSiraNo<=0)
                        mevcutSiraNo=1;
                    txtEvrakSiraEvrakUstBilgiDepoSayim.setText(String.valueOf(mevcutSiraNo));
                    DepoSayimActivity.gelenEvrakSira = mevcutSiraNo;
                    EvrakUstBilgileriYukle();
                }
            }
        });
        // New button: jumps to the number SonMBTsayimFisNo gives for the current depot. It then
        // re-enables the sequence field, the date field and the date icon so that a new document
        // header can be entered.
        btnEvrakYeni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer sonKullanilanEvrakSira=mikroIslemleri.SonMBTsayimFisNo(getContext(),DepoSayimActivity.islemYapilanDepoNo);

                txtEvrakSiraEvrakUstBilgiDepoSayim.setText(String.valueOf(sonKullanilanEvrakSira));
                DepoSayimActivity.gelenEvrakSira = sonKullanilanEvrakSira;
                txtEvrakSiraEvrakUstBilgiDepoSayim.setText(sonKullanilanEvrakSira.toString());
                txtEvrakSiraEvrakUstBilgiDepoSayim.setEnabled(true);
                imgEvrakTarihiSec.setEnabled(true);
                dtpEvrakTarihi.setEnabled(true);

            }
        });
        // Keeps the shared fields in step with the sequence field and reloads the header whenever
        // the sequence changes.
        txtEvrakSiraEvrakUstBilgiDepoSayim.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty depot or sequence field is set back to "1"; that setText fires this
                // watcher again in a nested call. Any exception, such as one from parsing
                // non-numeric text, is ignored, and the shared fields keep their previous values.
                try {
                    if(txtDepoSec.getText()==null)
                        txtDepoSec.setText("1");
                    if(txtDepoSec.getText().toString().equals(""))
                        txtDepoSec.setText("1");
                    if(txtEvrakSiraEvrakUstBilgiDepoSayim.getText()==null)
                        txtEvrakSiraEvrakUstBilgiDepoSayim.setText("1");
                    if(txtEvrakSiraEvrakUstBilgiDepoSayim.getText().toString().equals(""))
                         txtEvrakSiraEvrakUstBilgiDepoSayim.setText("1");
                    else{
                        // Only reached when the sequence text is non-empty; the depot and the date
                        // are copied into the shared state together with it.
                        DepoSayimActivity.gelenEvrakSira = Integer.parseInt(txtEvrakSiraEvrakUstBilgiDepoSayim.getText().toString());
                        DepoSayimActivity.islemYapilanDepoNo = Integer.parseInt(txtDepoSec.getText().toString());
                        DepoSayimActivity.evraktarihi=dtpEvrakTarihi.getText().toString();
                    }
                }catch (Exception e){
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Parses both fields again after the edit. If the document is marked as new, the
                // typed sequence is replaced by the number SonMBTsayimFisNo gives for the depot. A
                // header is loaded only for a sequence above 0, so 0 leaves the screen as it is.
                DepoSayimActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiDepoSayim.getText().toString());
                DepoSayimActivity.islemYapilanDepoNo = Integer.parseInt(txtDepoSec.getText().toString());
                if (DepoSayimActivity.yeniEvrakmi) {
                    DepoSayimActivity.gelenEvrakSira = mikroIslemleri.SonMBTsayimFisNo(getContext(), DepoSayimActivity.islemYapilanDepoNo);
                }
                if (DepoSayimActivity.gelenEvrakSira > 0) {
                    EvrakUstBilgileriYukle();
                }

            }
        });
        // Same syncing as the sequence watcher, but it does not copy the date and does not load a
        // header. The shared sequence is only replaced when the document is marked as new.
        txtDepoSec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if(txtDepoSec.getText()==null)
                        txtDepoSec.setText("1");
                    if(txtDepoSec.getText().toString().equals(""))
                        txtDepoSec.setText("1");
                    if(txtEvrakSiraEvrakUstBilgiDepoSayim.getText()==null)
                        txtEvrakSiraEvrakUstBilgiDepoSayim.setText("1");
                    if(txtEvrakSiraEvrakUstBilgiDepoSayim.getText().toString().equals(""))
                        txtEvrakSiraEvrakUstBilgiDepoSayim.setText("1");
                    else{
                        DepoSayimActivity.gelenEvrakSira = Integer.parseInt(txtEvrakSiraEvrakUstBilgiDepoSayim.getText().toString());
                        DepoSayimActivity.islemYapilanDepoNo = Integer.parseInt(txtDepoSec.getText().toString());
                    }
                }catch (Exception e){
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                DepoSayimActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiDepoSayim.getText().toString());
                DepoSayimActivity.islemYapilanDepoNo = Integer.parseInt(txtDepoSec.getText().toString());
                if (DepoSayimActivity.yeniEvrakmi) {
                    DepoSayimActivity.gelenEvrakSira = mikroIslemleri.SonMBTsayimFisNo(getContext(), DepoSayimActivity.islemYapilanDepoNo);
                }

            }
        });
        // Depot icon: reads dep_no and dep_adi from DEPOLAR, sorted by name, and shows them in a
        // filterable list dialog.
        imgDepoSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayListDepo = new MikroIslemleri().MikroRehber(getContext(), "dep_no", "dep_adi", "DEPOLAR", " WHERE 1=1", " ORDER BY dep_adi ASC");
                // dialog nesnemizi oluşturuyoruz
                dialogDepo = new Dialog(getContext());
                // dialog için tasarladığımız layout dosyamızı tanıtıyoruz.
                dialogDepo.setContentView(R.layout.dialog_searchable_depo_spinner);
                // The window is given a fixed size of 900 by 1100 pixels and a transparent
                // background, so only the dialog layout's own drawing shows.
                dialogDepo.getWindow().setLayout(900, 1100);
                dialogDepo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogDepo.show();

                EditText editTextDepo = dialogDepo.findViewById(R.id.txtRehberDepo);
                ListView listViewDepo = dialogDepo.findViewById(R.id.list_view_depo);
                // Typing in the search box runs ArrayAdapter's built-in filter over the row
                // strings.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, arrayListDepo);
                listViewDepo.setAdapter(adapter);
                editTextDepo.addTextChangedListener(new TextWatcher() {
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
                listViewDepo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A row is split on ";": part 0 becomes the depot name label and part 1
                        // the depot number. For example, "A;3" shows "A" and selects depot 3. A
                        // row without ";" just closes the dialog.
                        String secilenDepo = adapter.getItem(position).toString();
                        if(secilenDepo!=null && secilenDepo.contains(";")){
                            // Setting the depot text fires the depot watcher before the shared
                            // fields below are written.
                            txtDepoSec.setText(secilenDepo.split(";")[1]);
                            lblDepoAdi.setText(secilenDepo.split(";")[0]);
                            DepoSayimActivity.islemYapilanDepoNo = Integer.parseInt(secilenDepo.split(";")[1]);
                            DepoSayimActivity.evraktarihi=dtpEvrakTarihi.getText().toString();
                            DepoSayimActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiDepoSayim.getText().toString());
                            // For a new document, the sequence switches to the number
                            // SonMBTsayimFisNo gives for the chosen depot. Setting the text then
                            // fires the sequence watcher, which can load that header.
                            if (DepoSayimActivity.yeniEvrakmi) {
                                Integer sonKullanilanEvrakSira=0;
                                if (DepoSayimActivity.yeniEvrakmi) {
                                    sonKullanilanEvrakSira = mikroIslemleri.SonMBTsayimFisNo(getContext(), Integer.parseInt(txtDepoSec.getText().toString()));
                                }
                                DepoSayimActivity.gelenEvrakSira = sonKullanilanEvrakSira;
                                txtEvrakSiraEvrakUstBilgiDepoSayim.setText(sonKullanilanEvrakSira.toString());
                            }
                        }
                        dialogDepo.dismiss();
                    }
                });
            }
        });
        // Slip icon: lists the distinct sym_evrakno values of the current depot from
        // SAYIM_SONUCLARI, newest sym_tarihi first. The depot field must hold a number, because it
        // is parsed before the query.
        imgFisSecDepoSayim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int secilenDepoNo = Integer.parseInt(txtDepoSec.getText().toString().trim());
                arrayListFisNo = new MikroIslemleri().MikroRehberAliasli(getContext(), "DISTINCT(sym_evrakno)", "SONUC", "sym_tarihi","sym_tarihi", "SAYIM_SONUCLARI", " WHERE sym_depono="+secilenDepoNo, " ORDER BY sym_tarihi DESC");
                // dialog nesnemizi oluşturuyoruz
                dialogFisNo = new Dialog(getContext());
                    // dialog için tasarladığımız layout dosyamızı tanıtıyoruz.
                dialogFisNo.setContentView(R.layout.dialog_searchable_sayimfisno_spinner);
                dialogFisNo.getWindow().setLayout(900, 1100);
                dialogFisNo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogFisNo.show();
                EditText editTextFisno = dialogFisNo.findViewById(R.id.txtRehberSayimFisno);
                ListView listViewFisno = dialogFisNo.findViewById(R.id.list_view_sayimfisno);
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, arrayListFisNo);
                listViewFisno.setAdapter(adapter);
                editTextFisno.addTextChangedListener(new TextWatcher() {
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
                listViewFisno.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A row is split on ";": part 0 is the date and part 1 is the slip number.
                        // The " 00:00:00.0" suffix is stripped, so a date such as "yyyy-MM-dd
                        // 00:00:00.0" is shown as yyyy-MM-dd.
                        String secilenFisno = adapter.getItem(position).toString();
                        if(secilenFisno!=null && secilenFisno.contains(";")){
                            txtEvrakSiraEvrakUstBilgiDepoSayim.setText(secilenFisno.split(";")[1]);
                            dtpEvrakTarihi.setText(secilenFisno.split(";")[0].replace(" 00:00:00.0",""));


                            DepoSayimActivity.islemYapilanDepoNo = Integer.valueOf(txtDepoSec.getText().toString());
                            DepoSayimActivity.evraktarihi=secilenFisno.split(";")[0].replace(" 00:00:00.0","");
                            DepoSayimActivity.gelenEvrakSira = Integer.valueOf(secilenFisno.split(";")[1]);
                        }
                        dialogFisNo.dismiss();
                    }
                });
            }
        });
        // Date icon: opens the date picker through EvrakTarihiSecListener.
        imgEvrakTarihiSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvrakTarihiSecListener();

            }
        });




    }

    /**
     * Inflates the layout; the framework then passes the view to onViewCreated, where all lookups
     * and listeners are set up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_depo_sayim_ust_bilgi, container, false);
    }
    private void EkranKilitle(){
        txtEvrakSiraEvrakUstBilgiDepoSayim.setEnabled(false);
        txtDepoSec.setEnabled(false);
        dtpEvrakTarihi.setEnabled(false);
        imgDepoSec.setEnabled(false);
        imgEvrakTarihiSec.setEnabled(false);
    }
    /**
     * Loads the header for the shared sequence and depot. If a stored document is found, it shows
     * that document's depot, date and name, copies them into the shared state and clears
     * yeniEvrakmi. Otherwise it marks the document as new, unlocks the header inputs and copies
     * each non-empty field into the shared state.
     */
    private void EvrakUstBilgileriYukle() {
        depoSayimUstBilgiler =mikroIslemleri.EvrakUstBilgilerDeposayim(DepoSayimActivity.gelenEvrakSira,DepoSayimActivity.islemYapilanDepoNo);
        if (depoSayimUstBilgiler.isYeniEvrakmi() == false) {
            DepoSayimActivity.yeniEvrakmi = false;
            DepoSayimActivity.islemYapilanDepoNo = Integer.valueOf(depoSayimUstBilgiler.getDepoNo());
            dtpEvrakTarihi.setText(depoSayimUstBilgiler.getSayimTarihi());
            DepoSayimActivity.evraktarihi= dtpEvrakTarihi.getText().toString();
            // Setting the depot text here fires the depot watcher, which reads the same values
            // back into the shared state.
            txtDepoSec.setText(depoSayimUstBilgiler.getDepoNo().toString());

                lblDepoAdi.setText(depoSayimUstBilgiler.getDepoAdi());
            // The lock check uses the depot and the sequence just written to the shared state; a
            // locked slip only produces a warning toast, and the fields stay editable.
            if(EvrakKilitliMi("sym_kilitli", "SAYIM_SONUCLARI", " WHERE sym_depono=" + DepoSayimActivity.islemYapilanDepoNo + " and sym_evrakno=" + DepoSayimActivity.gelenEvrakSira)){
                Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            DepoSayimActivity.yeniEvrakmi = true;
            dtpEvrakTarihi.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);
            txtDepoSec.setEnabled(true);
            imgDepoSec.setEnabled(true);
            imgEvrakTarihiSec.setEnabled(true);
            // For a new document, the depot name is looked up from the depot text that is
            // currently on screen, not from a header.
            String depoAdi =mikroIslemleri.DepoAdi(txtDepoSec.getText().toString());
            lblDepoAdi.setText(depoAdi);
            if (!txtDepoSec.getText().toString().equals("")) {
                DepoSayimActivity.islemYapilanDepoNo = Integer.valueOf(txtDepoSec.getText().toString());
            }
            if (!dtpEvrakTarihi.getText().toString().equals("")) {
                DepoSayimActivity.evraktarihi = dtpEvrakTarihi.getText().toString();
            }
            if (!txtEvrakSiraEvrakUstBilgiDepoSayim.getText().toString().equals("")) {
                DepoSayimActivity.gelenEvrakSira = Integer.valueOf(txtEvrakSiraEvrakUstBilgiDepoSayim.getText().toString());
            }


        }
    }
    /**
     * Passes the column, table and WHERE clause unchanged to MikroIslemleri and returns its
     * answer.
     */
    private boolean EvrakKilitliMi(String kolonAdi,String tabloAdi,String whereCumlesi) {
        return mikroIslemleri.EvrakKilitliMi(kolonAdi,tabloAdi,whereCumlesi);
    }
    /**
     * Builds a yyyy-MM-dd string from the day, month and year. The day and month get a leading
     * zero when they have one digit, so day 5 and month 3 become "05" and "03". The year is used
     * as given. If any step throws, the stack trace is printed and an empty string is returned.
     */
    public String tarihFormatlaEvraklarimSqlite(int gun, int ay, int yil) {
        String sonuc = "";
        try {
            String strgun = "";
            String stray = "";
            String stryil = "";
            strgun = String.valueOf(gun);
            if (strgun.length() == 1)
                strgun = "0" + strgun;

            stray = String.valueOf(ay);
            if (stray.length() == 1)
                stray = "0" + stray;

            stryil = String.valueOf(yil);
            sonuc = stryil + "-" + IslemlerOp.padRight(stray, 2) + "-" + IslemlerOp.padRight(strgun, 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sonuc;
    }

    /**
     * Opens a date picker set to today's date. When a date is chosen, it writes the formatted date
     * to the field and copies the date, the depot and the sequence into the shared state.
     */
    private void EvrakTarihiSecListener() {

        Calendar c = Calendar.getInstance();
        YearEvrak = c.get(Calendar.YEAR);
        MonthEvrak = c.get(Calendar.MONTH);
        DayEvrak = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, so 1 is added first; for example, month index
                // 0 becomes 1 and is formatted as "01".
                String tarih = tarihFormatlaEvraklarimSqlite(dayOfMonth, monthOfYear + 1, year);
                dtpEvrakTarihi.setText(tarih);

                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    sdf.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                DepoSayimActivity.evraktarihi=tarih;
                // The depot and sequence fields must hold numbers here; they are parsed without
                // any check.
                DepoSayimActivity.islemYapilanDepoNo = Integer.valueOf(txtDepoSec.getText().toString());
                DepoSayimActivity.gelenEvrakSira= Integer.valueOf(txtEvrakSiraEvrakUstBilgiDepoSayim.getText().toString());

            }

        }, YearEvrak, MonthEvrak, DayEvrak);
        datePicker.show();

    }
    private void SqlDenSevkiyatEtiketEkle() {
        Toast.makeText(getContext(), "Evrak Yazdır", Toast.LENGTH_SHORT);
    }
}
