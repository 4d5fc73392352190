/*
 * Shows a vertical list of goods for whichever category sits fourth in the server's category list,
 * using two chained requests. The first post fetches the categories and stores the fourth entry's
 * id. Only inside its success callback is the second get issued; it refills the reused list with
 * MaybelikeBean items and attaches a DabaiindexAdapter. A tap needs a stored fqyuid value,
 * otherwise it opens LoginActivity. A logged-in tap opens a detail screen by id or a web view by
 * redirect URL. Both requests share the fragment as their tag, so destroying the view cancels
 * whichever is still pending.
 */
package com.solravan.gamerepurchase.fragment.dabai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.activity.LoginActivity;
import com.solravan.gamerepurchase.activity.NewwebviewAcitivity;
import com.solravan.gamerepurchase.activity.dabai.DabaidetailsActivity;
import com.solravan.gamerepurchase.bean.MaybelikeBean;
import com.solravan.gamerepurchase.rv.RvListener;
import com.solravan.gamerepurchase.rv.adapter.DabaiindexAdapter;
import com.solravan.gamerepurchase.shizhefei.fragment.LazyFragment;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.solravan.gamerepurchase.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fenlei4Fragment extends LazyFragment {
    private RecyclerView rv;
    /**
     * Reused across responses: cleared and refilled in place, and read by the click handler by
     * position.
     */
    private List<MaybelikeBean> list = new ArrayList<>();
    /**
     * Set from the category response and sent as the category parameter of the goods request.
     */
    private String id;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fg_fenleipage);
        rv = (RecyclerView) findViewById(R.id.rv);
        OkGo.<String>post("https://content.example/api/weizhaoqian/category")
                .params("baoming", Urls.getAppMetaData(getActivity(), "UMENG_CHANNEL"))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            // data must parse as an object whose category field is an array;
                            // otherwise the JSONException is caught and the goods request is never
                            // sent.
                            JSONArray jsonArray = new JSONObject(data).getJSONArray("category");
                            // the fourth category is the one this tab shows
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                // With five categories the loop breaks at index 3 and id takes the
                                // fourth one's id. With three or fewer, id is never assigned, and
                                // the goods request carries whatever id held before, null on the
                                // first load.
                                if (i == 3) {
                                    id = jsonObject1.getString("id");
                                    break;
                                }
                            }

                            // Issued inside the first callback so id is already set when it goes
                            // out; this nesting is the only thing ordering the two requests.
                            OkGo.<String>get("https://content.example/api/weizhaoqian/goods")
                                    .params("category", id)
                                    .params("baoming", Urls.getAppMetaData(getActivity(), "UMENG_CHANNEL"))
                                    .tag(Fenlei4Fragment.this)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            String json = response.body();
                                            try {
                                                JSONObject jsonObject = new JSONObject(json);
                                                String data = jsonObject.getString("data");
                                                // Reparsing data as text accepts either an inline
                                                // array or a string holding array text.
                                                JSONArray jsonArray = new JSONArray(data);
                                                // Clearing instead of replacing keeps list the same
                                                // object the click handler reads, and stops a
                                                // repeated response from appending duplicates.
                                                list.clear();
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject jsonObjectListitem = (JSONObject) jsonArray.get(i);
                                                    MaybelikeBean maybelikeBean = new MaybelikeBean();
                                                    // All thirteen keys are required; a missing one
                                                    // throws JSONException, which stops the fill partway
                                                    // and skips the adapter setup below.
                                                    maybelikeBean.id = jsonObjectListitem.getString("id");
                                                    maybelikeBean.btn = jsonObjectListitem.getString("btn");
                                                    maybelikeBean.img = jsonObjectListitem.getString("img");
                                                    maybelikeBean.price = jsonObjectListitem.getString("price");
                                                    maybelikeBean.redirect = jsonObjectListitem.getString("redirect");
                                                    maybelikeBean.tip = jsonObjectListitem.getString("tip");
                                                    maybelikeBean.title = jsonObjectListitem.getString("title");
                                                    maybelikeBean.line2_1 = jsonObjectListitem.getString("line2_1");
                                                    maybelikeBean.line2_2 = jsonObjectListitem.getString("line2_2");
                                                    maybelikeBean.line3_1 = jsonObjectListitem.getString("line3_1");
                                                    maybelikeBean.line3_2 = jsonObjectListitem.getString("line3_2");
                                                    maybelikeBean.priceold = jsonObjectListitem.getString("priceold");
                                                    maybelikeBean.tip2 = jsonObjectListitem.getString("tip2");
                                                    list.add(maybelikeBean);
                                                }
                                                // Unlike the grid tabs, an empty data array still
                                                // installs an adapter, just with no rows.
                                                DabaiindexAdapter dabaiindexAdapter = new DabaiindexAdapter(getActivity(), list, new RvListener() {
                                                    @Override
                                                    public void onItemClick(int id, int position) {
                                                        // If no fqyuid value is stored, or it is empty, the
                                                        // tap opens LoginActivity instead of the item.
                                                        if (ShareDataUtils.getString(getActivity(), "fqyuid", "").equals("")) {
                                                            Intent intent = new Intent();
                                                            intent.setClass(getActivity(), LoginActivity.class);
                                                            startActivity(intent);
                                                        } else {
                                                            // An empty redirect opens DabaidetailsActivity with
                                                            // the item id; a non-empty one opens the web view
                                                            // with that URL and the item title.
                                                            if (list.get(position).redirect.equals("")) {
                                                                Intent intent = new Intent();
                                                                intent.setClass(getActivity(), DabaidetailsActivity.class);
                                                                intent.putExtra("id", list.get(position).id);
                                                                startActivity(intent);
                                                            } else {
                                                                Intent intent = new Intent();
                                                                intent.setClass(getActivity(), NewwebviewAcitivity.class);
                                                                intent.putExtra("url", list.get(position).redirect);
                                                                intent.putExtra("title", list.get(position).title);
                                                                startActivity(intent);
                                                            }
                                                        }
                                                    }
                                                });
                                                // Default vertical linear layout, and no item
                                                // decoration is added, unlike the grid tabs.
                                                rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                rv.setAdapter(dabaiindexAdapter);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels both the category and goods requests if either is still pending, since both
        // carry this fragment as their tag.
        OkGo.getInstance().cancelTag(this);
    }
}
