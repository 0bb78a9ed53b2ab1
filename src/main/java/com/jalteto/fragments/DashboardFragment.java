/*
 * Builds the dashboard as a ListView of the dashboard_entries rows with a footer, not selectable,
 * that shows the size of all media. showTotalSize is static and writes to the static footer view,
 * so other code can refresh the total, but only after onCreateView has created that view.
 */
package com.jalteto.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.jalteto.R;
import com.jalteto.adapters.DashBoardListAdapter;
import com.jalteto.objects.WhatsAppFile;

import java.util.ArrayList;
import java.util.Arrays;

public class DashboardFragment extends SherlockFragment {

	/** The total line of the dashboard on screen. */
	private static TextView textTotal;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ListView listView = new ListView(getActivity());
		textTotal = new TextView(getActivity());
		textTotal.setPadding(24, 24, 24, 24);
		listView.addFooterView(textTotal, null, false);
		listView.setAdapter(new DashBoardListAdapter(getActivity(), Arrays
				.asList(getResources().getStringArray(R.array.dashboard_entries))));
		// Example from DashboardTest: 1.5 MB of images, 2 MB of video and 0.5 MB of profile
		// pictures give "Total: 4 Mb".
		showTotalSize();
		return listView;
	}

	/** Shows the total size of the images, videos and profile pictures. */
	public static void showTotalSize() {

		ArrayList<WhatsAppFile> files = WhatsAppFile.getAllWhatsAppMedias();
		ArrayList<WhatsAppFile> profilePics = WhatsAppFile.getWhatsAppProfilePics();
		// A null profile list is skipped, so the total still covers the other media.
		if (profilePics != null)
			files.addAll(profilePics);
		textTotal.setText(textTotal.getContext().getString(R.string.total_size,
				WhatsAppFile.getTotalFileSize(files)));
	}
}
