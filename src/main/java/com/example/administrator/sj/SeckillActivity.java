/*
 * Fetches items from the server's miaosha endpoint and shows them as a two-column grid, opening a
 * web page when one is tapped. onCreate sets up the window, reads the base path, sends the
 * request, then looks up the views. The OkHttp callback fills mRightList off the main thread and
 * signals mhandler with 564. mhandler then installs the layout manager, spacing, adapter and click
 * listener on msview. A tapped item's url is passed to Miaosha_web.
 */
package com.example.administrator.sj;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.administrator.sj.Utils.StatusBarUtil;
import com.example.administrator.sj.adapter.HomeAdapter;
import com.example.administrator.sj.bean.SortItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeckillActivity extends AppCompatActivity {
    /**
     * Trimmed text of the most recent reply, assigned from the OkHttp worker thread.
     */
    String result;
    RecyclerView msview;
    private HomeAdapter adapter;
    /**
     * Written by the network callback and read by the adapter, which holds this same instance; it
     * is only safe to display after message 564 signals the refill is done.
     */
    private final List<SortItem> mRightList = new ArrayList<>();
    /**
     * Constructed on the main thread with the activity, so its messages are handled on the main
     * looper, where views may be touched.
     */
    final Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 564 is sent once per successful, fully parsed response; other codes are ignored.
            if (msg.what == 564) {
                // The grid has 2 spans, and the lookup below gives each item 1 of them.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 2);
                adapter = new HomeAdapter(getBaseContext(), mRightList);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The constant 0 always selects case 0, so every item takes one span. For
                        // example, 3 items give one full row and a second row holding one item.
                        switch (0) {
                            case 0:
                                return 1;
                            default:
                                return 2;
                        }
                    }
                });
                msview.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Pixel offsets of 10 below, left and right, none on top: neighbours in a
                        // row are 20 px apart, and rows are 10 px apart.
                        int space = 10;
                        outRect.bottom = space;
                        outRect.left = space;
                        outRect.right = space;
                        Log.e("space", String.valueOf(space));
                    }
                });
                msview.setLayoutManager(gridLayoutManager);
                // The list's own size does not depend on its contents, so adapter updates need not
                // re-measure it.
                msview.setHasFixedSize(true);
                msview.setAdapter(adapter);
                adapter.setOnItemClickListener(MyItemClickListener);
            }
        }
    };
    ImageView home_back;
    /**
     * Base server URL from the string resource, used to build the miaosha request.
     */
    String path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.StatusBarLightMode(this);
        // Needs to be set before miaosha() runs, since the request URL starts with path.
        path=getResources().getString(R.string.path);
        // The request can go out before findViews(): its reply is handled on the main looper,
        // which cannot run it until onCreate has returned and msview is set.
        miaosha();
        findViews();
        setOnClickListener();
    }
    private void findViews(){
        home_back = findViewById(R.id.home_back);
        // msview is looked up here and first used by mhandler when the data arrives.
        msview=findViewById(R.id.mssview);
    }
    private void setOnClickListener(){
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // home_back is the only view given this listener; tapping it finishes the
                // activity.
                switch (v.getId()) {
                    case R.id.home_back:
                        SeckillActivity.this.finish();
                        break;

                }
            }
        };
        home_back.setOnClickListener(listener);

    }
    /**
     * Sends an empty form by POST to path + /api/index/miaosha on a fresh OkHttpClient. enqueue
     * returns immediately, and the callback runs later on an OkHttp thread.
     */
    public void miaosha(){
        RequestBody requestBody=new FormBody.Builder()
                .build();
        Request request=new Request.Builder()
                .url(path+"/api/index/miaosha")
                .post(requestBody)
                .build();
        final OkHttpClient okHttpClient=new OkHttpClient();
        Call call=okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body stream is consumed here, so it is read only once. The JSON's data
                    // field is read as text and parsed as an array, so it may be an array or a
                    // string holding one.
                    result = response.body().string().trim();
                    Log.e("HotgoodsOkhttpresult", result);
                        JSONObject jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("data");
                        JSONArray jsonArray = new JSONArray(data);
                        // The list is cleared before the loop. Every element needs an int id and
                        // the fields name, img, url and price; a missing field throws
                        // JSONException, leaving the list partly filled and the message unsent.
                        mRightList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SortItem sortitem = new SortItem();
                            sortitem.setId(jsonArray.getJSONObject(i).getInt("id"));
                            sortitem.setName(jsonArray.getJSONObject(i).getString("name"));
                            sortitem.setImgUrl(jsonArray.getJSONObject(i).getString("img"));
                            sortitem.setUrl(jsonArray.getJSONObject(i).getString("url"));
                            sortitem.setPrice(jsonArray.getJSONObject(i).getString("price"));

                            mRightList.add(sortitem);
                        }
                        // Sent after the loop completes, so the handler builds the grid from the
                        // whole list.
                        mhandler.sendEmptyMessage(564);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * There is only a default branch, so a tap on any view of an item opens Miaosha_web. It passes
     * mRightList.get(position).getUrl() under the key url; position is the adapter's index into
     * that list.
     */
    private HomeAdapter.OnItemClickListener MyItemClickListener = new HomeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, HomeAdapter.ViewName viewName, int position) {

            switch (view.getId()) {
                default:
                    Intent ms = new Intent(SeckillActivity.this, Miaosha_web.class);
                    ms.putExtra("url", mRightList.get(position).getUrl());
                    startActivity(ms);

            }
        }

        @Override
        public void onItemLongClick(View view) {
        }
    };
}
