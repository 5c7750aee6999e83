package com.dorrino.jet.suits.photo.editor.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every item and the list's own edges the same gap.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

  private int halfSpace;

  public SpacesItemDecoration(int space) {
    // Each item gets half the gap on every side, so two neighbours add up to the full gap; a space
    // of 10 gives 5 per side. Odd values lose one pixel.
    halfSpace = space / 2;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {

    // Pad the list itself so the outer edges get the same spacing as between items
    if (parent.getPaddingLeft() != halfSpace) {
      // Checking the padding first stops this from running again for every item once it is set.
      parent.setPadding(halfSpace, halfSpace, halfSpace, halfSpace);
      // Lets items scroll into the padding instead of being cut off at it.
      parent.setClipToPadding(false);
    }

    outRect.top = halfSpace;
    outRect.bottom = halfSpace;
    outRect.left = halfSpace;
    outRect.right = halfSpace;
  }
}
