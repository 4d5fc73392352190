/*
 * Shows a two-column grid of products fetched from the server for the id passed in the launching
 * intent. initView posts that id with a channel value, parses the response's "data" array into
 * SudaoProductBean entries in sudaolist, and only when the array is non-empty attaches a
 * non-scrolling grid layout, the adapter and a divider decoration to mRv1. Tapping a cell hands
 * that entry's redirect and id to Urls.clickProduct. The request is tagged with the activity so
 * that onDestroy can cancel it if it is still pending.
 */
package com.solravan.gamerepurchase.activity.sudao;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.SudaofouriconAdapter;
import com.solravan.gamerepurchase.rv.bean.SudaoProductBean;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.Urls;
import com.solravan.gamerepurchase.view.fenge.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SudaofourIconActivity extends BaseActivity {
    @BindView(R.id.rv1)
    RecyclerView mRv1;
    @BindView(R.id.tip)
    TextView mTip;
    /**
     * Holds entries in server order. The click listener indexes this same list by adapter
     * position, so it must match what the adapter was given.
     */
    private List<SudaoProductBean> sudaolist = new ArrayList<>();
    /**
     * Read from the "id" intent extra and sent unchanged as the "id" request parameter.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sudao_fouricon;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle(getIntent().getStringExtra("title"));
        id=getIntent().getStringExtra("id");
        // The "baoming" parameter carries whatever Urls.getAppMetaData returns for the
        // UMENG_CHANNEL key. The tag(this) call is what lets cancelTag in onDestroy find this
        // request.
        OkGo.<String>post("https://api.example/api/weizhaoqian/sublist")
                .params("baoming", Urls.getAppMetaData(this,"UMENG_CHANNEL"))
                .params("id",id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(json);
                            // getString throws JSONException when "data" is absent. The catch then
                            // only prints the trace and leaves the screen unfilled.
                            String data = jsonObject.getString("data");

                            // The tip is set before the array is parsed and does not depend on the
                            // response. It therefore appears even when the list turns out to be
                            // empty.
                            mTip.setText("同时申请" + "3~5" + "款产品，会大幅提高借款通过率");

                            // The "data" string is parsed a second time, as an array. If it is
                            // empty, mRv1 gets no layout manager or adapter and shows nothing.
                            JSONArray jsonArray = new JSONArray(data);
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // The cast assumes every element is an object. Any other
                                    // element throws ClassCastException, which the JSONException
                                    // catch does not handle.
                                    JSONObject item = (JSONObject) jsonArray.get(i);
                                    SudaoProductBean dataBean = new SudaoProductBean();
                                    // Every key is read with getString, so one missing key aborts
                                    // the loop. Entries added before it stay in sudaolist, but the
                                    // grid is never set up.
                                    dataBean.id = item.getString("id");
                                    dataBean.title = item.getString("title");
                                    dataBean.img = item.getString("img_url");
                                    dataBean.edu = item.getString("loan_money_max");
                                    dataBean.qixian = item.getString("loan_term");
                                    dataBean.isnew = item.getString("isnew");
                                    dataBean.redirect = item.getString("redirect_url");
                                    sudaolist.add(dataBean);
                                }
                                // Vertical scrolling is disabled, so the grid does not scroll on
                                // its own. For example, 5 items lay out as 3 rows, and the last
                                // row holds a single cell.
                                GridLayoutManager manager = new GridLayoutManager(SudaofourIconActivity.this, 2) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                SudaofouriconAdapter sudaofouriconAdapter = new SudaofouriconAdapter(SudaofourIconActivity.this, sudaolist, new RvListener() {
                                    @Override
                                    public void onItemClick(int id, int position) {
                                        // The position argument selects the tapped entry. The id
                                        // argument is unused, and Urls.isJiben is passed through
                                        // as it is.
                                        Urls.clickProduct(SudaofourIconActivity.this, sudaolist.get(position).redirect, sudaolist.get(position).id, Urls.isJiben);
                                    }
                                });
                                mRv1.setLayoutManager(manager);
                                mRv1.setAdapter(sudaofouriconAdapter);
                                // Both spacing values are 1dp converted to pixels by
                                // BaseUtils.dip2px, and the divider colour comes from
                                // R.color.fengex.
                                mRv1.addItemDecoration(new SpacesItemDecoration(BaseUtils.dip2px(SudaofourIconActivity.this, 1), BaseUtils.dip2px(SudaofourIconActivity.this, 1), getResources().getColor(R.color.fengex)));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the @BindView fields stay null until this line
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with this activity, so its callback cannot touch views
        // after the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
