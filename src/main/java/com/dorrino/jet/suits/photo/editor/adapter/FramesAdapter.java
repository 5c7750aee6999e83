/*
 * Shows a list of drawable resource IDs as cropped image tiles in a RecyclerView, and Picasso
 * loads each one into its holder's ImageView. One click listener, set through the chainable
 * setter, is shared by every tile. Each tile carries its adapter position as a tag so that
 * listener can tell the tiles apart.
 */
package com.dorrino.jet.suits.photo.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrino.jet.suits.photo.editor.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.FramesHolders> {

    private View.OnClickListener mOnClickListener;
    private List<Integer> itemList;
    private Context context;
    private boolean delete;


    public FramesAdapter(Context context, List<Integer> itemList) {
        this.itemList = itemList;
        this.context = context;


    }

    /**
     * Returns this so the call can be chained after construction. Only tiles bound after this call
     * get the listener, because it is attached in onBindViewHolder.
     */
    public FramesAdapter setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public FramesHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, null);
        return new FramesHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final FramesHolders holder, final int position) {
        // Integer items go to Picasso's resource-ID overload. fit() waits for the view's measured
        // size, and centerCrop(Gravity.TOP) keeps the top edge when cropping.
        Picasso.get().load(itemList.get(position)).centerCrop(Gravity.TOP).fit().into(holder.ivFrame);
        // The position tag lets the shared listener find the tapped item, e.g. tag 3 means
        // itemList.get(3).
        holder.ivFrame.setTag(position);

        if (mOnClickListener != null) {
            holder.ivFrame.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class FramesHolders extends RecyclerView.ViewHolder {
        public ImageView ivFrame;


        public FramesHolders(View itemView) {
            super(itemView);
            ivFrame = itemView.findViewById(R.id.iv_frame);

        }

    }
}
