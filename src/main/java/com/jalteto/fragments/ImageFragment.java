/*
 * Shows images in a three-column grid with MediaFragment's edit mode. The loaded list is kept in
 * the static imageFiles. A tap starts the slide show at the tapped position, and its "intent"
 * extra names which static list the slide show pages over.
 */
package com.jalteto.fragments;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.jalteto.ImagesSlideShowActivity;
import com.jalteto.adapters.ImageAdapter;
import com.jalteto.objects.WhatsAppFile;

import java.util.ArrayList;

public class ImageFragment extends MediaFragment {

	private static final int COLUMNS = 3;

	/**
	 * Replaced on every load; ProfilePicsFragment declares its own field of the same name, so its
	 * loads leave this one alone.
	 */
	public static ArrayList<WhatsAppFile> imageFiles;

	private ImageAdapter mAdapter;

	@Override
	protected AbsListView createListView() {

		GridView gridView = new GridView(getActivity());
		gridView.setNumColumns(COLUMNS);
		return gridView;
	}

	@Override
	protected ArrayList<WhatsAppFile> loadFiles() {

		imageFiles = sorted(WhatsAppFile.getWhatsAppImages());
		return imageFiles;
	}

	/** The slide show's "intent" extra, which tells it whose list to show. */
	protected String getIntentType() {

		return "images";
	}

	@Override
	protected BaseAdapter createAdapter(ArrayList<WhatsAppFile> files) {

		// Each cell is a third of the screen width: a 1080-pixel-wide screen gives 360-pixel
		// cells.
		mAdapter = new ImageAdapter(getActivity(), files, getResources()
				.getDisplayMetrics().widthPixels / COLUMNS);
		return mAdapter;
	}

	@Override
	protected void open(int position) {

		Intent intent = new Intent(getActivity(), ImagesSlideShowActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("intent", getIntentType());
		startActivity(intent);
	}

	@Override
	protected void selectAll() {

		mAdapter.selectAll();
	}

	@Override
	protected void removeSelection() {

		mAdapter.removeSelection();
	}

	@Override
	protected void deleteSelected() {

		// The task is an inner class of this adapter, so it works on that adapter's selection;
		// once it finishes, the menu is rebuilt so onCreateOptionsMenu reads Global.editMode
		// again.
		mAdapter.new DeleteFiles() {

			@Override
			protected void onPostExecute(Void result) {

				super.onPostExecute(result);
				getSherlockActivity().supportInvalidateOptionsMenu();
			}
		}.execute();
	}
}
