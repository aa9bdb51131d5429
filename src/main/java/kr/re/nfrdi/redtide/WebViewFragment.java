package kr.re.nfrdi.redtide;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import kr.re.nfrdi.db.ServiceHandler;
import kr.re.nfrdi.redtidenews.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a news page in a WebView. The news code comes from the "srcode" argument or, when there
 * are no arguments, from the id fetched from url2.
 */
public class WebViewFragment extends Fragment {

	WebView wv;
	View view;
	String url = "http://www.fisheries-institute.example/redtide/mapattr_test/rtide_view.jsp?srcode=2015101201&_type=flash";
	String url2 = "http://www.fisheries-institute.example/rsh/android/json_data17.jsp";
	String srcode ="";
	

	private ProgressDialog pDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Arguments carry the news code for the WebView URL
		Bundle bundle = getArguments();

			view = inflater.inflate(R.layout.main_webview, container, false);

			// With arguments the page URL is final here. Without them, the loadUrl below first
			// loads the default url field, and onPostExecute later loads the page again with the
			// fetched id.
			if (bundle != null) {
				srcode = bundle.getString("srcode");
				url = "http://www.fisheries-institute.example/rtm/TRS/450/view.do?codNews="+srcode;
				System.out.println("이미지 주소 : " + url);
			}else{
				new GetMessages().execute();
			}
			
			// Make a webview
			wv = (WebView) view.findViewById(R.id.webview);
			// Settings for popup window and javascript using on WebView
			wv.setWebViewClient(new WebViewClient());
			WebSettings settings = wv.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setBuiltInZoomControls(true);
			settings.setSupportZoom(true);
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
			wv.loadUrl(url);
			return view;
		
	}
	

	private static final String TAG_MESSAGES = "messages";
	private static final String TAG_ID = "id";

	String id;

	JSONArray messages = null;

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
	 * thread, so only the post step touches the WebView.
	 */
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
			String jsonStr = sh.makeServiceCall(url2,
					ServiceHandler.GET);
			
			// A null response leaves messages null, and onPostExecute treats that as the server
			// being down.
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					messages = jsonObj.getJSONArray(TAG_MESSAGES);

					// id is overwritten on every pass, so only the last element's id reaches the
					// URL.
					for (int i = 0; i < messages.length(); i++) {
						JSONObject c = messages.getJSONObject(i);

						id = c.getString(TAG_ID);
						
						System.out.println("tag_id ================" + id);
					}

				} catch (JSONException e) {
					System.out.println("json 예외 발생");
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
				// read. That case shows a toast and closes the activity, and loads no page.
				if(messages == null){
					Toast.makeText(getActivity(), "서버점검중입니다.", Toast.LENGTH_SHORT)
					.show();
					getActivity().finish();
				}
				pDialog.dismiss();
			}
			if (messages == null) {
				return;
			}
			url = "http://www.fisheries-institute.example/rtm/TRS/450/view.do?codNews="+id;

			// Make a webview
			wv = (WebView) view.findViewById(R.id.webview);
			// Settings for popup window and javascript using on WebView
			wv.setWebViewClient(new WebViewClient());
			WebSettings settings = wv.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setBuiltInZoomControls(true);
			settings.setSupportZoom(true);
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
			wv.loadUrl(url);
			System.out.println("url=================" + url);
			
		}
	}
}
