package ru.synetix.mobile.storage.service.database.entities;

/**
 * One recorded stream view waiting to be sent (table "StreamView"). The id is assigned by SQLite on
 * insert; date is kept as the unparsed string it was saved with.
 */
public class DbStreamView {
    private Long id;

    private long userId;
    private String date;

    public DbStreamView(Long id, long userId, String date) {
        this.id = id;
        this.userId = userId;
        this.date = date;
    }

    public DbStreamView() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
