/*
 * Lists the count lines for the document and warehouse held in DepoSayimActivity's static
 * gelenEvrakSira and islemYapilanDepoNo. The list button calls SatirlariListele. That method
 * reloads rows through ListeGuncelle, which calls HareketOp.getAllHareketlerDepoSayim and binds
 * them with a new HareketSayimAdapter, and it installs a long-press handler. A long press asks for
 * confirmation and checks the document lock through MikroIslemleri.EvrakKilitliMi. It then deletes
 * the row by its guid with HareketOp.hareketSilSayim and reloads the list.
 */
package com.milavo.mikroandroidfree;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.milavo.mikroandroidfree.adapters.HareketSayimAdapter;
import com.milavo.mikroandroidfree.islemler.HareketOp;
import com.milavo.mikroandroidfree.islemler.MikroIslemleri;
import com.milavo.mikroandroidfree.siniflar.SayimTablosu;

import java.util.ArrayList;

public class DepoSayimSatirlarFragment extends Fragment {

    /**
     * Replaced on every successful load; the delete handler reads rows from whichever adapter is
     * current.
     */
    HareketSayimAdapter adapter;
ArrayList<SayimTablosu> hareketler;
Button btnSatirlariListele;
    ListView lstHareket;
    MikroIslemleri mikroIslemleri = new MikroIslemleri();
    public DepoSayimSatirlarFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is the same view passed in here, since onViewCreated runs after onCreateView
        // has returned it.
        btnSatirlariListele = getView().findViewById(R.id.btnSatirlariListeleSayim);
        lstHareket=ViewBindings.findChildViewById(getView(), R.id.lstHareketSayim);
        btnSatirlariListele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SatirlariListele();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_depo_sayim_satirlar, container, false);
    }

    /**
     * Rebuilds hareketler from the stored rows for the current document and warehouse. It clears
     * the existing list, then takes the list returned by HareketOp. A null result means the read
     * failed: a toast is shown, hareketler becomes an empty list, and any existing adapter is only
     * notified rather than replaced.
     */
    private void ListeGuncelle()
    {
        if(hareketler ==null)
        {
            hareketler = new ArrayList<>();
        }
        else
        {
            hareketler.clear();
        }

        this.hareketler.clear();
        hareketler = new HareketOp().getAllHareketlerDepoSayim(getContext(), DepoSayimActivity.gelenEvrakSira,DepoSayimActivity.islemYapilanDepoNo);

        if(hareketler ==null)
        {
            Toast.makeText(getContext(), "Satırlar Okunamadı", Toast.LENGTH_SHORT).show();
            this.hareketler = new ArrayList<>();
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
        else
        {
            // On success a new adapter is built and set, so the ListView is rebound to the
            // returned list rather than updated in place.
            adapter =new HareketSayimAdapter(getContext(),hareketler);
            lstHareket.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    public void SatirlariListele()
    {
        ListeGuncelle();

        // Each button press sets the listener again; setOnItemLongClickListener replaces the
        // earlier one, so only one handler is active.
        lstHareket.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                HareketSil(position);
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }

            private void HareketSil(final int position)
            {



                new AlertDialog.Builder(getContext())
                        .setTitle("Dikkat Hareket silinecektir!!!")
                        .setMessage("Bu hareketi silmek istediginize emin misiniz ? ")
                        .setIcon(android.R.drawable.ic_delete)
                        .setPositiveButton("EVET", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The lock check runs before any row is read, and it returns early
                                // when the document is locked. The where clause is built from the
                                // two static values; for example, gelenEvrakSira 5 and
                                // islemYapilanDepoNo 1 give " WHERE sym_evrakno=5 and
                                // sym_depono=1".
                                if (mikroIslemleri.EvrakKilitliMi("sym_kilitli", "SAYIM_SONUCLARI", " WHERE sym_evrakno=" + DepoSayimActivity.gelenEvrakSira +" and sym_depono="+DepoSayimActivity.islemYapilanDepoNo)) {
                                    Toast.makeText(getContext(), "Evkrak Kilitlidir. Islem Yapmazsınız!!!!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // position is the long-pressed row index captured by HareketSil,
                                // and it is resolved against the current adapter.
                                SayimTablosu h = (SayimTablosu) adapter.getItem(position);
                                if (new HareketOp().hareketSilSayim(h.getSym_Guid())) {

                                    // The list is reloaded after a delete, whether it succeeds or
                                    // fails, so the screen shows what is actually stored; a
                                    // failure also shows a toast.
                                    ListeGuncelle();
                                }  else {
                                    ListeGuncelle();
                                    Toast.makeText(getContext(), "Silinemedi", Toast.LENGTH_SHORT).show();
                                }

                            }})
                        .setNegativeButton("HAYIR", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Cancelling only shows a toast; no data is touched.
                                Toast.makeText(getContext(), "Iptal edildi", Toast.LENGTH_SHORT).show();

                            }}).show();

            }
        });



    }
}
