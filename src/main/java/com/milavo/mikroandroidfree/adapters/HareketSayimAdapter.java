/*
 * Binds a list of SayimTablosu count entries to a list widget using the hareket_sayim_single_item
 * row layout. getView recycles rows through a ViewHolder kept in the view tag and sets the
 * alternating background on every bind. It then copies the stock name, stock code, quantity, batch
 * code and lot number from the entry at that position. Nothing is derived here: there is no price
 * or total, only values turned into text.
 */
package com.milavo.mikroandroidfree.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milavo.mikroandroidfree.R;
import com.milavo.mikroandroidfree.siniflar.SayimTablosu;

import java.util.ArrayList;

public class HareketSayimAdapter extends BaseAdapter {
    private Context context; //context
    /**
     * Held by reference, so the caller's list and this adapter share the same entries.
     */
    private ArrayList<SayimTablosu> hareketler; //data source of the list adapter

    //public constructor
    public HareketSayimAdapter(Context context, ArrayList<SayimTablosu> hareketler) {
        this.context = context;
        this.hareketler = hareketler;
    }

    @Override
    public int getCount() {
        return hareketler.size(); //returns total of items in the list
    }

    @Override
    public Object getItem(int position) {
        return hareketler.get(position); //returns list item at the specified position
    }

    @Override
    public long getItemId(int position) {
        // The id goes through intValue() before it is widened back to long, so only the int value
        // of getID() becomes the row id.
        return hareketler.get(position).getID().intValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // inflate the layout for each list row
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.hareket_sayim_single_item, parent, false);

            // view lookup cache stored in tag
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Reusing the holder from the tag avoids repeating the findViewById lookups each time
            // a row is rebound.
            holder = (ViewHolder) convertView.getTag();
        }

        // alternating row colours, applied on every bind so recycled rows are correct
        if((position % 2) == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        holder.txtStokAdi.setText(hareketler.get(position).getSym_StokAdi());
        holder.txtStokKodu.setText(hareketler.get(position).getSym_Stokkodu());
        // The empty-string concatenation makes the quantity text, so setText does not treat a
        // numeric value as a resource id.
        holder.txtMiktar.setText(""+ hareketler.get(position).getSym_miktar1() +"");
        holder.txtItemPartiKodu.setText(hareketler.get(position).getSym_parti_kodu());
        holder.txtItemLotNo.setText(""+ hareketler.get(position).getSym_lot_no());

        return convertView;
    }

    //view lookup cache
    private class ViewHolder {
        /**
         * These fields match the Mikrosayim-suffixed ids in the count row layout, not the ids used
         * by the movement row.
         */
        private TextView txtMiktar,txtStokKodu,txtStokAdi,txtItemPartiKodu,txtItemLotNo;

        ViewHolder(View v) {
            txtMiktar = v.findViewById(R.id.txtItemMiktarMikrosayim);
            txtStokKodu = v.findViewById(R.id.txtStokKoduMikrosayim);
            txtStokAdi = v.findViewById(R.id.txtStokAdiMikrosayim);
            txtItemPartiKodu = v.findViewById(R.id.txtItemPartiKoduMikrosayim);
            txtItemLotNo = v.findViewById(R.id.txtItemLotNoMikrosayim);
        }
    }
}
