package com.dorrino.jet.suits.photo.editor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private final List<View> clicked = new ArrayList<>();
  private final View.OnClickListener listener = clicked::add;

  @Before public void setUp() {
    Robolectric.setupContentProvider(PicassoProvider.class);
  }

  @Test public void galleryShowsFilesAndHandsTapsOn() throws Exception {
    List<File> files = new ArrayList<>(Arrays.asList(picture("a.png"), picture("b.png")));
    RecyclerView list = show(new GalleryRvAdapter(list().getContext(), files).setOnClickListener(listener));

    GalleryRvHolders second = (GalleryRvHolders) list.findViewHolderForAdapterPosition(1);
    awaitPicture(second.ivGallery);
    second.ivGallery.performClick();
    assertEquals(1, second.ivGallery.getTag());
    assertEquals(Arrays.asList(second.ivGallery), clicked);
  }

  private RecyclerView activityList;

  private RecyclerView list() {
    if (activityList == null) {
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      activityList = new RecyclerView(activity);
      activityList.setLayoutManager(new GridLayoutManager(activity, 3));
      activity.setContentView(activityList);
    }
    return activityList;
  }

  private RecyclerView show(RecyclerView.Adapter<?> adapter) {
    list().setAdapter(adapter);
    shadowOf(Looper.getMainLooper()).idle();
    return list();
  }

  private File picture(String name) throws Exception {
    File file = folder.newFile(name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  private static void awaitPicture(ImageView view) throws InterruptedException {
    for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
    }
    assertTrue(view.getDrawable() instanceof BitmapDrawable);
  }
}
