package com.milavo.mikroandroidfree;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.milavo.mikroandroidfree.adapters.ViewPagerDepoSayimAdapter;
import com.milavo.mikroandroidfree.databinding.ActivityDepoSayimBinding;

/**
 * Warehouse count screen: three tabs (header, entry, lines) in the order of
 * ViewPagerDepoSayimAdapter. The tabs share the current document through the static fields below;
 * each opening starts as for a new document.
 */
public class DepoSayimActivity extends AppCompatActivity {

    public static Integer gelenEvrakSira = 0;
    public static int islemYapilanDepoNo = 0;
    public static String evraktarihi = "";
    public static boolean yeniEvrakmi = true;

    private static final String[] SEKME_BASLIKLARI = {"Üst Bilgi", "İşlem", "Satırlar"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        yeniEvrakmi = true;
        ActivityDepoSayimBinding binding = ActivityDepoSayimBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.viewPagerDepoSayim.setAdapter(new ViewPagerDepoSayimAdapter(getSupportFragmentManager()));
        binding.viewPagerDepoSayim.setOffscreenPageLimit(SEKME_BASLIKLARI.length - 1);
        binding.tabLayoutDepoSayim.setupWithViewPager(binding.viewPagerDepoSayim);
        for (int i = 0; i < SEKME_BASLIKLARI.length; i++) {
            binding.tabLayoutDepoSayim.getTabAt(i).setText(SEKME_BASLIKLARI[i]);
        }
    }

    /** The scanner is started on this activity; its result goes on to the tabs. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
