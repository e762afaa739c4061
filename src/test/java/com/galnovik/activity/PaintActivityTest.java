/*
 * Exercises a group 4 paint screen through real touches and clicks, then reads results back as
 * pixels by drawing the paint view into a fresh bitmap. A pixel of 0 means nothing is drawn there;
 * BLACK or RED means a stroke. Tests reach the controller or the mode directly only where no
 * button gives the state.
 */
package com.galnovik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.galnovik.command.PaintView;
import com.galnovik.database.SQLiteBase;
import com.galnovik.paint.ColorPickerDialog;
import com.galnovik.uikit.VerticalSeekBar;
import com.galnovik.util.DateGet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The paint screen, with native graphics so that drawing lands in pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintActivityTest {

	/**
	 * RED's red channel, 0xfa, is the value the picker's red bar must start at when opened after
	 * the red button.
	 */
	static final int BLACK = 0xff000000, RED = 0xfffa0000;
	PaintActivity paint;
	PaintView view;

	@Before
	public void open() {
		// Group 4 is the group the outline and saving tests check against.
		paint = open(new Intent().putExtra("position", 4));
		view = paint.findViewById(R.id.paint_view);
	}

	static PaintActivity open(Intent intent) {
		return Robolectric.buildActivity(PaintActivity.class, intent).setup().get();
	}

	void click(int id) {
		assertTrue(paint.findViewById(id).performClick());
	}

	static void touch(View target, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time equals event time and meta state is 0; dispatchTouchEvent sends the event
		// through the view's touch handling as a real touch would.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		target.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A horizontal stroke from x1 to x2 at y, as a finger draws it. */
	void stroke(float x1, float x2, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x1, y);
		// Moves fall every 10 pixels after the start, up to x2: a stroke from 50 to 200 moves at
		// 60, 70 and so on up to 200.
		for (float x = x1 + 10; x <= x2; x += 10) {
			touch(view, MotionEvent.ACTION_MOVE, x, y);
		}
		touch(view, MotionEvent.ACTION_UP, x2, y);
	}

	int pixel(int x, int y) {
		Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// A new bitmap on every call, so the pixel shows the view's current state, including any
		// loaded picture.
		view.draw(new Canvas(shown));
		return shown.getPixel(x, y);
	}

	static void pickItem(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	VerticalSeekBar popupBar(int button) {
		click(button);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// The first child of the popup's content is taken as the size bar.
		return (VerticalSeekBar) ((ViewGroup) popup.getContentView()).getChildAt(0);
	}

	@Test
	public void outlinePicturesShowAndHide() {
		ImageView outline = paint.findViewById(R.id.backImage);
		pickItem(paint.findViewById(R.id.picture_list), 5);
		assertEquals(DateGet.drawPaint[4][5], shadowOf(outline.getDrawable()).getCreatedFromResId());

		ImageView button = paint.findViewById(R.id.outline_btn);
		click(R.id.outline_btn);
		// Each click toggles the outline's visibility and swaps the button icon between outline
		// and outline_2.
		assertEquals(View.GONE, outline.getVisibility());
		assertEquals(R.drawable.outline_2, shadowOf(button.getDrawable()).getCreatedFromResId());
		click(R.id.outline_btn);
		assertEquals(View.VISIBLE, outline.getVisibility());
		assertEquals(R.drawable.outline, shadowOf(button.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void pencilAndBrushDrawInTheirSizes() {
		paint.controller.changeMode(4);
		paint.controller.changeMode(2); // back from the eraser, the pen draws at its own size
		stroke(50, 200, 100);
		// At the default pen size the line covers y 100 but not y 108.
		assertEquals(BLACK, pixel(120, 100));
		assertEquals(0, pixel(120, 108));

		VerticalSeekBar pen = popupBar(R.id.pencil_btn);
		assertEquals(20, pen.getMax());
		// The bar gets a real size so the touch height maps to progress: y 0 on a 150 pixel bar is
		// the top, which gives the maximum of 20.
		pen.layout(0, 0, 30, 150);
		touch(pen, MotionEvent.ACTION_DOWN, 15, 0);
		stroke(50, 200, 200);
		assertEquals(BLACK, pixel(120, 208));
		// At the widest pen size the line reaches y 208 but not y 214.
		assertEquals(0, pixel(120, 214));

		VerticalSeekBar brush = popupBar(R.id.brush_btn);
		// Each tool has its own bar, and the brush's default size leaves y 308 clear.
		assertTrue(brush != pen);
		stroke(50, 200, 300);
		assertEquals(0, pixel(120, 308));
		brush.layout(0, 0, 30, 150);
		// y 75 is mid-bar, which gives half the brush's maximum, wide enough to reach y 308.
		touch(brush, MotionEvent.ACTION_DOWN, 15, 75);
		stroke(250, 400, 300);
		assertEquals(BLACK, pixel(320, 308));
	}

	@Test
	public void colourButtonsAndPickerSetTheColour() {
		click(R.id.redBtn);
		stroke(50, 200, 100);
		assertEquals(RED, pixel(120, 100));
		assertEquals(R.drawable.grid_selected, shadowOf(paint.findViewById(R.id.redBtn).getBackground()).getCreatedFromResId());
		// The chosen colour button gets the selected background, and the other one returns to the
		// normal selector.
		assertEquals(R.drawable.grid_list_selector, shadowOf(paint.findViewById(R.id.blackBtn).getBackground()).getCreatedFromResId());

		click(R.id.rainbowBtn);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ColorPickerDialog && dialog.isShowing());
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		ViewGroup picker = (ViewGroup) content.getChildAt(0);
		// The dialog layout holds the preview at 0, the red, green and blue bars at 1 to 3, and
		// the button at 4.
		SeekBar r = (SeekBar) picker.getChildAt(1), g = (SeekBar) picker.getChildAt(2), b = (SeekBar) picker.getChildAt(3);
		assertEquals(0xfa, r.getProgress());
		// The dialog opens on the current colour, so the bars show red 0xfa and zero green and
		// blue.
		assertEquals(0, g.getProgress() + b.getProgress());
		r.setProgress(0);
		g.setProgress(0x80);
		b.setProgress(0xff);
		((Button) picker.getChildAt(4)).performClick();
		assertFalse(dialog.isShowing());
		stroke(50, 200, 200);
		// The bars set 0, 0x80 and 0xff, which with full alpha make 0xff0080ff.
		assertEquals(0xff0080ff, pixel(120, 200));
	}

	@Test
	public void pickedStampIsPrintedWhereTouched() {
		click(R.id.stamp_btn);
		assertEquals(View.VISIBLE, paint.findViewById(R.id.stampOverlay).getVisibility());
		// Item 14 is the s16 icon, which prints stamp16.
		pickItem(paint.findViewById(R.id.stampGrid), 14);
		touch(view, MotionEvent.ACTION_DOWN, 250, 100);
		touch(view, MotionEvent.ACTION_UP, 250, 100);
		Bitmap stamp16 = BitmapFactory.decodeResource(paint.getResources(), R.drawable.stamp16);
		// The view pixel at the touch point must equal the stamp bitmap's pixel at (20, 20).
		assertEquals(stamp16.getPixel(20, 20), pixel(250, 100));
	}

	@Test
	public void eraserClearAllAndUndo() {
		stroke(50, 200, 100);
		click(R.id.eraser_btn);
		stroke(50, 200, 100);
		// The eraser clears to transparent.
		assertEquals(0, pixel(120, 100));

		click(R.id.pencil_btn);
		stroke(50, 200, 200);
		stroke(50, 200, 250);
		click(R.id.undo_btn);
		assertEquals(BLACK, pixel(120, 200));
		// Undo takes back only the last stroke.
		assertEquals(0, pixel(120, 250));

		click(R.id.clear_all_btn);
		assertEquals(0, pixel(120, 200));
		stroke(50, 200, 300);
		click(R.id.undo_btn);
		// Clear all is itself undoable: the first undo removes the new stroke, and the second
		// brings back the line at y 200.
		assertEquals(0, pixel(120, 300));
		assertEquals(0, pixel(120, 200));
		click(R.id.undo_btn);
		assertEquals(BLACK, pixel(120, 200));
	}

	@Test
	public void saveWritesThePictureOnceAndBackAsksFirst() throws Exception {
		stroke(50, 200, 100);
		String folder = DateGet.filePath;
		DateGet.filePath = File.createTempFile("not", "folder").getPath(); // a file: no PNG can go in it
		click(R.id.save_btn);
		DateGet.filePath = folder;
		// The failed save shows no toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		click(R.id.save_btn);
		assertEquals("作品保存成功！", ShadowToast.getTextOfLatestToast());
		Bitmap saved = BitmapFactory.decodeFile(new File(DateGet.filePath, paint.name + ".png").getPath());
		assertEquals(BLACK, saved.getPixel(120, 100));
		click(R.id.save_btn);
		SQLiteBase base = new SQLiteBase(paint);
		// Saving again updates the same painting: the database still holds one row, with this name
		// and group 4.
		assertEquals(1, base.getPaintings().size());
		assertEquals(paint.name, base.getPaintings().get(0).name);
		assertEquals(4, base.getPaintings().get(0).index);
		base.close();

		click(R.id.back);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the work the dialog button posted, so dismissing and
		// finishing are done before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing() || paint.isFinishing());
		click(R.id.back);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(paint.isFinishing());
	}

	@Test
	public void colourClickReturnsFromStampOrEraserToTheLastDrawingTool() {
		click(R.id.brush_btn);
		click(R.id.eraser_btn);
		click(R.id.redBtn);
		// After the eraser, the colour click leaves mode 3, and the stroke is red and reaches y
		// 104.
		assertEquals(3, paint.currentMode);
		stroke(50, 200, 100);
		assertEquals(RED, pixel(120, 104));

		click(R.id.stamp_btn);
		click(R.id.eraser_btn);
		click(R.id.blackBtn);
		// After the stamp and the eraser, the black click leaves mode 4, and the stroke clears the
		// red line at y 100.
		assertEquals(4, paint.currentMode);
		stroke(50, 200, 100);
		assertEquals(0, pixel(120, 100));
	}

	@Test
	public void undoWithNoStrokesKeepsTheCanvas() {
		Bitmap loaded = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		loaded.eraseColor(RED);
		// A picture loaded into the canvas is not a stroke, so undo with no strokes leaves it in
		// place.
		view.drawBitmap(loaded);
		click(R.id.undo_btn);
		assertEquals(RED, pixel(5, 5));
	}

	@Test
	public void stampOutOfRangePrintsNothing() {
		click(R.id.stamp_btn);
		// Index 16 is past the sixteen stamps, so a tap prints nothing and leaves nothing to undo.
		paint.controller.setStamp(16);
		touch(view, MotionEvent.ACTION_DOWN, 250, 100);
		touch(view, MotionEvent.ACTION_UP, 250, 100);
		assertEquals(0, pixel(250, 100));
		click(R.id.undo_btn);
		assertEquals(0, pixel(250, 100));
	}

	@Test
	public void strokesAfterClearAllUndoAsStrokes() {
		click(R.id.clear_all_btn);
		stroke(50, 200, 100);
		stroke(50, 200, 200);
		click(R.id.undo_btn);
		// A clear all on an empty canvas does not stop undo from removing only the last stroke.
		assertEquals(BLACK, pixel(120, 100));
	}

	@Test
	public void aNewPaintScreenStartsWithThePencil() {
		click(R.id.eraser_btn);
		paint.finish();
		// A new screen without extras does not keep the closed screen's eraser: strokes draw black
		// and undo one at a time.
		paint = open(new Intent());
		view = paint.findViewById(R.id.paint_view);
		stroke(50, 200, 100);
		stroke(50, 200, 200);
		click(R.id.undo_btn);
		assertEquals(BLACK, pixel(120, 100));
	}
}
