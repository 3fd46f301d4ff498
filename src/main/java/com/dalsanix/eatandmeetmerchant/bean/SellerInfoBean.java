/*
 * Holds seller information in 25 String fields. Each field has a plain getter and setter that
 * store and return the value as given, with no checks or conversion.
 */
package com.dalsanix.eatandmeetmerchant.bean;

// 商家信息
public class SellerInfoBean {

    /**
     * Every field stays null until its setter is called, because nothing here gives a default.
     */
    private String account;
    private String advDay;
    private String advTime;
    private String bank;
    /**
     * Time ranges are stored as separate From and To strings. Nothing checks that the end follows
     * the start or that either value parses as a time.
     */
    private String bTimeFrom;
    private String bTimeTo;
    private String bkTimeFrom;
    private String bkTimeTo;
    private String circle;
    private String city;
    private String eatTime;
    /**
     * Kept as a String, so any arithmetic needs the caller to parse it first.
     */
    private String lessPrice;
    private String mCategory;
    /**
     * A single string; nothing here splits or validates it.
     */
    private String posxy;
    private String province;
    private String rAddr;
    private String rMobile;
    private String rName;
    private String rTimeFrom;
    private String rTimeTo;
    private String region;
    /**
     * A single string; any splitting into separate entries is left to the caller.
     */
    private String rpUrls;
    private String sCategory;
    private String weekFlg;
    private String resStory;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAdvDay() {
        return advDay;
    }

    public void setAdvDay(String advDay) {
        this.advDay = advDay;
    }

    public String getAdvTime() {
        return advTime;
    }

    public void setAdvTime(String advTime) {
        this.advTime = advTime;
    }

    /**
     * Accessors for fields with a one-letter prefix keep that letter lowercase, as in getbTimeFrom
     * and getrAddr, while bkTimeFrom uses getBkTimeFrom. Code that matches properties by accessor
     * name has to follow these exact spellings.
     */
    public String getbTimeFrom() {
        return bTimeFrom;
    }

    public void setbTimeFrom(String bTimeFrom) {
        this.bTimeFrom = bTimeFrom;
    }

    public String getbTimeTo() {
        return bTimeTo;
    }

    public void setbTimeTo(String bTimeTo) {
        this.bTimeTo = bTimeTo;
    }

    public String getBkTimeFrom() {
        return bkTimeFrom;
    }

    public void setBkTimeFrom(String bkTimeFrom) {
        this.bkTimeFrom = bkTimeFrom;
    }

    public String getBkTimeTo() {
        return bkTimeTo;
    }

    public void setBkTimeTo(String bkTimeTo) {
        this.bkTimeTo = bkTimeTo;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEatTime() {
        return eatTime;
    }

    public void setEatTime(String eatTime) {
        this.eatTime = eatTime;
    }

    public String getLessPrice() {
        return lessPrice;
    }

    public void setLessPrice(String lessPrice) {
        this.lessPrice = lessPrice;
    }

    public String getmCategory() {
        return mCategory;
    }

    public void setmCategory(String mCategory) {
        this.mCategory = mCategory;
    }

    public String getPosxy() {
        return posxy;
    }

    public void setPosxy(String posxy) {
        this.posxy = posxy;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getrAddr() {
        return rAddr;
    }

    public void setrAddr(String rAddr) {
        this.rAddr = rAddr;
    }

    public String getrMobile() {
        return rMobile;
    }

    public void setrMobile(String rMobile) {
        this.rMobile = rMobile;
    }

    public String getrName() {
        return rName;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    public String getrTimeFrom() {
        return rTimeFrom;
    }

    public void setrTimeFrom(String rTimeFrom) {
        this.rTimeFrom = rTimeFrom;
    }

    public String getrTimeTo() {
        return rTimeTo;
    }

    public void setrTimeTo(String rTimeTo) {
        this.rTimeTo = rTimeTo;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRpUrls() {
        return rpUrls;
    }

    public void setRpUrls(String rpUrls) {
        this.rpUrls = rpUrls;
    }

    public String getsCategory() {
        return sCategory;
    }

    public void setsCategory(String sCategory) {
        this.sCategory = sCategory;
    }

    public String getWeekFlg() {
        return weekFlg;
    }

    public void setWeekFlg(String weekFlg) {
        this.weekFlg = weekFlg;
    }

    public String getResStory() {
        return resStory;
    }

    /**
     * Setters keep the reference passed in, so passing null clears the field.
     */
    public void setResStory(String resStory) {
        this.resStory = resStory;
    }
}
