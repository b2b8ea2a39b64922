/*
 * Shows a booked holiday package's voucher and lets the user download hotel, tour and ticket PDFs
 * for it. On create it reads the FROM and REF extras and posts a voucher-details request. The
 * response handler parses the reply with Gson, stores it in the ModelVoucherDetails singleton and
 * hands it to AdapterVoucherHoliday for the list. The public download methods post JSON requests
 * whose handlers decode a Base64 PdfLink and pass it to an AsyncTask, which writes the file to
 * external storage, opens it in a PDF viewer and then posts a follow-up request for that voucher
 * or ticket. The voucher-PDF request, the voucher delete request and every saved file name read
 * the singleton's first package entry, so the voucher details must load before any download
 * starts.
 */
package com.valrilio.goa.checkoutpackage.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrilio.goa.R;
import com.valrilio.goa.RaynaToursActivity;
import com.valrilio.goa.Utils.Utility;
import com.valrilio.goa.booking.setters.TicketCountList;
import com.valrilio.goa.checkoutpackage.adapter.AdapterVoucherHoliday;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.currency.RaynaCurrencyManager;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.holiday.modelvoucher.ModelVoucherDetails;
import com.valrilio.goa.holiday.modelvoucher.SetterVoucherDetails;
import com.valrilio.goa.holiday.shoppingcart.ShoppingCartManager;
import com.valrilio.goa.network.NetworkManager;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.raynab2b.activity.ActivityHome;
import com.valrilio.goa.settersnotification.SetterMoEngageProductCart;
import com.valrilio.goa.settersnotification.SetterMoEnginTrack;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.thread.ThreadGetResponsePost;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own View.OnClickListener, but onClick handles only the toolbar back arrow. Each
 * network call is paired with its own Handler subclass, which receives the response body as a
 * String in msg.obj.
 */
