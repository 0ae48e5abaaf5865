/*
 * Static helpers for Android storage: they report free and total bytes of the data and external
 * volumes, copy, write and read files, zip the .txt files of a folder, and unpack an archive into
 * a folder while keeping every entry inside it. They also run a text file of SQL lines against a
 * database, delete or measure folders, find a secondary card by checking /proc/mounts against
 * vold.fstab, and ask a server for a file's length. Many methods catch errors, print or log them
 * and return false, -1, 0, null or nothing; readFileToBytes, readAssetFile and both unzip methods
 * throw IOException instead.
 */
package com.app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Every member is static and the only fields are constants, so the helpers share no state and can
 * be called in any order.
 */
public class FileUtils {
   /**
    * Tag passed to every Logger call in this class.
    */
   private static final String TAG = FileUtils.class.getSimpleName();
   /**
    * Read chunk size for both unzip methods; other copy loops use their own 1024- or 4096-byte
    * buffers.
    */
   private static final int BUFFER_SIZE = 8096;

   public static long getDataAvailableBytes() {
      // StatFs reports in blocks, so the byte count is free blocks times block size.
      StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
      // Storing the int block size in a long makes the product on the next line a long
      // multiplication, so large volumes do not overflow int.
      long blockSize = statFs.getBlockSize();
      return statFs.getAvailableBlocks() * blockSize;
   }

   public static long getDataTotalBytes() {
      StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
      long blockSize = statFs.getBlockSize();
      return statFs.getBlockCount() * blockSize;
   }

   public static long getExternalAvailableBytes() {
      long available;
      // Returns -1 rather than 0 when the card is not mounted, so callers can tell a missing card
      // from a full one.
      if(isExternalStorageMounted()) {
         File externalDir = Environment.getExternalStorageDirectory();
         StatFs statFs = new StatFs(externalDir.getPath());
         long blockSize = statFs.getBlockSize();
         available = statFs.getAvailableBlocks() * blockSize;
      } else {
         available = -1L;
      }

      return available;
   }

   public static long getExternalTotalBytes() {
      long total;
      // Same -1 convention as getExternalAvailableBytes when the card is not mounted.
      if(isExternalStorageMounted()) {
         File externalDir = Environment.getExternalStorageDirectory();
         StatFs statFs = new StatFs(externalDir.getPath());
         long blockSize = statFs.getBlockSize();
         total = statFs.getBlockCount() * blockSize;
      } else {
         total = -1L;
      }

      return total;
   }

   public static boolean hasExternalSpaceAvailable(long size) {
      // No mount check is made here; getUsableSpace gives 0 for an unavailable path, so only a
      // request of 0 bytes passes then.
      return size <= Environment.getExternalStorageDirectory().getUsableSpace();
   }

   /**
    * downloadSize is unboxed in the comparison, so it must not be null.
    */
   public static boolean hasSdcardSpaceFor(Long downloadSize) {
      Logger.debug(null, TAG, "isAvailableUseSDcard() downloadSize : " + downloadSize);
      File externalDir = Environment.getExternalStorageDirectory();
      StatFs statFs = new StatFs(externalDir.getAbsolutePath());
      long blockSize = statFs.getBlockSize();
      long available = statFs.getAvailableBlocks() * blockSize;
      return downloadSize <= available;
   }

   public static boolean isExternalStorageMounted() {
      // "mounted" is the state string the platform reports for a readable and writable card.
      return Environment.getExternalStorageState().equals("mounted");
   }

   public static boolean isMediaAvailable(boolean writable) {
      String state = Environment.getExternalStorageState();
      // With writable true only "mounted" passes; with writable false a read-only card
      // ("mounted_ro") is accepted too.
      return "mounted".equals(state) || !writable && "mounted_ro".equals(state);
   }

   /**
    * Returns false if the source cannot be opened, if copyStream fails, or if closing the input
    * throws; the input is closed even when copying fails.
    */
   public static boolean copyFile(File source, File target) {
      boolean copied;
      try {
         InputStream input = new FileInputStream(source);
         try {
            copied = copyStream(input, target);
         } finally {
            input.close();
         }
      } catch (IOException e) {
         copied = false;
      }

      return copied;
   }

