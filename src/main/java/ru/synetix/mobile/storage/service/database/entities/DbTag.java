package ru.synetix.mobile.storage.service.database.entities;

/**
 * Cached tag row (table "Tag"). type holds the tag kind as TagStorageMapper writes it: "DEFAULT"
 * or a league code name.
 */
public class DbTag {
    private Long id;

    private String name;
    private String type;

    public DbTag(Long id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public DbTag() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
