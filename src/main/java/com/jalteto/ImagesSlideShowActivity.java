/*
 * Shows a swipeable pager of images that another screen has already loaded into a static list,
 * opening on the page the caller asked for. onCreate inflates the layout and runs initGlobal,
 * which adds a banner ad when the device is online, sets up the action bar with an up button and
 * then reads the launch intent. The "intent" extra picks which static list backs the pager,
 * ImageFragment.imageFiles or ProfilePicsFragment.imageFiles, so that list must be filled before
 * this activity starts.
 */
package com.jalteto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jalteto.adapters.ImageSlideShowAdapter;
import com.jalteto.fragments.ImageFragment;
import com.jalteto.fragments.ProfilePicsFragment;
import com.jalteto.utilities.Utility;

public class ImagesSlideShowActivity extends SherlockActivity {

	private ViewPager viewPager;
	/**
	 * Starting page index from the "position" extra; it defaults to 0 and is applied only once an
	 * adapter has been set.
	 */
	private int position;
	private String mIntentType;
	private AdView adView;
	private ActionBar mActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageslidshow);
		initGlobal();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The up arrow closes the activity rather than navigating to a parent screen.
		if (item.getItemId() == android.R.id.home)
			finish();
		return super.onOptionsItemSelected(item);
	}

	private void initGlobal() {

		if (Utility.isOnline(ImagesSlideShowActivity.this))
			startAdmobAd();

		mActionBar = getSupportActionBar();
		mActionBar.setTitle("");
		mActionBar.setHomeButtonEnabled(true);
		mActionBar.setDisplayHomeAsUpEnabled(true);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// Must run after viewPager is looked up, because loadSlideShow sets its adapter.
		getIntentData();
	}

	private void getIntentData() {

		Intent intent = getIntent();
		// Both extras are required; if either is missing, no adapter is set and the pager stays
		// empty.
		if (intent.hasExtra("position") && intent.hasExtra("intent")) {
			position = intent.getIntExtra("position", 0);
			mIntentType = intent.getStringExtra("intent");

			loadSlideShow(mIntentType);
		}
	}

	private void loadSlideShow(String intentType) {

		if (intentType.equals("images")) {
			// A null or empty list leaves the pager without an adapter, as does any intent type
			// other than "images" or "profilepics".
			if (ImageFragment.imageFiles != null
					&& ImageFragment.imageFiles.size() > 0) {
				ImageSlideShowAdapter adapter = new ImageSlideShowAdapter(
						ImagesSlideShowActivity.this, ImageFragment.imageFiles);
				viewPager.setAdapter(adapter);
				// setCurrentItem comes after setAdapter because the pager has no pages to move to
				// before that.
				viewPager.setCurrentItem(position);
			}
		} else if (intentType.equals("profilepics")) {
			if (ProfilePicsFragment.imageFiles != null
					&& ProfilePicsFragment.imageFiles.size() > 0) {
				ImageSlideShowAdapter adapter = new ImageSlideShowAdapter(
						ImagesSlideShowActivity.this,
						ProfilePicsFragment.imageFiles);
				viewPager.setAdapter(adapter);
				viewPager.setCurrentItem(position);
			}
		}
	}

	public void startAdmobAd() {

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");

		// The banner is appended to the layout_ad container in the activity layout, which must
		// exist whenever the device is online.
		RelativeLayout relativeAdd = (RelativeLayout) findViewById(R.id.layout_ad);

		relativeAdd.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
}
