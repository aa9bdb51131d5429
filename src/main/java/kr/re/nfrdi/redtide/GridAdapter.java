/*
 * Binds GridItem entries to grid cells built from the rowResourceId layout, showing each item's
 * image resource (src) and text (getMsg), and reuses a recycled cell when one is passed in.
 */
package kr.re.nfrdi.redtide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.re.nfrdi.redtidenews.R;

public class GridAdapter  extends ArrayAdapter<GridItem> {
	
	private Context context;
	private int rowResourceId;
	
	private ArrayList<GridItem> itemList;

	public GridAdapter(Context con, int rowResourceId, ArrayList<GridItem> itemList) {

		super(con, rowResourceId, itemList);
		this.itemList = itemList;
		this.context = con;
		this.rowResourceId = rowResourceId;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			// LayoutInflater : 레이아웃의 원시코드를 인플레션하는 역할 (역으로 생각해서 즉 원시코드에서 레이아웃을 따로 추출.
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// With a null root, the layout_ attributes on the row layout's top view are ignored.
			view = vi.inflate(rowResourceId, null);

		}

		final GridItem item = itemList.get(position);

		// Null items, and rows without photoimage or phototext, are left untouched, so a recycled
		// cell keeps its earlier content.
		if (item != null) {
			ImageView photoImage = (ImageView) view.findViewById(R.id.photoimage);
			TextView photoText = (TextView) view.findViewById(R.id.phototext);


			if (photoImage != null) { //이미지를 화면에 셋팅
				photoImage.setImageResource(item.src);
			}

			if(photoText != null){ //이름 텍스트를 셋팅 
				photoText.setText(item.getMsg());
			}
		}

		return view;
	}

}
