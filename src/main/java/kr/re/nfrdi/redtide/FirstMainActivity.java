/*
 * Presents a menu of buttons, each of which opens a screen by starting an activity with an "idx"
 * extra. The info, photo and cast buttons start MainActivity with 2, 3 or 4, and newest starts
 * FinalMainActivity with 1. Back presses go to a BackPressCloseHandler built in onCreate.
 */
package kr.re.nfrdi.redtide;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import kr.re.nfrdi.redtidenews.R;

public class FirstMainActivity extends AppCompatActivity {

	ImageButton info;
	Button newest, photo, cast;
	/**
	 * Same values as FinalMainActivity's constants of the same names.
	 */
	public final static int main_fragment = 1;
	public final static int AppInfoFragment = 2;
	public final static int PhotoFragment = 3;
	public final static int CastFragment = 4;
	public final static int NewsListFragment = 5;
	public final static int settingfragment = 6;
	private Typeface mTypeface;

	private BackPressCloseHandler backPressCloseHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.first_main_activity);
		getSupportActionBar().hide();
		backPressCloseHandler = new BackPressCloseHandler(this);

		info = (ImageButton) findViewById(R.id.info);

		info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The application context only supplies the package for the target component;
				// startActivity is called on this activity, so no new-task flag is needed.
				Intent intent = new Intent(getApplicationContext(),
						MainActivity.class);
				intent.putExtra("idx", AppInfoFragment);
				FirstMainActivity.this.startActivity(intent);

			}
		});

		newest = (Button) findViewById(R.id.newest);
		newest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						FinalMainActivity.class);
				intent.putExtra("idx", main_fragment);
				startActivity(intent);


			}
		});

		photo = (Button) findViewById(R.id.photo);
		photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						MainActivity.class);


				intent.putExtra("idx", PhotoFragment);
				FirstMainActivity.this.startActivity(intent);

			}
		});

		cast = (Button) findViewById(R.id.cast);
		cast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						MainActivity.class);
				intent.putExtra("idx", CastFragment);
				FirstMainActivity.this.startActivity(intent);
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Back handling is left wholly to backPressCloseHandler, and super.onBackPressed is not
		// called.
		backPressCloseHandler.onBackPressed();
	}

	/**
	 * Walks the tree depth-first: each TextView, Buttons included since they extend TextView, gets
	 * mTypeface, nested ViewGroups are recursed into, and other views are skipped.
	 */
	void setGlobalFont(ViewGroup root) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child instanceof TextView)
				((TextView) child).setTypeface(mTypeface);
			else if (child instanceof ViewGroup)
				setGlobalFont((ViewGroup) child);
		}
	}
}
