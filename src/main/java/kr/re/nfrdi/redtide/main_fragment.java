/*
 * Loads one red-tide report as JSON on a background thread and shows it: fixed text views get the
 * values of the last parsed row, and each row in the "messages" array adds its own set of views to
 * a vertical list. onCreateView picks the request URL from the fragment arguments.
 * onActivityCreated looks up the views in the activity and then starts GetMessages. doInBackground
 * writes the shared fields, messageList and bmImg, and onPostExecute reads them on the UI thread
 * once the task finishes.
 */
package kr.re.nfrdi.redtide;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import kr.re.nfrdi.db.ServiceHandler;
import kr.re.nfrdi.redtidenews.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class main_fragment extends Fragment {

	String erch;
	LinearLayout dnameArea, wtArea, dtArea;

	Bitmap bmImg;

	ImageView iv1;
	private ProgressDialog pDialog;

	/**
	 * tvSea, tvDname, tvDt and tvWt are reassigned for every message row in onPostExecute, so
	 * after the loop they point only at the views of the last row.
	 */
	TextView tv1, tv2, tv3, tvSea, tvDname, tvDt, tvWt, tv7, tv8, tv9, tv10,
			tv11;

	/**
	 * Holds one map per parsed message, under the keys SEA, DNAME, DT and WT. It is recreated in
	 * onCreateView, so rows from an earlier view are not carried over.
	 */
	ArrayList<HashMap<String, String>> messageList;
	private String srcode, unum;
	/**
	 * Folder prefix for the report image; doInBackground appends the last row's imgfile to it.
	 */
	private String imgUrl = "http://www.fisheries-institute.example/redtide/Output/LineImgSave/";
	/**
	 * Used as is only when the fragment has no arguments; otherwise onCreateView replaces it with
	 * a URL carrying srcode and unum.
	 */
	private String url = "http://www.fisheries-institute.example/rsh/json_data17.jsp";

	// JSON Node names
	private static final String TAG_MESSAGES = "messages";
	private static final String TAG_DATE = "date";
	private static final String TAG_TITLE = "title";
	private static final String TAG_SEA = "sea";
	private static final String TAG_DNAME = "dname";
	private static final String TAG_SDENSITY = "sdensity";
	private static final String TAG_EDENSITY = "edensity";
	private static final String TAG_SWT = "swt";
	private static final String TAG_EWT = "ewt";
	private static final String TAG_PSTATE = "pstate";
	private static final String TAG_AVIEW = "aview";
	private static final String TAG_RMATTER = "rmatter";
	private static final String TAG_ETC = "etc";
	private static final String TAG_SREPORT = "sreport";
	private static final String TAG_IMGFILE = "imgfile";

	// For JSON
	private String date;
	/**
	 * These fields end up holding the values of the last message row, because each loop pass
	 * overwrites them. They stay null if parsing fails before they are set.
	 */
	private String title;
	private String sea;
	private String dname;
	private String sdensity;
	private String edensity;
	private String swt;
	private String ewt;
	private String pstate;
	private String aview;
	private String rmatter;
	private String etc;
	private String sreport;
	private String imgfile;

	// Array of story
	JSONArray messages = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// List of parsed rows
		messageList = new ArrayList<HashMap<String, String>>();
		Bundle bundle = getArguments();

		// With arguments, srcode and unum are appended as query parameters, e.g. srcode=A and
		// unum=B give "...json_data17.jsp?srcode=A&unum=B".
		if (bundle != null) {
			srcode = bundle.getString("srcode");
			unum = bundle.getString("unum");
			url = "http://www.fisheries-info.example/rsh/json_data17.jsp?srcode=" + srcode
					+ "&unum=" + unum;
			System.out.println("이미지 주소 : " + url);
		}

		return inflater.inflate(R.layout.main_fragment, container, false);

	}

	/**
	 * The views are looked up through the activity rather than the inflated view, which only works
	 * once the fragment's layout is part of the activity's hierarchy, as it is by this callback.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Layouts
		tv1 = (TextView) getActivity().findViewById(R.id.main_date);
		tv2 = (TextView) getActivity().findViewById(R.id.main_title);
		tv3 = (TextView) getActivity().findViewById(R.id.main_sea);
		tv7 = (TextView) getActivity().findViewById(R.id.main_pstate);
		tv8 = (TextView) getActivity().findViewById(R.id.main_aview);
		tv9 = (TextView) getActivity().findViewById(R.id.main_rmatter);
		tv10 = (TextView) getActivity().findViewById(R.id.main_etc);
		tv11 = (TextView) getActivity().findViewById(R.id.main_sreport);
		iv1 = (ImageView) getActivity().findViewById(R.id.main_imgfile);

		imgLayout = (LinearLayout) getActivity().findViewById(R.id.img_layout);
		dnameArea = (LinearLayout) getActivity().findViewById(R.id.dname_area);
		dtArea = (LinearLayout) getActivity().findViewById(R.id.content_area);

		// Started only after every view reference is set, because onPostExecute writes to these
		// views without null checks.
		new GetMessages().execute();
	}

	LinearLayout imgLayout;

	private class GetMessages extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);

			// A null response skips parsing and the image download, leaving messages null, which
			// onPostExecute treats as the server being down.
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					messages = jsonObj.getJSONArray(TAG_MESSAGES);

					// looping through all messages
					for (int i = 0; i < messages.length(); i++) {
						JSONObject c = messages.getJSONObject(i);

						date = c.getString(TAG_DATE);
						// The dot is escaped because split takes a regex. "2015.10.12" becomes
						// "2015년 10월 12일", so the date needs at least three dot-separated parts.
						String[] tempDate = date.split("\\.");
						date = tempDate[0] + "년 " + tempDate[1] + "월 "
								+ tempDate[2] + "일";
						System.out.println("날짜 : " + date);

						title = c.getString(TAG_TITLE);

						// Keeps only the text before the first space, e.g. "A B" becomes "A".
						String[] tempTitle = title.split(" ");
						title = tempTitle[0];
						sea = c.getString(TAG_SEA);
						dname = c.getString(TAG_DNAME);
						sdensity = c.getString(TAG_SDENSITY);
						edensity = c.getString(TAG_EDENSITY);
						swt = c.getString(TAG_SWT);
						ewt = c.getString(TAG_EWT);
						pstate = c.getString(TAG_PSTATE);
						aview = c.getString(TAG_AVIEW);
						rmatter = c.getString(TAG_RMATTER);
						etc = c.getString(TAG_ETC);
						sreport = c.getString(TAG_SREPORT);
						imgfile = c.getString(TAG_IMGFILE);

						// creating new HashMap
						HashMap<String, String> storyMap = new HashMap<String, String>();

						// adding each child node to HashMap
						storyMap.put("SEA", sea);
						storyMap.put("DNAME", dname);
						// Start and end values are joined with " ~ ", e.g. sdensity "10" and
						// edensity "200" give "10 ~ 200"; WT is built the same way from swt and
						// ewt.
						storyMap.put("DT", sdensity + " ~ " + edensity);
						storyMap.put("WT", swt + " ~ " + ewt);

						// adding storyMap to story list
						messageList.add(storyMap);
					}

					// The image is fetched once, after the loop, using the imgfile of the last
					// row. With an empty array imgfile is still null, and concatenation appends
					// the text "null".
					URL Url = new URL(imgUrl + imgfile);
					HttpURLConnection con = (HttpURLConnection) Url
							.openConnection();
					con.setDoInput(true);
					con.connect();
					con.getContentLength();

					InputStream is = con.getInputStream();
					// decodeStream returns null when the bytes are not a decodable image; bmImg
					// then stays null and onPostExecute hides the image area.
					bmImg = BitmapFactory.decodeStream(is);
					is.close();
					con.disconnect();

				} catch (JSONException e) {
					// A JSON error thrown partway through can leave messages set while later
					// fields and bmImg stay unset, so the page shows whatever was parsed before
					// the failure.
					System.out.println("json 예외 발생");

				} catch (MalformedURLException e) {
					System.out.println("MalformedURLException ");
				} catch (IOException e) {
					System.out.println("IO 예외 ");
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing()) {
				// messages stays null when no response came or the "messages" array could not be
				// read. That case shows a toast and closes the activity.
				if (messages == null) {
					Toast.makeText(getActivity(), "서버점검중입니다.", Toast.LENGTH_SHORT)
					.show();
					
					getActivity().finish();
				}
				// Only a dialog that is still showing is dismissed.
				pDialog.dismiss();
			}

			GradientDrawable gd = new GradientDrawable();
			gd.setShape(GradientDrawable.RECTANGLE);
			gd.setStroke(3, Color.BLACK);
			gd.setCornerRadius(8);

			// Date, title and sea come from the last parsed row, not from any particular one.
			tv1.setText(date);

			tv2.setText(title);
			tv3.setText(sea);
			// Vertical orientation stacks the per-message rows one under another.
			dtArea.setOrientation(LinearLayout.VERTICAL);

			// Each message adds two rows. ll holds name, density and temperature side by side at
			// height 150, each with weight 1. ll2 holds the sea label at height 100. With no
			// messages, for example after a failed request, no rows are added.
			for (int i = 0; i < messageList.size(); i++) {
				LinearLayout ll2 = new LinearLayout(getActivity());
				
				tvSea = new TextView(getActivity());
				LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 100, 1.0f);
				plp.setMargins(0, 10, 0, 0);
				tvSea.setLayoutParams(plp);
				tvSea.setTextColor(Color.parseColor("#8C8C8C"));
				tvSea.setTextSize(11);
				tvSea.setGravity(Gravity.CENTER);
				ll2.addView(tvSea);
				tvSea.setText(messageList.get(i).get("SEA"));
				
				LinearLayout ll = new LinearLayout(getActivity());
				tvDname = new TextView(getActivity());
				plp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 150, 1.0f);
				plp.setMargins(0, 10, 0, 0);
				tvDname.setLayoutParams(plp);
				tvDname.setTextColor(Color.parseColor("#FFBB00"));
				tvDname.setTextSize(11);
				tvDname.setGravity(Gravity.CENTER);
				ll.addView(tvDname);
				tvDname.setText(messageList.get(i)
						.get("DNAME"));
				
				tvDt = new TextView(getActivity());
				plp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 150, 1.0f);
				plp.setMargins(0, 10, 0, 0);
				tvDt.setLayoutParams(plp);
				tvDt.setTextColor(Color.parseColor("#8C8C8C"));
				tvDt.setTextSize(11);
				tvDt.setGravity(Gravity.CENTER);
				ll.addView(tvDt);
				tvDt.setText(messageList.get(i)
						.get("DT"));
				
				tvWt = new TextView(getActivity());
				plp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 150, 1.0f);
				plp.setMargins(0, 10, 0, 0);
				tvWt.setLayoutParams(plp);
				tvWt.setTextColor(Color.parseColor("#8C8C8C"));
				tvWt.setTextSize(11);
				tvWt.setGravity(Gravity.CENTER);
				ll.addView(tvWt);
				tvWt.setText(messageList.get(i)
						.get("WT"));

				// ll is added before ll2, so each message's sea label appears below its name,
				// density and temperature line.
				dtArea.addView(ll);
				dtArea.addView(ll2);
			}

			tv7.setText(pstate);
			tv8.setText(aview);
			tv9.setText(rmatter);
			tv10.setText(etc);
			tv11.setText(sreport);

			// set ImageView Bitmap
			if (bmImg == null) {
				imgLayout.setVisibility(View.GONE);
			} else
				iv1.setImageBitmap(bmImg);

		}

	}
}
