/*
 * Holds session data (an access token, a refresh token, an expiry value and a login time) plus the
 * latest news item and a balance string. The four-argument constructor fills only the session
 * fields, leaving the news fields and balance null and newsId at 0, while the ten-argument
 * constructor fills everything. Nothing here checks expiry; expireIn and loginTime are only
 * stored.
 */
package com.cyvatix.merchant.data.model.entities;

public class Merchant {
    private String token;
    private String refreshToken;


    private int expireIn;
    private long loginTime;
    private int newsId ;
    /**
     * A boxed Boolean, so it is null until set, and unboxing it in a condition would then throw a
     * NullPointerException.
     */
    private Boolean isNewNews ;

    private String newsName ;
    private String newsContent ;
    private String newsImage ;
    private String balance ;

    public Merchant(){

    }

    public String getBalance() {
        return balance;
    }

    public int getExpireIn() {
        return expireIn;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public String getNewsName() {
        return newsName;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public Boolean isNewNews() {
        return isNewNews;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setExpireIn(int expireIn) {
        this.expireIn = expireIn;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public void setNewsName(String newsName) {
        this.newsName = newsName;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Leaves newsId at 0, isNewNews null, and the news strings and balance null.
     */
    public Merchant(String token, String refreshToken, int expireIn ,long loginTime) {
        this.token = token;
        this.refreshToken = refreshToken;
        this.expireIn = expireIn;
        this.loginTime=loginTime;

    }

    /**
     * The assignment order differs from the parameter order, but each value still lands in the
     * field of the same name.
     */
    public Merchant(String token, String refreshToken, int expireIn, long loginTime, int newsId, Boolean isNewNews, String newsName, String newsContent, String newsImage, String balance) {
        this.token = token;
        this.refreshToken = refreshToken;
        this.loginTime = loginTime;
        this.expireIn = expireIn;
        this.newsId = newsId;
        this.isNewNews = isNewNews;
        this.newsName = newsName;
        this.newsContent = newsContent;
        this.newsImage = newsImage;
        this.balance = balance;
    }
}
