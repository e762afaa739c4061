/*
 * Drives the album through real saves: each test paints and saves on the paint screen, then builds
 * an album activity whose rows come from the saved paintings. The helpers select rows by clicking
 * a freshly built item view and read row pictures as bitmaps. Native graphics mode makes the saved
 * pixels real.
 */
package com.galnovik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.command.PaintView;
import com.galnovik.database.SQLiteBase;
import com.galnovik.util.DateGet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The album lists, reopens and deletes the paintings saved through the paint screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {

	/** Paints a line through (100, 100) on a paint screen of the given group and saves it. */
	static String paintAndSave(int position) {
		PaintActivity paint = PaintActivityTest.open(new Intent().putExtra("position", position));
		View canvas = paint.findViewById(R.id.paint_view);
		// The line runs from x 90 to 110 at y 100, so the saved picture is black at (100, 100),
		// which the album checks later.
		PaintActivityTest.touch(canvas, MotionEvent.ACTION_DOWN, 90, 100);
		PaintActivityTest.touch(canvas, MotionEvent.ACTION_MOVE, 110, 100);
		PaintActivityTest.touch(canvas, MotionEvent.ACTION_UP, 110, 100);
		paint.findViewById(R.id.save_btn).performClick();
		// The name the paint screen gave the saved file and database row; the tests match it
		// against the reopen intent and the file names.
		return paint.name;
	}

	static AlbumActivity openAlbum() {
		return Robolectric.buildActivity(AlbumActivity.class).setup().get();
	}

	static void select(ListView list, int position) {
		// The item id passed is the position. The view is built fresh because only the click
		// matters.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	static Bitmap imageOf(View item) {
		// Assumes the row shows its picture as a BitmapDrawable; any other drawable makes the cast
		// throw.
		return ((BitmapDrawable) ((ImageView) item.findViewById(R.id.image)).getDrawable()).getBitmap();
	}

	@Test
	public void albumListsReopensAndDeletesPaintings() {
		String first = paintAndSave(4);
		String second = paintAndSave(7);
		AlbumActivity album = openAlbum();
		ListView list = album.findViewById(R.id.album_list);
		assertEquals(2, list.getCount());
		// Row 1 holds the second save (group 7), so rows follow saving order.
		View item = list.getAdapter().getView(1, null, list);
		assertEquals(DateGet.names[7], ((TextView) item.findViewById(R.id.title)).getText().toString());
		assertEquals(0xff000000, imageOf(item).getPixel(100, 100));

		select(list, 0);
		album.findViewById(R.id.album_draw_btn).performClick();
		Intent reopen = shadowOf(album).getNextStartedActivity();
		assertEquals(first, reopen.getStringExtra("name"));
		// Reopening carries the first painting's file name and its group, 4.
		assertEquals(4, reopen.getIntExtra("position", -1));
		PaintActivity paint = PaintActivityTest.open(reopen);
		PaintView canvas = paint.findViewById(R.id.paint_view);
		Bitmap shown = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
		canvas.draw(new Canvas(shown));
		// The reopened screen shows the saved line, so the picture is loaded into the canvas.
		assertEquals(0xff000000, shown.getPixel(100, 100));
		paint.findViewById(R.id.clear_all_btn).performClick();
		paint.findViewById(R.id.save_btn).performClick();
		SQLiteBase base = new SQLiteBase(album);
		// Saving the reopened painting still leaves two rows, so it rewrites its entry rather than
		// adding one. The row picture, read again through getView, is now clear at (100, 100).
		assertEquals(2, base.getPaintings().size());
		assertEquals(0, imageOf(list.getAdapter().getView(0, null, list)).getPixel(100, 100));

		select(list, 1);
		album.findViewById(R.id.album_delete_btn).performClick();
		// Deleting removes the list row, the database row and the PNG of the selected painting
		// only.
		assertEquals(1, list.getCount());
		assertEquals(1, base.getPaintings().size());
		assertFalse(new File(DateGet.filePath, second + ".png").exists());
		assertTrue(new File(DateGet.filePath, first + ".png").exists());
		base.close();

		album.findViewById(R.id.album_home_btn).performClick();
		// Both the home and the back button close the album.
		assertTrue(album.isFinishing());
		AlbumActivity again = openAlbum();
		again.findViewById(R.id.album_back_btn).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void actionsWithoutSelectionOnlyToast() {
		paintAndSave(0);
		AlbumActivity album = openAlbum();
		album.findViewById(R.id.album_draw_btn).performClick();
		// With nothing selected, both buttons only show a toast: no screen opens and nothing is
		// deleted.
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(album).getNextStartedActivity());
		album.findViewById(R.id.album_delete_btn).performClick();
		assertEquals("请选择将要删除的图片", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((ListView) album.findViewById(R.id.album_list)).getCount());

		select((ListView) album.findViewById(R.id.album_list), 0);
		album.findViewById(R.id.album_draw_btn).performClick();
		assertNotNull(shadowOf(album).getNextStartedActivity());
		album.findViewById(R.id.album_draw_btn).performClick();
		// After one reopen the selection is gone, so a second click starts nothing.
		assertNull(shadowOf(album).getNextStartedActivity());
	}

	@Test
	public void emptyAlbumAndDeletingTheLastEntry() {
		AlbumActivity album = openAlbum();
		ListView list = album.findViewById(R.id.album_list);
		// Each test starts with no saved paintings, so the list is empty.
		assertEquals(0, list.getCount());

		String only = paintAndSave(2);
		album = openAlbum();
		list = album.findViewById(R.id.album_list);
		select(list, 0);
		album.findViewById(R.id.album_delete_btn).performClick();
		assertEquals(0, list.getCount());
		assertEquals(0, new SQLiteBase(album).getPaintings().size());
		// Deleting the only painting leaves the list and the database empty and removes its PNG.
		assertFalse(new File(DateGet.filePath, only + ".png").exists());
	}
}
