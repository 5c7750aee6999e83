/*
 * Shows a list of icon image URIs, given as strings, in a RecyclerView, and Picasso loads each one
 * into its holder. Clicks go to one shared listener, attached to each item's RelativeLayout
 * container. That container carries the item's URI string as its tag. The setters return this so
 * they can be chained after construction.
 */
package com.dorrino.jet.suits.photo.editor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrino.jet.suits.photo.editor.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolders> {
    private View.OnClickListener mOnClickListener;
    private List<String> itemList = new ArrayList<>();
    private Context mContext;
    private boolean landScape = false;

    public IconAdapter(Context context, List<String> itemList) {
        this.itemList = itemList;

        this.mContext = context;

    }

    /**
     * Only items bound after this call get the listener, because it is attached in
     * onBindViewHolder.
     */
    public IconAdapter setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    public IconAdapter setLandScape(boolean landscape) {
        landScape = landscape;
        return this;
    }


    @Override
    public IconHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, null);


        return new IconHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final IconHolders holder, final int position) {

        // Each string is parsed as a Uri before Picasso loads it. fit() scales the image to the
        // ImageView's measured size.
        Picasso.get().load(Uri.parse(itemList.get(position))).fit().into(holder.ivIcon);

        // The tag is the URI string itself rather than the position, so the listener can read the
        // chosen icon straight from the tapped view.
        holder.rlSquare.setTag(itemList.get(position));
        if (mOnClickListener != null) {
            // The listener goes on the container rather than the image, so the whole container is
            // the tap target.
            holder.rlSquare.setOnClickListener(mOnClickListener);
        }


    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    /**
     * Keeps the icon image and its container view, both found in the inflated item_icon layout.
     */
    class IconHolders extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public RelativeLayout rlSquare;


        public IconHolders(View itemView) {
            super(itemView);
            this.ivIcon = itemView.findViewById(R.id.ivIcon);
            this.rlSquare = itemView.findViewById(R.id.rlIcon);

        }

    }

}
