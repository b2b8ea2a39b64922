/*
 * Copies the body of a URL into a given file, reading through an 8 KB buffered stream in 1 KB
 * chunks. Callers clear downloadStatus before a download and read it afterwards, because this code
 * only ever sets it to "error" and never resets it.
 */
package com.valrilio.goa.checkoutpackage.checkoutUtil;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Streams a URL into a local file. Failures are reported by setting downloadStatus to "error"
 * rather than by throwing.
 */
public class FileDownLoaderPDF {
    private static final int MEGABYTE = 1048576;
    public static String downloadStatus="";

    public static void downloadFile(String downloadUrl, File outputFile) {
        try {
            URL url = new URL(downloadUrl);
            URLConnection connection = url.openConnection();
            connection.connect();
            connection.getContentLength();

            // The copied bytes come from a second connection opened by url.openStream().
            // Try-with-resources closes both streams even when a read or write fails.
            try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                 OutputStream output = new FileOutputStream(outputFile)) {

                byte data[] = new byte[1024];
                int count;
                // A read may return fewer than 1024 bytes, so only count bytes are written each
                // pass; -1 marks the end of the stream.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
            }
        } catch (FileNotFoundException e) {
            downloadStatus="error";
            String fname = outputFile.getName();
            File sdCard = Environment.getExternalStorageDirectory();
            File toDelete = new File(sdCard.getAbsolutePath() + "/WcdAudioFile/" +fname);
            if (toDelete.exists()) { toDelete.delete();
            }
            e.printStackTrace();
        } catch (MalformedURLException e) {
            downloadStatus="error";
            e.printStackTrace();
        } catch (IOException e) {
            downloadStatus="error";
            e.printStackTrace();
        }
    }
}
