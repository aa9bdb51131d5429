/*
 * Builds a fixed list of four organism photos with their names and shows it in photo_grid through
 * GridAdapter, one photo_row cell per item.
 */
package kr.re.nfrdi.redtide;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

import kr.re.nfrdi.redtidenews.R;

/**
 * Photos of the red tide organisms that the alert criteria name.
 */
public class PhotoFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_grid, container, false);

		ArrayList<GridItem> itemList = new ArrayList<GridItem>();
		// The order added here is the order of the grid cells, and AppScreensTest checks these
		// four names in this order.
		itemList.add(new GridItem(R.drawable.chattonella, "Chattonella sp."));
		itemList.add(new GridItem(R.drawable.cochlodinium, "Cochlodinium sp."));
		itemList.add(new GridItem(R.drawable.gyrodinium, "Gyrodinium sp."));
		itemList.add(new GridItem(R.drawable.karenia, "Karenia mikimotoi"));

		GridView grid = (GridView) view.findViewById(R.id.photo_grid);
		grid.setAdapter(new GridAdapter(getActivity(), R.layout.photo_row, itemList));
		return view;
	}
}
