/*
 * Robolectric tests that run the photo editor's RecyclerView adapters inside a real activity
 * holding a three-column grid, checking image binding, tap forwarding, delete selection and cell
 * spacing. Before each test, setUp builds a new activity and list. The show helper then attaches
 * an adapter and runs the main looper so that cells are laid out. Only after that can holder find
 * view holders, files write real PNGs for the gallery and icon adapters, and awaitPicture wait for
 * Picasso's bitmap.
 */
package com.dorrino.jet.suits.photo.editor.adapter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

  /**
   * The rule gives each test a fresh directory and removes it afterwards, so files written or
   * deleted in one test cannot affect another.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Every tapped view is recorded in order, so one missing or doubled click makes the list
   * comparisons fail.
   */
  private final List<View> clicked = new ArrayList<>();
  private final View.OnClickListener listener = clicked::add;
  private Activity activity;
  private RecyclerView list;

  @Before public void setUp() {
    // Picasso gets its application context from this provider, so it has to be registered before
    // any adapter loads an image.
    Robolectric.setupContentProvider(PicassoProvider.class);
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    list = new RecyclerView(activity);
    // The spacing test reads decoration sizes from this grid layout manager.
    list.setLayoutManager(new GridLayoutManager(activity, 3));
    activity.setContentView(list);
  }

  @Test public void framesShowDrawablesAndHandTapsOn() throws Exception {
    show(new FramesAdapter(activity, asList(android.R.drawable.star_on, android.R.drawable.star_off))
        .setOnClickListener(listener));
    ImageView frame = ((FramesAdapter.FramesHolders) holder(1)).ivFrame;
    awaitPicture(frame);
    // The tag is expected to equal the cell's adapter position, which is 1 for the second
    // drawable.
    assertEquals(1, frame.getTag());
    assertTrue(frame.performClick());
    assertEquals(asList(frame), clicked);
  }

  @Test public void framesWithoutListenerIgnoreTaps() {
    show(new FramesAdapter(activity, asList(android.R.drawable.star_on)));
    assertFalse(((FramesAdapter.FramesHolders) holder(0)).ivFrame.isClickable());
  }

  @Test public void galleryShowsFilesAndHandsTapsOn() throws Exception {
    show(new GalleryRvAdapter(activity, files("a", "b")).setOnClickListener(listener));
    ImageView picture = ((GalleryRvHolders) holder(1)).ivGallery;
    awaitPicture(picture);
    assertEquals(1, picture.getTag());
    picture.performClick();
    assertEquals(asList(picture), clicked);
  }

  /**
   * Trace: the box is hidden, then shown in delete mode; the first click adds b, the second
   * removes it; addFile adds a directly; after clearList, re-entering delete mode shows the box
   * unchecked.
   */
  @Test public void deleteModeShowsCheckboxesThatToggleTheSelection() throws Exception {
    List<File> files = files("a", "b");
    GalleryRvAdapter adapter = show(new GalleryRvAdapter(activity, files).setOnClickListener(listener));
    GalleryRvHolders cell = (GalleryRvHolders) holder(1);
    assertEquals(View.GONE, cell.acCheckBoxDelete.getVisibility());
    adapter.setDeleteMode(true);
    // Lets any layout pass queued by the mode change run before the cell's checkbox is inspected.
    settle();
    assertTrue(adapter.isDeleteMode());
    assertEquals(View.VISIBLE, cell.acCheckBoxDelete.getVisibility());
    cell.acCheckBoxDelete.performClick();
    assertEquals(asList(files.get(1)), adapter.getDeleteList());
    cell.acCheckBoxDelete.performClick();
    assertTrue(adapter.getDeleteList().isEmpty());
    adapter.addFile(files.get(0));
    assertEquals(asList(files.get(0)), adapter.getDeleteList());
    adapter.setDeleteMode(false);
    settle();
    assertEquals(View.GONE, cell.acCheckBoxDelete.getVisibility());
    adapter.setDeleteMode(true);
    settle();
    cell.acCheckBoxDelete.performClick();
    adapter.clearList();
    adapter.setDeleteMode(true);
    settle();
    assertFalse(((GalleryRvHolders) holder(1)).acCheckBoxDelete.isChecked());
  }

  @Test public void checkboxesAreNotWiredWithoutListener() throws Exception {
    GalleryRvAdapter adapter = show(new GalleryRvAdapter(activity, files("a")));
    adapter.setDeleteMode(true);
    settle();
    ((GalleryRvHolders) holder(0)).acCheckBoxDelete.performClick();
    assertTrue(adapter.getDeleteList().isEmpty());
  }

  @Test public void deleteSelectedRemovesFilesFromDiskAndGrid() throws Exception {
    List<File> files = files("a", "b");
    File missing = new File(folder.getRoot(), "missing.png");
    // The third entry has no file on disk, so deleting it exercises the missing-file path.
    files.add(missing);
    File ticked = files.get(0);
    File kept = files.get(1);
    GalleryRvAdapter adapter = show(new GalleryRvAdapter(activity, files).setOnClickListener(listener));
    adapter.setDeleteMode(true);
    settle();
    ((GalleryRvHolders) holder(0)).acCheckBoxDelete.performClick();
    adapter.addFile(missing);
    adapter.deleteSelected();
    settle();
    // The adapter works on the test's own list: from a, b and missing, with a ticked and missing
    // added, only b remains.
    assertEquals(asList(kept), files);
    assertEquals(1, list.getChildCount());
    assertFalse(ticked.exists());
    assertTrue(kept.exists());
    assertTrue(adapter.getDeleteList().isEmpty());
    assertFalse(adapter.isDeleteMode());
  }

  /**
   * No views are inspected here, so no looper settling is needed.
   */
  @Test public void clearListCancelsWithoutDeleting() throws Exception {
    List<File> files = files("a");
    GalleryRvAdapter adapter = show(new GalleryRvAdapter(activity, files));
    adapter.setDeleteMode(true);
    adapter.addFile(files.get(0));
    adapter.clearList();
    assertTrue(files.get(0).exists());
    assertEquals(1, files.size());
    assertTrue(adapter.getDeleteList().isEmpty());
    assertFalse(adapter.isDeleteMode());
  }

  @Test public void iconsShowUrisAndHandTheUriOn() throws Exception {
    String uri = Uri.fromFile(files("icon").get(0)).toString();
    show(new IconAdapter(activity, asList(uri)).setOnClickListener(listener));
    IconAdapter.IconHolders cell = (IconAdapter.IconHolders) holder(0);
    awaitPicture(cell.ivIcon);
    cell.rlSquare.performClick();
    // The clicked view's tag carries the icon's URI string, not its position.
    assertEquals(uri, clicked.get(0).getTag());
  }

  @Test public void spacesGiveHalfTheGapAroundCellsAndTheList() {
    list.addItemDecoration(new SpacesItemDecoration(9));
    show(new FramesAdapter(activity, asList(android.R.drawable.star_on)));
    View cell = list.getChildAt(0);
    RecyclerView.LayoutManager layout = list.getLayoutManager();
    // With a gap of 9, integer halving gives 9 / 2 = 4 on every side of the cell and as list
    // padding.
    assertEquals(4, layout.getLeftDecorationWidth(cell));
    assertEquals(4, layout.getRightDecorationWidth(cell));
    assertEquals(4, layout.getTopDecorationHeight(cell));
    assertEquals(4, layout.getBottomDecorationHeight(cell));
    assertEquals(4, list.getPaddingLeft());
    assertEquals(4, list.getPaddingBottom());
    assertFalse(list.getClipToPadding());
  }

  /**
   * The generic return keeps the concrete adapter type, so tests can call delete-mode methods on
   * the result.
   */
  private <A extends RecyclerView.Adapter<?>> A show(A adapter) {
    list.setAdapter(adapter);
    settle();
    return adapter;
  }

  private RecyclerView.ViewHolder holder(int position) {
    // Returns null for a position that has not been laid out, so this is only valid after show.
    return list.findViewHolderForAdapterPosition(position);
  }

  private List<File> files(String... names) throws Exception {
    List<File> files = new ArrayList<>();
    for (String name : names) {
      File file = folder.newFile(name + ".png");
      try (FileOutputStream out = new FileOutputStream(file)) {
        // An 8 by 8 PNG gives Picasso real image data to decode; an empty file would leave the
        // picture unset.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      files.add(file);
    }
    return files;
  }

  private static void settle() {
    // Advances the main looper's clock by 250 ms and runs every task due in that window.
    ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
  }

  // Picasso decodes on its own thread and hands the picture to the main looper after a delay.
  private static void awaitPicture(ImageView view) throws InterruptedException {
    // Polls up to 100 times with a 20 ms sleep, about two seconds of real time, settling the
    // looper each round.
    for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
      Thread.sleep(20);
      settle();
    }
    // Fails the test if no bitmap has arrived once the polling runs out.
    assertTrue(view.getDrawable() instanceof BitmapDrawable);
  }
}
