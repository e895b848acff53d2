/*
 * Binds a list of Zhibo entries to RecyclerView rows, each showing a name, a description and two
 * images loaded with Glide. onBindViewHolder stores the row position as the item view's tag. Every
 * ViewHolder registers the adapter itself as that row's click listener, so onClick reads the tag
 * back and forwards it to the OnItemClickListener the caller set. The list is held by reference,
 * so a caller who changes or replaces it must notify the adapter before rows refresh.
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
import com.example.administrator.sj.bean.Zhibo;

import java.util.List;

public class ZhiboAdapter extends RecyclerView.Adapter<ZhiboAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<Zhibo> zhiboList;
    public boolean isDeShow = false;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;  //说明是不带有header和footer的

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;


    public ZhiboAdapter(Context context, List<Zhibo> zhiboList) {
        this.context = context;
        this.zhiboList = zhiboList;
    }

    public List<Zhibo> getZhiboList() {
        return zhiboList;
    }

    /**
     * Only swaps the reference and sends no notify call, so the RecyclerView keeps showing old
     * rows until the caller reports a change.
     */
    public void setZhiboList(List<Zhibo> zhiboList) {
        this.zhiboList = zhiboList;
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

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is never read, so every row gets the same layout; attachToRoot is false because
        // RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_zhibo, parent, false);
        return new ViewHolder(view);

    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);
        void onItemLongClick(View view);
    }
    public enum ViewName{
        ITEM,PRACTISE
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public void onClick(View v) {
        // The tag is the position written in onBindViewHolder, and a recycled row gets a fresh tag
        // each time it is rebound. Clicks before any listener is set are dropped.
        int position = (Integer) v.getTag();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, ViewName.ITEM,position);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Zhibo zhibo = zhiboList.get(position);

        holder.zhibo_name.setText(zhibo.getName());
        holder.zhibo_describe.setText(zhibo.getDescribe());
        // Logo and picture fields hold relative paths, so a fixed image host is prepended before
        // Glide loads each into its view.
        Glide.with(context).load("http://www.images.example" + zhibo.getLogo()).into(holder.zhibo_logo);
        Glide.with(context).load( "http://www.images.example"+zhibo.getImg()).into(holder.zhibo_img);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return zhiboList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView zhibo_name;
        private TextView zhibo_describe;
        ImageView zhibo_logo,zhibo_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            zhibo_name = itemView.findViewById(R.id.zhibo_name);
            zhibo_describe = itemView.findViewById(R.id.zhibo_describe);
            zhibo_logo = itemView.findViewById(R.id.zhibo_logo);
            zhibo_img = itemView.findViewById(R.id.zhibo_img);
            itemView.setOnClickListener(ZhiboAdapter.this);


        }

    }


}
