/*
 * Gson maps one JSON object onto this class, with a "string" text field and a "type" Boolean. It
 * has only getters and setters, so any key missing from the JSON stays null.
 */
package com.galridor.nicsa.listData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("string")
    @Expose
    private String string;
    @SerializedName("type")
    @Expose
    private Boolean type;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public Boolean getType() {
        return type;
    }

    public void setType(Boolean type) {
        this.type = type;
    }

}
