/*
 * Binds Xinwen records to RecyclerView rows that show a title, a date text and a Glide-loaded
 * picture. onBindViewHolder stores each row's position as its tag. The adapter listens to every
 * row, and onClick converts that tag into a position for the registered OnItemClickListener,
 * always with ViewName.ITEM. The list is shared with the caller, and replacing it does not refresh
 * the rows.
 */
package com.example.administrator.sj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.sj.R;
import com.example.administrator.sj.bean.Xinwen;

import java.util.List;

public class XinwenAdapter extends RecyclerView.Adapter<XinwenAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    //创建布尔类型
    public boolean isDeShow=false;
    /**
     * TYPE_* and VIEW_TYPE_* reuse 0 and 1, so the two sets cannot be compared with each other; no
     * method here branches on them.
     */
    public static final int TYPE_HEADER = 0; // 头部
    public static final int TYPE_FOOTER = 1; // 底部
    public static final int TYPE_NORMAL = 2; // 正常的模块

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    /**
     * The caller's own list object, used directly by getItemCount and onBindViewHolder.
     */
    private List<Xinwen> xwList;

    public List<Xinwen> getXwList() {
        return xwList;
    }

    /**
     * The caller must notify RecyclerView after this call for the new list to be shown.
     */
    public void setXwList(List<Xinwen> xwList) {
        this.xwList = xwList;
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




    public XinwenAdapter(Context context, List<Xinwen> xwList){
        this.context = context;
        this.xwList = xwList;
    }

    /**
     * Every row inflates recycler_xinwen whatever viewType is; attachToRoot is false because
     * RecyclerView attaches the view.
     */
    @NonNull
    @Override
    public XinwenAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //获取view
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_xinwen, parent, false);
        //创建viewholder
        ViewHolder holder = new XinwenAdapter.ViewHolder(view);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView xinwen_name;
        ImageView xinwen_img;
        private TextView date_xinwen;

        /**
         * Finds the three views once per holder and makes the adapter the row's click listener.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            xinwen_name = itemView.findViewById(R.id.xinwen_name);
            xinwen_img = itemView.findViewById(R.id.xinwen_img);
            date_xinwen = itemView.findViewById(R.id.date_xinwen);


            //列表点击
            itemView.setOnClickListener(XinwenAdapter.this);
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
        // With null, onClick forwards nothing.
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag stored at bind time, so it fails on a view that was never bound.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null){
            // Only a default branch, so all clicks are reported as ITEM.
            switch (v.getId()){
                default:
                    mOnItemClickListener.onItemClick(v,ViewName.ITEM,position);
                    break;
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull XinwenAdapter.ViewHolder holder, int position) {
        // position must be valid for xwList, which holds while the list matches the last count
        // RecyclerView read.
        Xinwen xinwen = xwList.get(position);


        holder.xinwen_name.setText(xinwen.getName());

        // The date text is shown exactly as getData returns it, with no formatting.
        holder.date_xinwen.setText(xinwen.getData());


        // The relative image path is joined to a fixed server base before Glide loads it into the
        // row.
        Glide.with(context).load("http://www.app.example"+xinwen.getImg()).into(holder.xinwen_img);


        //记录位置，点击时取出
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Throws if xwList is null.
        return xwList.size();
    }




}
