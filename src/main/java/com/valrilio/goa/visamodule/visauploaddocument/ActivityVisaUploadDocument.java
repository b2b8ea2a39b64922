/*
 * Lets a user attach two image files to each passenger of the current visa booking and send them
 * all in one JSON POST. Groups are built from the voucher singleton at creation.
 * getStoragePermission records which group a pick is for, pickData opens the picker, and
 * onActivityResult re-encodes the chosen image as Base64 JPEG and adds it through createListData.
 * Send checks that every group holds exactly two files, then uploadDocuments serializes them with
 * Gson and runs ThreadGetResponsePost1. Its reply reaches HandlerDocumentResponse on the main
 * thread, which reads Status, finishes this screen and opens a success, failure or temporary-issue
 * screen.
 */
package com.valrilio.goa.visamodule.visauploaddocument;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.valrilio.goa.R;
import com.valrilio.goa.booking.model.ModelVoucherDetailsNew;
import com.valrilio.goa.booking.setters.SetterVoucher;
import com.valrilio.goa.commonpayload.CommonPayload;
import com.valrilio.goa.commonpayload.Payload;
import com.valrilio.goa.passengerdetail.model.ModelPassengerDetail;
import com.valrilio.goa.pref.Pref;
import com.valrilio.goa.visamodule.FileUtils;
import com.valrilio.goa.visamodule.visaadapters.AdapterVisaDocumentList;
import com.valrilio.goa.visamodule.visasetter.SetterVisaDocumentChild;
import com.valrilio.goa.visamodule.visasetter.SetterVisaDocumentParent;
import com.valrilio.goa.visamodule.visauploaddocument.setters.SetterVisaDocumentList;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks itself in onClick for the back arrow, Cancel and Send; the buttons of the dialog
 * in openDialog and the group clicks use their own listeners.
 */
