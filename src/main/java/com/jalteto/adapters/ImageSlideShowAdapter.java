/*
 * Pages one image per position for a ViewPager over a list of WhatsAppFile. Each page is a new
 * ImageView that Picasso fills from the file's location, and that view is also the page's key.
 */
package com.jalteto.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.jalteto.R;
import com.jalteto.objects.WhatsAppFile;

import java.util.ArrayList;

public class ImageSlideShowAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<WhatsAppFile> imageFiles;

	public ImageSlideShowAdapter(Context context,
			ArrayList<WhatsAppFile> imageFiles) {

		this.context = context;
		this.imageFiles = imageFiles;
	}

	@Override
	public int getCount() {

		return imageFiles.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		// instantiateItem returns the ImageView itself as its key, so identity is the whole match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		ImageView imageView = new ImageView(context);
		Picasso.with(context)
				.load("file://" + imageFiles.get(position).getLocation())
				.placeholder(R.drawable.defaultimage)
				.error(R.drawable.defaultimage).fit().centerInside()
				.into(imageView);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		container.removeView((View) object);
	}
}
