/*
 * Reads from the ModelHotelTariffResult singleton, which must already hold a tariff list. initView
 * looks up the three text views and setTypeFace styles them, and both run only when there is data
 * to show.
 */
package com.valrilio.goa.raynab2b.tariffsheet.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrilio.goa.R;
import com.valrilio.goa.raynab2b.font.Fonts;
import com.valrilio.goa.raynab2b.tariffsheet.model.ModelHotelTariffResult;

/**
 * Shows the first essential-info entry as HTML, or a "no records" message when the list is null
 * or empty.
 */
public class FragmentHotelEssenInfo extends Fragment {
    private View view;
    private TextView txt_description,txt_description_value;
    private TextView no_records_tv,txt_title;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_hotel_essen_info, container, false);
        // Only entry 0 is ever shown; an empty list falls through to the no-records message.
        if (ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelEssentialInfo() != null
                && !ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelEssentialInfo().isEmpty()) {

            initView();
            setTypeFace();

            // Html.fromHtml with a flags argument exists from API 24 (N). FROM_HTML_MODE_LEGACY
            // matches how the one-argument form, used on older devices, parses the text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // if Phone's API_VERSION is N and greater
                // Markup in the description, such as paragraphs or line breaks, becomes styled
                // text rather than being shown as tags.
                txt_description_value.setText(Html.fromHtml(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelEssentialInfo().get(0).getDescription(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                txt_description_value.setText(Html.fromHtml(ModelHotelTariffResult.getInstance().getSetterHotelTariffResult().getTariffList().getHotelEssentialInfo().get(0).getDescription()));
            }
        } else {
            // txt_title is looked up here but not given a font, because setTypeFace runs only in
            // the data branch.
            txt_title = view.findViewById(R.id.txt_title);
            no_records_tv = view.findViewById(R.id.no_records_tv);
            no_records_tv.setVisibility(View.VISIBLE);

        }

        return view;
    }
    private void setTypeFace() {
        Fonts.getInstance().setTextViewFont(txt_title, Fonts.MUSEO, false);
        Fonts.getInstance().setTextViewFont(txt_description, Fonts.MUSEO_1, false);
        Fonts.getInstance().setTextViewFont(txt_description_value, Fonts.MUSEO, false);
    }

    private void initView() {
        txt_title= view.findViewById(R.id.txt_title);
        txt_description= view.findViewById(R.id.txt_description);
        txt_description_value= view.findViewById(R.id.txt_description_value);
    }
}
