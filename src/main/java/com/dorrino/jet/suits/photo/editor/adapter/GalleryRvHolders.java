/*
 * Looks up the thumbnail ImageView and the delete checkbox once per inflated gallery item, so
 * GalleryRvAdapter can bind them without calling findViewById again.
 */
package com.dorrino.jet.suits.photo.editor.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dorrino.jet.suits.photo.editor.R;

public class GalleryRvHolders extends RecyclerView.ViewHolder {
    public ImageView ivGallery;
    public AppCompatCheckBox acCheckBoxDelete;


    public GalleryRvHolders(View itemView) {
        super(itemView);
        ivGallery = itemView.findViewById(R.id.ivGallery);
        acCheckBoxDelete = itemView.findViewById(R.id.acCheckBoxDelete);

    }

}
