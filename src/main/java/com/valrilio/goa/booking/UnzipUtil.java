package com.valrilio.goa.booking;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip file into location. Entry names are appended to location by plain string
 * concatenation, so location must end with a separator. The constructor creates location if it is
 * not already a directory.
 */
public class UnzipUtil {

    private String zipFile;
    private String location;

    public UnzipUtil(String zipFile, String location) {
        this.zipFile = zipFile;
        this.location = location;

        dirChecker("");
    }

    public void unzip() {
        try {
            FileInputStream fileInputStream = new FileInputStream(zipFile);
            ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
            ZipEntry zipEntry = null;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                Log.v("Decompress", "Unzipping " + zipEntry.getName());

                if (zipEntry.isDirectory()) {
                    // Directory entries are only created when their canonical path lies inside
                    // location.
                    if (isInsideLocation(new File(location + zipEntry.getName()))) {
                        dirChecker(zipEntry.getName());
                    }
                } else {
                    // Parent folders are not created here. They exist only if a directory entry
                    // for them came earlier in the archive.
                    File outFile = new File(location + zipEntry.getName());
                    // Skip entries that would be written outside the target location
                    if (!isInsideLocation(outFile)) {
                        zipInputStream.closeEntry();
                        continue;
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(outFile);

                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = zipInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, count);
                    }

                    fileOutputStream.close();
                    zipInputStream.closeEntry();
                    zipInputStream.closeEntry();
                }
            }

            zipInputStream.close();
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
        }
    }

    private boolean isInsideLocation(File file) throws IOException {
        String base = new File(location).getCanonicalPath();
        String path = file.getCanonicalPath();
        // The trailing separator keeps a sibling such as "/data/outer/x" from passing as inside
        // "/data/out". Canonical paths resolve "../" and symbolic links before the comparison.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    private void dirChecker(String dir) {
        File f = new File(location + dir);

        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