   /**
    * Overwrites target from the start and streams the whole input into it in 4096-byte chunks; the
    * output is closed in finally, and any IOException, including from close, yields false instead
    * of propagating.
    */
   private static boolean copyStream(InputStream input, File target) {
      boolean copied = false;
      try {
         OutputStream output = new FileOutputStream(target);
         try {
            byte[] buffer = new byte[4096];
            while(true) {
               int read = input.read(buffer);
               // read returns -1 only at end of stream, so a 0-byte read just loops again.
               if(read < 0) {
                  break;
               }
               output.write(buffer, 0, read);
            }
         } finally {
            output.close();
         }
         // Reached only after the output closed without error, so true means every byte was
         // flushed to the file.
         copied = true;
      } catch (IOException e) {
      }

      return copied;
   }

   /**
    * Writes content as UTF-8 to filePath, or to the first free numbered variant of it, creating
    * missing folders first; errors are printed, not thrown, and the name finally used is not
    * returned.
    */
   public static void createTxtFile2(String content, String filePath) {
      Logger.info(null, TAG, "createTxtFile() folderFile : " + filePath);
      // filePath must contain "/"; the folder is everything before the last slash, so
      // "/x/notes/a.txt" creates "/x/notes".
      File folder = new File(filePath.substring(0, filePath.lastIndexOf("/")));
      if(!folder.exists()) {
         folder.mkdirs();
      }

      // Pick a free name: file_1.txt, file_2.txt, ...
      int suffix = 1;
      // After the first rename the name already ends in "_1.txt", so later passes keep the base
      // up to "_" and append the new number: "a.txt" becomes "a_1.txt", then "a_2.txt".
      while(new File(filePath).exists()) {
         // The first rename needs a "." in the name; it cuts at the last dot, so "a.txt" becomes
         // "a_1.txt" and "a.b.txt" becomes "a.b_1.txt".
         if(suffix == 1) {
            filePath = filePath.substring(0, filePath.lastIndexOf(".")) + "_" + suffix + ".txt";
         } else {
            filePath = filePath.substring(0, filePath.lastIndexOf("_") + 1) + suffix + ".txt";
         }

         ++suffix;
      }

      ByteArrayInputStream byteInput = null;
      FileOutputStream fileOutput = null;
      BufferedInputStream input = null;
      BufferedOutputStream output = null;

      try {
         // The string is encoded once up front, so the copy loop below only moves bytes.
         byteInput = new ByteArrayInputStream(content.getBytes("UTF-8"));
         fileOutput = new FileOutputStream(filePath);
         input = new BufferedInputStream(byteInput);
         output = new BufferedOutputStream(fileOutput);
         byte[] buffer = new byte[1024];

         while(true) {
            int read = input.read(buffer, 0, 1024);
            if(read == -1) {
               break;
            }
            output.write(buffer, 0, read);
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         // The buffered output is closed before the raw file stream so its pending bytes are
         // flushed into the file before that stream closes.
         if(output != null) {
            try {
               output.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         if(input != null) {
            try {
               input.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         if(fileOutput != null) {
            try {
               fileOutput.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         if(byteInput != null) {
            try {
               byteInput.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * Reads the whole file into one array; throws IOException for files too large for an int
    * length, and readFully throws EOFException if the file shrinks while being read.
    */
   public static byte[] readFileToBytes(File file) throws IOException {
      RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");

      byte[] bytes;
      try {
         long length = randomAccessFile.length();
         // Casting to int and comparing back detects lengths above Integer.MAX_VALUE: a
         // 3,000,000,000-byte file casts to a negative int, which differs from the long, so the
         // read is refused.
         int intLength = (int)length;
         if(intLength != length) {
            throw new IOException("File size >= 2 GB");
         }

         bytes = new byte[intLength];
         randomAccessFile.readFully(bytes);
      } finally {
         randomAccessFile.close();
      }

      return bytes;
   }

   /**
    * dirPath must end with a separator, because both the archive path and each source path are
    * built by plain concatenation.
    */
   public static boolean createZipFile2(String dirPath, String fileName) {
      Logger.info(null, TAG, "createZipFile() path : " + dirPath + ", fileName : " + fileName);
      // The file names are listed before the archive is created, so the new zip never appears
      // among the entries it packs.
      String[] names = new File(dirPath).list();
      if(names != null && names.length > 0) {
         Logger.info(null, TAG, "files.length : " + names.length);
         String zipPath = dirPath + fileName + ".zip";
         int suffix = 1;
         // Picks a free archive name: if "logs.zip" exists it tries "logs_1.zip", then
         // "logs_2.zip", and so on.
         while(new File(zipPath).exists()) {
            zipPath = dirPath + fileName + "_" + suffix + ".zip";
            ++suffix;
         }

         byte[] buffer = new byte[1024];
         ZipOutputStream zipOutput = null;
         FileInputStream input = null;

         try {
            zipOutput = new ZipOutputStream(new FileOutputStream(zipPath));
            // Only .txt files of the directory go into the archive
            for(int i = 0; i < names.length; ++i) {
               // The text after the last dot is compared case-insensitively, so "A.TXT" is packed;
               // a name with no dot is compared whole.
               if(names[i].substring(names[i].lastIndexOf(".") + 1).equalsIgnoreCase("txt")) {
                  input = new FileInputStream(dirPath + names[i]);
                  // Entries are stored flat under their bare file name; subfolders are never
                  // entered.
                  zipOutput.putNextEntry(new ZipEntry(names[i]));
                  while(true) {
                     int read = input.read(buffer, 0, 1024);
                     // Closing the entry and its source here, before the next file is opened,
                     // keeps only one input open at a time.
                     if(read <= 0) {
                        zipOutput.closeEntry();
                        input.close();
                        break;
                     }
                     zipOutput.write(buffer, 0, read);
                  }
               }
            }
            zipOutput.close();
         } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
         } catch (IOException e) {
            e.printStackTrace();
            return false;
         } finally {
            if(input != null) {
               try {
                  input.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            if(zipOutput != null) {
               try {
                  zipOutput.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }

         // Returns true whenever the archive was written, even if no .txt file was found; false
         // for an empty or unreadable directory, or when reading a file or writing failed.
         return true;
      }

      return false;
   }

   /**
    * Turns an entry name into a File under dirPath and refuses any name whose canonical path
    * leaves that folder, such as "../x" or an absolute path.
    */
   private static File resolveEntryFile(String dirPath, String entryName) throws IOException {
      File file = new File(dirPath + "/" + entryName);
      String base = new File(dirPath + "/").getCanonicalPath();
      String target = file.getCanonicalPath();
      // The separator is appended so that sibling folders with a common prefix fail: with base
      // "/data/out", a target of "/data/out2/f" does not start with "/data/out/" and is rejected.
      String prefix = base.endsWith(File.separator) ? base : base + File.separator;
      // A target equal to the base itself is accepted, which covers names that resolve to the
      // folder.
      if(!target.equals(base) && !target.startsWith(prefix)) {
         throw new IOException("Zip entry is outside of the target directory: " + entryName);
      }

      return file;
   }

   /**
    * Extracts every entry of zipPath under dirPath and returns true; an IOException closes the
    * archive and is rethrown, and an entry too large to buffer is logged and skipped while the
    * rest continue.
    */
   public static boolean unzipFile(String zipPath, String dirPath) throws IOException {
      Logger.info(null, TAG, "unZip() filePath : " + zipPath + ", dirPath : " + dirPath);
      byte[] buffer = new byte[BUFFER_SIZE];
      // Constructing ZipFile throws before the try block, so a missing or unreadable archive
      // propagates without being logged here.
      ZipFile zipFile = new ZipFile(zipPath);
      FileOutputStream output = null;

      try {
         Enumeration<? extends ZipEntry> entries = zipFile.entries();

         while(entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            // Create every parent folder; a name ending in "/" is a folder entry
            boolean isDirectory = false;
            int start = 0;

            // Walks each "/" in the name and creates the prefix up to it; prefixes come shortest
            // first, so mkdir always finds the parent already made. For "a/b/c.txt" it creates "a"
            // then "a/b".
            while(true) {
               int index = name.indexOf("/", start);
               if(index == -1) {
                  break;
               }

               // Folder paths also pass through resolveEntryFile, so an escaping folder name
               // aborts extraction with IOException.
               File dir = resolveEntryFile(dirPath, name.substring(0, index));
               if(!dir.exists()) {
                  dir.mkdir();
               }

               start = index + 1;
               // A slash as the last character marks a folder entry: "a/b/" creates "a" and "a/b"
               // and writes no file.
               if(index + 1 == name.length()) {
                  isDirectory = true;
               }
            }

            if(!isDirectory) {
               try {
                  ZipEntry entry = zipFile.getEntry(name);
                  if(entry != null) {
                     InputStream input = zipFile.getInputStream(entry);
                     if(input != null) {
                        // The whole entry is held in memory before the file is opened, which is
                        // why OutOfMemoryError is caught per entry below.
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        if(bytes != null) {
                           while(true) {
                              int read = input.read(buffer);
                              if(read <= 0) {
                                 input.close();
                                 byte[] data = bytes.toByteArray();
                                 if(data != null) {
                                    // The output path is checked again by resolveEntryFile, so a
                                    // file entry cannot be written outside dirPath either.
                                    output = new FileOutputStream(resolveEntryFile(dirPath, name));
                                    if(output != null) {
                                       output.write(data);
                                       output.close();
                                       // Clearing output after close keeps the finally block from
                                       // closing it a second time.
                                       output = null;
                                    }
                                 }

                                 bytes.close();
                                 break;
                              }

                              bytes.write(buffer, 0, read);
                           }
                        }

                        input.close();
                     }
                  }
               } catch (OutOfMemoryError e) {
                  e.printStackTrace();
                  Logger.info(null, TAG, "ZipUtil_ OutofMemory Error...");
               }
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
         Logger.info(null, TAG, "zip : " + e.getMessage());
         throw e;
      } finally {
         if(output != null) {
            try {
               output.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         if(zipFile != null) {
            try {
               zipFile.close();
            } catch (Exception e) {
               e.printStackTrace();
               Logger.info(null, TAG, "zip : " + e.getMessage());
            }
         }
      }

      return true;
   }

   /**
    * Same extraction as unzipFile, plus a first pass that counts entries so each step can log a
    * percentage; folder entries count toward the total.
    */
   public static boolean unzipFileWithProgress(String zipPath, String dirPath) throws IOException {
      Logger.info(null, TAG, "unZip() filePath : " + zipPath + ", dirPath : " + dirPath);
      byte[] buffer = new byte[BUFFER_SIZE];
      FileOutputStream output = null;
      ZipFile zipFile = new ZipFile(zipPath);
      int totalCount = 0;

      // First pass: count the entries
      try {
         Enumeration<? extends ZipEntry> entries = zipFile.entries();
         while(entries.hasMoreElements()) {
            entries.nextElement();
            ++totalCount;
         }
      } catch (Exception e) {
         if(zipFile != null) {
            zipFile.close();
         }
         e.printStackTrace();
         Logger.info(null, TAG, "zip : " + e.getMessage());
         throw e;
      }

      Logger.info(null, TAG, "totalCount : " + totalCount);

      try {
         Enumeration<? extends ZipEntry> entries = zipFile.entries();
         int currentCount = 0;

         while(entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            // Create every parent folder; a name ending in "/" is a folder entry
            boolean isDirectory = false;
            int start = 0;

            while(true) {
               int index = name.indexOf("/", start);
               if(index == -1) {
                  break;
               }

               File dir = resolveEntryFile(dirPath, name.substring(0, index));
               if(!dir.exists()) {
                  dir.mkdir();
               }

               start = index + 1;
               if(index + 1 == name.length()) {
                  isDirectory = true;
               }
            }

            if(!isDirectory) {
               try {
                  ZipEntry entry = zipFile.getEntry(name);
                  if(entry != null) {
                     InputStream input = zipFile.getInputStream(entry);
                     if(input != null) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        if(bytes != null) {
                           while(true) {
                              int read = input.read(buffer);
                              if(read <= 0) {
                                 input.close();
                                 byte[] data = bytes.toByteArray();
                                 if(data != null) {
                                    output = new FileOutputStream(resolveEntryFile(dirPath, name));
                                    if(output != null) {
                                       output.write(data);
                                       output.close();
                                       output = null;
                                    }
                                 }

                                 bytes.close();
                                 break;
                              }

                              bytes.write(buffer, 0, read);
                           }
                        }

                        input.close();
                     }
                  }
               } catch (OutOfMemoryError e) {
                  e.printStackTrace();
                  Logger.info(null, TAG, "ZipUtil_ OutofMemory Error...");
               }
            }

            ++currentCount;
            // Integer percent after each entry, e.g. 3 of 8 entries gives 300 / 8 = 37; the zero
            // check guards an empty archive, though the loop does not run then. The value is only
            // logged.
            int tempPercent = totalCount > 0 ? currentCount * 100 / totalCount : 0;
            Logger.info(null, TAG, "currentCount : " + currentCount + " , tempPercent: " + tempPercent + " , curPercent: 0");
         }
      } catch (IOException e) {
         e.printStackTrace();
         Logger.info(null, TAG, "zip : " + e.getMessage());
         throw e;
      } finally {
         if(output != null) {
            try {
               output.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         if(zipFile != null) {
            try {
               zipFile.close();
            } catch (Exception e) {
               e.printStackTrace();
               Logger.info(null, TAG, "zip : " + e.getMessage());
            }
         }
      }

      return true;
   }

   /**
    * Reads the asset in one read sized by available() and decodes it with the platform default
    * charset.
    */
   public static String readAssetFile(String fileName, Context context) throws IOException {
      InputStream input = context.getAssets().open(fileName);
      byte[] bytes = new byte[input.available()];
      input.read(bytes);
      input.close();
      return new String(bytes);
   }

   /**
    * Runs each line of path/fileName through execSQL in file order, with no transaction, so lines
    * already run stay applied; read errors are printed, while an SQL error from execSQL is
    * unchecked and propagates.
    */
   public static void insertTxtFileToDatabase2(SQLiteDatabase database, String path, String fileName) {
      Logger.info(null, TAG, "insertTxtFileToDatabase() path : " + path + ", fileName : " + fileName);
      File file = new File(path + "/" + fileName);
      FileInputStream input = null;
      InputStreamReader reader = null;
      BufferedReader bufferedReader = null;

      try {
         input = new FileInputStream(file);
         // The reader uses the platform default charset.
         reader = new InputStreamReader(input);
         bufferedReader = new BufferedReader(reader);

         // Each line of the file is one SQL statement
         while(true) {
            String line = bufferedReader.readLine();
            if(line == null) {
               break;
            }

            database.execSQL(line);
         }
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         if(bufferedReader != null) {
            try {
               bufferedReader.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         if(reader != null) {
            try {
               reader.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         if(input != null) {
            try {
               input.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * Deletes depth-first: children go before the folder, since File.delete fails on a non-empty
    * folder. Failed deletes are ignored, and if path is a plain file, listFiles gives null and the
    * file itself is deleted.
    */
   public static void deleteDirectory(String path) {
      Logger.info(null, TAG, "deleteDir() path : " + path);
      File dir = new File(path);
      if(dir.exists()) {
         File[] files = dir.listFiles();
         if(files != null && files.length > 0) {
            for(File file : files) {
               if(file.exists()) {
                  if(file.isDirectory()) {
                     deleteDirectory(file.getAbsolutePath());
                  } else {
                     file.delete();
                  }
               }
            }
         }

         dir.delete();
      }
   }

   /**
    * Deletes only direct children whose extension matches case-insensitively; subfolders are not
    * entered, and a name without a dot is compared whole.
    */
   public static void deleteFilesByExtension(String path, String extension) {
      Logger.info(null, TAG, "deleteFile() path : " + path + "ext : " + extension);
      File dir = new File(path);
      if(dir.exists()) {
         String[] names = dir.list();
         if(names != null && names.length > 0) {
            for(int i = 0; i < names.length; ++i) {
               if(names[i].substring(names[i].lastIndexOf(".") + 1).equalsIgnoreCase(extension)) {
                  File file = new File(path + "/" + names[i]);
                  if(file.exists()) {
                     file.delete();
                  }
               }
            }
         }
      }
   }

   /**
    * Sums file lengths recursively; a missing or unreadable path gives null from listFiles and
    * counts as 0.
    */
   public static long getDirectorySize2(String path) {
      long size = 0L;
      File[] files = new File(path).listFiles();
      if(files != null) {
         for(File file : files) {
            if(file.isDirectory()) {
               size += getDirectorySize2(file.getPath());
            } else {
               size += file.length();
            }
         }

         Logger.verbose(null, TAG, "getDirectorySize() - " + size);
      }

      return size;
   }

   /**
    * Stops at the first child with a non-zero size; a folder holding only zero-length files or
    * empty subfolders, or a path that cannot be listed, counts as empty.
    */
   public static boolean isEmptyDirectory2(String path) {
      File[] files = new File(path).listFiles();
      if(files != null) {
         long size = 0L;
         for(File file : files) {
            if(file.isDirectory()) {
               size += getDirectorySize2(file.getPath());
            } else {
               size += file.length();
            }

            if(size > 0L) {
               break;
            }
         }

         Logger.verbose(null, TAG, "isEmptyDirectory() - " + (size > 0L ? "false" : "true"));
         return size <= 0L;
      }

      return true;
   }

   public static boolean createDirectory(String path) {
      boolean created;
      try {
         File dir = new File(path);
         // Returns true when the path already exists, even if it is a plain file; otherwise the
         // result of mkdirs.
         created = !dir.exists() ? dir.mkdirs() : true;
      } catch (Exception e) {
         e.printStackTrace();
         created = false;
      }

      return created;
   }

   public static File getOrCreateDirectory(String path) {
      File dir = new File(path);
      // The mkdirs result is not checked, so the returned File is not guaranteed to be a
      // directory.
      if(!dir.exists() || !dir.isDirectory()) {
         dir.mkdirs();
      }

      return dir;
   }

   public static boolean fileExists(String path) {
      boolean exists = false;
      try {
         // Any exception, including the NullPointerException File throws for a null path, gives
         // false.
         exists = new File(path).exists();
      } catch (Exception e) {
      }

      return exists;
   }

   public static String getExternalStoragePath() {
      return Environment.getExternalStorageDirectory().getAbsolutePath();
   }

   /**
    * Finds a secondary card: keeps mount points that are listed in vold.fstab, exist as folders,
    * are not system paths or the primary external storage, and hold at least 1 GB. Returns the
    * path only when exactly one survives; none or several give null.
    */
   public static String findSdcardPath() {
      List<String> mounted = getMountedDevices();
      List<String> voldDevices = getVoldFstabDevices();

      for(int i = 0; i < mounted.size(); ++i) {
         String path = mounted.get(i);
         if(!voldDevices.contains(path)) {
            mounted.remove(i);
            // Stepping the index back after remove makes the loop look again at the element that
            // shifted into slot i.
            --i;
         } else {
            File dir = new File(path);
            if(dir.exists() && dir.isDirectory()) {
               if(!isUserStoragePath(path)) {
                  mounted.remove(i);
                  --i;
               } else if(!isLargeVolume(path)) {
                  mounted.remove(i);
                  --i;
               }
            } else {
               mounted.remove(i);
               --i;
            }
         }
      }

      return mounted.size() == 1 ? mounted.get(0) : null;
   }

   private static List<String> getMountedDevices() {
      List<String> devices = new ArrayList<>();

      try {
         // Collects the mount point, the second whitespace-separated column, of each /proc/mounts
         // line whose device is under /dev/block/vold/; on any error it prints the exception and
         // returns what it has so far.
         Scanner scanner = new Scanner(new File("/proc/mounts"));
         while(scanner.hasNext()) {
            String line = scanner.nextLine();
            if(line.startsWith("/dev/block/vold/")) {
               devices.add(line.split("[ \t]+")[1]);
            }
         }
         scanner.close();
         return devices;
      } catch (Exception e) {
         e.printStackTrace();
      }

      return devices;
   }

   // At least 1 GB in total
   private static boolean isLargeVolume(String path) {
      StatFs statFs = new StatFs(path);
      // The cast makes the multiplication long, so block counts and sizes whose product passes the
      // int range do not wrap.
      return (long)statFs.getBlockSize() * statFs.getBlockCount() >= 1073741824L;
   }

   /**
    * Collects mount points from vold.fstab; on any error the partial or empty list is returned.
    */
   private static List<String> getVoldFstabDevices() {
      List<String> devices = new ArrayList<>();

      try {
         Scanner scanner = new Scanner(new File("/system/etc/vold.fstab"));
         while(scanner.hasNext()) {
            String line = scanner.nextLine();
            if(line.contains("dev_mount")) {
               // Text before "dev_mount" is dropped, so indented lines still match the startsWith
               // check below.
               line = line.substring(line.indexOf("dev_mount"));
            }

            if(line.startsWith("dev_mount")) {
               // Third column is the mount point, possibly followed by ":options"
               String mountPoint = line.split("[ \t]+")[2];
               if(mountPoint.contains(":")) {
                  mountPoint = mountPoint.substring(0, mountPoint.indexOf(":"));
               }

               devices.add(mountPoint);
            }
         }
         scanner.close();
         return devices;
      } catch (Exception e) {
         e.printStackTrace();
      }

      return devices;
   }

   /**
    * Matching uses contains, not a prefix check, so any path with one of these segments anywhere,
    * such as "/mnt/media/data", is rejected; the primary external storage path is rejected too.
    */
   private static boolean isUserStoragePath(String path) {
      boolean userStorage = false;
      String[] systemPaths = new String[]{"/dev", "/mnt/asec", "/mnt/obb", "/system", "/data", "/cache", "/efs", "/firmware"};

      for(String systemPath : systemPaths) {
         if(path.contains(systemPath)) {
            return userStorage;
         }
      }

      if(!Environment.getExternalStorageDirectory().getAbsolutePath().equals(path)) {
         userStorage = true;
      }

      return userStorage;
   }

   /**
    * Returns the Content-Length reported by the server, which is -1 when the header is missing, or
    * 0 when any exception occurs; the connection is always disconnected.
    */
   public static long getRemoteFileSize(String url) {
      HttpURLConnection connection = null;
      Long size = 0L;

      try {
         connection = (HttpURLConnection)new URL(url).openConnection();
         connection.setDoInput(true);
         // Connect and read timeouts are 10 seconds each, so a silent server makes this call
         // return 0 after about that long instead of blocking.
         connection.setConnectTimeout(10000);
         connection.setReadTimeout(10000);
         connection.connect();
         connection.getHeaderField("Content-Disposition");
         size = size + connection.getContentLength();
      } catch (StringIndexOutOfBoundsException e) {
         e.printStackTrace();
      } catch (SocketException e) {
         Logger.error(null, TAG, "SocketException");
         e.printStackTrace();
      } catch (SocketTimeoutException e) {
         Logger.error(null, TAG, "SocketTimeoutException");
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if(connection != null) {
            connection.disconnect();
         }
      }

      return size;
   }
}
