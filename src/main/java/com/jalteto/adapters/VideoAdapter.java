/*
 * Backs a list of video files showing each file's name, size text and a thumbnail loaded by
 * LocalImageLoader, with a multi-select delete mode. While the static Global.editMode is on, each
 * row shows a tick or untick icon according to the file's own selected flag, which selectAll and
 * removeSelection set for every item. DeleteFiles deletes the selected files from disk in the
 * background, then removes them from the shared list on the UI thread, refreshes the gallery and
 * redraws the rows.
 */
package com.jalteto.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteto.R;
import com.jalteto.objects.Global;
import com.jalteto.objects.WhatsAppFile;
import com.jalteto.utilities.LocalImageLoader;
import com.jalteto.utilities.Utility;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<WhatsAppFile> videoFiles;
	private LayoutInflater mInflater;
	/**
	 * Built with the default image as placeholder; getView asks it to fill each row's thumbnail
	 * from the file path.
	 */
	private LocalImageLoader imageLoader;

	public VideoAdapter(Context context, ArrayList<WhatsAppFile> videoFiles) {

		this.context = context;
		imageLoader = new LocalImageLoader(context, R.drawable.defaultimage,
				true);
		this.videoFiles = videoFiles;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {

		return videoFiles.size();
	}

	public Object getItem(int position) {

		return videoFiles.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public void removeSelection() {

		for (int i = 0; i < videoFiles.size(); i++) {
			videoFiles.get(i).setSelected(false);
		}
		notifyDataSetChanged();
	}

	public void selectAll() {

		for (int i = 0; i < videoFiles.size(); i++) {
			videoFiles.get(i).setSelected(true);
		}
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_video, null);
			holder = new ViewHolder();
			holder.videoThumbnail = (ImageView) convertView
					.findViewById(R.id.image_thumb);
			holder.textName = (TextView) convertView
					.findViewById(R.id.textview_title);
			holder.textSize = (TextView) convertView
					.findViewById(R.id.textview_size);
			holder.textLength = (TextView) convertView
					.findViewById(R.id.textview_duration);
			holder.checkItem = (ImageView) convertView
					.findViewById(R.id.image_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {

			holder.textName.setText(videoFiles.get(position).getName());
			holder.textSize.setText(videoFiles.get(position).getSize());
			// The title colour is set on every bind, so recycled rows always get it.
			holder.textName.setTextColor(Color.parseColor("#CC0000"));
			imageLoader.load(videoFiles.get(position).getLocation(),
					holder.videoThumbnail);

			// In edit mode the icon reflects each item's selected flag; otherwise it is made
			// INVISIBLE, keeping its space in the row, and reset to untick.
			if (Global.editMode) {
				holder.checkItem.setVisibility(View.VISIBLE);
				if (videoFiles.get(position).isSelected()) {
					holder.checkItem.setBackgroundResource(R.drawable.tick);
				} else {
					holder.checkItem.setBackgroundResource(R.drawable.untick);
				}
			} else {
				holder.checkItem.setVisibility(View.INVISIBLE);
				holder.checkItem.setBackgroundResource(R.drawable.untick);
			}

		} catch (Exception e) {
		}

		return convertView;
	}

	public class ViewHolder {

		ImageView videoThumbnail;
		TextView textName;
		TextView textSize;
		TextView textLength;
		ImageView checkItem;
	}

	public class DeleteFiles extends AsyncTask<Void, Void, Void> {

		ProgressDialog pd;

		@Override
		protected void onPreExecute() {

			pd = new ProgressDialog(context);
			pd.setMessage("Deleting Videos...");
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Runs off the UI thread and only reads the list; entries are removed later in
			// onPostExecute. Missing files are skipped, and a failed delete is not reported.
			for (int i = 0; i < videoFiles.size(); i++) {

				if (videoFiles.get(i).isSelected()) {

					File file = new File(videoFiles.get(i).getLocation());
					if (file.exists()) {
						file.delete();
					}
				}
			}
			// editMode is cleared here in the background and again on the UI thread after removal.
			Global.editMode = false;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {
				pd.dismiss();
				// Walks backwards so each remove(i) leaves the indices still to be visited
				// unchanged; with selected items at 0 and 1, index 1 goes first, then index 0.
				for (int i = videoFiles.size() - 1; i >= 0; i--) {
					if (videoFiles.get(i).isSelected())
						videoFiles.remove(i);
				}
				// Rebinding after this hides every selection icon, since edit mode is now off.
				Utility.GalleryRefresh(context);
				notifyDataSetChanged();
				Global.editMode = false;
			} catch (Exception e) {
			}
			super.onPostExecute(result);
		}
	}
}
