/*
 * Supplies three pages to a ViewPager: DepoSayimUstBilgiFragment, DepoSayimIslemFragment and
 * DepoSayimSatirlarFragment, at positions 0, 1 and 2.
 */
package com.milavo.mikroandroidfree.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.milavo.mikroandroidfree.DepoSayimIslemFragment;
import com.milavo.mikroandroidfree.DepoSayimSatirlarFragment;
import com.milavo.mikroandroidfree.DepoSayimUstBilgiFragment;

public class ViewPagerDepoSayimAdapter extends FragmentPagerAdapter {

    public ViewPagerDepoSayimAdapter(@NonNull FragmentManager fm) {
        super(fm);

    }


    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. FragmentPagerAdapter calls getItem only when it holds
        // no fragment for that position. Any position outside 0 to 2 falls back to the first page.
        if (position == 0){
            return new DepoSayimUstBilgiFragment();
        }else if (position == 1){
            return new DepoSayimIslemFragment();
        }else if (position == 2){
            return new DepoSayimSatirlarFragment();
        }else {
            return new DepoSayimUstBilgiFragment();
        }

    }

    @Override
    public int getCount() {
        // Must equal the number of distinct pages in getItem, because the pager never asks for a
        // position at or above this count.
        return 3;
    }
}
