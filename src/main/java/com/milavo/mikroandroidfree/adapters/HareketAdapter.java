/*
 * Binds a list of StokharTablosu movement entries to a list widget, one hareket_single_item row
 * per entry. The framework reads getCount and getItem for the data and calls getView for each
 * visible position. getView reuses a recycled row and the ViewHolder stored in its tag. It then
 * fills the row with stock name, code, quantity, a derived unit price, a total including tax,
 * batch code and lot number. The list passed in is stored by reference rather than copied, so the
 * caller and this adapter share it.
 */
package com.milavo.mikroandroidfree.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milavo.mikroandroidfree.R;
import com.milavo.mikroandroidfree.islemler.IslemlerOp;
import com.milavo.mikroandroidfree.siniflar.StokharTablosu;

import java.util.ArrayList;

public class HareketAdapter extends BaseAdapter {
    private Context context; //context
    /**
     * Shared with the caller, so changes to the caller's list reach this adapter; they show on
     * screen once the adapter is told to refresh.
     */
    private ArrayList<StokharTablosu> hareketler; //data source of the list adapter

    //public constructor
    public HareketAdapter(Context context, ArrayList<StokharTablosu> hareketler) {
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
        // The row id comes from the entry's own sth_ID rather than from its position, so an id
        // stays with its record if the list is reordered.
        return hareketler.get(position).getSth_ID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // inflate the layout for each list row
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.hareket_single_item, parent, false);

            // view lookup cache stored in tag
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its ViewHolder, so the findViewById lookups happen
            // only once for each inflated row.
            holder = (ViewHolder) convertView.getTag();
        }

        // alternating row colours, applied on every bind so recycled rows are correct
        if((position % 2) == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // A new IslemlerOp is created on every bind; only its SayiFormatla is used here, called
        // with 2 as the second argument for both price and total.
        IslemlerOp islemlerOp = new IslemlerOp();
        holder.txtStokAdi.setText(hareketler.get(position).getSth_stok_adi());
        holder.txtStokKodu.setText(hareketler.get(position).getSth_stok_kod());
        // Concatenating with an empty string turns the number into text; passing a bare int to
        // setText would be read as a string resource id.
        holder.txtMiktar.setText("" + hareketler.get(position).getSth_miktar() + "");
        double sth_tutar = hareketler.get(position).getSth_tutar();
        double sth_miktar = hareketler.get(position).getSth_miktar();
        // The unit price is the amount divided by the quantity, so an amount of 150 and a quantity
        // of 3 give 50. A quantity of 0 makes this double division yield Infinity, or NaN if the
        // amount is also 0, rather than throwing.
        double fiyat = sth_tutar / sth_miktar;
        holder.txtFiyat.setText(islemlerOp.SayiFormatla(fiyat, 2).toString());
        double sth_vergi = hareketler.get(position).getSth_vergi();
        // The total puts tax on top of the amount, so an amount of 150 plus tax of 27 shows 177.
        double toplam = sth_vergi + hareketler.get(position).getSth_tutar();
        holder.txtToplam.setText(islemlerOp.SayiFormatla(toplam,2).toString());
        holder.txtItemPartiKodu.setText(hareketler.get(position).getSth_parti_kodu());
        holder.txtItemLotNo.setText(""+String.valueOf(hareketler.get(position).getSth_lot_no()));

        return convertView;
    }

    //view lookup cache
    private class ViewHolder {
        /**
         * One field for each text view in hareket_single_item, filled once by the constructor
         * below.
         */
        private TextView txtFiyat,txtMiktar,txtToplam,txtStokKodu,txtStokAdi,txtItemPartiKodu,txtItemLotNo;

        ViewHolder(View v) {
            txtFiyat = v.findViewById(R.id.txtItemFiyat);
            txtMiktar = v.findViewById(R.id.txtItemMiktar);
            txtToplam = v.findViewById(R.id.txtItemToplam);
            txtStokKodu = v.findViewById(R.id.txtStokKodu);
            txtStokAdi = v.findViewById(R.id.txtStokAdi);
            txtItemPartiKodu = v.findViewById(R.id.txtItemPartiKodu);
            txtItemLotNo = v.findViewById(R.id.txtItemLotNo);
        }
    }
}
