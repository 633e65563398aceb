package ru.synetix.mobile.storage.service.database.entities;

/**
 * League row (table "League"), keyed by id and holding the league code.
 */
public class DbLeague {
    private Long id;

    private String code;

    public DbLeague(Long id, String code) {
        this.id = id;
        this.code = code;
    }

    public DbLeague() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