public class ActivityVisaUploadDocument extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = ActivityVisaUploadDocument.class.getSimpleName();
    private Toolbar toolbar;
    private TextView visaCategoryTitleTextView;
    private ImageView shareImageView;
    private ImageView actionBarBackButton;
    private TextView nextTV, skipTV;
    private Button btnCancel, btnSend;
    private ProgressBar progressBar;
    int count = 0;
    int successcount = 0, failedCount = 0;
    /**
     * Progress dialog shared with ThreadGetResponsePost1, which creates and shows it before the
     * request and dismisses it when the request ends or fails.
     */
    private ProgressDialog dialog;
    private boolean isPassportbtn, isPhotobtn;
    /**
     * One parent per passenger, each owning its attached files as children; the adapter shows this
     * same list object, so changes to it appear only after notifyDataSetChanged.
     */
    private ArrayList<SetterVisaDocumentParent> setterVisaDocumentParentArrayList = new ArrayList<>();
    private String fileName = null;
    /**
     * Hex request codes: 0x64 is 100, 0x65 is 101 and 0x66 is 102; onRequestPermissionsResult
     * compares against 0x65 and onActivityResult against 0x66.
     */
    private static final int RC_ADD_FILES = 0x64;
    /**
     * Index of the group the next picked file goes to; -1 until getStoragePermission sets it, and
     * restored in onCreate after recreation.
     */
    private  int selectedParentPosition = -1;
    private static final int PICK_IMAGE_REQUEST = 0x66;
    private static final int REQUEST_PERMISSION = 0x65;
    private Bitmap bitmap;
    private String filePath, image;
    private ArrayList<SetterVisaDocumentList> visaDocumentListArrayList = new ArrayList<>();
    private ExpandableListView listUploadedDocuments;
    private AdapterVisaDocumentList adapterVisaDocumentList;
    private List<String> listChildData;
    /**
     * Reused across sends; after uploadDocuments it holds one entry per attached file and sits
     * inside the Gson payload.
     */
    private List<PayloadVisaDocuments> lstVisa = new ArrayList<>();
    private int status;
    private String message;

    /**
     * Extensions must match in full and ignoring case, so "JPG" passes and "gif" fails;
     * Doc_PATTERN works the same way for pdf, doc and docx.
     */
    private String IMAGE_PATTERN = "((?i)(jpg|jpeg|png|bmp|))$";
    private String Doc_PATTERN = "((?i)(pdf|doc|docx))$";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system may recreate this activity while the picker is in front, so the group chosen
        // before the picker opened is read back here.
        if (savedInstanceState != null) {
            selectedParentPosition = savedInstanceState.getInt("selectedParentPosition", -1);
        }
        setContentView(R.layout.activity_visa_upload_document);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        visaCategoryTitleTextView = (TextView) toolbar.findViewById(R.id.toolbar_text);
        shareImageView = (ImageView) toolbar.findViewById(R.id.search_image);
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        visaCategoryTitleTextView.setText("Upload Document");

        btnSend = (Button) findViewById(R.id.visa_addFiles_btnSend);
        btnCancel = (Button) findViewById(R.id.visa_addFiles_btnCancel);
        listUploadedDocuments = (ExpandableListView) findViewById(R.id.visa_document_recList);
        progressBar = (ProgressBar) findViewById(R.id.progressVisaUploadDocument);

        actionBarBackButton.setOnClickListener(this);

        btnCancel.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        // Groups must exist before the adapter is built, since the adapter is handed this list
        // directly.
        visaDocumentsData();
        adapterVisaDocumentList = new AdapterVisaDocumentList(this, setterVisaDocumentParentArrayList);
        listUploadedDocuments.setAdapter(adapterVisaDocumentList);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedParentPosition", selectedParentPosition);
    }

    /**
     * Adds one group per passenger of the current voucher, copying booking-wide values into each.
     * Visa name and option come from the first tour booking, so that list must not be empty. With
     * no voucher no group is added, and Send then fails isValidate.
     */
    private void visaDocumentsData() {
        SetterVoucher setterVoucher = ModelVoucherDetailsNew.getInstance().getSetterVoucher();
        if(setterVoucher != null){
            for (int i = 0; i < setterVoucher.getPassengerDetails().size(); i++) {
                SetterVisaDocumentParent setterVisaDocumentParent = new SetterVisaDocumentParent();
                setterVisaDocumentParent.setVisaName(setterVoucher.getTourBookingList().get(0).getProductName());
                setterVisaDocumentParent.setVisaSubTitle("");
                setterVisaDocumentParent.setPassengerName(setterVoucher.getPassengerDetails().get(i).getName());
                setterVisaDocumentParent.setPassportNummber(setterVoucher.getPassengerDetails().get(i).getPassportNo());
                setterVisaDocumentParent.setRefrenceNumber(ModelPassengerDetail.getInstance().getCurrentReffrenceNumber());
                setterVisaDocumentParent.setSetterVisaDocumentChildren(new ArrayList<SetterVisaDocumentChild>());
                setterVisaDocumentParent.setNationality(setterVoucher.getNationality());
                // Concatenating with "" turns the ids into text, as the payload keeps them as
                // String.
                setterVisaDocumentParent.setCountryid(setterVoucher.getCountryId()+"");
                setterVisaDocumentParent.setProcessingType(setterVoucher.getProcessingType());
                setterVisaDocumentParent.setVisaOptionName(setterVoucher.getTourBookingList().get(0).getRoomType());
                setterVisaDocumentParent.setBookingId(setterVoucher.getBookingId()+"");
                setterVisaDocumentParentArrayList.add(setterVisaDocumentParent);
            }
        }

    }


    /**
     * Shows a dialog 80% of the screen wide, e.g. a 1080 px screen gives 1080 - 216 = 864 px. Its
     * next button only dismisses it; its skip button opens ActivityVisaSkipDocument and leaves the
     * dialog open.
     */
    private void openDialog(){
        final Dialog dialog = new Dialog(ActivityVisaUploadDocument.this);
        dialog.setContentView(R.layout.layout_dialog_upload_document);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // copyFrom keeps the dialog's current window settings, so only width and height change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = (int) (width - (0.20 * width));
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        nextTV = (TextView)dialog.findViewById(R.id.next_tv);
        skipTV = (TextView)dialog.findViewById(R.id.skip_tv);

        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        skipTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityVisaUploadDocument.this.startActivity(new Intent(ActivityVisaUploadDocument.this, ActivityVisaSkipDocument.class));
            }
        });
        dialog.show();
    }
    @Override
    public void onClick(View v) {
        // Cancel closes without sending; Send uploads only when isValidate passes, otherwise a
        // toast asks for the missing files.
        switch (v.getId()){
            case R.id.sliding_drawer:
                onBackPressed();
                break;

            case R.id.visa_addFiles_btnCancel:
                finish();
                break;
            case R.id.visa_addFiles_btnSend:
                if(isValidate()){
                    uploadDocuments();
                }else {
                    Toast.makeText(this, "please attach document for all visa", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Needs at least one group and exactly two files in every group; e.g. groups holding 2, 2 and
     * 1 files fail at the third. createListData never lets a group exceed two, so a mismatch here
     * means a group has fewer.
     */
    private boolean isValidate() {
        if(setterVisaDocumentParentArrayList != null && !setterVisaDocumentParentArrayList.isEmpty()){
            for(int i = 0; i < setterVisaDocumentParentArrayList.size(); i++){
                if(setterVisaDocumentParentArrayList.get(i).getSetterVisaDocumentChildren().size() != 2){
                    return false;
                }
            }
        }else {
            return false;
        }

        return true;
    }

    /**
     * Builds one entry per attached file, copying the passenger's passport, country, nationality
     * and booking id into each, so 3 passengers with 2 files give 6 entries. The API name and the
     * stored token wrap the list in CommonPayload, and the whole object becomes one JSON string.
     */
    private void uploadDocuments() {
        String urlVisaDetailMB = getString(R.string.urlVisaDetailMB);
        CommonPayload commonPayload = new CommonPayload();
        commonPayload.setApiname("SaveUserVisaDocumentNew");
        commonPayload.setToken(Pref.getInstance(this).getToken());
        Payload payload = new Payload();
        // Only the files attached now are sent, once each.
        lstVisa.clear();

        for(int i = 0; i < setterVisaDocumentParentArrayList.size(); i++){
            SetterVisaDocumentParent setterVisaDocumentParent = setterVisaDocumentParentArrayList.get(i);

            for (int j = 0; j < setterVisaDocumentParent.getSetterVisaDocumentChildren().size(); j++){
                SetterVisaDocumentChild childData = setterVisaDocumentParent.getSetterVisaDocumentChildren().get(j);

                PayloadVisaDocuments payloadVisaDocuments = new PayloadVisaDocuments();
                Log.d("test", "payload filename:"+ childData.getFileName()+":passport no:"+setterVisaDocumentParent.getPassportNummber()+" :ref naem: "+setterVisaDocumentParent.getRefrenceNumber());
                payloadVisaDocuments.setPassportNo(setterVisaDocumentParent.getPassportNummber());
                payloadVisaDocuments.setFileName(childData.getFileName());
                payloadVisaDocuments.setCountryId(setterVisaDocumentParent.getCountryid());
                payloadVisaDocuments.setByteString(childData.getByteString());
                payloadVisaDocuments.setNationality(setterVisaDocumentParent.getNationality());
                payloadVisaDocuments.setBookingId(setterVisaDocumentParent.getBookingId());

                // The passport flag recorded on the child when its file was picked is passed on
                // unchanged.
                if(childData.isPassport()){
                    payloadVisaDocuments.setPassport(true);
                }else {
                    payloadVisaDocuments.setPassport(false);
                }
            lstVisa.add(payloadVisaDocuments);
            }
        }
        payload.setVisaDocumentsList(lstVisa);
        commonPayload.setPayload(payload);
        String stringPayload = new Gson().toJson(commonPayload);
        // the payload carries the user token, so only its size is logged
        Log.d("test", "payload length:" + stringPayload.length());

        // The request runs off the main thread; the reply comes back through the
        // HandlerDocumentResponse created here, which is bound to the main thread because onClick
        // runs there.
        new ThreadGetResponsePost1(this, new HandlerDocumentResponse(), urlVisaDetailMB, stringPayload).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started by pickData is handled here. A cancelled pick, or a result
        // without a URI, is ignored.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            Log.d("filePath uri:"," "+uri);
            filePath = FileUtils.getPath(this, uri);
            long fileSizeInBytes = FileUtils.getFileSize(this, uri);
            Log.d("test", ""+fileSizeInBytes);
            Log.d("test", ""+FileUtils.getReadableFileSize(fileSizeInBytes));

            if (filePath != null) {
                // Keeps the text after the last slash, e.g. "/storage/emulated/0/DCIM/a.jpg" gives
                // "a.jpg".
                fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            } else {
                // FileUtils.getPath already asked the provider for a display name and got none,
                // so the URI's own last segment names this pick instead of the previous one.
                fileName = uri.getLastPathSegment();
                Log.d("filePath before:", "dofgjdfiogj");
            }
            try {
                // The extension comes from the MIME type the provider reports, not from the name,
                // e.g. image/jpeg maps to "jpg".
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(this.getContentResolver().getType(uri));
                Log.d("test", "Extension"+ extension);
                if(extension == null){
                    Log.d("test", "null" + extension);
                    Toast.makeText(this, "Invalid file", Toast.LENGTH_SHORT).show();
                    Toast.makeText(this, "Select only .jpeg, .jpg,.bmp, .pdf, .doc, .docx", Toast.LENGTH_SHORT).show();

                }else {
                    Log.d("test", "not null" + extension);
                    // Only image extensions are accepted; a pdf or doc type reaches the
                    // invalid-file toasts below.
                    if(validateImageFile(extension)) {
                        // The image is decoded and re-compressed as JPEG, so the stored string
                        // holds JPEG bytes even for a PNG or BMP pick, and its length need not
                        // match fileSizeInBytes.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        image = getStringImage(bitmap).trim();
                        Log.d("test", image);
                        // The limit applies to the picked file, 1024*1024 = 1,048,576 bytes: a
                        // file of exactly that size is rejected, one byte less is kept.
                        if (fileSizeInBytes < (1024*1024)) {
                            createListData(fileName, FileUtils.getReadableFileSize(fileSizeInBytes), image);
                        } else {
                            // Tell the user that it's too big
                            Toast.makeText(this, "File size exceeds 1 MB, please choose file size less than 1 MB", Toast.LENGTH_LONG).show();
                        }

                    }else {
                        Toast.makeText(this, "Invalid file", Toast.LENGTH_SHORT).show();
                        Toast.makeText(this, "Select only .jpeg, .jpg,.bmp, .pdf, .doc, .docx", Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Wraps name, readable size and Base64 text in a child, tags it as passport or not from
     * ModelSelectedDocument as it stands when the pick returns, adds it to the group chosen
     * earlier, then refreshes and expands the list.
     */
    private void createListData(String fileName, String readableFileSize, String byteString) {
        SetterVisaDocumentChild setterVisaDocumentChild = new SetterVisaDocumentChild();
        setterVisaDocumentChild.setFileName(fileName);
        setterVisaDocumentChild.setFileSize(readableFileSize);
        setterVisaDocumentChild.setByteString(byteString);
        if(ModelSelectedDocument.getInstance().isPassport()){
            setterVisaDocumentChild.setPassport(true);
        }else {
            setterVisaDocumentChild.setPassport(false);
        }

        Log.d("test", "in createlistdata");

        // selectedParentPosition holds the group index set by getStoragePermission before the
        // picker opened, kept across recreation by onSaveInstanceState. If the process was killed
        // meanwhile, the voucher and so the groups are gone, and the pick is ignored.
        if (selectedParentPosition >= setterVisaDocumentParentArrayList.size()) {
            return;
        }
        SetterVisaDocumentParent setterVisaDocumentParent = setterVisaDocumentParentArrayList.get(selectedParentPosition);
        // Each group holds at most two files; a third pick is dropped with a toast, which lets
        // isValidate treat two as complete.
        if(setterVisaDocumentParent.getSetterVisaDocumentChildren().size() < 2) {
            setterVisaDocumentParent.getSetterVisaDocumentChildren().add(setterVisaDocumentChild);
        }else {
            Toast.makeText(this, "You can select maximum two files", Toast.LENGTH_SHORT).show();
        }
        Log.d("test", "size of parent:"+setterVisaDocumentParentArrayList.size() +"child:"+setterVisaDocumentParent.getSetterVisaDocumentChildren().size());

        ((BaseExpandableListAdapter)listUploadedDocuments.getExpandableListAdapter()).notifyDataSetChanged();
        int len = adapterVisaDocumentList.getGroupCount();
        for(int i = 0; i < len; i++){
            listUploadedDocuments.expandGroup(i);
        }

        // keeps groups expanded instead of collapsing them on click
        listUploadedDocuments.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                listUploadedDocuments.expandGroup(groupPosition);
                // Returning true marks the click as handled, so the list's own collapse toggle
                // never runs.
                return true;
            }
        });

        Log.d("test","byteString:"+byteString);
    }

    private void pickData() {
        //Create an intent, that will allow the user to select Image, and get you the result.
        Intent intent = new Intent();
        //sets the select file to all types of files
        intent.setType("*/*");
        //allows to select data and return it
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = {"image/*"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        //starts new activity to select file and return data
        startActivityForResult(Intent.createChooser(intent,"Choose File to Upload.."),PICK_IMAGE_REQUEST);
    }


    /**
     * Records the target group first, because the picker result later arrives in onActivityResult
     * with no group attached. A request is made only when neither write nor read storage is
     * granted, and then only write is asked for; pickData then follows from
     * onRequestPermissionsResult.
     */
    public void getStoragePermission(int selectedParentPosition) {
        this.selectedParentPosition = selectedParentPosition;
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION);
        } else {
            //permission is already granted
            pickData();
        }
    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with DEFAULT flags, which wrap lines and
     * end with a newline; onActivityResult trims that trailing newline.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        Log.d("byteString",encodedImage);
        return encodedImage;


    }

    /**
     * Reads the whole file into memory in 8 KB chunks and returns it Base64-encoded, or null when
     * the file cannot be opened or read.
     */
    public String getStringDocument(String filepath){
        File file = new File(filepath);

        try {
            InputStream inputStream = new FileInputStream(file);
            byte[] bytes;
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // read returns -1 at end of file; each pass copies only the bytesRead bytes actually
            // filled.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
            bytes = output.toByteArray();
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calls pickData once for each granted entry; getStoragePermission asks for a single
        // permission, so a grant opens the picker once and a denial does nothing.
        if(requestCode == REQUEST_PERMISSION){
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    //permission denied
                } else if (result == PackageManager.PERMISSION_GRANTED) {
                    //permission is granted
                    pickData();
                }
            }
        }
    }

    /**
     * matches() tests the whole extension against IMAGE_PATTERN; a fresh Pattern is compiled on
     * every call.
     */
    public boolean validateImageFile(String extension) {
        Pattern pattern;
        Matcher matcher;
        pattern = Pattern.compile(IMAGE_PATTERN);
        matcher = pattern.matcher(extension);
        return matcher.matches();

    }

    /**
     * Same test against Doc_PATTERN, accepting pdf, doc or docx in any case.
     */
    public boolean validateDocFile(String extension) {
        Pattern pattern;
        Matcher matcher;
        pattern = Pattern.compile(Doc_PATTERN);
        matcher = pattern.matcher(extension);
        return matcher.matches();

    }


    /**
     * Handles the reply on the looper of the thread that created it, here the main thread, so the
     * screen changes below are made from the main thread. A null reply, as after a network error,
     * is ignored and the screen stays open.
     */
    public class HandlerDocumentResponse extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String response = (String)msg.obj;
            if(response != null){
                Log.d("test", "response:"+response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 when Status is missing or not a number, so such a reply takes
                    // the status 0 branch; codes other than 0, 1 and 2 leave the screen open.
                    int status = jsonObject.optInt("Status");
                    switch (status){
                        // finish() only schedules closing, so the lines after it still run; status
                        // 0 also marks the voucher as uploaded before the success screen opens.
                        case 0: finish();
                            ModelVoucherDetailsNew.getInstance().getSetterVoucher().setUploadDocumentDone(true);
                            ActivityVisaUploadDocument.this.startActivity(new Intent(ActivityVisaUploadDocument.this, ActivityUploadSuccessfully.class));
                            break;
                        case 1: finish();
                            ActivityVisaUploadDocument.this.startActivity(new Intent(ActivityVisaUploadDocument.this, ActivityUploadFailed.class));
                            break;
                        case 2: finish();
                            ActivityVisaUploadDocument.this.startActivity(new Intent(ActivityVisaUploadDocument.this, ActivityVisaUplaodDocumentTemprorayIssue.class));


                            break;
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Posts the JSON string to mUrl and returns the reply body as one string, or null on failure.
     * As an inner class it writes the activity's dialog field, and onPostExecute forwards the
     * result, null included, to the handler.
     */
    public class ThreadGetResponsePost1 extends AsyncTask<Object, Object, String>{
        private Context context;
        private Handler handler;
        private String mUrl;
        private String jsonObject;
        private boolean isShowProgress;

        public ThreadGetResponsePost1(Context context, Handler handler, String url, String jsonObject) {
            this.context = context;
            this.handler = handler;
            this.mUrl = url;
            this.jsonObject = jsonObject;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("test", "on pre execute");
            try {
                // Indeterminate and not cancelable, so back presses and outside touches don't
                // close it; onPostExecute or a caught exception dismisses it.
                dialog = new ProgressDialog(context, R.style.AppCompatProgressDialogStyle);
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setMessage("Please Wait...");
                dialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        protected String doInBackground(Object... voids) {
            try {
                URL url = null;

                url = new URL(mUrl);
                Log.d("test", "object:"+ 1);
                // openConnection does not connect yet; the request goes out once the output stream
                // is taken and written.
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                Log.d("test", "object:"+ 2);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                urlConnection.setRequestProperty("ENCTYPE", "multipart/form-data");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                Log.d("test", "object:"+3);
                DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                // The JSON text is written as UTF-8, matching the Content-Type header.
                wr.write(jsonObject.getBytes("UTF-8"));
                wr.flush();
                wr.close();
                Log.d("test", "object:"+4+urlConnection.getErrorStream());
                // For an error status such as 404 or 500, getInputStream throws an IOException, so
                // such replies end in the IOException branch and a null result.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line;
                Log.d("test", "object:"+5);
                StringBuffer stringBuffer = new StringBuffer();
                while ((line = bufferedReader.readLine()) != null){
                    Log.d("test", "object:"+6);
                    // readLine drops line breaks, so each line is joined back with "\n"; a
                    // one-line body ends with a newline.
                    stringBuffer.append(line +"\n");

                }

                bufferedReader.close();
                Log.d("test", "object:"+7);
                return stringBuffer.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                dialog.dismiss();
                Log.d("test", "exception:"+e.toString());
            } catch (IOException e) {
                e.printStackTrace();
                dialog.dismiss();
                Log.d("test", "io exception:"+e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // An exception branch may already have dismissed the dialog, so it is dismissed here
            // only if still showing.
            if(dialog.isShowing()){
                dialog.dismiss();
            }

            Log.d("test", "on post execute:");
            // The result travels as msg.obj, and HandlerDocumentResponse casts it back to String.
            Message message = new Message();
            message.obj = result;
            handler.sendMessage(message);
        }
    }


}
