/*
 * Shows a two-column grid of items loaded from the server's pintuan endpoint and opens a web page
 * for the tapped item. onCreate reads the base path, starts the request, then finds the views and
 * wires the back button. The OkHttp callback parses the JSON reply on a worker thread into
 * mRightList and sends message 564. mhandler then builds the grid on the main thread and attaches
 * the adapter and the item click listener, which passes the item's url to Miaosha_web.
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

public class Miaosha extends AppCompatActivity {
/**
 * Holds the trimmed reply body of the last response; it is written on the OkHttp worker thread.
 */
String result;
    RecyclerView ptview;
    private HomeAdapter adapter;
    /**
     * Shared between threads: the network callback clears and refills it, and the adapter, which
     * is given this same list instance, reads it once message 564 arrives.
     */
    private final List<SortItem> mRightList = new ArrayList<>();
    /**
     * Created with the activity on the main thread, so it is bound to the main looper and
     * handleMessage runs there; this is how the worker thread hands off all view work.
     */
    final Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 564 is the only code handled here, and it is sent only after mRightList has been
            // fully refilled.
            if (msg.what == 564) {
                // Two spans per row; each item's share comes from the lookup below.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 2);
                adapter = new HomeAdapter(getBaseContext(), mRightList);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The switch is on the constant 0, so case 0 is always taken and every
                        // position spans 1 of the 2 columns. For example, 5 items fill rows of 2,
                        // 2 and 1.
                        switch (0) {
                            case 0:
                                return 1;
                            default:
                                return 2;
                        }
                    }
                });
                ptview.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Offsets are in pixels: 10 below and 10 on each side, none on top. Two
                        // items side by side end up 20 px apart and 10 px from the list's edges,
                        // and rows are 10 px apart.
                        int space = 10;
                        outRect.bottom = space;
                        outRect.left = space;
                        outRect.right = space;
                        Log.e("space", String.valueOf(space));
                    }
                });
                ptview.setLayoutManager(gridLayoutManager);
                // Declares that adapter changes do not change the RecyclerView's own size, so it
                // need not re-measure itself when items change.
                ptview.setHasFixedSize(true);
                ptview.setAdapter(adapter);
                // Taps are reported with an adapter position, which MyItemClickListener uses to
                // index mRightList.
                adapter.setOnItemClickListener(MyItemClickListener);
            }
        }
    };
    ImageView pt_back;
    /**
     * Base server address from the string resource; pintuan() prefixes it to the request path.
     */
    String path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miaosha);
        // Lets the layout draw behind a translucent status bar; the orientation is then fixed to
        // portrait.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.StatusBarLightMode(this);
        // Must be set before pintuan(), which builds its URL from path.
        path=getResources().getString(R.string.path);
        // pintuan() can run before findViews(). The reply comes back through mhandler on the main
        // looper, which cannot handle it until onCreate returns, so ptview is already found by
        // then.
        pintuan();
        findViews();
        setOnClickListener();
    }
    /**
     * pt_back must be found before setOnClickListener() attaches to it, and ptview before mhandler
     * handles message 564.
     */
    private void findViews(){
        pt_back = findViewById(R.id.pt_back);
        ptview=findViewById(R.id.ptview);
    }
    private void setOnClickListener(){
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pt_back uses this listener; its case closes the activity and returns to the
                // previous screen.
                switch (v.getId()) {
                    case R.id.pt_back:
                        Miaosha.this.finish();
                        break;

                }
            }
        };
        pt_back.setOnClickListener(listener);

    }
    /**
     * Posts an empty form to path + /api/index/pintuan through a new OkHttpClient and returns at
     * once. The reply is handled later on an OkHttp worker thread, not on the caller's thread.
     */
    public void pintuan(){
        RequestBody requestBody=new FormBody.Builder()
                .build();
        Request request=new Request.Builder()
                .url(path+"/api/index/pintuan")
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
                    // The body can be read only once, so its text is kept here. The reply must be
                    // a JSON object whose data field holds an array; data is read as text and
                    // parsed again, so it may hold either an array or a string containing one.
                    result = response.body().string().trim();
                    Log.e("HotgoodsOkhttpresult", result);
                        JSONObject jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("data");
                        JSONArray jsonArray = new JSONArray(data);
                        // Each element must have an int id and name, img, url and price fields. A
                        // missing one throws JSONException, which ends the loop with the list only
                        // partly filled and skips the message.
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
                        // Reached only after every element was added, so the handler always sees
                        // the complete list.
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
     * The switch has only a default branch, so any tap opens Miaosha_web whatever view was hit.
     * The item's url goes under the key url, and position indexes mRightList, the same list the
     * adapter shows.
     */
    private HomeAdapter.OnItemClickListener MyItemClickListener = new HomeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, HomeAdapter.ViewName viewName, int position) {

            switch (view.getId()) {
                default:
                    Intent ms = new Intent(Miaosha.this, Miaosha_web.class);
                    ms.putExtra("url", mRightList.get(position).getUrl());
                    startActivity(ms);

            }
        }

        @Override
        public void onItemLongClick(View view) {
        }
    };
}
