/*
 * Keeps the cancellation policies in one shared instance made at class load. The stored list
 * starts null; setSetterCancellationPolicyArrayList swaps in the caller's list, and
 * addMoreSetterCancellationPolicyArrayList appends to the current list, creating an empty one
 * first if none exists.
 */
package com.valrilio.goa.hotel.model;

import com.valrilio.goa.hotel.setters.SetterCancellationPolicy;

import java.util.ArrayList;

public class ModelHotelRoomsCancellationPolicy {
    private static ModelHotelRoomsCancellationPolicy ourInstance = new ModelHotelRoomsCancellationPolicy();
    private ArrayList<SetterCancellationPolicy> setterCancellationPolicyArrayList;

    private ModelHotelRoomsCancellationPolicy() {
    }

    public static ModelHotelRoomsCancellationPolicy getInstance() {
        return ourInstance;
    }

    public ArrayList<SetterCancellationPolicy> getSetterCancellationPolicyArrayList() {
        return setterCancellationPolicyArrayList;
    }

    public void setSetterCancellationPolicyArrayList(ArrayList<SetterCancellationPolicy> setterCancellationPolicyArrayList) {
        this.setterCancellationPolicyArrayList = setterCancellationPolicyArrayList;
    }

    public void addMoreSetterCancellationPolicyArrayList(ArrayList<SetterCancellationPolicy> arrayList) {
        // Without this, an append before any set would throw NullPointerException; appended
        // entries are not checked for duplicates.
        if (setterCancellationPolicyArrayList == null) {
            setterCancellationPolicyArrayList = new ArrayList<>();
        }
        setterCancellationPolicyArrayList.addAll(arrayList);
    }
}
