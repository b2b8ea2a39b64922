/*
 * Downloads a zip archive from a URL into a given directory and extracts it into a folder named
 * after the archive. downLoadZipFiles takes the last path segment of the URL as the file name and
 * the text before its first dot as the folder, then streams the bytes to disk. It next builds a
 * second instance holding the zip path and destination; that constructor creates the destination
 * and unzip writes out each entry. I/O errors are caught and logged rather than thrown.
 */
package com.valrilio.goa.booking;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DonloadZipFileAndUnzipIt {
	/**
	 * Path of the archive to read in unzip.
	 */
	private String _zipFile;
	/**
	 * Destination directory, used as a plain string prefix for entry names, so it must end with a
	 * separator. downLoadZipFiles passes one ending in "/".
	 */
	private  String _location;
	static ArrayList<String> zipURLs;
	private static SQLiteDatabase dataBase;

	public DonloadZipFileAndUnzipIt(){

	}

	public DonloadZipFileAndUnzipIt(String zipFile, String location) {
		_zipFile = zipFile;
		_location = location;

		// Creates the destination root up front so top-level file entries can be opened for
		// writing. Files inside subfolders depend on their directory entries having been created
		// earlier in unzip.
		_dirChecker("");
	}

	public void unzip() {
		try  {
			FileInputStream fin = new FileInputStream(_zipFile);
			ZipInputStream zin = new ZipInputStream(fin);
			ZipEntry ze = null;
			try {
			while ((ze = zin.getNextEntry()) != null) {
				Log.v("Decompress", "Unzipping " + ze.getName());
				System.out.println("^^^^^^UnzippingFile^"+ze.getName());

				String stringToCheck = ".DS_Store";
				// Any entry whose path contains ".DS_Store" anywhere is skipped, including entries
				// inside a folder with that name.
				if (ze.getName().indexOf(stringToCheck) != -1)
				{
					System.out.println("The string contains the substring " + stringToCheck);
				}
				else {

					// skip entries that would be extracted outside the target directory
					File target = new File(_location + ze.getName());
					// Entries are compared by canonical path against the destination. With
					// destination "/d/x/", an entry "../x2/a" resolves to "/d/x2/a", which does
					// not start with "/d/x/", so it is skipped. The appended separator stops the
					// sibling "/d/x2" from matching the prefix "/d/x".
					if (!target.getCanonicalPath().startsWith(new File(_location).getCanonicalPath() + File.separator)) {
						continue;
					}

					if(ze.isDirectory()) {
						_dirChecker(ze.getName());
					} else {
						FileOutputStream fout = new FileOutputStream(_location + ze.getName());
						try {
							byte data[] = new byte[1024];
							int count;
							// Copies the current entry in 1 KB chunks. read returns -1 at the end
							// of each entry, which ends the loop.
							while ((count = zin.read(data)) > 0) {
								fout.write(data, 0, count);
							}

							zin.closeEntry();
						} finally {
							fout.close();
						}
					}
				}
				

			}
			} finally {
				zin.close();
			}
		} catch(Exception e) {
			Log.e("Decompress", "unzip", e);
		}

	}

	private void _dirChecker(String dir) {
		File f = new File(_location + dir);

		if(!f.isDirectory()) {
			f.mkdirs();
		}
	}

	public void downLoadZipFiles(File dirFile, String url) {
		String folder = null;
		String fileName = null;
		URL downloadAble = null;
		int count;
		try {
			System.out.println("***zipURLs****"+url);
			System.out.println("***zipURLs****"+url);
			StringTokenizer tokens = new StringTokenizer(url, "/");
			System.out.println("Tokens Count:  "+tokens.countTokens());
			String[] strTokenArray = new String[tokens.countTokens()];
			int tokenCount = tokens.countTokens();
			int i = 0;
			// fileName is overwritten by each token, so after the loop it holds the last path
			// segment. For a URL ending in "/files/pack.v2.zip" that is "pack.v2.zip".
			while(i < tokenCount){
				fileName = tokens.nextToken();
				strTokenArray[i++] = fileName;
				System.out.println("lastString :  "+fileName);
			}

			StringTokenizer folID = new StringTokenizer(fileName, ".");
			// Only the text before the first dot is kept, so "pack.v2.zip" extracts into a folder
			// named "pack".
			folder = folID.nextToken();

			downloadAble = new URL(url);
			URLConnection conection = null;
			conection = downloadAble.openConnection();
			conection.connect();

			// this will be useful so that you can show a tipical 0-100% progress bar
			int lenghtOfFile = conection.getContentLength();
			Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

			// downlod the file
			InputStream input = new BufferedInputStream(downloadAble.openStream());
			OutputStream output = null;

			byte data[] = new byte[1024];

			try {
				output = new FileOutputStream(dirFile+"/"+ fileName);
				// read returns -1 only at the end of the stream, which ends the copy.
				while ((count = input.read(data, 0, 1024)) >= 0) {
					output.write(data, 0, count);
				}
			} finally {
				// output stays null if opening the file threw. The check skips closing it in that
				// case, and the input is still closed.
				if (output != null) {
					output.flush();
					output.close();
				}
				input.close();
			}


			String zipPath = dirFile+"/"+ fileName;
			String unzipLocation = dirFile+"/"+folder+"/";
			// The downloaded archive stays in dirFile, and its contents go to dirFile/folder/.
			new DonloadZipFileAndUnzipIt(zipPath, unzipLocation).unzip();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}


}
