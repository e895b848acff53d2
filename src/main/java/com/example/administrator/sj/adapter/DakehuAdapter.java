/*
 * Binds a list of Dakehu records to RecyclerView rows showing the name, the zhiwei text, WeChat
 * and phone labels, and a picture loaded by Glide. onBindViewHolder stores each row's position as
 * a tag on the row and on its two contact buttons. The adapter is the click listener for all three
 * views: onClick reads the tag back and passes the view, a ViewName and the position to the
 * registered OnItemClickListener. The list is the caller's own reference and is shared until the
 * setter replaces it.
 */
package com.example.administrator.sj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.sj.R;
import com.example.administrator.sj.bean.Dakehu;

import java.util.List;

public class DakehuAdapter extends RecyclerView.Adapter<DakehuAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    //创建布尔类型
    public boolean isDeShow=false;
    /**
     * TYPE_* and VIEW_TYPE_* reuse the values 0 and 1, so a value from one set cannot be told
     * apart from the other; onCreateViewHolder reads neither.
     */
    public static final int TYPE_HEADER = 0; // 头部
    public static final int TYPE_FOOTER = 1; // 底部
    public static final int TYPE_NORMAL = 2; // 正常的模块

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    /**
     * Holds the list that was passed in, not a copy, so changes made through another reference
     * change what getItemCount reports.
     */
    private List<Dakehu> dakehuList;

    public List<Dakehu> getDakehuList() {
        return dakehuList;
    }

    /**
     * Only swaps the reference; RecyclerView is not notified here, so the caller must call a
     * notify method afterwards for the rows to refresh.
     */
    public void setDakehuList(List<Dakehu> dakehuList) {
        this.dakehuList = dakehuList;
    }

    public static int getTypeHeader() {
        return TYPE_HEADER;
    }

    public static int getTypeFooter() {
        return TYPE_FOOTER;
    }

    public static int getTypeNormal() {
        return TYPE_NORMAL;
    }

    public static int getViewTypeItem() {
        return VIEW_TYPE_ITEM;
    }

    public static int getViewTypeEmpty() {
        return VIEW_TYPE_EMPTY;
    }




    public DakehuAdapter(Context context, List<Dakehu> dakehuList){
        this.context = context;
        this.dakehuList = dakehuList;
    }

    /**
     * viewType is not read, so every row inflates recycler_dakehu; attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    @NonNull
    @Override
    public DakehuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //获取view
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_dakehu, parent, false);
        //创建viewholder
        ViewHolder holder = new DakehuAdapter.ViewHolder(view);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView jingli_name;
        private TextView zhiwei;
        private TextView tv_wechatjl;
        private TextView tv_mobilejl;
        ImageView jingli_img;

        //定义控件
        private TextView btn_wechatlx;
        private TextView btn_mobilelx;
        /**
         * Looks up the row's views once per holder and registers the adapter as the click listener
         * on the row and on both buttons, so one onClick serves every row.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            jingli_name = itemView.findViewById(R.id.jingli_name);
            zhiwei = itemView.findViewById(R.id.zhiwei);
            tv_wechatjl = itemView.findViewById(R.id.tv_wechatjl);
            tv_mobilejl = itemView.findViewById(R.id.tv_mobilejl);
            jingli_img = itemView.findViewById(R.id.jingli_img);

            btn_wechatlx = itemView.findViewById(R.id.btn_wechatlx);
            btn_mobilelx = itemView.findViewById(R.id.btn_mobilelx);



            //列表点击
            itemView.setOnClickListener(DakehuAdapter.this);

            btn_wechatlx.setOnClickListener(DakehuAdapter.this);
            btn_mobilelx.setOnClickListener(DakehuAdapter.this);

        }

    }


    //自定义接口
    public interface OnItemClickListener{
        //点击
        void onItemClick(View itemView, ViewName viewName, int position);
        //长按
        void onItemLongClick(View itemView);
    }
    //创建枚举
    public enum ViewName{
        //点击条目
        ITEM,
        PRACTISE
    }

    //声明变量.
    private OnItemClickListener mOnItemClickListener;

    //提供set方法

    public void setOnItemClickListener(OnItemClickListener listener){
        // Passing null turns clicks into no-ops, because onClick checks for a listener before
        // forwarding.
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag set in onBindViewHolder, so it is the position at the
        // latest bind; the int cast needs an Integer tag, which only bound views carry.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null){
            // A view with id recycler_dakehu is reported as PRACTISE; every other id, including
            // btn_wechatlx and btn_mobilelx, is reported as ITEM, so the listener tells the
            // sources apart by the view it receives.
            switch (v.getId()){
                case R.id.recycler_dakehu:
                    mOnItemClickListener.onItemClick(v,ViewName.PRACTISE,position);
                    Log.e("asdasd","asdasdsad");
                    break;
                default:
                    mOnItemClickListener.onItemClick(v,ViewName.ITEM,position);
                    break;
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull DakehuAdapter.ViewHolder holder, int position) {
        // position has to be valid for dakehuList, which holds only while getItemCount and the
        // list agree.
        Dakehu dakehu = dakehuList.get(position);
        holder.jingli_name.setText(dakehu.getName());
        holder.zhiwei.setText(dakehu.getZhiwei());
        holder.tv_wechatjl.setText("微信："+dakehu.getWechat());
        holder.tv_mobilejl.setText("电话："+dakehu.getMobile());

        // The stored image path is relative and is appended to a fixed server base before Glide
        // loads it into the row.
        Glide.with(context).load("http://www.app.example"+dakehu.getImg()).into(holder.jingli_img);


        //记录位置，点击时取出
        holder.btn_wechatlx.setTag(position);
        holder.btn_mobilelx.setTag(position);

        // The row also needs its own tag, because clicks on the row itself reach onClick through
        // itemView.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list throws here, so the constructor or setter must supply a list.
        return dakehuList.size();
    }




}