public class ActivityVoucherHolidayNew extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ImageView backArrowImage;
    private RecyclerView voucher_rv;
    SetterVoucherDetails voucherDetails;
    private String DateTime, bookingReferenceNo, currency;
    /**
     * Entry mode from the FROM extra. "1" (case-insensitive) allows the purchase-tracking event
     * and makes back navigation restart the home screen. Because it is static, a later instance
     * overwrites it for every reader. It must not be null, since equalsIgnoreCase is called on it.
     */
    public static String from;
    private ProgressBar progressBar;
    /**
     * Static guard for the tracking event. initView sets it to false for mode "1" and to true
     * otherwise. The voucher handler sets it to true before tracking, so tracking fires at most
     * once per mode-"1" load.
     */
    private static boolean isHitted;
    /**
     * Shared by startDialog and the download task. In onPostExecute, its progress value, not the
     * task's return value, decides whether the download succeeded.
     */
    private ProgressDialog pDialog;
    /**
     * Ticket confirmation dialog. The Yes and No listeners dismiss it through this field, which is
     * assigned from builder.show() before either button can be tapped.
     */
    private AlertDialog pdfDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_holiday_new);
        // Both init methods look views up in the layout set above, so setContentView must come
        // first. initView also sends the voucher request.
        initView();
        initToolbar();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title and back arrow are looked up inside the toolbar view rather than the activity,
        // so these ids must belong to the toolbar's own layout.
        TextView toolbarText = (TextView) toolbar.findViewById(R.id.toolbar_text);
        backArrowImage = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setVisibility(View.VISIBLE);
        backArrowImage.setImageResource(R.drawable.ic_action_bar_back_arrow);
        // The activity is the listener, and onClick matches on R.id.sliding_drawer.
        backArrowImage.setOnClickListener(this);
        toolbarText.setText("Voucher");
        toolbarText.setTextSize(18);
    }

    private void initView() {
        // FROM must be present because it is dereferenced below. REF is sent as the voucher
        // reference number.
        from = getIntent().getStringExtra("FROM");
        bookingReferenceNo = getIntent().getStringExtra("REF");
        progressBar = findViewById(R.id.progressBarVoucherAct);
        voucher_rv = (RecyclerView) findViewById(R.id.voucher_rv);
        // Builds a display prefix of the currency code plus a space. Every branch gives the same
        // form, e.g. "USD" gives "USD " and "AED" gives "AED ".
        if (RaynaCurrencyManager.currentCurrency.equals("AED") || RaynaCurrencyManager.currentCurrency.equals("SAR")) {
            if (RaynaCurrencyManager.currentCurrency.equals("AED")) {
                currency = "AED ";
            } else {
                currency = "SAR ";
            }
        } else {
            currency = RaynaCurrencyManager.currentCurrency + " ";
        }
        // Tints the spinner with the toolbar colour. MULTIPLY multiplies each channel of the
        // drawable by that colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.app_toolbar), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.VISIBLE);
        // Both branches send the same request. Only isHitted differs, so only mode "1" can emit
        // the tracking event.
        if (from.equalsIgnoreCase("1")) {
            isHitted = false;
            getVoucherDetail(bookingReferenceNo);
        } else {
            isHitted = true;
            getVoucherDetail(bookingReferenceNo);
        }
    }

    /**
     * Posts the package-voucher request and returns at once; the reply reaches
     * HandleVoucherResponse. The payload carries the agent id of the first white-label home entry,
     * the given reference number and a booking id fixed at "0".
     */
    public void getVoucherDetail(String bookingReferenceNo) {
        progressBar.setVisibility(View.VISIBLE);
        String url = NetworkManager.getInstance().getPackageDetail();
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("GetVoucherDetailsPackage");
        commonPayload.setToken(Pref.getInstance(ActivityVoucherHolidayNew.this).getToken());
        Payload voucherDetail = new Payload();
        voucherDetail.setAgentId(String.valueOf(ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId()));
        voucherDetail.setReferenceNo(bookingReferenceNo);
        voucherDetail.setBookingId("0");
        commonPayload.setPayload(voucherDetail);
        Gson gson = new Gson();
        String str = gson.toJson(commonPayload);
        // the token is left out of the log
        Log.d("test", "Payload:" + gson.toJson(voucherDetail));
        // The spinner shown above stays visible until HandleVoucherResponse runs with the response
        // body.
        new ThreadGetResponsePost(ActivityVoucherHolidayNew.this, new HandleVoucherResponse(), url, str).execute();
    }

    /**
     * Handles the voucher reply. A null body only hides the spinner. A parsed body with package
     * details and non-empty hotel, tour and passenger lists fills the list. Any other parsed body
     * shows "Data Not Available" and closes the activity.
     */
    public class HandleVoucherResponse extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden first, so every outcome, including a parse failure, stops the spinner.
            progressBar.setVisibility(View.GONE);
            String string = (String) msg.obj;
            Log.d("test", "Response:" + string);
            if (string != null) {
                try {
                    Gson gson = new Gson();
                    voucherDetails = gson.fromJson(string, SetterVoucherDetails.class);
                    // All four conditions must hold. For example, a package with tours but no
                    // hotel lines fails here and the screen closes.
                    if (voucherDetails.getPackageDetails() != null && voucherDetails.getHotelDetail().size() != 0 && voucherDetails.getTourDetail().size() != 0 && voucherDetails.getPassengerName().size() != 0) {
                        // Stored in the singleton before the adapter is built, because later
                        // download and delete requests and the saved file name read package data
                        // back from it.
                        ModelVoucherDetails.geInstance().setSetterVoucherDetails(voucherDetails);
                        AdapterVoucherHoliday adapterVoucherHoliday = new AdapterVoucherHoliday(ActivityVoucherHolidayNew.this, ModelVoucherDetails.geInstance().getSetterVoucherDetails(), from);
                        voucher_rv.setLayoutManager(new LinearLayoutManager(ActivityVoucherHolidayNew.this));
                        voucher_rv.setItemAnimator(new DefaultItemAnimator());
                        voucher_rv.setAdapter(adapterVoucherHoliday);
                        // Tracking runs only when the preference flag is 0 and the static guard is
                        // still false. The guard is set before the call, so a second response
                        // cannot repeat it.
                        if (Pref.getInstance(ActivityVoucherHolidayNew.this).getIsMoengage() == 0) {
                            if (!isHitted) {
                                isHitted = true;
                                TrackingMoEngageEvent();
                            }
                        }
                    } else {
                        Utility.showMessage(ActivityVoucherHolidayNew.this, "Data Not Available");
                        finish();
                    }
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super closes this screen first. The cart is then cleared whatever the mode. In mode "1"
        // the home screen is started with CLEAR_TOP and NEW_TASK; otherwise finish() is called.
        super.onBackPressed();
        ShoppingCartManager.getInstance().clearActivity();
        ShoppingCartManager.getInstance().sendClearShoppingCartCallBack();
        String keyUrl = Pref.getInstance(ActivityVoucherHolidayNew.this).getKeyUrl();
        if (from.equalsIgnoreCase("1")) {
            // When the stored key URL equals the B2B key (case-insensitive), ActivityHome opens;
            // any other value opens the tours activity. The key URL must not be null.
            if (keyUrl.equalsIgnoreCase("raynab2b")) {
                Intent intent = new Intent(ActivityVoucherHolidayNew.this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ActivityVoucherHolidayNew.this, RaynaToursActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled. Its steps match onBackPressed except that
        // super.onBackPressed is not called, so in mode "1" this activity is not finished here.
        switch (v.getId()) {
            case R.id.sliding_drawer:
                ShoppingCartManager.getInstance().clearActivity();
                ShoppingCartManager.getInstance().sendClearShoppingCartCallBack();
                String keyUrl = Pref.getInstance(ActivityVoucherHolidayNew.this).getKeyUrl();
                if (from.equalsIgnoreCase("1")) {
                    if (keyUrl.equalsIgnoreCase("raynab2b")) {
                        Intent intent = new Intent(ActivityVoucherHolidayNew.this, ActivityHome.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ActivityVoucherHolidayNew.this, RaynaToursActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Builds the purchase event from voucherDetails. Id, price and revenue come from the first
     * package, and each package adds one cart entry with service type "Package", its name and its
     * travel date. The event is only turned into JSON and logged. At least one package entry is
     * required.
     */
    private void TrackingMoEngageEvent() {
        SetterMoEnginTrack setterMoEnginTrack = new SetterMoEnginTrack();
        setterMoEnginTrack.setId(voucherDetails.getPackageDetails().get(0).getReferenceNo());
        setterMoEnginTrack.setPrice(voucherDetails.getPackageDetails().get(0).getTotalAmount());
        setterMoEnginTrack.setRevenue(voucherDetails.getPackageDetails().get(0).getTotalAmount());
        ArrayList<SetterMoEngageProductCart> moEngageProductCarts = new ArrayList<>();
        for (int i = 0; i < voucherDetails.getPackageDetails().size(); i++) {
            SetterMoEngageProductCart setterMoEngageProductCart = new SetterMoEngageProductCart();
            setterMoEngageProductCart.setProductname(voucherDetails.getPackageDetails().get(i).getPackageName());
            setterMoEngageProductCart.setServiceType("Package");
            setterMoEngageProductCart.setTravelDate(voucherDetails.getPackageDetails().get(i).getTravelDate());
            moEngageProductCarts.add(setterMoEngageProductCart);
        }
        setterMoEnginTrack.setListProductCart(moEngageProductCarts);
        Gson gson = new Gson();
        new Gson().toJson(setterMoEnginTrack);
        String str = gson.toJson(setterMoEnginTrack);
        JSONObject jsonObject = null;
        try {
            // The Gson string is parsed again into a JSONObject for the log line. A JSONException
            // only prints its trace.
            jsonObject = new JSONObject(str);
            Log.d("test", "Track Event: Package purchase: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * forHotel picks the request: true asks for the hotel voucher link, false for the tour voucher
     * link. Runtime permission checks apply only from API 23.
     */
    public void checkStoragePermissionPdf(String bookingReferenceNo, String packageBookingId, Boolean forHotel, String tourId) {
        Boolean isHotel;
        // A null forHotel throws on unboxing in this test. Otherwise the value is copied into
        // isHotel unchanged.
        if (forHotel) {
            isHotel = true;
        } else {
            isHotel = false;
        }
        // Below API 23 the install-time grant is enough. When permission is missing, only the
        // request with code 1 is made and this call does not start the download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.d("test", "Permission is granted");
                // The literal "1" becomes the isDownloadVoucher argument.
                downloadHolidayVoucherPdf(bookingReferenceNo, packageBookingId, "1", isHotel, tourId);
            } else {
                Log.d("test", "Permission is revoked");
                ActivityCompat.requestPermissions(ActivityVoucherHolidayNew.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.d("test", "Permission is granted");
            downloadHolidayVoucherPdf(bookingReferenceNo, packageBookingId, "1", isHotel, tourId);
        }
    }

    /**
     * Creates a fresh dialog on each call and replaces pDialog. Progress starts at 0 of 100, so a
     * download that never publishes stays below 100 and onPostExecute reports an error. Cancelling
     * only dismisses the dialog; the task keeps running.
     */
    private void startDialog() {
        pDialog = new ProgressDialog(ActivityVoucherHolidayNew.this);
        pDialog.setMessage("Downloading file. Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setCancelable(true);
        pDialog.show();
    }

    /**
     * Downloads the URL given as the first execute argument and opens the saved file. pdfType is
     * both the file-name prefix and the choice of follow-up request: "Voucher" triggers the
     * voucher delete, and any other value triggers the ticket update.
     */
    class DownloadFileFromURLHoliday extends AsyncTask<String, String, String> {
        private String pdfType;

        DownloadFileFromURLHoliday(String pdfType) {
            this.pdfType = pdfType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so onProgressUpdate always finds the
            // new pDialog.
            startDialog();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                // f_url[0] is the decoded PdfLink. A malformed URL throws here and is caught
                // below, which leaves progress at 0.
                URL url = new URL(f_url[0]);
                // This connection supplies only the content length. The bytes are read from the
                // separate stream returned by url.openStream().
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();
                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);
                // The saved name is pdfType + first package booking id + ".pdf", e.g. "Voucher"
                // and 123 give Voucher123.pdf under external storage. An existing file with that name is
                // overwritten.
                DateTime = Utility.Datetime();
                // Output stream
                output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + pdfType + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId().toString() + ".pdf");
                // Copies in 1024-byte chunks. total is a long so that total*100 stays exact for
                // large files; e.g. 30,000,000 bytes times 100 is past the int range.
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    // Percentage is total*100/length: 512 of 2048 bytes gives 25. An unknown
                    // length skips the percentage, and a finished download reports 100 below.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                // Any exception before this point only logs the error, and the streams are closed
                // below. The post step then sees progress below 100.
                input.close();
                if (lenghtOfFile <= 0) {
                    publishProgress("100");
                }
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            } finally {
                // Runs after both success and failure. output and input may still be null here if
                // the failure came before they were opened.
                Utility.closeQuietly(output);
                Utility.closeQuietly(input);
            }
            // Always returns null; success is signalled only through the published progress.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            if (pDialog.getProgress() == 100) {
                pDialog.dismiss();
                // Voucher files lead to the voucher delete request. The ticket type leads to the
                // ticket update, which uses the stored option id.
                if (pdfType.equalsIgnoreCase("Voucher")) {
                    deleteDownloadedPdf();
                } else {
                    deleteDownloadedPdf_Tickting();
                }

                // Up to API 23 a plain file Uri is passed. Later levels go through FileProvider.
                // Both paths name the same file the download wrote.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    Uri path = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + pdfType + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId().toString() + ".pdf"));
                    Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                    pdfIntent.setDataAndType(path, "application/pdf");
                    pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        startActivity(pdfIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ActivityVoucherHolidayNew.this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // The authority is the app package name plus ".provider". It must match a
                    // declared FileProvider whose paths cover external storage; otherwise
                    // getUriForFile throws IllegalArgumentException.
                    Uri pdfUri = FileProvider.getUriForFile(
                            ActivityVoucherHolidayNew.this,
                            getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory().toString() + "/" + pdfType + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId().toString() + ".pdf"));
                    intent.setDataAndType(pdfUri, "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Read and write access is granted to each activity that can view the PDF, in
                    // addition to the read flag set on the intent.
                    List<ResolveInfo> resInfoList = getPackageManager()
                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, pdfUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ActivityVoucherHolidayNew.this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // The dialog is dismissed on the error branch as well.
                Toast.makeText(ActivityVoucherHolidayNew.this, "Error while downloading...", Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }
        }
    }

    /**
     * At least two contact entries are required, because the second one is read. Booking id and
     * reference come from the first stored package, not from the arguments. isHotel chooses
     * the hotel or tour request.
     */
    public void downloadHolidayVoucherPdf(String referenceNo, String packageBookingId, String isDownloadVoucher, Boolean isHotel, String tourId) {
        String userEmergency1 = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(0).getConNumber();
        String userEmergency2 = ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getContact().get(1).getConNumber();
        // Uses the same package endpoint as the voucher-details request; only apiname and payload
        // differ.
        String url = NetworkManager.getInstance().getPackageDetail();
        JSONObject jsonObjectRequest = new JSONObject();
        try {
            jsonObjectRequest.put("token", Pref.getInstance(ActivityVoucherHolidayNew.this).getToken());
            // The hotel and tour branches differ only in apiname and the TourId key, which only
            // the tour request carries.
            if (isHotel) {
                jsonObjectRequest.put("apiname", "GetVoucherPdfLinkHotel");

                JSONObject payload = new JSONObject();
                payload.put("AgentId", "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
                payload.put("BookingId", "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId());
                payload.put("ReferenceNo", "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getReferenceNo());
                // IsDownloadVoucher is sent as "1" and EmailId as an empty value, whatever the
                // isDownloadVoucher argument holds.
                payload.put("IsDownloadVoucher", "1");
                payload.put("EmailId", "");
                // The B2B key URL sends the agent-portal site with IsB2B "1". Any other key URL
                // sends the tour site with IsB2B "2".
                if (Pref.getInstance(ActivityVoucherHolidayNew.this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                    payload.put("Url", "www.agentportal.example");
                    payload.put("IsB2B", "1");
                } else {
                    payload.put("Url", "www.toursite.example");
                    payload.put("IsB2B", "2");
                }
                payload.put("UserEmergency1", userEmergency1);
                payload.put("UserEmergency2", userEmergency2);
                // Appends the logo file name from the first white-label home entry to a fixed base
                // URL.
                payload.put("VoucherLogoUrl", "http://www.voucherlogo.example/" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo());
                jsonObjectRequest.put("payload", payload);
            } else {
                jsonObjectRequest.put("apiname", "GetVoucherPdfLinkTour");
                JSONObject payload = new JSONObject();
                payload.put("AgentId", "" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getAgentId());
                payload.put("BookingId", "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getPackageBookingId());
                payload.put("ReferenceNo", "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getReferenceNo());
                payload.put("TourId", tourId);
                payload.put("IsDownloadVoucher", "1");
                payload.put("EmailId", "");
                if (Pref.getInstance(ActivityVoucherHolidayNew.this).getKeyUrl().equalsIgnoreCase("raynab2b")) {
                    payload.put("Url", "www.agentportal.example");
                    payload.put("IsB2B", "1");
                } else {
                    payload.put("Url", "www.toursite.example");
                    payload.put("IsB2B", "2");
                }
                payload.put("UserEmergency1", userEmergency1);
                payload.put("UserEmergency2", userEmergency2);
                payload.put("VoucherLogoUrl", "http://www.voucherlogo.example/" + ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getHome().get(0).getWebSiteLogo());
                jsonObjectRequest.put("payload", payload);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the token is left out of the log
        Log.d("test", "downLoadPdf Payload:" + jsonObjectRequest.optJSONObject("payload"));
        progressBar.setVisibility(View.VISIBLE);
        // The reply goes to HandlerDownloadVoucherPdfOrMail, which starts the file download.
        new ThreadGetResponsePost(ActivityVoucherHolidayNew.this, new HandlerDownloadVoucherPdfOrMail(), url, jsonObjectRequest.toString()).execute();
    }

    /**
     * Decodes the Base64 PdfLink and downloads it with type "Voucher". Hotel and tour vouchers
     * therefore save to the same Voucher<bookingId>.pdf file, and both lead to the voucher delete
     * request.
     */
    public class HandlerDownloadVoucherPdfOrMail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String string = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            if (string != null) {
                Log.d("test", "PdfOrMail Response:" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String pdf = Utility.base64Decode(jsonObject.optString("PdfLink"));
                    Log.d("test", "Voucher url:" + pdf);
                    new DownloadFileFromURLHoliday("Voucher").execute(pdf);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts the voucher delete request with the first stored package's reference number and
     * IsProforma false. onPostExecute calls it after a voucher PDF is saved.
     */
    public void deleteDownloadedPdf() {
        String url = NetworkManager.getInstance().getPackageDetail();
        JSONObject jsonObjectRequest = new JSONObject();
        try {
            jsonObjectRequest.put("token", Pref.getInstance(ActivityVoucherHolidayNew.this).getToken());
            jsonObjectRequest.put("apiname", "DeleteDownloadedVoucherPackage");
            JSONObject payload = new JSONObject();
            payload.put("ReferenceNo", "" + ModelVoucherDetails.geInstance().getSetterVoucherDetails().getPackageDetails().get(0).getReferenceNo());
            payload.put("IsProforma", false);
            jsonObjectRequest.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the token is left out of the log
        Log.d("test", "deletePdfPackage Payload:" + jsonObjectRequest.optJSONObject("payload"));
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityVoucherHolidayNew.this, new HandlerDeleteDownloadVoucherPdfOrMail(), url, jsonObjectRequest.toString()).execute();
    }

    public class HandlerDeleteDownloadVoucherPdfOrMail extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String string = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            if (string != null) {
                Log.d("test", "PdfOrMail Response:" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // A Status of 1 calls deleteDownloadedPdf, which posts the same delete request
                    // again with this handler. Any other status, a missing Status key (a
                    // JSONException from getInt) or a null body ends the chain.
                    if (jsonObject.getInt("Status") == 1) {
                        deleteDownloadedPdf();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the option and booking ids in fields for the ticket update that follows a successful
     * download. They are set before the permission check, so they change even when the download
     * does not start. Permission handling matches checkStoragePermissionPdf.
     */
    public void checkStoragePermissionPdf_Tickting(String bookingReferenceNo, String packageBookingId, String tourId, String tourOptionId) {
        optionId_deletepdf = tourOptionId;
        bookingId_deletepdf = packageBookingId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.d("test", "Permission is granted");
                downloadTickting(bookingReferenceNo, packageBookingId, tourId);
            } else {
                Log.d("test", "Permission is revoked");
                ActivityCompat.requestPermissions(ActivityVoucherHolidayNew.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.d("test", "Permission is granted");
            downloadTickting(bookingReferenceNo, packageBookingId, tourId);
        }
    }

    /**
     * Works like the voucher PDF handler, but with file type "Tickting", giving
     * Tickting<bookingId>.pdf. The bookingId in that name still comes from the stored first
     * package, not from the ticket's own arguments.
     */
    public class HandleDownloadTickting extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String string = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            if (string != null) {
                Log.d("test", "PdfTickting Response:" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String pdf = Utility.base64Decode(jsonObject.optString("PdfLink"));
                    Log.d("test", "Tickting url:" + pdf);
                    new DownloadFileFromURLHoliday("Tickting").execute(pdf);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike the voucher requests, this posts to the urlCommonAPIWeb string resource. It sends the
     * reference, booking and tour ids it is given, with servicetype "Package".
     */
    public void downloadTickting(String referenceNo, String bookingId, String tourId) {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        JSONObject jsonObjectRequest = new JSONObject();
        try {
            jsonObjectRequest.put("token", Pref.getInstance(ActivityVoucherHolidayNew.this).getToken());
            jsonObjectRequest.put("apiname", "GetPdfLink");
            JSONObject payload = new JSONObject();
            payload.put("ReferenceNo", "" + referenceNo);
            payload.put("BookingId", "" + bookingId);
            payload.put("servicetype", "Package");
            payload.put("TourId", tourId);
            jsonObjectRequest.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the token is left out of the log
        Log.d("test", "downloadTickting payload:" + jsonObjectRequest.optJSONObject("payload"));
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityVoucherHolidayNew.this, new HandleDownloadTickting(), url, jsonObjectRequest.toString()).execute();
    }

    public class HandlerDeleteDownloadTicktingPdf extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String string = (String) msg.obj;
            progressBar.setVisibility(View.GONE);
            if (string != null) {
                Log.d("test", "PdfOrMail Response:" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // A Status of 1 posts the ticket update again with the same option id. Any
                    // other outcome stops the chain.
                    if (jsonObject.getInt("Status") == 1) {
                        deleteDownloadedPdf_Tickting();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Set by checkStoragePermissionPdf_Tickting. deleteDownloadedPdf_Tickting sends only the
     * option id, which reflects the most recent ticket request and is sent as "null" if none has
     * been made.
     */
    String optionId_deletepdf, bookingId_deletepdf;

    /**
     * Posts UpdateDownloadTicketForPackage with the stored option id to the common web API URL.
     * onPostExecute calls it after a ticket PDF is saved.
     */
    public void deleteDownloadedPdf_Tickting() {
        String url = getResources().getString(R.string.urlCommonAPIWeb);
        JSONObject jsonObjectRequest = new JSONObject();
        try {
            jsonObjectRequest.put("token", Pref.getInstance(ActivityVoucherHolidayNew.this).getToken());
            jsonObjectRequest.put("apiname", "UpdateDownloadTicketForPackage");
            JSONObject payload = new JSONObject();
            payload.put("Optionid", "" + optionId_deletepdf);
            jsonObjectRequest.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the token is left out of the log
        Log.d("test", "deletePdfPackage Payload:" + jsonObjectRequest.optJSONObject("payload"));
        progressBar.setVisibility(View.VISIBLE);
        new ThreadGetResponsePost(ActivityVoucherHolidayNew.this, new HandlerDeleteDownloadTicktingPdf(), url, jsonObjectRequest.toString()).execute();
    }

    /**
     * Shows a confirmation dialog with one line per ticket count entry; e.g. two entries give two
     * lines, each with a ticket count and expiry date. Yes hides the dialog, shows the spinner and
     * starts the ticket permission check and download. No only dismisses.
     */
    public void openDownloadConformationDialog(String bookingReferenceNo, String packageBookingId, String tourId, String tourOPtionId, List<TicketCountList> ticketCountLists) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.download_pdf_dialog, null);
        Button imgPdfNoButton = (Button) layout.findViewById(R.id.textPdfDialogNo);
        Button imgPdfYesButton = (Button) layout.findViewById(R.id.textPdfDialogYes);
        TextView txtDesc = (TextView) layout.findViewById(R.id.txtPdfDesc);
        LinearLayout lyTvValidity = (LinearLayout) layout.findViewById(R.id.lytValidity);

        // The array is sized to the list. An empty list adds no lines, but the dialog is still
        // shown.
        TextView[] textViews = new TextView[ticketCountLists.size()];
        TextView textImpNotification = (TextView) layout.findViewById(R.id.textImpNotification);

        for (int i = 0; i < ticketCountLists.size(); i++) {
            textViews[i] = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            try {
                // A failure while reading an entry is printed and leaves that line without text.
                // The line is still styled and added.
                textViews[i].setText("No of Tickets: " + ticketCountLists.get(i).getNoOfTicket() + " Valid Till: " + ticketCountLists.get(i).getExpiryDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
            textViews[i].setTextSize(12);
            // These padding values are pixels, not dp.
            textViews[i].setPadding(16, 8, 8, 8);
            textViews[i].setTextColor(Color.BLACK);
            textViews[i].setLayoutParams(params);
            Fonts.getInstance().setTextViewFont(textViews[i], Fonts.MUSEO_1);
            lyTvValidity.addView(textViews[i]);
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        imgPdfNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pdfDialog.dismiss();
            }
        });

        imgPdfYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pdfDialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                // packageBookingId is concatenated with an empty string, so a null id is passed on
                // as "null".
                checkStoragePermissionPdf_Tickting(bookingReferenceNo, packageBookingId + "", tourId, tourOPtionId);
            }
        });

        builder.setView(layout);
        // show() both creates and displays the dialog. Its result is kept in pdfDialog, which the
        // button listeners use to dismiss it.
        pdfDialog = builder.show();
        builder.create();
        Fonts.getInstance().setTextViewFont(textImpNotification, Fonts.MUSEO_2);
        Fonts.getInstance().setButtonFont(imgPdfNoButton, Fonts.MUSEO_1);
        Fonts.getInstance().setTextViewFont(txtDesc, Fonts.MUSEO_1);
        Fonts.getInstance().setButtonFont(imgPdfYesButton, Fonts.MUSEO_1);
        // Touches outside the dialog do not close it. The transparent drawable replaces the
        // default window background behind the inflated layout.
        pdfDialog.setCanceledOnTouchOutside(false);
        pdfDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
