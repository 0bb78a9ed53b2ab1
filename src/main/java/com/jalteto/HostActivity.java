/*
 * Hosts the app's screens behind a side drawer. onCreate fills the drawer from the drawer_entries
 * array and shows entry 0. Every drawer tap goes through selectItem, which either swaps the
 * fragment in content_frame or, for the last entry, asks before emptying the media folder. The
 * chosen index is stored in the static menuPosition before notifyDataSetChanged, so the adapter
 * redraws with the new highlight. The action bar's home button opens or closes the drawer.
 */
package com.jalteto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.jalteto.adapters.DrawerAdapter;
import com.jalteto.fragments.DashboardFragment;
import com.jalteto.fragments.ImageFragment;
import com.jalteto.fragments.ProfilePicsFragment;
import com.jalteto.fragments.VideoFragment;
import com.jalteto.objects.WhatsAppFile;
import com.jalteto.utilities.Utility;

import java.util.Arrays;

public class HostActivity extends SherlockFragmentActivity {

	/** The chosen drawer entry, which DrawerAdapter highlights. */
	public static int menuPosition = 0;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private DrawerAdapter mDrawerAdapter;
	private String[] mTitles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_host);

		// Title indexes match drawer positions, and selectItem uses them as screen titles, so
		// entries 0 to 3 must line up with the fragments chosen in its switch.
		mTitles = getResources().getStringArray(R.array.drawer_entries);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerAdapter = new DrawerAdapter(this, Arrays.asList(mTitles));
		mDrawerList.setAdapter(mDrawerAdapter);
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				selectItem(position);
			}
		});

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Runs on every creation, so the dashboard is shown and menuPosition goes back to 0.
		selectItem(0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// No drawer toggle is attached, so the home button is handled here by hand and the event
		// is consumed.
		if (item.getItemId() == android.R.id.home) {
			if (mDrawerLayout.isDrawerOpen(mDrawerList))
				mDrawerLayout.closeDrawer(mDrawerList);
			else
				mDrawerLayout.openDrawer(mDrawerList);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void selectItem(int position) {

		// Set first so the notifyDataSetChanged call below redraws rows with the new highlight;
		// for entry 4 the highlight moves there while the dialog is up.
		menuPosition = position;
		// Entry 4 opens no screen: the current fragment and title stay until the dialog's delete
		// button calls selectItem(0).
		if (position == 4) {
			cleanUp();
		} else {
			Fragment fragment;
			switch (position) {
			case 1:
				fragment = new ImageFragment();
				break;
			case 2:
				fragment = new VideoFragment();
				break;
			case 3:
				fragment = new ProfilePicsFragment();
				break;
			default:
				fragment = new DashboardFragment();
				break;
			}
			// replace drops the fragment already in content_frame; for the media screens its
			// onDestroyView then turns edit mode off.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, fragment).commit();
			setTitle(mTitles[position]);
		}
		mDrawerAdapter.notifyDataSetChanged();
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	/** Asks, then empties the whole media folder and shows the dashboard. */
	private void cleanUp() {

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage(R.string.message_clean_up).setTitle("DELETE")
				.setPositiveButton(R.string.delete,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								// The gallery refresh and the toast run whether or not clearing
								// worked; cleaned only picks the message.
								boolean cleaned = WhatsAppFile.clearWhatsAppDir();
								Utility.GalleryRefresh(HostActivity.this);
								Toast.makeText(HostActivity.this,
										cleaned ? R.string.cleaned : R.string.not_cleaned,
										Toast.LENGTH_SHORT).show();
								// Going back to the dashboard rebuilds its sizes from the now
								// empty folder.
								selectItem(0);
							}
						}).setNegativeButton(R.string.cancel, null);
		dialogBuilder.create().show();
	}
}
