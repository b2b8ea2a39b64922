package com.valrilio.goa.aboutus.parser;

import com.google.gson.Gson;
import com.valrilio.goa.aboutus.setter.SetterAboutUs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ParserAboutUs {

	/**
	 * Expects a top-level JSON array; anything else (empty, an error object or other text) gives
	 * an empty list. The result is copied into a new ArrayList because Arrays.asList is fixed-size.
	 */
	public static ArrayList<SetterAboutUs> getListAboutUs(String result) {

		SetterAboutUs mSetterAboutUs[] = new SetterAboutUs[0];
		try {
			mSetterAboutUs = new Gson().fromJson(new JSONArray(result).toString(), SetterAboutUs[].class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		List<SetterAboutUs> listAboutUs = Arrays.asList(mSetterAboutUs);
		ArrayList<SetterAboutUs> list = new ArrayList<SetterAboutUs>();
		list.addAll(listAboutUs);
		return list;
	}
}
