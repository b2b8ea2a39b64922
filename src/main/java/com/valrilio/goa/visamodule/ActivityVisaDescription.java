/*
 * Shows a visa's title and HTML description, both taken from the shared VisaModel singleton, with
 * a toolbar back arrow and an apply button. onCreate sets the layout, then initViews looks up the
 * views, applies fonts and registers this activity as click listener. When the apply button is
 * clicked, the activity reads the first visa detail and its rates from the same singleton. It
 * packs the name, amounts, id, image URL and processing times into an Intent for
 * VisaTravellerDetailActivity. showViews turns "@@@"-separated inclusion strings into label and
 * bullet rows inside a LinearLayout.
 */
package com.valrilio.goa.visamodule;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.splashmodel.ModelWhiteLableAPIDetails;
import com.valrilio.goa.visamodule.visaobject.VisaRate;

import javax.annotation.Nullable;

/**
 * The activity is its own click listener, so onClick tells the back arrow and the apply button
 * apart by view id.
 */
public class ActivityVisaDescription extends AppCompatActivity implements
        View.OnClickListener{

    private Toolbar toolbar;
    private ImageView actionBarBackButton;
    private TextView txtActionBarTitle,txtVisaDescription;
    private LinearLayout linearLayoutVisaInclusion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there reads from it.
        setContentView(R.layout.layout_visa_detail);

        initViews();
    }
    private void initViews(){
        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        // The back arrow and title are looked up inside the toolbar view rather than the activity
        // root.
        actionBarBackButton = (ImageView) toolbar.findViewById(R.id.sliding_drawer);
        txtActionBarTitle = (TextView)toolbar.findViewById(R.id.toolbar_text);
        Fonts.getInstance().setTextViewFont(txtActionBarTitle,Fonts.MUSEO_1);

        txtVisaDescription = findViewById(R.id.txtVisaDetailDescription);
        Fonts.getInstance().setTextViewFont(txtVisaDescription,Fonts.MUSEO);

        linearLayoutVisaInclusion = findViewById(R.id.linlayVisaDtailIncusion);

        actionBarBackButton.setVisibility(View.VISIBLE);
        actionBarBackButton.setImageResource(R.drawable.ic_action_bar_back_arrow);
        actionBarBackButton.setOnClickListener(this);
        // Title and description are read from the VisaModel singleton, which must already hold the
        // selected visa, since this screen loads nothing itself.
        txtActionBarTitle.setText(VisaModel.getInstance().getVisaDescriptionTitle());
        Fonts.getInstance().setTextViewFont(txtActionBarTitle,Fonts.MUSEO_1);

        Button btnApplyNowNext = findViewById(R.id.visa_descrip_apply_now_btn_next);
        Fonts.getInstance().setButtonFont(btnApplyNowNext,Fonts.MUSEO_1);
        findViewById(R.id.visa_descrip_apply_now_btn_next).setOnClickListener(this);

        // A null description skips both branches, leaving the text view as the layout defines it
        // rather than passing null to Html.fromHtml.
        if(VisaModel.getInstance().getVisaDescription()!=null){
            // From API 24 the two-argument fromHtml with legacy mode is used; older releases only
            // offer the one-argument form.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtVisaDescription.setText(Html.fromHtml(VisaModel.getInstance().getVisaDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtVisaDescription.setText(Html.fromHtml(VisaModel.getInstance().getVisaDescription()));
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sliding_drawer:
                // Closing the activity returns to whatever screen started it.
                finish();
                break;
            case R.id.visa_descrip_apply_now_btn_next:
                // Rate index 0 is treated as the normal rate and index 1, when present, as
                // express; an empty rates or details list throws IndexOutOfBoundsException on
                // click.
                VisaRate visaRate = VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0);
                Intent intent = new Intent(ActivityVisaDescription.this,VisaTravellerDetailActivity.class);
                intent.putExtra("VISA_TYPE",VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getVisaName());
                // The rate is stored as text, so "1200.50" becomes 1200.5, while text such as
                // "1,200" throws NumberFormatException.
                intent.putExtra("VISA_AMOUNT", Double.parseDouble(VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(0).getFinalVisaRate()));
                // Express extras are only added when a second rate exists, so the receiving
                // activity must treat VISA_EXPRESS_AMOUNT and EXPRESS_PROCESSING_TIME as optional.
                if(VisaModel.getInstance().getSetterVisaDetail().getVisaRates().size()>1){
                    intent.putExtra("VISA_EXPRESS_AMOUNT",Double.parseDouble(VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(1).getFinalVisaRate()));
                    intent.putExtra("EXPRESS_PROCESSING_TIME",VisaModel.getInstance().getSetterVisaDetail().getVisaRates().get(1).getExpressProcessTime());
                }
                // The visa id is also stored as text; non-numeric text throws
                // NumberFormatException.
                intent.putExtra("VISA_ID", Integer.parseInt(VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getVisaId()));
                String strImagePath="";
                // The option image is preferred when it is non-null and non-empty, otherwise the
                // main image is used; spaces become %20, so "visa images/uae.jpg" becomes
                // "visa%20images/uae.jpg".
                if(VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath()!=null) {
                    if (!VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath().isEmpty()) {
                        strImagePath = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getOptionImagePath().replaceAll(" ", "%20");
                    } else {
                        strImagePath = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getMainImage().replaceAll(" ", "%20");
                    }
                }else{
                    strImagePath = VisaModel.getInstance().getSetterVisaDetail().getVisaDetails().get(0).getMainImage().replaceAll(" ", "%20");
                }
                // A path not starting with "http" (which also covers "https") is treated as
                // relative and prefixed with the white-label CDN path; full URLs pass through
                // unchanged.
                intent.putExtra("VISA_IMAGE",(!strImagePath.startsWith("http")?ModelWhiteLableAPIDetails.geInstance().getSetterWhiteLableAPIDetails().getCDN_Path()+strImagePath:strImagePath));
                // The normal processing time always comes from rate 0, the same entry as
                // VISA_AMOUNT.
                intent.putExtra("NORMAL_PROCESSING_TIME",visaRate.getNormalProcessTime());
                startActivity(intent);
                break;
        }
    }
