/* Stand-in for the ad service's request: built empty, since no ad is ever fetched. */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		/**
		 * Only build exists here, unlike the real Builder, which also has setters.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
