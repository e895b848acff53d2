/*
 * Lists messages. onCreate reads the API base path and posts an empty form to the message index
 * endpoint. The OkHttp callback turns each element of data.rows into a Msg in msgList on a
 * background thread, then signals the main-thread Handler. The Handler builds a MsglistAdapter
 * over that same list and attaches a vertical layout manager and the item click listener. A tapped
 * row opens Mag_detail with that Msg's id; the back icon closes the screen, and the underlined
 * privacy label opens PrivacyActivity.
 */
package com.example.administrator.sj.message;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.sj.PrivacyActivity;
import com.example.administrator.sj.R;
import com.example.administrator.sj.Utils.StatusBarUtil;
import com.example.administrator.sj.adapter.MsglistAdapter;
import com.example.administrator.sj.bean.Msg;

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

public class MsgList extends AppCompatActivity {

    ImageView msglist_back;
    RecyclerView recycle_msg;
    MsglistAdapter adapter;
    TextView tv_yinsi;
    List<Msg> msgList=new ArrayList<>();
    String path,token;
    int user_id;
    final Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x123) {

                // Built only after the callback has filled msgList, so the adapter starts with the
                // full list; each 0x123 message replaces the previous adapter instead of notifying
                // it.
                adapter=new MsglistAdapter(getBaseContext(),msgList);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
                //设置RecyclerView 布局
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // The vertical LinearLayoutManager stacks rows top to bottom, and the fixed-size
                // hint that follows lets RecyclerView skip remeasuring itself when item contents
                // change.
                recycle_msg.setLayoutManager(layoutManager);
                //固定大小
                recycle_msg.setHasFixedSize(true);
                //设置适配器
                recycle_msg.setAdapter(adapter);
                adapter.setOnItemClickListener(MyItemClickListener);


            }
        }
    };
    private MsglistAdapter.OnItemClickListener MyItemClickListener = new MsglistAdapter.OnItemClickListener(){

        @Override
        public void onItemClick(View view, MsglistAdapter.ViewName viewName, int position) {
            Log.e("daleasdasdte","delesadasdasdte");
            Intent intent = new Intent(MsgList.this,Mag_detail.class);
            // position indexes msgList directly, which matches the rows because the adapter was
            // given this same list. The id becomes the message_id extra that Mag_detail reads.
            intent.putExtra("message_id",msgList.get(position).getId());
            startActivity(intent);

        }

        @Override
        public void onItemLongClick(View view) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        getWindow().setFlags(WindowManager.LayoutParams. FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.StatusBarLightMode(this);

        path = getResources().getString(R.string.path);


        // As in Mag_detail, enqueuing before findViews works because the handler that touches
        // recycle_msg only runs after onCreate returns on the main thread.
        Okhttp();


        findViews();
        setOnClickListener();
    }
    private void findViews(){
        recycle_msg=findViewById(R.id.recycle_msg);
        msglist_back=findViewById(R.id.msglist_back);
        tv_yinsi=findViewById(R.id.tv_yinsi);
        // The privacy label is drawn underlined so it reads as a link.
        tv_yinsi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);



    }
    private void setOnClickListener(){
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if(id== R.id.msglist_back){
                    finish();
                }else if(id== R.id.tv_yinsi){
                    Intent intent = new Intent(MsgList.this,PrivacyActivity.class);
                    startActivity(intent);
                }




            }
        };
        msglist_back.setOnClickListener(onClickListener);
        tv_yinsi.setOnClickListener(onClickListener);

    }

    public void Okhttp(){


        RequestBody body = new FormBody.Builder()
                .build();
        Request request = new Request.Builder()
                .url(path+"/api/Message/index")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result= response.body().string().trim();
                    Log.e("result",result);
                    JSONObject jsonObject=new JSONObject(result);
                    // data is read as text and parsed again. It must be an object with an integer
                    // total and a rows array; otherwise JSONException is caught before msgList is
                    // cleared, so the previous entries stay.
                    String data=jsonObject.getString("data");
                    JSONObject jsonObject2=new JSONObject(data);
                    int total=jsonObject2.getInt("total");
                    String rows=jsonObject2.getString("rows");
                    JSONArray jsonArray=new JSONArray(rows);
                    // Clearing first makes a repeated response replace entries rather than append
                    // them; a response with two rows leaves exactly two Msg objects.
                    msgList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Msg msg = new Msg();
                        // Each row needs an integer id and string content, create_date and name. A
                        // missing key ends the loop with JSONException, leaving msgList partly
                        // filled and the handler unsignalled.
                        msg.setId(jsonArray.getJSONObject(i).getInt("id"));
                        msg.setContent(jsonArray.getJSONObject(i).getString("content"));
                        msg.setCreate_date(jsonArray.getJSONObject(i).getString("create_date"));
                        msg.setName(jsonArray.getJSONObject(i).getString("name"));
                        msgList.add(msg);
                    }
                    mhandler.sendEmptyMessage(0x123);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
