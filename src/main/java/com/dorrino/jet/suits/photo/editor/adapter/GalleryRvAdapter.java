/*
 * Lists image files as Picasso-loaded thumbnails and runs a multi-select delete mode over them.
 * deleteList holds the selected files. It grows through addFile or the per-item checkbox toggle,
 * and clearList or deleteSelected empties it and also leaves delete mode. setDeleteMode shows or
 * hides every checkbox by redrawing all items. onBindViewHolder restores each checkbox from
 * deleteList, so recycled views show the right state.
 */
package com.dorrino.jet.suits.photo.editor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrino.jet.suits.photo.editor.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryRvAdapter extends RecyclerView.Adapter<GalleryRvHolders> {

  private View.OnClickListener mOnClickListener;
  private List<File> itemList;
  /**
   * Files picked for deletion. contains and remove match entries with File.equals, which compares
   * paths.
   */
  private List<File> deleteList = new ArrayList<>();

  private Context context;
  private boolean delete;

  public GalleryRvAdapter(Context context, List<File> itemList) {
    this.itemList = itemList;
    this.context = context;
  }

  public GalleryRvAdapter setOnClickListener(View.OnClickListener onClickListener) {
    this.mOnClickListener = onClickListener;
    return this;
  }

  public void addFile(File file) {
    deleteList.add(file);
  }

  public void clearList() {
    deleteList.clear();
    setDeleteMode(false);
    notifyDataSetChanged();
  }

  /**
   * Returns the live list rather than a copy, so callers see later changes to it.
   */
  public List<File> getDeleteList() {
    return deleteList;
  }

  public void setDeleteMode(boolean delete) {
    this.delete = delete;
    notifyDataSetChanged();
  }

  public boolean isDeleteMode() {
    return delete;
  }

  /**
   * Deletes each selected file from disk and drops it from itemList. It then clears the selection,
   * leaves delete mode and redraws the list.
   */
  public void deleteSelected() {
    for (File file : deleteList) {
      file.delete();
      itemList.remove(file);
    }

    deleteList.clear();
    setDeleteMode(false);

    notifyDataSetChanged();
  }

  @Override public GalleryRvHolders onCreateViewHolder(ViewGroup parent, int viewType) {
    View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, null);
    return new GalleryRvHolders(layoutView);
  }

  @Override public void onBindViewHolder(final GalleryRvHolders holder, final int position) {
    Picasso.get()
        .load(Uri.fromFile(itemList.get(position)))
        .centerCrop(Gravity.TOP)
        .fit()
        .into(holder.ivGallery);

    holder.ivGallery.setTag(position);

    holder.acCheckBoxDelete.setVisibility(delete ? View.VISIBLE : View.GONE);
    // Recomputed on every bind because a recycled holder may still show the check of another file.
    holder.acCheckBoxDelete.setChecked(deleteList.contains(itemList.get(position)));

    if (mOnClickListener != null) {
      holder.ivGallery.setOnClickListener(mOnClickListener);
      // Each tap toggles the file in or out of deleteList, so a second tap undoes the first. The
      // toggle is wired only when a click listener has been set.
      holder.acCheckBoxDelete.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          File file = itemList.get(position);

          if (deleteList.contains(file)) {
            deleteList.remove(file);
          } else {
            deleteList.add(file);
          }
        }
      });
    }
  }

  @Override public int getItemCount() {
    return itemList.size();
  }
}
