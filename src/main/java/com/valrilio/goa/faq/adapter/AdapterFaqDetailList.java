package com.valrilio.goa.faq.adapter;

/**
 * Named as a field type by ActivityFaqDetailList, which never builds one: that screen shows its
 * questions and answers through AdapterFaqDetailExpList.
 */
public class AdapterFaqDetailList {
}
