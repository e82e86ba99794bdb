/*
 * Feeds a ViewPager2 from a caller-owned list of fragments: createFragment returns the stored
 * instance at a position, and getItemCount is the list size. The list is held by reference, not
 * copied, so later changes to it show only after the adapter is notified.
 */
package com.yz.base.ui.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class BaseFragmentStateAdapter extends FragmentStateAdapter {
    private List<BaseFragment> mList;

    public BaseFragmentStateAdapter(@NonNull FragmentActivity activity, List<BaseFragment> list) {
        super(activity);
        this.mList = list;
    }

    public BaseFragmentStateAdapter(@NonNull Fragment fragment, List<BaseFragment> list) {
        super(fragment);
        this.mList = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
