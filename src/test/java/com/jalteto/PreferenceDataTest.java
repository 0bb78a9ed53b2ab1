/*
 * Round-trips one key of each type through PreferenceData and checks what an unset key reads as.
 * It relies on the preferences being empty at the start, which Robolectric's fresh application for
 * each test provides.
 */
package com.jalteto;

import static org.junit.Assert.*;

import android.content.Context;

import com.jalteto.objects.PreferenceData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PreferenceDataTest extends AppFixture {

	@Test
	public void eachTypeIsKeptAndAMissingKeyReadsItsDefault() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("", PreferenceData.getStringPref(PreferenceData.KEY_IMAGE_CLEAN_SIZE, context));
		assertEquals(0, PreferenceData.getIntPref(PreferenceData.KEY_LAUNCH_COUNT, context));
		assertEquals(0, PreferenceData.getLongPref(PreferenceData.KEY_LAUNCH_DAY, context));
		assertFalse(PreferenceData.getBoolPref(PreferenceData.KEY_DONT_RATE, context));

		PreferenceData.setStringPref(PreferenceData.KEY_IMAGE_CLEAN_SIZE, context, "12");
		PreferenceData.setIntPref(PreferenceData.KEY_LAUNCH_COUNT, context, 3);
		// 1L << 40 is 1,099,511,627,776, beyond the int range, so reading it back proves the value
		// is kept as a long.
		PreferenceData.setLongPref(PreferenceData.KEY_LAUNCH_DAY, context, 1L << 40);
		PreferenceData.setBoolPref(PreferenceData.KEY_DONT_RATE, context, true);
		assertEquals("12", PreferenceData.getStringPref(PreferenceData.KEY_IMAGE_CLEAN_SIZE, context));
		assertEquals(3, PreferenceData.getIntPref(PreferenceData.KEY_LAUNCH_COUNT, context));
		assertEquals(1L << 40, PreferenceData.getLongPref(PreferenceData.KEY_LAUNCH_DAY, context));
		assertTrue(PreferenceData.getBoolPref(PreferenceData.KEY_DONT_RATE, context));
	}
}
