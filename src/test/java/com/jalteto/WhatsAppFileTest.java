/*
 * Checks WhatsAppFile's static helpers against real files made by the fixture's media method: type
 * checks by extension, readable sizes and totals, per-folder listing and deletion, and
 * newest-first ordering with deletion of the oldest file. The list and names helpers turn fixture
 * files into WhatsAppFile lists and back into plain names, so that results can be compared as
 * ordered string lists.
 */
package com.jalteto;

import static org.junit.Assert.*;

import com.jalteto.objects.WhatsAppFile;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WhatsAppFileTest extends AppFixture {

	/**
	 * A binary megabyte, so MB * 3 / 2 is 1,572,864 bytes, which getSize must show as 1.5 Mb.
	 */
	private static final int MB = 1024 * 1024;

	private static ArrayList<WhatsAppFile> list(File... files) {
		ArrayList<WhatsAppFile> list = new ArrayList<WhatsAppFile>();
		for (File file : files)
			list.add(new WhatsAppFile(file.getAbsolutePath()));
		return list;
	}

	private static List<String> names(ArrayList<WhatsAppFile> files) {
		List<String> names = new ArrayList<String>();
		for (WhatsAppFile file : files)
			names.add(file.getName());
		return names;
	}

	@Test
	public void typesFollowTheExtensionWhateverItsCase() {
		assertTrue(WhatsAppFile.isImageFile("A.JPG") && WhatsAppFile.isImageFile("b.webp"));
		assertFalse(WhatsAppFile.isImageFile("c.jpg.mp4"));
		// A .mkv name counts as both video and audio.
		assertTrue(WhatsAppFile.isVideoFile("d.MKV") && WhatsAppFile.isAudioFile("d.MKV"));
		assertFalse(WhatsAppFile.isVideoFile("e.mp3") || WhatsAppFile.isAudioFile("f.mp4"));
		// Only the encrypted .crypt form counts as a database, and case is ignored.
		assertTrue(WhatsAppFile.isDatabaseFile("msgstore.DB.Crypt"));
		assertFalse(WhatsAppFile.isDatabaseFile("msgstore.db"));
		assertEquals("jpeg", new WhatsAppFile("/a.b/c.jpeg").getExtension());
		// The dot in the folder name is not taken as an extension.
		assertEquals("", new WhatsAppFile("/a.b/c").getExtension());
	}

	@Test
	public void sizesKeepTheirThresholdsAndTotalsAddUpExistingFiles() throws Exception {
		String dir = WhatsAppFile.IMAGE_PATH;
		// Exactly 1024 bytes stays in bytes, one more byte switches to whole Kb, and Mb starts
		// only above 1,024 Kb.
		assertEquals("1,024 B", new WhatsAppFile(media(dir, "a", 1024, 0).getPath()).getSize());
		assertEquals("1 Kb", new WhatsAppFile(media(dir, "b", 1025, 0).getPath()).getSize());
		assertEquals("1,024 Kb", new WhatsAppFile(media(dir, "c", MB, 0).getPath()).getSize());
		assertEquals("1.5 Mb", new WhatsAppFile(media(dir, "d", MB * 3 / 2, 0).getPath()).getSize());
		assertEquals("0 B", new WhatsAppFile(dir + "/missing").getSize());

		ArrayList<WhatsAppFile> files = list(new File(dir, "c"), new File(dir, "d"), new File(dir, "missing"));
		// The missing file adds nothing, so 1 Mb plus 1.5 Mb gives 2.5.
		assertEquals("2.5 Mb", WhatsAppFile.getTotalFileSize(files));
		assertEquals("2.5", WhatsAppFile.getFileSize(files));
		assertEquals(2.5, WhatsAppFile.getFilesSizeInMB(files), 0);
		ArrayList<WhatsAppFile> empty = new ArrayList<WhatsAppFile>();
		assertEquals("0 B", WhatsAppFile.getTotalFileSize(null));
		assertEquals("0", WhatsAppFile.getFileSize(empty));
		assertEquals(0.0, WhatsAppFile.getFilesSizeInMB(list(new File(dir, "missing"))), 0);
	}

	@Test
	public void foldersListTheirOwnKindsAndAnUnknownTypeDeletesNothing() throws Exception {
		new File(WhatsAppFile.PROFILE_PIC_PATH).mkdirs();
		// An empty profile-pic folder yields null rather than an empty list.
		assertNull(WhatsAppFile.getWhatsAppProfilePics());
		File image = media(WhatsAppFile.IMAGE_PATH, "a.png", 1, 0);
		File video = media(WhatsAppFile.VIDEO_PATH, "b.mp4", 1, 0);
		media(WhatsAppFile.VIDEO_PATH, "c.txt", 1, 0);
		ArrayList<WhatsAppFile> all = WhatsAppFile.getAllWhatsAppMedias();
		// c.txt is left out, and images come before videos.
		assertEquals(Arrays.asList("a.png", "b.mp4"), names(all));

		WhatsAppFile.deleteFiles(2);
		assertTrue(image.exists() && video.exists());
		WhatsAppFile.deleteFiles(WhatsAppFile.VIDEO);
		assertTrue(image.exists());
		assertFalse(video.exists());
	}

	@Test
	public void theOldestFileGoesFirstAndTheOrderIsNewestFirst() throws Exception {
		File older = media(WhatsAppFile.IMAGE_PATH, "older.jpg", 1, 20);
		File oldest = media(WhatsAppFile.IMAGE_PATH, "oldest.jpg", 1, 30);
		File newest = media(WhatsAppFile.IMAGE_PATH, "newest.jpg", 1, 10);
		// Built with an empty path only to serve as the comparator.
		WhatsAppFile comparator = new WhatsAppFile("");
		ArrayList<WhatsAppFile> files = list(oldest, newest, older);
		files.sort(comparator);
		assertEquals(Arrays.asList("newest.jpg", "older.jpg", "oldest.jpg"), names(files));
		assertEquals(0, comparator.compare(files.get(0), files.get(0)));

		// No videos exist here, so nothing is removed, and a trailing slash on the folder path is
		// accepted.
		WhatsAppFile.deleteOldestFile(WhatsAppFile.VIDEO_PATH + "/");
		assertTrue(oldest.exists());
		WhatsAppFile.deleteOldestFile(WhatsAppFile.IMAGE_PATH);
		assertFalse(oldest.exists());
		assertTrue(older.exists() && newest.exists());
	}
}
