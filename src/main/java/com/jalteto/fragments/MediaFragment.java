/*
 * Shares the list-screen logic of the image, profile picture and video screens. onCreateView asks
 * the subclass for a list view, then reload asks it for the sorted files and an adapter over them;
 * taps and long presses index into that same list of files. Edit mode lives in the static
 * Global.editMode, shared by every screen, so it is turned off when the view goes and when the
 * menu is cancelled. Each change is followed by a menu invalidation, so onCreateOptionsMenu shows
 * or hides the edit actions.
 */
package com.jalteto.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.jalteto.R;
import com.jalteto.objects.Global;
import com.jalteto.objects.WhatsAppFile;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A screen of media files with an edit mode: a long press turns it on, a tap then picks or
 * unpicks, and the action bar selects all, deletes the picked files or cancels.
 */
public abstract class MediaFragment extends SherlockFragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * The list handed to createAdapter; positions from the list view index straight into it.
	 */
	private ArrayList<WhatsAppFile> mFiles;
	private AbsListView mListView;
	private BaseAdapter mAdapter;

	protected abstract AbsListView createListView();

	protected abstract ArrayList<WhatsAppFile> loadFiles();

	protected abstract BaseAdapter createAdapter(ArrayList<WhatsAppFile> files);

	protected abstract void selectAll();

	protected abstract void removeSelection();

	protected abstract void deleteSelected();

	/** A tap outside edit mode. */
	protected void open(int position) {
	}

	/** Never null, newest first. */
	protected static ArrayList<WhatsAppFile> sorted(ArrayList<WhatsAppFile> files) {

		// A null from the loader becomes an empty list, so adapters and onItemClick never see
		// null; the sort works in place, and the same list is returned.
		if (files == null)
			files = new ArrayList<WhatsAppFile>();
		// Only the compare method of this WhatsAppFile is used; ImagesTest shows the result: the
		// most recently modified file comes first.
		Collections.sort(files, new WhatsAppFile(""));
		return files;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Without this, onCreateOptionsMenu is never called and the edit actions cannot appear.
		setHasOptionsMenu(true);
		mListView = createListView();
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
		reload();
		return mListView;
	}

	/** Fills the list from disk. */
	private void reload() {

		mFiles = loadFiles();
		mAdapter = createAdapter(mFiles);
		mListView.setAdapter(mAdapter);
		// Rebuilds the menu so it matches Global.editMode for this screen.
		getSherlockActivity().supportInvalidateOptionsMenu();
	}

	@Override
	public void onDestroyView() {

		// Global.editMode outlives this fragment; without this line the next screen would start in
		// edit mode.
		Global.editMode = false;
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (Global.editMode) {
			// Toggles the mark in place; notifyDataSetChanged makes the adapter redraw the rows
			// with it.
			mFiles.get(position).setSelected(!mFiles.get(position).isSelected());
			mAdapter.notifyDataSetChanged();
		} else {
			open(position);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// A long press both starts edit mode and picks the pressed item, so delete can follow at
		// once; returning true stops the tap handler from also firing.
		Global.editMode = true;
		mFiles.get(position).setSelected(true);
		mAdapter.notifyDataSetChanged();
		getSherlockActivity().supportInvalidateOptionsMenu();
		return true;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		if (Global.editMode)
			inflater.inflate(R.menu.edit, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.action_select_all:
			selectAll();
			return true;
		case R.id.action_delete:
			deleteSelected();
			return true;
		case R.id.action_cancel:
			// Cleared before the menu is rebuilt, so onCreateOptionsMenu leaves the edit actions
			// out.
			Global.editMode = false;
			removeSelection();
			getSherlockActivity().supportInvalidateOptionsMenu();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
