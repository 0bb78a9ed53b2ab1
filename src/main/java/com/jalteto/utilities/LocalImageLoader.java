/*
 * Each load call tags the ImageView with the path, then shows a cached bitmap at once or else the
 * placeholder. In the placeholder case it makes a frame thumbnail on the thread pool, and on
 * return it compares the tag, so a recycled row only shows the video it currently holds.
 */
package com.jalteto.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

/** Shows video thumbnails, made off the main thread, in recycled list rows. */
public class LocalImageLoader {

	private int placeholderResId;
	private boolean keepInMemory;
	/**
	 * With the default size measure, 20 counts entries, so at most 20 thumbnails are kept.
	 */
	private LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(20);

	/** With keepInMemory, the thumbnails made are kept for the next call. */
	public LocalImageLoader(Context context, int placeholderResId,
			boolean keepInMemory) {

		this.placeholderResId = placeholderResId;
		this.keepInMemory = keepInMemory;
	}

	public void load(final String path, final ImageView imageView) {

		// Tagged before any return, so an older task still running for this view sees a different
		// path and drops its result.
		imageView.setTag(path);
		Bitmap bitmap = memoryCache.get(path);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(placeholderResId);

		// THREAD_POOL_EXECUTOR lets several rows make thumbnails at the same time instead of one
		// after another.
		new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {

				return ThumbnailUtils.createVideoThumbnail(path,
						MediaStore.Images.Thumbnails.MINI_KIND);
			}

			@Override
			protected void onPostExecute(Bitmap result) {

				// No frame could be read, so the placeholder stays.
				if (result == null)
					return;
				if (keepInMemory)
					memoryCache.put(path, result);
				// The row may have been recycled for another video meanwhile.
				if (path.equals(imageView.getTag()))
					imageView.setImageBitmap(result);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
