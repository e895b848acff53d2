/*
 * Shows one message in full. Its id arrives as an Intent extra and is posted as a form field to
 * the message_view endpoint. OkHttp's background thread copies the returned name, content and
 * creation date into fields, then sends 0x123 to a Handler. That Handler was created with the
 * activity on the main thread, and it fills the three TextViews there. Tapping the root layout
 * closes the screen.
 */
package com.example.administrator.sj.message;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.sj.R;
import com.example.administrator.sj.Utils.StatusBarUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Mag_detail extends AppCompatActivity {

    TextView tb_name,tb_content,tv_time;
    String path,content,name,create_date,token;
    int message_id;
    RelativeLayout mag_detail;
    /**
     * Created on the main thread along with the activity, so handleMessage runs there and may
     * touch views that the network thread must not.
     */
    final Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x123) {
                tb_name.setText(name);
                tb_content.setText(content);
                tv_time.setText(create_date);
            }

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mag_detail);
        getWindow().setFlags(WindowManager.LayoutParams. FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.StatusBarLightMode(this);

        path = getResources().getString(R.string.path);
        // The fallback is the field's current value, 0 on a fresh instance, and it is used when
        // the caller passed no message_id.
        message_id=getIntent().getIntExtra("message_id",message_id);
        Log.e("message_id",String.valueOf(message_id));
        // The request can start before findViews because the handler's message is only processed
        // after onCreate returns on the same thread. By then the TextViews are assigned.
        Okhttp(message_id);



        findViews();
        setOnClickListener();
    }
    private void findViews(){
        tb_name=findViewById(R.id.tb_name);
        tb_content=findViewById(R.id.tb_content);
        tv_time=findViewById(R.id.tv_time);
        mag_detail=findViewById(R.id.mag_detail);



    }
    private void setOnClickListener(){
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if(id== R.id.mag_detail) {
                   finish();
                }


            }
        };

        mag_detail.setOnClickListener(onClickListener);

    }

    public void Okhttp(int message_id){


        RequestBody body = new FormBody.Builder()
                .add("message_id", String.valueOf(message_id))
                .build();
        Request request = new Request.Builder()
                .url(path+"/api/Message/message_view")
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
                    // The data value is read as text and parsed again, so it must be a JSON object
                    // holding name, content and create_date. A missing key throws JSONException
                    // before the handler is signalled, and the views keep their layout text.
                    String data=jsonObject.getString("data");
                    JSONObject jsonObject2=new JSONObject(data);
                    name=jsonObject2.getString("name");
                    content=jsonObject2.getString("content");
                    create_date=jsonObject2.getString("create_date");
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
