package kr.re.nfrdi.redtide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import kr.re.nfrdi.redtidenews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * With no server answering (surefire gives each test class a JVM of its own, and this one starts
 * none), each screen that reads the server says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NoServerTest {

	final StartApp app = new StartApp();

	@Test
	public void newestSaysTheServerIsDownAndCloses() {
		app.launch();
		app.tap("newest");
		assertEquals("서버점검중입니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(app.front() instanceof FirstMainActivity);
	}

	@Test
	public void listSaysTheServerIsDownAndCloses() {
		app.launch();
		app.tap("photo");
		app.tap("list_btn");
		assertEquals("서버점검중입니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(app.front() instanceof FirstMainActivity);
	}

	@Test
	public void reportSaysTheServerIsDownAndCloses() {
		app.launch();
		app.tap("photo");
		// As a row tap of the bulletin list does.
		Bundle bundle = new Bundle();
		bundle.putString("srcode", "2015101201");
		bundle.putString("unum", "21");
		main_fragment report = new main_fragment();
		report.setArguments(bundle);
		app.front().getFragmentManager().beginTransaction().replace(R.id.fragment_place, report).commit();
		app.settle();
		assertEquals("서버점검중입니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(app.front() instanceof FirstMainActivity);
	}
}
