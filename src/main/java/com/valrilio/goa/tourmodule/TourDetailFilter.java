/*
 * Trims a parsed tour detail down to the records that belong to its main tours, writes the trimmed
 * lists back into the same object and makes it TourModel's current detail. When main tours exist,
 * details, transfers, images and reviews are each kept only if their city tour ID equals a main
 * tour's ID. Otherwise every detail is kept and transfers are matched to the details ignoring
 * case.
 */
package com.valrilio.goa.tourmodule;

import com.valrilio.goa.tourmodule.setters.CityTourImage;
import com.valrilio.goa.tourmodule.setters.Detail;
import com.valrilio.goa.tourmodule.setters.SetterTourDetailv2;
import com.valrilio.goa.tourmodule.setters.TourMainDetail;
import com.valrilio.goa.tourmodule.setters.TourReview;
import com.valrilio.goa.tourmodule.setters.TourTransferDetail;

import java.util.ArrayList;
import java.util.List;

public class TourDetailFilter {


    /**
     * Mutates and returns its argument. Every list read here must be non-null, or the for-each
     * loops throw. Example: main tour IDs [A] with details for A and B leaves a detail list
     * holding only A.
     */
    public static SetterTourDetailv2 filterDetail(SetterTourDetailv2 tourdetailv2) {

        List<Detail> detailList = new ArrayList<>();
        List<TourTransferDetail> tourTransferDetailsList = new ArrayList<>();
        List<CityTourImage> cityTourImageList = new ArrayList<>();
        List<TourReview> tourReviewList = new ArrayList<>();


        if (tourdetailv2.getTourMainDetail() != null && !tourdetailv2.getTourMainDetail().isEmpty()) {


            // Matching runs once per main tour, so a record is added once for each main tour
            // sharing its ID, and output is grouped in main-tour order.
            for (TourMainDetail tourMainDetail : tourdetailv2.getTourMainDetail()) {

                for (Detail detail : tourdetailv2.getDetail()) {

                    if (tourMainDetail.getCityTourID().equals(detail.getCityTourID())) {
                        detailList.add(detail);
                    }

                }

                for (TourTransferDetail tourTransferDetail : tourdetailv2.getTourTransferDetails()) {

                      if (tourMainDetail.getCityTourID().equals(tourTransferDetail.getCityTourID())) {
                          tourTransferDetailsList.add(tourTransferDetail);
                      }

                }

                for (CityTourImage cityTourImage : tourdetailv2.getCityTourImageList()){
                     if (tourMainDetail.getCityTourID().equals(cityTourImage.getCityTourId())) {
                         cityTourImageList.add(cityTourImage);
                    }
                }


                for(TourReview tourReview : tourdetailv2.getCityTourReview()){

                    // Reviews are matched through getTourId rather than a city tour ID getter.
                    if(tourMainDetail.getCityTourID().equals(tourReview.getTourId())) {
                        tourReviewList.add(tourReview);
                    }
                }
            }


        } else {

            // This branch never collects images or reviews, so the setters below replace both with
            // empty lists. Matching here uses equalsIgnoreCase, unlike the exact equals above.
            for (Detail detail : tourdetailv2.getDetail()) {
                detailList.add(detail);
                for (TourTransferDetail tourTransferDetail2 : tourdetailv2.getTourTransferDetails()) {
                    if (detail.getCityTourID().equalsIgnoreCase(tourTransferDetail2.getCityTourID())) {
                        tourTransferDetailsList.add(tourTransferDetail2);
                    }
                }
            }


        }



        tourdetailv2.setDetail(detailList);
        tourdetailv2.setTourTransferDetails(tourTransferDetailsList);
        tourdetailv2.setCityTourImageList(cityTourImageList);
        tourdetailv2.setCityTourReview(tourReviewList);
        // The singleton now holds the same object the caller gets back, so later changes made
        // through either reference are seen by both.
        TourModel.getInstance().setSetterTourDetailv2(tourdetailv2);

        return tourdetailv2;
    }

}