//     =============================== Utils methods to Generate Inclusion  =================================================
    public void showViews(String[] strItems, int noOfItems,LinearLayout linearLayout,boolean isShowOnlyTwoItem) {

        // Clearing first makes repeated calls replace the rows instead of appending. Only the
        // first noOfItems entries are read, so a count larger than strItems.length throws
        // ArrayIndexOutOfBoundsException.
        linearLayout.removeAllViews();
        String strInclusionText="";
        for (int i = 0; i < noOfItems; i++) {
            // A row is inflated for every item, but it is only added in the exactly-two-parts
            // branch and the plain-text branch.
            View mView = View.inflate(this, R.layout.item_inclusion, null);


            TextView txtItemInclusionData = mView.findViewById(R.id.txtItemInclusionData);
            String[] splitArray= strItems[i].split("@@@");

            // "@@@" separates the parts of an item; a part may be a "label:data" pair
            if(splitArray.length>1){
                int indexSplitItemEnd=0;
                // Full label:data rendering with the optional cap applies only when the whole
                // array holds a single item.
                if(strItems.length==1){
                    // With the cap on, at most the first two parts are shown: five parts give two
                    // rows of content, and two parts give two.
                    if(isShowOnlyTwoItem){
                        if(splitArray.length>2)
                            indexSplitItemEnd=2;
                        else
                            indexSplitItemEnd=splitArray.length;
                    }else {
                        indexSplitItemEnd=splitArray.length;
                    }
                    for (int j = 0; j < indexSplitItemEnd; j++) {
                        // split(":") breaks on every colon, so "Fee: 10:00" yields "Fee", " 10"
                        // and "00", and only the first two pieces are shown.
                        String[] split = splitArray[j].split(":");
                        if (split.length > 1) {
                            // A blank label adds no label row, and a blank data piece adds no
                            // bullet row, so each part adds zero, one or two views.
                            if(!split[0].trim().equals("")){
                                View view2 = View.inflate(this, R.layout.item_inclusionlable, null);
                                TextView txtItemInclusionBullet2 = view2.findViewById(R.id.txtInclusionLable);
                                txtItemInclusionBullet2.setText(Html.fromHtml(split[0].trim())+":");
                                linearLayout.addView(view2);
                            }
                            if(!split[1].trim().equals("")){
                                View view1 = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtItemInclusionBullet1 = view1.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtItemInclusionData1 = view1.findViewById(R.id.txtItemInclusionData);
                                txtItemInclusionData1.setText(Html.fromHtml(split[1]));
                                linearLayout.addView(view1);
                            }

                        } else {
                            Log.d("test", "this only ");
                            Log.d("test", "label:" + split[0]);
                            // In the single-item case, a part with no colon still becomes a bullet
                            // row.
                            View view3 = View.inflate(this, R.layout.item_inclusion, null);
                            TextView txtItemInclusionBullet3 = view3.findViewById(R.id.txtItemInclusionBullet);
                            TextView txtItemInclusionData3 = view3.findViewById(R.id.txtItemInclusionData);
                            txtItemInclusionData3.setText(Html.fromHtml(split[0]));
                            linearLayout.addView(view3);
                        }
                    }
                }else if(splitArray.length>2){
                    for (int j = 0; j < splitArray.length; j++) {
                        String[] split = splitArray[j].split(":");
                        if (split.length > 1) {
                            Log.d("test", "label with data");
                            Log.d("test","label:"+split[0]);
                            Log.d("test","data:"+split[1]);
                            if(!split[0].trim().equals("")){
                                View view2 = View.inflate(this, R.layout.item_inclusionlable, null);
                                TextView txtItemInclusionBullet2 = view2.findViewById(R.id.txtInclusionLable);
                                Log.d("test", "after splitting:"+split[0].trim());
                                txtItemInclusionBullet2.setText(Html.fromHtml(split[0].trim())+":");
                                linearLayout.addView(view2);
                            }
                            if(!split[1].trim().equals("")){
                                View view1 = View.inflate(this, R.layout.item_inclusion, null);
                                TextView txtItemInclusionBullet1 = view1.findViewById(R.id.txtItemInclusionBullet);
                                TextView txtItemInclusionData1 = view1.findViewById(R.id.txtItemInclusionData);
                                txtItemInclusionData1.setText(Html.fromHtml(split[1]));
                                linearLayout.addView(view1);
                            }

                        } else {
                            Log.d("test", "this only ");
                            Log.d("test", "label:" + split[0]);
                        }
                    }
                }
                else{
                    // Exactly two parts among several items: "Visa fee@@@Included" adds a bullet
                    // row "Visa fee", skipped if blank, then a label row "Included", which is
                    // added even when blank.
                    Log.d("test", "solit 0:"+splitArray[0]);
                    Log.d("test", "split 1:"+splitArray[1]);
                    txtItemInclusionData.setText(Html.fromHtml(splitArray[0]));
                    if(!splitArray[0].trim().equals("")){
                        linearLayout.addView(mView);
                    }
                    View view2 = View.inflate(this, R.layout.item_inclusionlable, null);
                    TextView txtItemInclusionBullet2 = view2.findViewById(R.id.txtInclusionLable);
                    Log.d("test", "after splitting:"+splitArray[1].trim());
                    txtItemInclusionBullet2.setText(Html.fromHtml(splitArray[1].trim()));
                    linearLayout.addView(view2);
                }
            }
            else{
//            only display bullet text
                if(strInclusionText.equals("")){
                    if(!strItems[i].equals("")) {
                        strInclusionText=  "\u2022" + strItems[i] ;
                    }
                }else{
                    strInclusionText=strInclusionText+"<br><br>\u2022"+strItems[i] ;
                }

                // Whitespace-only items add no row, although a non-empty one is still appended to
                // strInclusionText above.
                if(!strItems[i].trim().equals("")){
                    txtItemInclusionData.setText(Html.fromHtml(strItems[i]));
                    linearLayout.addView(mView);
                }

            }
        }
    }
//     ============================== End Utils methods to Generate Inclusion  =============================================
}
