/*
 * Feeds a grid of image thumbnails and supports deleting several images at once. getView loads
 * each file through Picasso, cropped to a square of imageDimension pixels, and while the static
 * Global.editMode is on it overlays a dark tint and tick on selected items or an untick icon on
 * the rest. Selection lives on the WhatsAppFile objects themselves, set through selectAll,
 * removeSelection or by callers. DeleteFiles then removes the selected files from disk in the
 * background and from the list on the UI thread, and since the adapter keeps the caller's list
 * reference, the caller sees those removals.
 */
package com.jalteto.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.jalteto.R;
import com.jalteto.objects.Global;
import com.jalteto.objects.WhatsAppFile;
import com.jalteto.utilities.Utility;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<WhatsAppFile> imageFiles;
	private LayoutInflater mInflater;
	/**
	 * Side length in pixels for both the thumbnail and the selection overlay.
	 */
	private int imageDimension;

	public ImageAdapter(Context context, ArrayList<WhatsAppFile> imageFiles,
			int imageDimension) {

		this.context = context;
		this.imageFiles = imageFiles;
		this.imageDimension = imageDimension;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {

		return imageFiles.size();
	}

	public Object getItem(int position) {

		return imageFiles.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public void removeSelection() {

		for (int i = 0; i < imageFiles.size(); i++) {
			imageFiles.get(i).setSelected(false);
		}
		notifyDataSetChanged();
	}

	public void selectAll() {

		for (int i = 0; i < imageFiles.size(); i++) {
			imageFiles.get(i).setSelected(true);
		}
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.grid_item_image, null);
			holder = new ViewHolder();
			holder.imageItem = (ImageView) convertView
					.findViewById(R.id.image_thumb);
			// The overlay is given the same size as the thumbnail so its tint covers the image
			// exactly.
			holder.imageItem.setLayoutParams(new RelativeLayout.LayoutParams(
					imageDimension, imageDimension));
			holder.checkItem = (ImageView) convertView
					.findViewById(R.id.image_check);
			holder.checkItem.setLayoutParams(new RelativeLayout.LayoutParams(
					imageDimension, imageDimension));
			holder.tickItem = (ImageView) convertView
					.findViewById(R.id.image_tick);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {

			Picasso.with(context)
					.load("file://"
							+ imageFiles.get(position).getLocation())
					.placeholder(R.drawable.defaultimage)
					.error(R.drawable.defaultimage).resize(imageDimension,imageDimension)
					.centerCrop().into(holder.imageItem);

			if (Global.editMode) {

				if (imageFiles.get(position).isSelected()) {
					// A selected item gets a semi-transparent black overlay plus the tick icon.
					holder.checkItem.setImageDrawable(new ColorDrawable(Color
							.parseColor("#64000000")));
					holder.tickItem.setVisibility(View.VISIBLE);
					holder.tickItem.setImageResource(R.drawable.tick);
				} else {
					holder.checkItem.setImageDrawable(new ColorDrawable(
							Color.TRANSPARENT));
					holder.tickItem.setVisibility(View.VISIBLE);
					holder.tickItem.setImageResource(R.drawable.untick);
				}
			} else {
				// Outside edit mode the overlay is cleared and the tick hidden, which also resets
				// views recycled from edit mode.
				holder.checkItem.setImageDrawable(new ColorDrawable(
						Color.TRANSPARENT));
				holder.tickItem.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

		return convertView;
	}

	public class ViewHolder {

		ImageView imageItem;
		ImageView checkItem;
		ImageView tickItem;
	}

	public class DeleteFiles extends AsyncTask<Void, Void, Void> {

		ProgressDialog pd;

		@Override
		protected void onPreExecute() {

			pd = new ProgressDialog(context);
			pd.setMessage("Deleting Images...");
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Runs off the UI thread and only reads the list; entries are removed later in
			// onPostExecute. Missing files are skipped, and a failed delete is not reported.
			for (int i = 0; i < imageFiles.size(); i++) {

				if (imageFiles.get(i).isSelected()) {

					File file = new File(imageFiles.get(i).getLocation());
					if (file.exists()) {
						file.delete();
					}
				}
			}
			Global.editMode = false;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {
				pd.dismiss();
				// Iterates backwards so remove(i) never shifts an index still to be checked; with
				// selected items at 1 and 2, index 2 is removed first and index 1 stays valid.
				for (int i = imageFiles.size() - 1; i >= 0; i--) {
					if (imageFiles.get(i).isSelected())
						imageFiles.remove(i);
				}
				// The grid is then redrawn with edit mode off, so tick overlays disappear.
				Utility.GalleryRefresh(context);
				notifyDataSetChanged();
				Global.editMode = false;
			} catch (Exception e) {
			}
			super.onPostExecute(result);
		}
	}
}
