package com.valrilio.goa.tourmodule.setters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped city row. Every field is boxed or a String, so a key absent from the JSON leaves
 * null.
 */
public class SetterPrefferdCity {

  /**
   * CountryId arrives as a String while CityId is an Integer, so compare each only within its own
   * type.
   */
  @SerializedName("CountryId")
  @Expose
  private String countryId;
  /**
   * MinPrice is a Double. Unboxing a null value throws NullPointerException, so check it before
   * arithmetic.
   */
  @SerializedName("MinPrice")
  @Expose
  private Double MinPrice;
  @SerializedName("Count")
  @Expose
  private Integer Count;
  @SerializedName("CityName")
  @Expose
  private String CityName;
  @SerializedName("CityId")
  @Expose
  private Integer CityId;
  @SerializedName("ImagePath")
  @Expose
  private String ImagePath;

  /**
   * @return The MinPrice
   */
  public Double getMinPrice() {
    return MinPrice;
  }

  /**
   * @param MinPrice The MinPrice
   */
  public void setMinPrice(Double MinPrice) {
    this.MinPrice = MinPrice;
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
   * @return The CityName
   */
  public String getCityName() {
    return CityName;
  }

  /**
   * @param CityName The CityName
   */
  public void setCityName(String CityName) {
    this.CityName = CityName;
  }

  /**
   * @return The CityId
   */
  public Integer getCityId() {
    return CityId;
  }

  /**
   * @param CityId The CityId
   */
  public void setCityId(Integer CityId) {
    this.CityId = CityId;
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

  public String getCountryId() {
    return countryId;
  }

  public void setCountryId(String countryId) {
    this.countryId = countryId;
  }
}
