/*
 * A fragment whose single button routes the user by the number of server records stored in the
 * local SQLite database. It counts them through KullaniciOp.sunucuKayitSayisi. With at least one
 * record it loads them into GlobalVariables and opens AyarlarActivity; with none it opens
 * SunucuAyarActivity.
 */
package com.milavo.mikroandroidfree;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.milavo.mikroandroidfree.helpers.GlobalVariables;
import com.milavo.mikroandroidfree.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroidfree.islemler.KullaniciOp;

public class AyarlarFragment extends Fragment {

    Button btnAyarlaraGit;
    public AyarlarFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is looked up here rather than in onCreateView because the layout inflated there
        // is only attached once onViewCreated runs.
        btnAyarlaraGit = view.findViewById(R.id.btnAyarlaraGit);

        btnAyarlaraGit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The database version comes from the R.integer.db_version resource, the same way
                // LoginActivity builds this helper.
                SQLLiteVeritabaniIslemlerimiz sqlLiteVeritabaniIslemlerimiz =new SQLLiteVeritabaniIslemlerimiz(view.getContext(), null,null, getResources().getInteger(R.integer.db_version));
                SQLiteDatabase db = sqlLiteVeritabaniIslemlerimiz.getWritableDatabase();
                int i = new KullaniciOp().sunucuKayitSayisi(db);
                // A negative count matches neither branch, so no screen opens and the database is
                // only closed.
                if(i >0)
                {
                    // The records are loaded while db is still open, before the close below.
                    GlobalVariables.sunucuBilgileriniYukle(db);
                    startActivity(new Intent(view.getContext(),AyarlarActivity.class));
                }
                else if(i == 0)
                {
                    startActivity(new Intent(view.getContext(),SunucuAyarActivity.class));
                }
                // startActivity only queues the launch, so closing here happens after the count
                // and load have finished.
                db.close();

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ayarlar, container, false);
    }

}
