/*
 * Renders a fixed three-row dashboard: row 0 is images, row 1 videos and row 2 profile pictures,
 * each with its own icon, background colour, total-size text and delete-all confirmation text. The
 * row index, not the entry text, decides which file category a row stands for, so the list passed
 * in is expected in that order. Pressing a row's clear icon opens a dialog whose confirm button
 * deletes every file of that category through WhatsAppFile.deleteFiles, refreshes the gallery,
 * redraws the list and asks DashboardFragment to update its totals.
 */
package com.jalteto.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteto.R;
import com.jalteto.fragments.DashboardFragment;
import com.jalteto.objects.WhatsAppFile;
import com.jalteto.utilities.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DashBoardListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Row labels in category order; a position above 2 gets its label but no icon, colour, size
	 * text or delete message.
	 */
	private List<String> dashboardEntries;
	private LayoutInflater mInflater;

	public DashBoardListAdapter(Context context, List<String> list) {

		this.context = context;
		dashboardEntries = list;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {

		return dashboardEntries.size();
	}

	public Object getItem(int position) {

		return dashboardEntries.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.dashboard_list, null);
			holder = new ViewHolder();
			holder.textViewItem = (TextView) convertView
					.findViewById(R.id.textTitle);
			holder.textViewSize = (TextView) convertView
					.findViewById(R.id.textSize);
			holder.iconItem = (ImageView) convertView
					.findViewById(R.id.imageViewImages);
			holder.removeItem = (ImageView) convertView
					.findViewById(R.id.imageViewClear);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Any exception while binding is swallowed, and the partly bound row is still returned.
		try {

			holder.textViewItem.setText(dashboardEntries.get(position));

			switch (position) {
			case 0:
				holder.iconItem.setImageResource(R.drawable.image);
				convertView.setBackgroundResource(R.color.drawer_image);
				// getTotalSize calls WhatsAppFile's listing method each time a row is bound, so
				// redrawing the list recomputes every size.
				holder.textViewSize.setText(getTotalSize(0));
				// The message is stored on the holder so the click listener, which captures the
				// holder, shows the text for the row as it was last bound.
				holder.message = context.getResources().getString(
						R.string.message_delete_all_images);
				break;

			case 1:
				holder.iconItem.setImageResource(R.drawable.video);
				convertView.setBackgroundResource(R.color.drawer_video);
				holder.textViewSize.setText(getTotalSize(1));
				holder.message = context.getResources().getString(
						R.string.message_delete_all_videos);
				break;

			case 2:
				holder.iconItem.setImageResource(R.drawable.profile);
				convertView.setBackgroundResource(R.color.drawer_profile);
				holder.textViewSize.setText(getTotalSize(2));
				holder.message = context.getResources().getString(
						R.string.message_delete_all_profilepics);
				break;

			default:
				break;
			}

			// A new listener replaces the previous one on every bind; position is captured as
			// final so the dialog acts on the row it was opened from.
			holder.removeItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
							context);
					dialogBuilder
							.setMessage(holder.message)
							.setTitle("DELETE")
							.setPositiveButton(R.string.delete,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {

											// Same index-to-category mapping as the binding switch
											// above, so the two must change together.
											switch (position) {
											case 0:
												WhatsAppFile.deleteFiles(WhatsAppFile.IMAGE);
												break;
											case 1:
												WhatsAppFile.deleteFiles(WhatsAppFile.VIDEO);
												break;
											case 2:
												WhatsAppFile.deleteFiles(WhatsAppFile.PROFILE_PICS);
												break;
											default:
												break;
											}

											Utility.GalleryRefresh(context);
											// Rebinding the rows makes getTotalSize recompute the
											// size strings after the deletion.
											notifyDataSetChanged();
											// Any failure in DashboardFragment.showTotalSize is
											// ignored so that the dialog is still dismissed.
											try {
												DashboardFragment
														.showTotalSize();
											} catch (Exception e) {
											}

											dialog.dismiss();
										}
									})
							.setNegativeButton(R.string.cancel,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {

											dialog.dismiss();
										}
									});

					AlertDialog dialog = dialogBuilder.create();
					dialog.show();
				}
			});

		} catch (Exception ex) {
		}
		return convertView;
	}

	/**
	 * Builds "Size: " followed by WhatsAppFile.getTotalFileSize for the category at this index;
	 * any other index yields "Size: 0Mb".
	 */
	private String getTotalSize(int position) {

		String sizeText = "Size: ";
		switch (position) {
		case 0:
			final ArrayList<WhatsAppFile> imageFiles = WhatsAppFile
					.getWhatsAppImages();
			if (imageFiles != null && imageFiles.size() > 0) {
				// Reversal is skipped for a null or empty list, but a null list is still passed on
				// to getTotalFileSize.
				Collections.reverse(imageFiles);
			}
			sizeText += WhatsAppFile.getTotalFileSize(imageFiles);
			break;
		case 1:
			final ArrayList<WhatsAppFile> videoFiles = WhatsAppFile
					.getWhatsAppVideos();
			if (videoFiles != null && videoFiles.size() > 0) {
				Collections.reverse(videoFiles);
			}
			sizeText += WhatsAppFile.getTotalFileSize(videoFiles);
			break;
		case 2:
			final ArrayList<WhatsAppFile> profileFiles = WhatsAppFile
					.getWhatsAppProfilePics();
			if (profileFiles != null && profileFiles.size() > 0) {
				Collections.reverse(profileFiles);
			}
			sizeText += WhatsAppFile.getTotalFileSize(profileFiles);
			break;

		default:
			sizeText += "0Mb";
			break;
		}

		return sizeText;
	}

	/**
	 * Cached child views of one row plus the confirmation text for that row's delete dialog.
	 */
	public class ViewHolder {

		TextView textViewItem;
		TextView textViewSize;
		ImageView iconItem;
		ImageView removeItem;
		String message = "";
	}
}
