/*
 * Supplies list rows built from a list of string maps: each row inflates the list_row layout and
 * copies the id, date, title, sea and unum entries into five text views. The row at position zero
 * also shows its title and date in red.
 */
package kr.re.nfrdi.utill;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import kr.re.nfrdi.redtidenews.R;

public class ListViewAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * One map per row; a key missing from a map makes get return null, which is passed straight to
     * setText.
     */
    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater = null;
	
    public ListViewAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        data=d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position itself rather than the map, so callers needing row data must index
        // the data list directly.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
      
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = inflater.inflate(R.layout.list_row, null);
		TextView srcode = (TextView) rowView.findViewById(R.id.srcode);
		TextView code = (TextView) rowView.findViewById(R.id.code);
		TextView msg = (TextView) rowView.findViewById(R.id.msg);
		final TextView msg2 = (TextView) rowView.findViewById(R.id.msg2);
		TextView numText = (TextView) rowView.findViewById(R.id.unum);

		HashMap<String, String> news = data.get(position);
        // Only position zero turns red; every call inflates a fresh row, so other positions need
        // no color reset.
        if(position == 0){
        	// the first row is highlighted in red
        	msg.setTextColor(Color.RED);
        	code.setTextColor(Color.RED);
        	srcode.setText(news.get("id")); 
        	code.setText(news.get("date")); 
        	msg.setText(news.get("title")); 
        	msg2.setText(news.get("sea")); 
        	numText.setText(news.get("unum")); 
        }else{
        	// Setting all values in listview
        	srcode.setText(news.get("id")); 
        	code.setText(news.get("date")); 
        	msg.setText(news.get("title")); 
        	msg2.setText(news.get("sea")); 
        	numText.setText(news.get("unum")); 
         }
        return rowView;
    }
}
