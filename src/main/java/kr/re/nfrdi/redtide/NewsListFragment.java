/*
 * Shows a list of bulletins fetched as JSON and opens a report fragment for the one tapped.
 * onCreateView sets the list's tap handler and starts GetMessages. GetMessages shows a progress
 * dialog the user cannot cancel, downloads and parses the messages off the main thread into
 * newsList, then binds newsList to the list. A tap reads newsList by position, so the rows and the
 * map entries share one order.
 */
package kr.re.nfrdi.redtide;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import kr.re.nfrdi.db.ServiceHandler;
import kr.re.nfrdi.redtidenews.R;
import kr.re.nfrdi.utill.ListViewAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the bulletins from url, newest first. A tap shows that bulletin's report.
 */
public class NewsListFragment extends Fragment {

	ListView list;
	String url = "http://www.fisheries-institute.example/rsh/android/json_data17.jsp";

	private ProgressDialog pDialog;

	private static final String TAG_MESSAGES = "messages";
	/**
	 * Each message must carry all five keys; a missing one makes getString throw, which ends the
	 * loop with the earlier entries kept.
	 */
	private static final String[] TAGS = { "id", "date", "title", "sea", "unum" };

	ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();

	/**
	 * Stays null when the response is null or is not a JSON object with a messages array, and
	 * onPostExecute treats that as a failed fetch.
	 */
	JSONArray messages = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.news_list, container, false);

		list = (ListView) view.findViewById(R.id.news_list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("srcode", newsList.get(position).get("id"));
				bundle.putString("unum", newsList.get(position).get("unum"));

				main_fragment newFragment = new main_fragment();
				newFragment.setArguments(bundle);

				// Replacing rather than adding leaves only the report in fragment_place.
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.replace(R.id.fragment_place, newFragment);
				transaction.commit();
			}
		});

		new GetMessages().execute();
		return view;
	}

	private class GetMessages extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			String jsonStr = new ServiceHandler().makeServiceCall(url, ServiceHandler.GET);

			if (jsonStr != null) {
				try {
					messages = new JSONObject(jsonStr).getJSONArray(TAG_MESSAGES);

					// The server lists the oldest first; each entry goes to the top.
					for (int i = 0; i < messages.length(); i++) {
						JSONObject c = messages.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						for (String tag : TAGS) {
							map.put(tag, c.getString(tag));
						}
						// Inserting at index 0 reverses the order, so server entries A, B, C end
						// up as C, B, A.
						newsList.add(0, map);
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
			if (pDialog.isShowing()) {
				// A null messages means the fetch or parse failed before any bulletin was read, so
				// the host activity is closed.
				if (messages == null) {
					Toast.makeText(getActivity(), "서버점검중입니다.", Toast.LENGTH_SHORT)
					.show();
					getActivity().finish();
				}
				pDialog.dismiss();
			}
			// Bound even after finish(), with whatever newsList holds.
			list.setAdapter(new ListViewAdapter(getActivity(), newsList));
		}
	}
}
