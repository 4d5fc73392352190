/*
 * Builds the main screen. It first copies a bundled database into app storage, then creates twelve
 * pages with their tab titles and shows them in a swipeable pager linked to a sliding tab strip.
 * The order of the addPage calls fixes each page's index, and both the tab titles and the AREAS
 * table refer to pages by that index. The activity is subscribed to EventBus from the end of
 * onCreate until onDestroy. While subscribed, it moves the pager when a ZhuyeEventBean or a
 * GettruepositionEventBean arrives.
 */
package com.solravan.gamerepurchase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.solravan.gamerepurchase.eventbusbean.GettruepositionEventBean;
import com.solravan.gamerepurchase.eventbusbean.ZhuyeEventBean;
import com.solravan.gamerepurchase.fragment.huangli.HuanglidetailsFragment;
import com.solravan.gamerepurchase.fragment.huangli.HuangliindexFragment;
import com.solravan.gamerepurchase.utils.Urls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The start: hosts the top-level pages in a ViewPager under a row of tabs.
 */
public class MainActivity extends AppCompatActivity {
    private ViewPager viewPager;
    /**
     * Runs parallel to mTitles: index i holds the page whose tab label is mTitles at i, and
     * addPage grows both lists together so they stay the same length.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    // Each area posts GettruepositionEventBean with the numbers of its own pages, listed here in its order.
    private static final int[][] AREAS = {{0, 1}, {2}, {3, 4}, {6, 5}, {7}, {8}, {9}, {10, 11}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The almanac reads Urls.mOutputPath + "/data.db" when its fragment is made.
        copyDatabase();
        addPage("万年历", new HuangliindexFragment());
        addPage("黄历", new HuanglidetailsFragment());
        addPage("算命", new com.solravan.gamerepurchase.fragment.suanming.SuanmingindexFragment());
        addPage("速贷", new com.solravan.gamerepurchase.fragment.sudao.SudaoindexFragment());
        addPage("助手", new com.solravan.gamerepurchase.fragment.sudao.SudaozhushouFragment());
        addPage("优惠", new com.solravan.gamerepurchase.fragment.dabai.DabaiindexFragment());
        addPage("分类", new com.solravan.gamerepurchase.fragment.dabai.FenleiFragment());
        addPage("热门", new com.solravan.gamerepurchase.fragment.xianjinbashi.RemenFragment());
        addPage("计算器", new com.solravan.gamerepurchase.fragment.rongshu.RongshuTabFragment1());
        addPage("运单", new com.solravan.gamerepurchase.fragment.fenqiyun.FenqiyunIndexFragment());
        addPage("贷款", new com.solravan.gamerepurchase.fragment.huajianji.Daikuanlist1Fragment());
        addPage("高通过", new com.solravan.gamerepurchase.fragment.huajianji.Daikuanlist2Fragment());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The limit equals the page count, so once a page's view is created it is kept rather than
        // torn down when the user scrolls far away.
        viewPager.setOffscreenPageLimit(mFragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same fragment object created in onCreate, so each position always
                // maps to one instance.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        ((SlidingTabLayout) findViewById(R.id.tabs)).setViewPager(viewPager);
        // Registration comes after viewPager is assigned, because both handlers dereference it.
        EventBus.getDefault().register(this);
    }

    private void addPage(String title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
    }

    private void copyDatabase() {
        // The copy happens only when the file is absent, so a database already in app storage is
        // kept across launches.
        File db = new File(getFilesDir(), "data.db");
        if (!db.exists()) {
            try (InputStream in = getAssets().open("data.db"); OutputStream out = new FileOutputStream(db)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // Deletes a partly written file so the exists() check does not skip the copy on
                // the next launch; the exception then ends onCreate.
                db.delete();
                throw new IllegalStateException("cannot copy data.db", e);
            }
        }
        // Runs on every creation, whether or not a copy was made, so the static path is filled in
        // each time this activity starts.
        Urls.mOutputPath = getFilesDir().getAbsolutePath();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZhuye(ZhuyeEventBean event) {
        // Always jumps to page 1, the second tab.
        viewPager.setCurrentItem(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTruePosition(GettruepositionEventBean event) {
        // Finds the area that holds the current page, then moves to that area's entry at
        // event.position, clamped to its last entry. For example, on page 6 (area {6, 5}),
        // position 1 goes to page 5, and position 3 also gives page 5 since min(3, 1) = 1. AREAS
        // lists each of the twelve pages once, so exactly one area matches.
        for (int[] area : AREAS) {
            for (int page : area) {
                if (page == viewPager.getCurrentItem()) {
                    viewPager.setCurrentItem(area[Math.min(event.position, area.length - 1)]);
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onCreate, so the destroyed activity no longer
        // receives page-switch events.
        EventBus.getDefault().unregister(this);
    }
}
