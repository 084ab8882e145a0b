/*
 * Pager adapter that returns a BaseFragment for each page, built from the fixed CONTENT strings.
 * It starts with one page per string, and setCount can change that count.
 */
package com.aldenor.lockScreen.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.aldenor.lockScreen.fragments.BaseFragment;

class BaseFragmentAdapter extends FragmentPagerAdapter {
	
	protected static final String[] CONTENT = new String[] { "This", "Is", "A", "Test", };
    private int mCount = CONTENT.length;

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions wrap with modulo. With a count of 10, position 5 gets CONTENT[1], "Is".
        return BaseFragment.newInstance(CONTENT[position % CONTENT.length]);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        // A count outside 1..10 is ignored silently and the pager is not notified.
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }

}
