/*
 * Starts InstituteServer before each test and checks what reads from it against the three
 * bulletins in stubs/bulletins.txt. That covers the newest screen, the bulletin list, a bulletin's
 * report, and ServiceHandler's GET and POST.
 */
package kr.re.nfrdi.redtide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import institute.InstituteServer;
import kr.re.nfrdi.db.ServiceHandler;
import kr.re.nfrdi.redtidenews.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bulletins and reports through the institute's stand-in server and its data. */
@RunWith(RobolectricTestRunner.class)
public class BulletinsTest {

	final StartApp app = new StartApp();

	@Before
	public void startServer() throws Exception {
		// The first call binds port 80; later calls in this JVM fail to bind and return, so the
		// first server started also answers the later tests.
		InstituteServer.start();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void newestLoadsTheNewestBulletin() {
		app.launch();
		app.tap("newest");
		Activity activity = app.front();
		assertTrue(activity instanceof FinalMainActivity);
		// The loaded page's codNews value is the id of the newest bulletin, the one the list shows
		// on row 0.
		assertEquals("http://www.fisheries-institute.example/rtm/TRS/450/view.do?codNews=2015102001",
				shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void listShowsEveryBulletinNewestFirstInRed() {
		app.launch();
		app.tap("newest");
		app.tap("list_btn2");
		assertTrue(app.front() instanceof MainActivity);
		ListView list = (ListView) app.front().findViewById(R.id.news_list);
		// There are three bulletins, and NewsListFragment inserts each at index 0, so row 0 is the
		// last one the server lists and row 2 the first.
		assertEquals(3, list.getAdapter().getCount());
		View newest = list.getAdapter().getView(0, null, list);
		// texts walks the row's visible TextViews in layout order, which here gives date, id,
		// unum, title, sea.
		assertEquals(Arrays.asList("2015.10.20", "2015102001", "23", "적조주의보 해제", "남해안"), StartApp.texts(newest));
		assertEquals(Color.RED, ((TextView) newest.findViewById(R.id.msg)).getCurrentTextColor());
		View oldest = list.getAdapter().getView(2, null, list);
		assertEquals(Arrays.asList("2015.10.12", "2015101201", "21", "적조주의보 발령", "남해 중부"), StartApp.texts(oldest));
		assertNotEquals(Color.RED, ((TextView) oldest.findViewById(R.id.msg)).getCurrentTextColor());

		app.tap("photo");
		// A second way to the list must again show three rows, not six, so no rows carry over from
		// the first list.
		app.tap("list_btn");
		list = (ListView) app.front().findViewById(R.id.news_list);
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void rowTapShowsThatBulletinsReport() {
		app.launch();
		app.tap("photo");
		app.tap("list_btn");
		// Row 0 opens the report of the newest bulletin, requested with that row's id and unum.
		app.tap("news_list:0");
		View activity = app.front().getWindow().getDecorView();
		assertEquals("2015년 10월 20일", text(activity, R.id.main_date));
		assertEquals("적조주의보", text(activity, R.id.main_title));
		assertEquals("경남 통영 연안", text(activity, R.id.main_sea));
		// content_area shows four texts for each organism row of the report, with two rows here.
		assertEquals(Arrays.asList("Cochlodinium polykrikoides", "5 ~ 30", "18.2 ~ 19.0", "전남 여수 연안",
				"Chattonella sp.", "10 ~ 50", "18.0 ~ 18.8", "경남 통영 연안"),
				StartApp.texts(activity.findViewById(R.id.content_area)));
		assertEquals("적조가 소멸 단계에 들어섬", text(activity, R.id.main_pstate));
		assertEquals("수온이 내려가 적조가 사라질 것으로 보임", text(activity, R.id.main_aview));
		assertEquals("어장 점검을 계속할 것", text(activity, R.id.main_rmatter));
		assertEquals("예찰 유지", text(activity, R.id.main_etc));
		assertEquals("남해안 적조특보 해제", text(activity, R.id.main_sreport));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.img_layout).getVisibility());
		assertNotNull(((ImageView) activity.findViewById(R.id.main_imgfile)).getDrawable());

		app.tap("list_btn");
		app.tap("news_list:1");
		assertEquals("2015년 10월 16일", text(app.front().getWindow().getDecorView(), R.id.main_date));
		assertEquals(View.GONE, app.front().findViewById(R.id.img_layout).getVisibility());
	}

	@Test
	public void callThatFailsAfterAnAnsweredOneGivesNoAnswer() {
		ServiceHandler sh = new ServiceHandler();
		// Both calls use one ServiceHandler, so the second, failing call must give null rather
		// than the first call's reply.
		assertNotNull(sh.makeServiceCall("http://www.fisheries-institute.example/rsh/android/json_data17.jsp",
				ServiceHandler.GET));
		// Nothing listens on port 1, so this call can't connect.
		assertNull(sh.makeServiceCall("http://www.fisheries-institute.example:1/rsh/android/json_data17.jsp",
				ServiceHandler.GET));
	}

	@Test
	public void postReturnsTheReportOfThePostedBulletin() throws Exception {
		List<NameValuePair> params = new ArrayList<>();
		// Only srcode is posted. With no unum the server accepts any unum, and with srcode present
		// it returns just that bulletin's organism rows.
		params.add(new BasicNameValuePair("srcode", "2015101201"));
		JSONArray rows = new JSONObject(new ServiceHandler().makeServiceCall(
				"http://www.fisheries-info.example/rsh/json_data17.jsp", ServiceHandler.POST, params))
				.getJSONArray("messages");
		// 2015101201 is the oldest bulletin, with two organism rows that each carry the bulletin's
		// own date.
		assertEquals(2, rows.length());
		assertEquals("2015.10.12", rows.getJSONObject(0).getString("date"));
		assertEquals("Cochlodinium polykrikoides", rows.getJSONObject(0).getString("dname"));
		assertEquals("Karenia mikimotoi", rows.getJSONObject(1).getString("dname"));
	}
}
