/*
 * Holds the Application and Database version strings that Gson reads from capitalised JSON keys,
 * with plain getters and setters.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatabaseVersion {

    /**
     * The fields start with capitals, so the lowercase setter parameters do not shadow them and
     * the setters assign without this.
     */
    @SerializedName("Application")
    @Expose
    private String Application;

    @SerializedName("Database")
    @Expose
    private String Database;

    public String getApplication() {
        return Application;
    }

    public String getDatabase() {
        return Database;
    }

    public void setApplication(String application) {
        Application = application;
    }

    public void setDatabase(String database) {
        Database = database;
    }
}
