/*
 * Exercises FileUtils against a JUnit temporary folder, with Robolectric standing in for StatFs,
 * Environment, the app's assets and SQLite. It covers storage sizes and media state, and file copy
 * and read. It covers numbered text files that never overwrite and zipping of a folder's .txt
 * files. It covers unzip with and without progress logging, including entries that would land
 * outside the target. It also covers running a SQL text file, directory size, emptiness, deletion
 * and creation, and the size of a file served over HTTP. Helpers write UTF-8 files and build zips
 * from name and content pairs.
 */
package com.app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.pelterel.util.http.RecordingServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

/** FileUtils on a temporary folder (Robolectric for StatFs, Environment, assets and SQLite). */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

	/**
	 * JUnit creates a new folder before each test and deletes it afterwards, so files never leak
	 * between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Parent folders are made first, so nested paths such as sub/e/f can be written in one call.
	 */
	private File write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** Zip of name, content pairs; a null content makes a folder entry. */
	private File zip(String... entries) throws IOException {
		// Arguments come in name and content pairs stepped by two, so an odd count fails on the
		// missing content.
		File file = tmp.newFile();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		for (int i = 0; i < entries.length; i += 2) {
			out.putNextEntry(new ZipEntry(entries[i]));
			if (entries[i + 1] != null) {
				out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
			}
			out.closeEntry();
		}
		out.close();
		return file;
	}

	@Test
	public void storageSizes() {
		// The figures are block count 100, free blocks 20 and available blocks 10; the available
		// size uses the 10, not the 20 free.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 10);
		assertEquals(10L * ShadowStatFs.BLOCK_SIZE, FileUtils.getDataAvailableBytes());
		assertEquals(100L * ShadowStatFs.BLOCK_SIZE, FileUtils.getDataTotalBytes());

		// Without mounted media both external sizes report -1 instead of a size.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(-1L, FileUtils.getExternalAvailableBytes());
		assertEquals(-1L, FileUtils.getExternalTotalBytes());
		// Read-only media counts as available only when writing is not required.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertTrue(FileUtils.isMediaAvailable(false));
		assertFalse(FileUtils.isMediaAvailable(true));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 50, 8, 4);
		assertEquals(4L * ShadowStatFs.BLOCK_SIZE, FileUtils.getExternalAvailableBytes());
		assertEquals(50L * ShadowStatFs.BLOCK_SIZE, FileUtils.getExternalTotalBytes());
		// Exactly the 4 available blocks fits and one byte more does not.
		assertTrue(FileUtils.hasSdcardSpaceFor(4L * ShadowStatFs.BLOCK_SIZE));
		assertFalse(FileUtils.hasSdcardSpaceFor(4L * ShadowStatFs.BLOCK_SIZE + 1));
	}

	@Test
	public void copyTextAndByteFiles() throws Exception {
		File dir = tmp.getRoot();
		// Korean text makes the copy carry multi-byte UTF-8, so a byte-for-byte comparison catches
		// any re-encoding.
		File source = write(new File(dir, "src.bin"), "내용 123");
		File target = new File(dir, "copy.bin");
		assertTrue(FileUtils.copyFile(source, target));
		assertArrayEquals(Files.readAllBytes(source.toPath()), FileUtils.readFileToBytes(target));
		assertFalse(FileUtils.copyFile(new File(dir, "missing"), new File(dir, "x")));

		// createTxtFile2 makes the folder and never overwrites: a.txt, a_1.txt, a_2.txt ... a_11.txt
		String path = dir + "/notes/a.txt";
		FileUtils.createTxtFile2("첫째", path);
		FileUtils.createTxtFile2("둘째", path);
		FileUtils.createTxtFile2("셋째", path);
		assertEquals("첫째", read(new File(path)));
		assertEquals("둘째", read(new File(dir, "notes/a_1.txt")));
		assertEquals("셋째", read(new File(dir, "notes/a_2.txt")));
		// Calls 4 to 12 go on from a_3.txt, so after a_9.txt the numbering reaches a_11.txt.
		for (int i = 3; i <= 11; i++) {
			FileUtils.createTxtFile2("n", path);
		}
		assertTrue(new File(dir, "notes/a_11.txt").exists());
	}

	@Test
	public void zipThenUnzip() throws Exception {
		File dir = tmp.newFolder("logs");
		write(new File(dir, "one.txt"), "1");
		write(new File(dir, "two.TXT"), "22");
		write(new File(dir, "skip.log"), "x");
		// The trailing slash is kept because the folder path is passed with it.
		String dirPath = dir.getPath() + "/";
		// Only .txt files go in, matched without case, so two.TXT is included and skip.log is not;
		// logs.zip is written into the folder itself.
		assertTrue(FileUtils.createZipFile2(dirPath, "logs"));
		// logs.zip already exists, so the second archive becomes logs_1.zip instead of overwriting
		// it.
		assertTrue(FileUtils.createZipFile2(dirPath, "logs"));
		assertTrue(new File(dir, "logs_1.zip").exists());
		// A folder with no .txt file gives false.
		assertFalse(FileUtils.createZipFile2(tmp.newFolder().getPath() + "/", "empty"));
		// a .txt that can't be read (a folder) fails the archive
		File unreadable = tmp.newFolder("bad");
		new File(unreadable, "folder.txt").mkdir();
		assertFalse(FileUtils.createZipFile2(unreadable.getPath() + "/", "bad"));

		File out = tmp.newFolder("out");
		assertTrue(FileUtils.unzipFile(dirPath + "logs.zip", out.getPath()));
		// Exactly the two text files come back, so the archive held nothing else, not even
		// logs_1.zip.
		assertEquals(new HashSet<String>(Arrays.asList("one.txt", "two.TXT")), new HashSet<String>(Arrays.asList(out.list())));
		assertEquals("22", read(new File(out, "two.TXT")));
	}

	@Test
	public void unzipMakesFoldersAndRefusesPathsOutside() throws Exception {
		// Three entries: a file two folders deep, a folder entry and a top-level file, each
		// created under the target.
		File nested = zip("a/b/c.txt", "abc", "d/", null, "top.txt", "t");
		File out = tmp.newFolder("plain");
		FileUtils.unzipFile(nested.getPath(), out.getPath());
		assertEquals("abc", read(new File(out, "a/b/c.txt")));
		assertTrue(new File(out, "d").isDirectory());
		assertEquals("t", read(new File(out, "top.txt")));

		File progress = tmp.newFolder("progress");
		assertTrue(FileUtils.unzipFileWithProgress(nested.getPath(), progress.getPath()));
		assertEquals("abc", read(new File(progress, "a/b/c.txt")));
		assertTrue(new File(progress, "d").isDirectory());
		// the percent counts entries: the one entry of a flat zip is 100 %
		Logger.setDebugMode(true);
		FileUtils.unzipFileWithProgress(zip("top.txt", "t").getPath(), tmp.newFolder("flat").getPath());
		Logger.setDebugMode(false);
		assertTrue(ShadowLog.getLogsForTag("FileUtils").stream().anyMatch(l -> l.msg.contains("tempPercent: 100 ")));

		// An entry that climbs out of the target must throw IOException and write nothing outside,
		// as the checks at the end show.
		File evil = zip("../evil.txt", "x");
		File inner = tmp.newFolder("inner");
		try {
			FileUtils.unzipFile(evil.getPath(), inner.getPath());
			fail();
		} catch (IOException expected) {
		}
		try {
			FileUtils.unzipFileWithProgress(zip("../x/evil.txt", "x").getPath(), inner.getPath());
			fail();
		} catch (IOException expected) {
		}
		assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
		assertFalse(new File(tmp.getRoot(), "x").exists());
	}

	@Test
	public void assetsAndSqlFile() throws Exception {
		// Read from the app's assets through the application context.
		String text = FileUtils.readAssetFile("geoid_map/README.md", RuntimeEnvironment.getApplication());
		assertTrue(text, text.startsWith("These binary protos"));

		// One statement per line: a table and two rows.
		write(new File(tmp.getRoot(), "db.sql"), "CREATE TABLE t (a TEXT);\nINSERT INTO t VALUES ('x');\nINSERT INTO t VALUES ('y');\n");
		// A null path gives an in-memory database that is discarded on close.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		FileUtils.insertTxtFileToDatabase2(db, tmp.getRoot().getPath(), "db.sql");
		Cursor cursor = db.rawQuery("SELECT group_concat(a) FROM t", null);
		cursor.moveToFirst();
		assertEquals("x,y", cursor.getString(0));
		cursor.close();
		db.close();
	}

	@Test
	public void deleteSizeEmptinessCreateExists() throws Exception {
		File dir = tmp.newFolder("d");
		write(new File(dir, "a.txt"), "12345");
		write(new File(dir, "b.Txt"), "1");
		write(new File(dir, "sub/c.dat"), "123");
		// Sizes add up across subfolders: 5 + 1 + 3 = 9 bytes.
		assertEquals(9, FileUtils.getDirectorySize2(dir.getPath()));
		assertFalse(FileUtils.isEmptyDirectory2(dir.getPath()));

		// The extension matches without case, so a.txt and b.Txt both go and sub is left.
		FileUtils.deleteFilesByExtension(dir.getPath(), "txt");
		assertEquals(Arrays.asList("sub"), Arrays.asList(dir.list()));
		// sub/c.dat still holds 3 bytes, so the folder is not empty.
		assertFalse(FileUtils.isEmptyDirectory2(dir.getPath()));
		write(new File(dir, "sub/c.dat"), "");
		write(new File(dir, "sub/e/f"), "");
		// Only bytes count: zero-length files and an extra empty folder still leave it empty.
		assertTrue(FileUtils.isEmptyDirectory2(dir.getPath()));

		FileUtils.deleteDirectory(dir.getPath());
		assertFalse(FileUtils.fileExists(dir.getPath()));
		// A folder that no longer exists also reads as empty.
		assertTrue(FileUtils.isEmptyDirectory2(dir.getPath()));

		String path = dir.getPath() + "/x/y";
		assertTrue(FileUtils.createDirectory(path));
		// Creating a folder that already exists still returns true.
		assertTrue(FileUtils.createDirectory(path));
		assertTrue(new File(path).isDirectory());
		File made = FileUtils.getOrCreateDirectory(dir.getPath() + "/z/w");
		assertTrue(made.isDirectory());
		assertTrue(FileUtils.fileExists(made.getPath()));
	}

	@Test
	public void remoteFileSize() throws Exception {
		// The reply body has 5 bytes, so the reported size is 5 and the request path is checked
		// too.
		RecordingServer server = new RecordingServer().reply(200, "12345");
		try {
			assertEquals(5, FileUtils.getRemoteFileSize("http://" + server.host() + "/file.zip"));
			assertEquals("/file.zip", server.requests.get(0).path);
		} finally {
			server.stop();
		}
		// Opening then closing a socket yields a local port with no listener, so the connection
		// fails and the size is 0.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		assertEquals(0, FileUtils.getRemoteFileSize("http://127.0.0.1:" + socket.getLocalPort() + "/f"));
	}
}
