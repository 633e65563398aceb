/*
 * Holds one cached channel with a getter and setter for each field and no logic of its own, so
 * code that reads or writes the table copies values through these accessors.
 */
package ru.synetix.mobile.storage.service.database.entities;

/**
 * Cached channel row (table "Channel"). Name, avatar URL and description are stored NOT NULL;
 * followersCount and donationUrl may be null.
 */
public class DbChannel {
    /**
     * Boxed so it can be null; ownerId, by contrast, is a primitive and stays 0 when unset.
     */
    private Long id;

    private long ownerId;
    private String name;
    private String avatarUrl;
    private String description;
    /**
     * Boxed, unlike ownerId, so a missing follower count stays null instead of becoming 0.
     */
    private Integer followersCount;
    private String donationUrl;
    private boolean isLive;

    public DbChannel(Long id, long ownerId, String name, String avatarUrl,
            String description, Integer followersCount, String donationUrl,
            boolean isLive) {
        this.id = id;
        this.ownerId = ownerId;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.description = description;
        this.followersCount = followersCount;
        this.donationUrl = donationUrl;
        this.isLive = isLive;
    }

    /**
     * Leaves every field at its default: null for the references and boxed numbers, 0 for ownerId
     * and false for isLive.
     */
    public DbChannel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getFollowersCount() {
        return this.followersCount;
    }

    public void setFollowersCount(Integer followersCount) {
        this.followersCount = followersCount;
    }

    public String getDonationUrl() {
        return this.donationUrl;
    }

    public void setDonationUrl(String donationUrl) {
        this.donationUrl = donationUrl;
    }

    /**
     * Named getIsLive rather than isLive, to pair with setIsLive.
     */
    public boolean getIsLive() {
        return this.isLive;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }
}
