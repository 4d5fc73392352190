/*
 * Builds a four-page tabbed pager whose tab titles and a tip line come from one POST request sent
 * when the lazy view is created. Only after that response parses does it create the four child
 * fragments, attach the adapter and tab strip to the pager, and register for events. A sticky
 * position event then selects a page. onDestroyViewLazy cancels the pending request by its tag and
 * unregisters from the event bus.
 */
package com.solravan.gamerepurchase.fragment.dabai;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.IndexgetpositonEventBean;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FenleiFragment extends LazyFragment implements ViewPager.OnPageChangeListener {
    private MyPagerAdapter mAdapter;
    private ViewPager viewPager;
    /**
     * Page fragments in tab order. The list is filled only in the success callback, so the adapter
     * reports zero pages until then.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private SlidingTabLayout mStl;
    private final String[] mTitles = {"", "", "", ""};
    private Fragment[] mFragmentArrays = new Fragment[4];
    /**
     * Tab titles by page index, read by getPageTitle. A slot the response does not fill stays
     * null.
     */
    private String[] mTabTitles = new String[4];
    private TextView tip;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_wzq_fenlei);
        tip=(TextView)findViewById(R.id.tip);
        initView();
    }

    /**
     * 初始化标题
     */
    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.tab_viewpager);

        PostRequest postRequest = OkGo.post("https://api.example/api/weizhaoqian/category")
                .params("baoming", Urls.getAppMetaData(getActivity(), "UMENG_CHANNEL"));
        // The request is tagged with this fragment so that cancelTag in onDestroyViewLazy can find
        // it.
        postRequest.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    // The payload is nested: top-level data holds a JSON string that is parsed
                    // again to get tip and category. A missing key throws JSONException and skips
                    // all setup below, which leaves the pager empty.
                    String data=jsonObject.getString("data");
                    JSONObject jsonObject1=new JSONObject(data);
                    String tipstr=jsonObject1.getString("tip");
                    tip.setText(tipstr);
                    String category=jsonObject1.getString("category");
                    JSONArray jsonArray=new JSONArray(category);
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObjectc=(JSONObject)jsonArray.get(i);
                        // Only the first four categories give titles, matching the four fragments.
                        // For example, six entries fill indexes 0 to 3 and the last two are
                        // ignored.
                        if(i<4){
                            mTabTitles[i]=jsonObjectc.getString("title");
                        }
                    }
                    // Cleared before adding so the list holds exactly four pages even if this
                    // callback runs again.
                    mFragments.clear();
                    mFragments.add(new Fenlei1Fragment());
                    mFragments.add(new Fenlei2Fragment());
                    mFragments.add(new Fenlei3Fragment());
                    mFragments.add(new Fenlei4Fragment());

                    mStl=(SlidingTabLayout)findViewById(R.id.stl);
                    mAdapter = new MyPagerAdapter(getChildFragmentManager());
                    //ViewPager加载适配器
                    viewPager.setAdapter(mAdapter);
                    //TabLayout加载ViewPager
                    mStl.setViewPager(viewPager);
                    //设置页面切换监听
                    viewPager.setOnPageChangeListener(FenleiFragment.this);
                    // Registration comes last, after the adapter is set, because a sticky event is
                    // delivered at registration and its handler calls setCurrentItem on the pager,
                    // which must already have pages.
                    EventBus.getDefault().register(FenleiFragment.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancelling by tag keeps the title callback from touching views after they are destroyed.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    /**
     * 此方法在页面被选中时调用。
     */
    @Override
    public void onPageSelected(int position) {
    }

    /**
     * 此方法在页面滑动状态改变时调用。
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 定义FragmentPagerAdapter
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
    /**
     * Runs on the main thread, including for a sticky event posted before registration. The event
     * is removed first so a later registration does not apply the same position again. ViewPager
     * clamps an out-of-range position to its page bounds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void messageEventBus(IndexgetpositonEventBean event) {
        EventBus.getDefault().removeStickyEvent(event);
        viewPager.setCurrentItem(event.position);
    }
}
