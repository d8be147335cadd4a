/*
 * Feeds a ViewPager2 four pages, each a new ExploreFragment told its position through an int
 * argument under the key "page".
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.explore.ExploreFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ChordPagerAdapter extends FragmentStateAdapter {
    public ChordPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
    }

    @Override
    public int getItemCount() {
        // The pager only asks createFragment for positions below this count, so ExploreFragment
        // receives page values 0 to 3.
        return 4;
    }

    @Override
    public Fragment createFragment(int i) {
        ExploreFragment exploreFragment = new ExploreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", i);
        exploreFragment.setArguments(bundle);
        return exploreFragment;
    }
}
