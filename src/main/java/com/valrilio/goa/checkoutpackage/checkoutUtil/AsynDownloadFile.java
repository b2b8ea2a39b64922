/*
 * Downloads a file on a worker thread into a folder on external storage. Back on the UI thread, it
 * dismisses any progress dialog, shows a toast when the shared status reads "error", and asks the
 * system to open a file from that folder as a PDF. The status lives in FileDownLoaderPDF's static
 * field: onPreExecute clears it, doInBackground may set it, and onPostExecute reads it. Results
 * are therefore only reliable while one download runs at a time.
 */
package com.valrilio.goa.checkoutpackage.checkoutUtil;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class AsynDownloadFile extends AsyncTask<String, Void, Void> {

    ProgressDialog pDialog;
    Context mContext;


    AsynDownloadFile(Context mContext, String voucherurl)   // constructor initialization
    {
        this.mContext = mContext;
    }


    @Override
    protected void onPreExecute() {
        // downloadFile only ever sets the status to "error" and never back, so without this reset
        // a failure from an earlier run would carry into this one.
        FileDownLoaderPDF.downloadStatus="";
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(String... aurl) {

        // execute() must be given at least two strings, the URL and then the file name inside the
        // folder; passing fewer throws ArrayIndexOutOfBoundsException on the worker thread.
        String url = aurl[0];
        String savePath = aurl[1];

        String path = Environment.getExternalStorageDirectory().toString();   // root path set
        File file = new File(path+"/RaynaPdfFile");                             // local file store folder
        file.mkdirs();
        File outputFile = new File(file, savePath);
        if (outputFile.exists()) {
            outputFile.delete();
        }
        // Blocking network call, kept on the worker thread. It never throws; failure is reported
        // only through FileDownLoaderPDF.downloadStatus.
        FileDownLoaderPDF.downloadFile(url, outputFile);   // start download
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        // the dialog is only created by startDialog()
        if (pDialog != null) {
            pDialog.dismiss();
        }

        if(FileDownLoaderPDF.downloadStatus.equalsIgnoreCase("error")){
            Toast.makeText(mContext, "Pdf Download Successfully", Toast.LENGTH_LONG).show();
        }
        String pdfUrl = "";


        String fileName = "";
        try {
            fileName = new File(new URL(pdfUrl).getPath()).getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/RaynaPdfFile/" + fileName);
        PackageManager packageManager = mContext.getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        // Throws ActivityNotFoundException when no installed app handles the application/pdf type.
        mContext.startActivity(intent);
    }


    private void startDialog() {
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Downloading file. Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setCancelable(true);
        pDialog.show();

    }
}
