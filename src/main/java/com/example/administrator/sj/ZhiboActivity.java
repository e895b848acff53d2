/*
 * Loads a list of entries from the server's zhibo endpoint and shows them two per row, opening a
 * web page for a tapped entry. onCreate sets up the window, reads the base path, finds the views
 * and wires the back button, then sends the request. The OkHttp callback parses each array element
 * into a Zhibo, appends it to zhiboList and sends message 837. mhandler then builds the grid on
 * the main thread with a ZhiboAdapter over that list. A tap passes the entry's url to Zhibo_web.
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
import com.example.administrator.sj.adapter.ZhiboAdapter;
import com.example.administrator.sj.bean.Zhibo;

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

public class ZhiboActivity extends AppCompatActivity {
    /**
     * Last reply body, trimmed; set on the OkHttp worker thread.
     */
    String result;
    ImageView sjyx_back;
    RecyclerView recycler_zhibo;
    ZhiboAdapter zhiboAdapter;
    String path;
    /**
     * Filled by the network callback and shown by the adapter, which is given this same list;
     * entries are only appended, and the list starts empty with the activity.
     */
    List<Zhibo> zhiboList = new ArrayList<>();
    /**
     * Created on the main thread, so handleMessage runs on the main looper, where recycler_zhibo
     * may be changed.
     */
    Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 837 is the only code acted on; it follows a fully parsed response.
            if (msg.what == 837) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(),2);
                zhiboAdapter = new ZhiboAdapter(getBaseContext(), zhiboList);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The switch on constant 0 and both branches give 1 span, so every entry
                        // takes one of the 2 columns. For example, 4 entries make two full rows.
                        switch (0) {
                            case 0:
                                return 1;
                            default:
                                return 1;
                        }
                    }
                });
                recycler_zhibo.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Pixel offsets of 2 below and on both sides, none on top: side-by-side
                        // entries are 4 px apart, and rows are 2 px apart.
                        int space = 2;
                        outRect.bottom = space;
                        outRect.left = space;
                        outRect.right = space;
                        Log.e("space", String.valueOf(space));
                    }
                });
                recycler_zhibo.setLayoutManager(gridLayoutManager);
                // The list's own size is independent of its contents, so updates need not
                // re-measure it.
                recycler_zhibo.setHasFixedSize(true);
                recycler_zhibo.setAdapter(zhiboAdapter);
                // Taps report an adapter position, which the listener uses to index zhiboList.
                zhiboAdapter.setOnItemClickListener(MyItemClickListener);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.StatusBarLightMode(this);
        path=getResources().getString(R.string.path);
        // Views are found before the request is sent, so recycler_zhibo is set before any reply
        // can be handled.
        findViews();
        zhibo();
    }
    private void findViews(){
        recycler_zhibo=findViewById(R.id.recycler_zhibo);
        // The back view has the id sjyxss_back; tapping it finishes this activity.
        sjyx_back=findViewById(R.id.sjyxss_back);
        sjyx_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhiboActivity.this.finish();
            }
        });
    }
    /**
     * POSTs an empty form to path + /api/zhibo/index on a new OkHttpClient. enqueue returns at
     * once, and the callback runs on an OkHttp worker thread.
     */
    public void zhibo(){
        RequestBody requestBody=new FormBody.Builder()
                .build();
        Request request=new Request.Builder()
                .url(path+"/api/zhibo/index")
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
                    // The body is read once and kept. The JSON's data field is taken as text and
                    // parsed as an array, so it may be an array or a string holding one.
                    result = response.body().string().trim();
                    Log.e("zhiboresult", result);

                        JSONObject jsonObject = new JSONObject(result);
                        String data = jsonObject.getString("data");
                        JSONArray jsonArray = new JSONArray(data);
                        // Each element needs an int id and the fields logo, img, name, describe
                        // and url. A missing one throws JSONException, which stops the loop with
                        // the entries read so far already appended, and no message is sent.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Zhibo zhibo = new Zhibo();
                            zhibo.setId(jsonArray.getJSONObject(i).getInt("id"));
                            zhibo.setLogo(jsonArray.getJSONObject(i).getString("logo"));
                            zhibo.setImg(jsonArray.getJSONObject(i).getString("img"));
                            zhibo.setName(jsonArray.getJSONObject(i).getString("name"));
                            zhibo.setDescribe(jsonArray.getJSONObject(i).getString("describe"));
                            zhibo.setUrl(jsonArray.getJSONObject(i).getString("url"));

                            zhiboList.add(zhibo);
                        }
                        // Sent only after the loop has finished, so the handler sees every
                        // appended entry.
                        mhandler.sendEmptyMessage(837);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * With only a default branch, any tap opens Zhibo_web. It passes the url of
     * zhiboList.get(position) under the key url.
     */
    private ZhiboAdapter.OnItemClickListener MyItemClickListener = new ZhiboAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ZhiboAdapter.ViewName viewName, int position) {

            switch (view.getId()) {
                default:
                    Intent ms = new Intent(ZhiboActivity.this, Zhibo_web.class);
                    ms.putExtra("url", zhiboList.get(position).getUrl());
                    startActivity(ms);

            }
        }

        @Override
        public void onItemLongClick(View view) {
        }
    };
}
