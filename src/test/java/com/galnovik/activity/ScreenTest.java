/*
 * assertBox compares a view's size and padding as one string, so a failure shows every mismatched
 * number at once. The first test builds each activity and checks the boxes worked out from screen
 * fractions. The second clears BaseActivity's static stack and then checks that GetTopActivity
 * follows creation and destruction. It also checks that starting or finishing an activity sets the
 * flip and fade transitions.
 */
package com.galnovik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.galnovik.uikit.FitImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Screen-fraction views on the 640 x 400 screen of robolectric.properties, and the activity stack. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	static void assertBox(View view, int width, int height, int left, int top, int right, int bottom) {
		assertEquals(width + "x" + height + " " + left + "," + top + "," + right + "," + bottom,
				view.getWidth() + "x" + view.getHeight() + " " + view.getPaddingLeft() + "," + view.getPaddingTop()
						+ "," + view.getPaddingRight() + "," + view.getPaddingBottom());
	}

	@Test
	public void viewsSizeAndPadThemselvesFromScreenFractions() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertBox(home.findViewById(R.id.main_root_layout), 640, 400, 0, 140, 0, 0);
		assertBox(home.findViewById(R.id.home_draw_id), 120, 120, 8, 8, 8, 8);
		// Fractions are taken of the screen: top 0.1 × 400 = 40 and right 0.1 × 640 = 64, while
		// the size stays 0x0 because this view is never laid out.
		assertBox(new FitImageView(home, Robolectric.buildAttributeSet().addAttribute(R.attr.paddingtop, "0.1")
				.addAttribute(R.attr.paddingright, "0.1").build()), 0, 0, 0, 40, 64, 0);

		DrawActivity picker = Robolectric.buildActivity(DrawActivity.class).setup().get();
		assertBox(picker.findViewById(R.id.drawpage_root_layout), 640, 400, 8, 8, 8, 8);
		assertBox(picker.findViewById(R.id.draw_back_btn), 64, 60, 0, 0, 0, 0);
		GridView grid = picker.findViewById(R.id.grid);
		// 624 is the root's 640 less its 8 + 8 padding, so the grid spans the padded width.
		assertBox(grid, 624, 248, 32, 0, 0, 8);
		assertEquals(8, grid.getVerticalSpacing());
		assertEquals(80, grid.getChildAt(0).getHeight());
		assertEquals(grid.getColumnWidth(), grid.getChildAt(0).getWidth());

		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
		assertBox(album.findViewById(R.id.album_list), 512, 400, 12, 12, 12, 12);

		PaintActivity paint = Robolectric.buildActivity(PaintActivity.class).setup().get();
		assertBox((View) paint.findViewById(R.id.paint_view).getParent(), 500, 364, 0, 0, 0, 0);
		// no fractions: the parent's measure stands
		assertBox(paint.findViewById(R.id.paint_root_layout), 640, 400, 0, 0, 0, 0);
	}

	@Test
	public void stackTracksLiveActivitiesAndTransitions() {
		Activity left;
		// The stack is static, so calling onDestroy directly must pop each activity, or this loop
		// would never end.
		while ((left = BaseActivity.GetTopActivity()) != null) {
			((BaseActivity) left).onDestroy(); // activities that earlier tests left alive
		}
		assertNull(BaseActivity.GetTopActivity());

		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		// intro is built after home and so sits on top; the top is the most recently created live
		// activity.
		ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
		assertSame(intro.get(), BaseActivity.GetTopActivity());

		ShadowActivity shadow = shadowOf(intro.get());
		// The shadow keeps only the last overridePendingTransition pair, so BaseActivity's
		// startActivity and finish must each set their own pair.
		intro.get().startActivity(new Intent(intro.get(), IntroSecondActivity.class));
		assertEquals(R.anim.flip_in_right, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.alpha_hide, shadow.getPendingTransitionExitAnimationResourceId());
		intro.get().finish();
		assertEquals(R.anim.alpha_hide, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.flip_out_right, shadow.getPendingTransitionExitAnimationResourceId());

		// Destroying intro pops it and leaves home on top; destroying home then empties the stack.
		intro.pause().stop().destroy();
		assertSame(home.get(), BaseActivity.GetTopActivity());
		home.pause().stop().destroy();
		assertNull(BaseActivity.GetTopActivity());
	}
}
