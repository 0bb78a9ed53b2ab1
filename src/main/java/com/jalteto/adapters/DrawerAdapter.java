/*
 * Binds the navigation drawer rows, each showing its label and an icon fixed by position: 0
 * launcher icon, 1 images, 2 videos, 3 profile pictures, 4 cleanup. The row whose index equals the
 * static HostActivity.menuPosition gets its section colour from setSelection, and every other row
 * is reset to white. After menuPosition changes, calling notifyDataSetChanged moves the highlight
 * to the new row.
 */
package com.jalteto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalteto.HostActivity;
import com.jalteto.R;

import java.util.List;

public class DrawerAdapter extends BaseAdapter {

	private Context context;
	private List<String> drawerEntries;
	private LayoutInflater mInflater;

	public DrawerAdapter(Context context, List<String> list) {

		this.context = context;
		drawerEntries = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return drawerEntries.size();
	}

	@Override
	public Object getItem(int position) {

		return drawerEntries.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item_drawer, null);
			holder = new ViewHolder();
			holder.textViewItem = (TextView) convertView
					.findViewById(R.id.text_drawer_item);
			holder.iconItem = (ImageView) convertView
					.findViewById(R.id.image_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		try {

			holder.textViewItem.setText(drawerEntries.get(position));

			// Icons are picked by index, so entries must be supplied in this order; a position
			// above 4 keeps whatever icon a recycled view last had.
			switch (position) {
			case 0:
				holder.iconItem.setImageResource(R.drawable.ic_launcher);
				break;
			case 1:
				holder.iconItem.setImageResource(R.drawable.image);
				break;
			case 2:
				holder.iconItem.setImageResource(R.drawable.video);
				break;
			case 3:
				holder.iconItem.setImageResource(R.drawable.profile);
				break;
			case 4:
				holder.iconItem.setImageResource(R.drawable.cleanup);
				break;

			default:
				break;
			}

			// The white reset in the else branch is needed because convertView may be a recycled
			// row that was highlighted before.
			if (HostActivity.menuPosition == position) {
				setSelection(position, convertView);
			} else {
				convertView.setBackgroundResource(android.R.color.white);
			}

		} catch (Exception ex) {
		}
		return convertView;
	}

	/**
	 * Maps a position to its section colour, e.g. 2 gives drawer_video; any other position leaves
	 * the background unchanged.
	 */
	private void setSelection(int position, View view) {

		switch (position) {
		case 0:
			view.setBackgroundResource(R.color.drawer_dashboard);
			break;
		case 1:
			view.setBackgroundResource(R.color.drawer_image);
			break;
		case 2:
			view.setBackgroundResource(R.color.drawer_video);
			break;
		case 3:
			view.setBackgroundResource(R.color.drawer_profile);
			break;
		case 4:
			view.setBackgroundResource(R.color.drawer_clean);
			break;

		default:
			break;
		}
	}

	public class ViewHolder {

		TextView textViewItem;
		ImageView iconItem;
	}
}
