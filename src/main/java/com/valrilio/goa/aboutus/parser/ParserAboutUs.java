package com.valrilio.goa.aboutus.parser;

import com.google.gson.Gson;
import com.valrilio.goa.aboutus.setter.SetterAboutUs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParserAboutUs {

	/**
	 * Expects a top-level JSON array. The result is copied into a new ArrayList because
	 * Arrays.asList is fixed-size. Gson errors on malformed input reach the caller.
	 */
	public static ArrayList<SetterAboutUs> getListAboutUs(String result) {

		SetterAboutUs mSetterAboutUs[] = new Gson().fromJson(result, SetterAboutUs[].class);
		List<SetterAboutUs> listAboutUs = Arrays.asList(mSetterAboutUs);
		ArrayList<SetterAboutUs> list = new ArrayList<SetterAboutUs>();
		list.addAll(listAboutUs);
		return list;
	}
}
