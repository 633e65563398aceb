/*
 * Mutable record of settings values: a Long userId, six Boolean flags and one Integer code. The
 * class has no logic of its own. Values go in through the all-arguments constructor or the setters
 * and come back unchanged through the getters. Every field is boxed, so any of them can be null.
 * DaoMaster and DaoSession register a DbUserSettingsDao for this type.
 */
package ru.synetix.mobile.storage.service.database.entities;

public class DbUserSettings {
    private Long userId;

    private Boolean ageConfirmed;
    /**
     * Unlike the other fields this is a number, not a flag. Nothing here checks its range, so any
     * Integer, including null, is stored as given.
     */
    private Integer stickerSizeCode;
    private Boolean showSubscriptionMessages;
    private Boolean showMentions;
    private Boolean broadcastIsMicroEnabled;
    private Boolean pipEnabled;
    private Boolean firTreeExpanded;
    /**
     * Arguments are copied to the fields in declaration order. Six of the parameters are Boolean,
     * so swapping two of them at a call site still compiles but stores the values under the wrong
     * settings.
     */
    public DbUserSettings(Long userId, Boolean ageConfirmed,
            Integer stickerSizeCode, Boolean showSubscriptionMessages,
            Boolean showMentions, Boolean broadcastIsMicroEnabled,
            Boolean pipEnabled, Boolean firTreeExpanded) {
        this.userId = userId;
        this.ageConfirmed = ageConfirmed;
        this.stickerSizeCode = stickerSizeCode;
        this.showSubscriptionMessages = showSubscriptionMessages;
        this.showMentions = showMentions;
        this.broadcastIsMicroEnabled = broadcastIsMicroEnabled;
        this.pipEnabled = pipEnabled;
        this.firTreeExpanded = firTreeExpanded;
    }
    /**
     * Leaves every field null, so each getter returns null until the matching setter has run.
     */
    public DbUserSettings() {
    }
    public Long getUserId() {
        return this.userId;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    /**
     * Returns the boxed value. Assigning a null result directly to a primitive boolean throws
     * NullPointerException, and the same holds for each Boolean and Integer getter below.
     */
    public Boolean getAgeConfirmed() {
        return this.ageConfirmed;
    }
    public void setAgeConfirmed(Boolean ageConfirmed) {
        this.ageConfirmed = ageConfirmed;
    }
    public Integer getStickerSizeCode() {
        return this.stickerSizeCode;
    }
    public void setStickerSizeCode(Integer stickerSizeCode) {
        this.stickerSizeCode = stickerSizeCode;
    }
    public Boolean getShowSubscriptionMessages() {
        return this.showSubscriptionMessages;
    }
    public void setShowSubscriptionMessages(Boolean showSubscriptionMessages) {
        this.showSubscriptionMessages = showSubscriptionMessages;
    }
    public Boolean getShowMentions() {
        return this.showMentions;
    }
    public void setShowMentions(Boolean showMentions) {
        this.showMentions = showMentions;
    }
    public Boolean getBroadcastIsMicroEnabled() {
        return this.broadcastIsMicroEnabled;
    }
    public void setBroadcastIsMicroEnabled(Boolean broadcastIsMicroEnabled) {
        this.broadcastIsMicroEnabled = broadcastIsMicroEnabled;
    }
    public Boolean getPipEnabled() {
        return this.pipEnabled;
    }
    public void setPipEnabled(Boolean pipEnabled) {
        this.pipEnabled = pipEnabled;
    }
    public Boolean getFirTreeExpanded() {
        return this.firTreeExpanded;
    }
    public void setFirTreeExpanded(Boolean firTreeExpanded) {
        this.firTreeExpanded = firTreeExpanded;
    }

}
