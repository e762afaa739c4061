/*
 * Checks the flow between screens by clicking buttons and reading the intent each click started;
 * the next screen is built only where its content is checked. The picker checks tie the "position"
 * extra to DateGet's groups: the buttons give 0 to 2, and grid item p gives p + 3.
 */
package com.galnovik.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galnovik.util.DateGet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Home navigation, the introduction pages and the picture picker. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// Builds the activity through resume; a null intent gives the default launch intent.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent click(Activity activity, int id) {
		// performClick returns true only when a click listener ran, so a missing listener fails
		// here.
		assertTrue(activity.findViewById(id).performClick());
		// Takes and removes the oldest started intent not yet read, so each click sees only its
		// own intent; it is null when the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		MainActivity home = start(MainActivity.class, null);
		assertEquals(DrawActivity.class.getName(), click(home, R.id.home_draw_id).getComponent().getClassName());
		assertEquals(IntroActivity.class.getName(), click(home, R.id.home_intro_id).getComponent().getClassName());
		assertEquals(AlbumActivity.class.getName(), click(home, R.id.home_album_id).getComponent().getClassName());
	}

	@Test
	public void introPagesGoForwardAndBack() {
		IntroActivity first = start(IntroActivity.class, null);
		assertNotNull(first.findViewById(R.id.intropage1_root_layout).getBackground());
		Intent next = click(first, R.id.intro_next_btn);
		assertEquals(IntroSecondActivity.class.getName(), next.getComponent().getClassName());
		// Going forward keeps the first page open beneath the second.
		assertFalse(first.isFinishing());

		IntroSecondActivity second = start(IntroSecondActivity.class, next);
		assertNotNull(second.findViewById(R.id.intropage2_root_layout).getBackground());
		click(second, R.id.intro_pre_btn);
		// The second page's previous button finishes it, which returns to the first page.
		assertTrue(second.isFinishing());

		click(first, R.id.intro_back_btn);
		assertTrue(first.isFinishing());
	}

	@Test
	public void pickerOpensPaintScreenWithTheGroup() {
		DrawActivity picker = start(DrawActivity.class, null);
		int[] buttons = { R.id.drawHouBtn, R.id.drawShenBtn, R.id.drawNanBtn };
		for (int position = 0; position < buttons.length; position++) {
			assertEquals(position, click(picker, buttons[position]).getIntExtra("position", -1));
		}

		GridView grid = picker.findViewById(R.id.grid);
		// Thirteen groups minus the three button groups leave ten grid items.
		assertEquals(DateGet.drawPaint.length - 3, grid.getCount());
		for (int p = 0; p < grid.getCount(); p++) {
			grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
			Intent intent = shadowOf(picker).getNextStartedActivity();
			assertEquals(PaintActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(p + 3, intent.getIntExtra("position", -1));
			// Only the last item's paint screen is built, to check that its picture list shows
			// exactly drawPaint[12], in order.
			if (p == grid.getCount() - 1) {
				ListAdapter pictures = ((ListView) start(PaintActivity.class, intent)
						.findViewById(R.id.picture_list)).getAdapter();
				int[] shown = new int[pictures.getCount()];
				for (int i = 0; i < shown.length; i++) {
					// getItem yields the drawable id, so the list compares directly with the
					// array.
					shown[i] = (Integer) pictures.getItem(i);
				}
				assertArrayEquals(DateGet.drawPaint[p + 3], shown);
			}
		}

		click(picker, R.id.draw_back_btn);
		assertTrue(picker.isFinishing());
	}
}
