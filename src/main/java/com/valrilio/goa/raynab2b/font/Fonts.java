package com.valrilio.goa.raynab2b.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

/**
 * The Class Fonts.
 */
public class Fonts {

    /**
     * The Constant ARIAL.
     */
    public static final int ARIAL = 1;

    /**
     * The Constant MUSEO.
     */
    public static final int MUSEO = 2;

    /**
     * The Constant MUSEO_1.
     */
    public static final int MUSEO_1 = 3;

    /**
     * The Constant MUSEO_2.
     */
    public static final int MUSEO_2 = 4;

    /**
     * These are the ids getTypeFace accepts; any other value gives a null typeface.
     */
    public static final int MUSEO_3 = 5;

    /**
     * The Constant FONT_ARIAL.
     */
    private static final String FONT_ARIAL = "fonts/ARIAL.TTF";

    /**
     * The Constant FONT_MUSEO.
     */
    private static final String FONT_MUSEO = "fonts/MUSEOSANSCYRL.OTF";

    /**
     * The Constant FONT_MUSEO_1.
     */
    private static final String FONT_MUSEO_1 = "fonts/MUSEOSANSCYRL_1.OTF";

    /**
     * The Constant FONT_MUSEO_2.
     */
    private static final String FONT_MUSEO_2 = "fonts/MUSEOSANSCYRL_2.OTF";

    /**
     * Asset paths relative to the assets folder; they also serve as the cache keys in mHashMap.
     */
    private static final String FONT_MUSEO_3 = "fonts/MUSEOSANSCYRL_3.OTF";

    /**
     * The Hash map.
     */
    private HashMap<String, Typeface> mHashMap = new HashMap<String, Typeface>();

    /**
     * The fonts.
     */
    private static Fonts fonts;

    /**
     * Instantiates a new fonts.
     */
    private Fonts() {

    }

    /**
     * Gets the single instance of Fonts.
     *
     * @return single instance of Fonts
     */
    public static Fonts getInstance() {

        // Created lazily with no locking, so there is only one instance when all calls come from
        // one thread, such as the main thread.
        if (fonts == null) {
            fonts = new Fonts();
        }
        return fonts;
    }

    /**
     * Sets the text input edit text font.
     *
     * @param v    TextInputEditText
     * @param font the font
     */
    public void setTextInputEditTextFont(TextInputEditText v, int font, boolean isBold) {

        // With BOLD, Android draws a synthetic bold when the face has no bold style. A null face
        // falls back to the default typeface in that style.
        if (isBold) {
            v.setTypeface(getTypeFace(v.getContext(), font), Typeface.BOLD);
        } else {
            v.setTypeface(getTypeFace(v.getContext(), font));
        }
    }

    /**
     * Sets the text view font.
     *
     * @param v    the v
     * @param font the font
     */
    public void setTextViewFont(TextView v, int font, boolean isBold) {

        if (isBold) {
            v.setTypeface(getTypeFace(v.getContext(), font), Typeface.BOLD);
        } else {
            v.setTypeface(getTypeFace(v.getContext(), font));
        }
    }

    /**
     * Sets the auto complete text view font.
     *
     * @param v    the v
     * @param font the font
     */
    public void setAutoCompleteTextViewFont(AutoCompleteTextView v, int font, boolean isBold) {

        if (isBold) {
            v.setTypeface(getTypeFace(v.getContext(), font), Typeface.BOLD);
        } else {
            v.setTypeface(getTypeFace(v.getContext(), font));
        }
    }

    /**
     * Sets the edit text font.
     *
     * @param v    the v
     * @param font the font
     */
    public void setEditTextFont(EditText v, int font, boolean isBold) {

        if (isBold) {
            v.setTypeface(getTypeFace(v.getContext(), font), Typeface.BOLD);
        } else {
            v.setTypeface(getTypeFace(v.getContext(), font));
        }
    }

    /**
     * Sets the button font.
     *
     * @param v    the v
     * @param font the font
     */
    public void setButtonFont(Button v, int font, boolean isBold) {

        if (isBold) {
            v.setTypeface(getTypeFace(v.getContext(), font), Typeface.BOLD);
        } else {
            v.setTypeface(getTypeFace(v.getContext(), font));
        }
    }

    /**
     * Sets the check box font.
     *
     * @param v    the v
     * @param font the font
     */
    public void setCheckBoxFont(CheckBox v, int font, boolean isBold) {

        if (isBold) {
            v.setTypeface(getTypeFace(v.getContext(), font), Typeface.BOLD);
        } else {
            v.setTypeface(getTypeFace(v.getContext(), font));
        }
    }

    /**
     * Gets the type face.
     *
     * @param mContext the m context
     * @param font     the font
     * @return the type face
     */
    // The two-argument forms set the face without bold; the consumer screens call these.

    public void setTextViewFont(TextView v, int font) {
        setTextViewFont(v, font, false);
    }

    public void setEditTextFont(EditText v, int font) {
        setEditTextFont(v, font, false);
    }

    public void setButtonFont(Button v, int font) {
        setButtonFont(v, font, false);
    }

    public void setCheckBoxFont(CheckBox v, int font) {
        setCheckBoxFont(v, font, false);
    }

    public void setRadioButtonFont(RadioButton v, int font) {
        v.setTypeface(getTypeFace(v.getContext(), font));
    }

    /** A face loaded straight from an asset path, for views that take a Typeface (toolbar titles). */
    public static Typeface setToolbarTypface(Context context, String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    public Typeface getTypeFace(Context mContext, int font) {

        // Returns null for an unknown font id. createFromAsset throws if the file is missing from
        // assets.
        Typeface tTypeface = null;

        // Every case follows the same check, load and store steps. Adding a font needs a constant,
        // a path and a case here.
        switch (font) {
            case ARIAL:
                // Each face is loaded once and then served from the cache. The Context is used
                // only on the first load, so any Context sharing the app's assets works.
                tTypeface = mHashMap.get(FONT_ARIAL);
                if (tTypeface == null) {
                    tTypeface = Typeface.createFromAsset(mContext.getAssets(),
                            FONT_ARIAL);
                    mHashMap.put(FONT_ARIAL, tTypeface);
                }
                break;
            case MUSEO:
                tTypeface = mHashMap.get(FONT_MUSEO);
                if (tTypeface == null) {
                    tTypeface = Typeface.createFromAsset(mContext.getAssets(),
                            FONT_MUSEO);
                    mHashMap.put(FONT_MUSEO, tTypeface);
                }
                break;
            case MUSEO_1:
                tTypeface = mHashMap.get(FONT_MUSEO_1);
                if (tTypeface == null) {
                    tTypeface = Typeface.createFromAsset(mContext.getAssets(),
                            FONT_MUSEO_1);
                    mHashMap.put(FONT_MUSEO_1, tTypeface);
                }
                break;
            case MUSEO_2:
                tTypeface = mHashMap.get(FONT_MUSEO_2);
                if (tTypeface == null) {
                    tTypeface = Typeface.createFromAsset(mContext.getAssets(),
                            FONT_MUSEO_2);
                    mHashMap.put(FONT_MUSEO_2, tTypeface);
                }
                break;
            case MUSEO_3:
                tTypeface = mHashMap.get(FONT_MUSEO_3);
                if (tTypeface == null) {
                    tTypeface = Typeface.createFromAsset(mContext.getAssets(),
                            FONT_MUSEO_3);
                    mHashMap.put(FONT_MUSEO_3, tTypeface);
                }
                break;
            default:
                break;
        }
        return tTypeface;
    }
}
