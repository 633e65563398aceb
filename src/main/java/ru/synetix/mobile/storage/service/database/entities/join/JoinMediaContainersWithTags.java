/*
 * Link record that pairs a media container id with a tag id under its own id. DaoMaster and
 * DaoSession register a JoinMediaContainersWithTagsDao for this type. All three ids are boxed
 * Longs and may be null.
 */
package ru.synetix.mobile.storage.service.database.entities.join;

public class JoinMediaContainersWithTags {
    private Long id;

    private Long mediaContainerId;
    private Long tagId;

    public JoinMediaContainersWithTags(Long id, Long mediaContainerId, Long tagId) {
        this.id = id;
        this.mediaContainerId = mediaContainerId;
        this.tagId = tagId;
    }

    /**
     * Leaves all three ids null until their setters run.
     */
    public JoinMediaContainersWithTags() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMediaContainerId() {
        return this.mediaContainerId;
    }

    public void setMediaContainerId(Long mediaContainerId) {
        this.mediaContainerId = mediaContainerId;
    }

    public Long getTagId() {
        return this.tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }
}
