/*
 * Shows videos in a one-column ListView with MediaFragment's edit mode. The list is kept nowhere
 * else and open is not overridden, so a tap outside edit mode does nothing.
 */
package com.jalteto.fragments;

import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalteto.adapters.VideoAdapter;
import com.jalteto.objects.WhatsAppFile;

import java.util.ArrayList;

public class VideoFragment extends MediaFragment {

	private VideoAdapter mAdapter;

	@Override
	protected AbsListView createListView() {

		return new ListView(getActivity());
	}

	@Override
	protected ArrayList<WhatsAppFile> loadFiles() {

		return sorted(WhatsAppFile.getWhatsAppVideos());
	}

	@Override
	protected BaseAdapter createAdapter(ArrayList<WhatsAppFile> files) {

		mAdapter = new VideoAdapter(getActivity(), files);
		return mAdapter;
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

		// As in ImageFragment, the adapter's inner delete task runs, and the menu is rebuilt once
		// it finishes.
		mAdapter.new DeleteFiles() {

			@Override
			protected void onPostExecute(Void result) {

				super.onPostExecute(result);
				getSherlockActivity().supportInvalidateOptionsMenu();
			}
		}.execute();
	}
}
