/*
 * Holder of the strings one plan card shows and pays with. It has no setters, so the values are
 * fixed once built. CardPagerAdapter reads them both when filling a card's views and when building
 * the payment intent.
 */
package org.talleto.smsapp.plan;

public class CardItem {

    private String mTitleResource;
    private String mTextResource;
    private String mMrpResource;
    private String mPriceResource;
    private String mIdResource;
    private String mDownloadResource;
    private String mBusinessResource;
    private String mCustomResource;
    private String mRecomdedResource;

    /**
     * Arguments come in a different order from the field declarations: id, title, MRP, text,
     * price, business, custom, recommended flag, download. Every argument is a String, so a
     * swapped pair still compiles.
     */
    public CardItem(String idResource, String titleResource, String mrpResource, String textResource, String priceResource, String businessResource, String customResource, String recomeded, String downloadResource) {
        mIdResource = idResource;
        mTitleResource = titleResource;
        mMrpResource = mrpResource;
        mTextResource = textResource;
        mPriceResource = priceResource;
        mBusinessResource = businessResource;
        mCustomResource = customResource;
        mRecomdedResource = recomeded;
        mDownloadResource = downloadResource;
    }

    public String getId() {
        return mIdResource;
    }

    public String getText() {
        return mTextResource;
    }
    public String getMrp() {
        return mMrpResource;
    }

    public String getTitle() {
        return mTitleResource;
    }

    public String getPrice() {
        return mPriceResource;
    }

    public String getBusiness() {
        return mBusinessResource;
    }

    public String getCustom() {
        return mCustomResource;
    }

    /**
     * CardPagerAdapter calls equals on this value, so it must not be null for a bound card.
     */
    public String getRecomded() {
        return mRecomdedResource;
    }

    public String getDownload() {
        return mDownloadResource;
    }
}
