/*
 * Binds Msg rows for a RecyclerView and turns row taps into position-based callbacks.
 * onCreateViewHolder inflates recycler_msg, and each ViewHolder registers the adapter itself as
 * the row's click listener. onBindViewHolder fills the three texts and stores the position in the
 * row's tag. onClick reads that tag back and forwards it with ViewName.ITEM to the listener set
 * through setOnItemClickListener, if one is set. The list reference is held as passed, so a caller
 * that changes it must notify the adapter.
 */
package com.example.administrator.sj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.sj.R;
import com.example.administrator.sj.bean.Msg;

import java.util.List;

/**
 * Shows the Msg list in recycler_msg rows with name, content and create date. Only the whole row
 * is clickable, and its position is kept in the row's tag.
 */
public class MsglistAdapter extends RecyclerView.Adapter<MsglistAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Read directly by getItemCount and onBindViewHolder on every layout pass.
     */
    private List<Msg> msgList;

    public MsglistAdapter(Context context, List<Msg> msgList){
        this.context = context;
        this.msgList = msgList;
    }

    @NonNull
    @Override
    public MsglistAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //获取view
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_msg, parent, false);
        //创建viewholder
        return new MsglistAdapter.ViewHolder(view);
    }

    /**
     * Looks the three texts up once per inflated row. Rebinding then only calls setText on the
     * cached views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView msg_name;
        private TextView msg_content;
        private TextView msg_date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            msg_name = itemView.findViewById(R.id.msg_name);
            msg_content = itemView.findViewById(R.id.msg_content);
            msg_date = itemView.findViewById(R.id.msg_date);

            //列表点击
            itemView.setOnClickListener(MsglistAdapter.this);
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

    /**
     * Stays null until setOnItemClickListener is called. Until then, onClick drops taps.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Relies on onBindViewHolder having stored an Integer tag on this row; the cast unboxes
        // it. The value is the position at the last bind, so row 3 reports 3 until it is rebound.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v,ViewName.ITEM,position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MsglistAdapter.ViewHolder holder, int position) {
        // position comes from RecyclerView and lies in 0..getItemCount()-1.
        Msg msg = msgList.get(position);
        holder.msg_name.setText(msg.getName());
        holder.msg_content.setText(msg.getContent());
        holder.msg_date.setText(msg.getCreate_date());

        //记录位置，点击时取出
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }
}
