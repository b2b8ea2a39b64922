/*
 * Holds one tour-type entry that Gson fills from the JSON keys TourTypeId, Count, TourTypeName,
 * URL and ImagePath, with no logic or validation between the fields and their accessors. The three
 * lists have no annotations. Under Gson's default naming they bind to JSON keys spelled exactly
 * like their field names, and they are skipped if Gson is built to require @Expose.
 */
package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valrilio.goa.tourmodule.setters.tour.ComboList;
import com.valrilio.goa.tourmodule.setters.tour.TourList;

import java.util.ArrayList;

public class LstSubCategory {

  /**
   * Element type is TourList, the same as listOfTours; ComboList elements go in listComboList
   * instead.
   */
  private ArrayList<TourList> listOfCombos;
  private ArrayList<ComboList> listComboList;
  private ArrayList<TourList> listOfTours;
  /**
   * Wrapper types stay null when the JSON omits the key, so unboxing TourTypeId or Count to int
   * without a check throws NullPointerException.
   */
  @SerializedName("TourTypeId")
  @Expose
  private Integer TourTypeId;
  @SerializedName("Count")
  @Expose
  private Integer Count;
  @SerializedName("TourTypeName")
  @Expose
  private String TourTypeName;
  @SerializedName("URL")
  @Expose
  private String URL;
  @SerializedName("ImagePath")
  @Expose
  private String ImagePath;

  public ArrayList<TourList> getListOfCombos() {
    return listOfCombos;
  }

  public void setListOfCombos(ArrayList<TourList> listOfCombos) {
    this.listOfCombos = listOfCombos;
  }

  public ArrayList<ComboList> getListComboList() {
    return listComboList;
  }

  public void setListComboList(ArrayList<ComboList> listComboList) {
    this.listComboList = listComboList;
  }

  public ArrayList<TourList> getListOfTours() {
    return listOfTours;
  }

  public void setListOfTours(ArrayList<TourList> listOfTours) {
    this.listOfTours = listOfTours;
  }

  /**
   * @return The TourTypeId
   */
  public Integer getTourTypeId() {
    return TourTypeId;
  }

  /**
   * @param TourTypeId The TourTypeId
   */
  public void setTourTypeId(Integer TourTypeId) {
    this.TourTypeId = TourTypeId;
  }

  /**
   * @return The Count
   */
  public Integer getCount() {
    return Count;
  }

  /**
   * @param Count The Count
   */
  public void setCount(Integer Count) {
    this.Count = Count;
  }

  /**
   * @return The TourTypeName
   */
  public String getTourTypeName() {
    return TourTypeName;
  }

  /**
   * @param TourTypeName The TourTypeName
   */
  public void setTourTypeName(String TourTypeName) {
    this.TourTypeName = TourTypeName;
  }

  /**
   * @return The URL
   */
  public String getURL() {
    return URL;
  }

  /**
   * @param URL The URL
   */
  public void setURL(String URL) {
    this.URL = URL;
  }

  /**
   * @return The ImagePath
   */
  public String getImagePath() {
    return ImagePath;
  }

  /**
   * @param ImagePath The ImagePath
   */
  public void setImagePath(String ImagePath) {
    this.ImagePath = ImagePath;
  }

}
