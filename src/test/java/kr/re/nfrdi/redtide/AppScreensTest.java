/*
 * Drives the app through StartApp as a user would and checks the screens that never call the
 * server: home, back, app info, photos, alert criteria, calendar, options menu and Util's italic
 * span. JUnit makes a new instance per test, so each test gets its own StartApp and activity
 * stack.
 */
package kr.re.nfrdi.redtide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.CalendarView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import kr.re.nfrdi.redtidenews.R;
import kr.re.nfrdi.utill.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** The screens that need no server, reached as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

	final StartApp app = new StartApp();

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Object fragment(Activity activity) {
		// MainActivity swaps each screen into fragment_place, so this gives the screen now shown
		// there, or null when none is.
		return activity.getFragmentManager().findFragmentById(R.id.fragment_place);
	}

	@Test
	public void startShowsTheHomeScreen() {
		Activity home = app.launch();
		assertTrue(home instanceof FirstMainActivity);
		assertNotNull(home.findViewById(R.id.info));
		assertEquals("최신 적조속보", text(home, R.id.newest));
		assertEquals("적조생물 사진", text(home, R.id.photo));
		assertEquals("특보 발령기준", text(home, R.id.cast));
	}

	@Test
	public void backTwiceWithinTwoSecondsClosesTheHomeScreen() throws InterruptedException {
		Activity home = app.launch();
		app.tap("back");
		// The first press only shows the toast and records the time, so the home activity stays in
		// front.
		assertEquals("'뒤로' 버튼을 한번 더 누르시면 종료됩니다.", ShadowToast.getTextOfLatestToast());
		assertSame(home, app.front());

		// A press after more than two seconds starts over.
		Thread.sleep(2100);
		// 2100 ms exceeds the 2000 ms window, so this press shows a second toast and resets the
		// time instead of closing.
		app.tap("back");
		assertSame(home, app.front());
		assertEquals(2, ShadowToast.shownToastCount());

		// This press comes at once, within 2000 ms of the last, so the activity finishes; settle
		// pops it and, with nothing under it, front gives null.
		app.tap("back");
		assertEquals(null, app.front());
	}

	@Test
	public void infoShowsAppInfoAndHomeButtonClosesIt() {
		app.launch();
		app.tap("info");
		assertTrue(app.front() instanceof MainActivity);
		assertTrue(fragment(app.front()) instanceof AppInfoFragment);
		app.tap("home_btn");
		assertTrue(app.front() instanceof FirstMainActivity);
	}

	@Test
	public void photoShowsFourOrganismsWithImages() {
		app.launch();
		app.tap("photo");
		assertTrue(fragment(app.front()) instanceof PhotoFragment);
		GridView grid = (GridView) app.front().findViewById(R.id.photo_grid);
		String[] names = { "Chattonella sp.", "Cochlodinium sp.", "Gyrodinium sp.", "Karenia mikimotoi" };
		assertEquals(names.length, grid.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			// A null convertView makes the adapter build a fresh cell for each position, so each
			// check sees only that item's name and image.
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(names[i], ((TextView) cell.findViewById(R.id.phototext)).getText());
			assertNotNull(((ImageView) cell.findViewById(R.id.photoimage)).getDrawable());
		}
	}

	/** The span that starts the line must cover its first n characters. */
	static void assertStyled(Activity activity, int id, int style, int n) {
		Spanned line = (Spanned) ((TextView) activity.findViewById(id)).getText();
		// getSpans(0, 1) keeps only spans touching the first character, and only the first one
		// found is checked, so the line's leading style must end exactly at n.
		StyleSpan[] spans = line.getSpans(0, 1, StyleSpan.class);
		assertEquals(style, spans[0].getStyle());
		assertEquals(n, line.getSpanEnd(spans[0]));
	}

	@Test
	public void castShowsAllCriteriaWithWholeHeadings() {
		app.launch();
		app.tap("cast");
		Activity activity = app.front();
		assertTrue(fragment(activity) instanceof CastFragment);
		for (int i = 1; i <= 9; i++) {
			// There are 27 views in all, three for each criterion 1 to 9, found by id name; the
			// name is the assertion message, so a failure tells which view was empty.
			for (String name : new String[] { "cast_text" + i + "_1", "cast_text" + i, "cast2_text" + i }) {
				assertFalse(name, text(activity, activity.getResources()
						.getIdentifier(name, "id", activity.getPackageName())).isEmpty());
			}
		}
		assertStyled(activity, R.id.cast_text7, Typeface.BOLD, 7);
		assertStyled(activity, R.id.cast_text8, Typeface.BOLD, 3);
		assertStyled(activity, R.id.cast_text9, Typeface.BOLD, 3);
		for (int id : new int[] { R.id.cast_text3_1, R.id.cast_text3, R.id.cast2_text3 }) {
			// Here n is 15, the length of "Chattonella sp.", so the bold italic must cover that
			// whole name and stop there.
			assertStyled(activity, id, Typeface.BOLD_ITALIC, "Chattonella sp.".length());
		}
		app.tap("home_btn");
		assertTrue(app.front() instanceof FirstMainActivity);
	}

	@Test
	public void mainActivityButtonsSwitchScreensInPlace() {
		app.launch();
		app.tap("photo");
		Activity main = app.front();
		app.tap("cast");
		// The buttons inside MainActivity go through selectFrag, which swaps fragments, so no new
		// activity starts and the same instance stays in front.
		assertSame(main, app.front());
		assertTrue(fragment(main) instanceof CastFragment);
		app.tap("appinfo");
		assertTrue(fragment(main) instanceof AppInfoFragment);
		app.tap("photo");
		assertTrue(fragment(main) instanceof PhotoFragment);
	}

	@Test
	public void calendarOpensWithoutTitleBar() {
		Activity calendar = Robolectric.setupActivity(CaledarSearchActivity.class);
		assertTrue(calendar.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		View content = calendar.findViewById(android.R.id.content);
		// The first child of the window content must be a CalendarView, with no title bar above
		// it.
		assertTrue(((android.view.ViewGroup) content).getChildAt(0) instanceof CalendarView);
	}

	@Test
	public void optionsMenuHandlesSettings() {
		FinalMainActivity activity = Robolectric.setupActivity(FinalMainActivity.class);
		RoboMenu menu = new RoboMenu(activity);
		// Both calls must return true: the menu is built and the settings item is reported as
		// handled.
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}

	@Test
	public void italicCoversTheWholeText() {
		Spanned italic = (Spanned) Util.setTextStyleItalic("abc");
		StyleSpan[] spans = italic.getSpans(0, 3, StyleSpan.class);
		// There is exactly one italic span, from 0 to 3, so it covers all of "abc".
		assertEquals(1, spans.length);
		assertEquals(Typeface.ITALIC, spans[0].getStyle());
		assertEquals(0, italic.getSpanStart(spans[0]));
		assertEquals(3, italic.getSpanEnd(spans[0]));
	}
}
