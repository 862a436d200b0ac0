/*
 * A two-string record filled from JSON by ServiceTypeEntity$$JsonObjectMapper; it is Serializable
 * rather than Parcelable, and both fields start null, so an empty instance serializes to an empty
 * JSON object.
 */
package com.alrivel.leistime.entity.ent;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class ServiceTypeEntity implements Serializable {
    @JsonField
    private String grpdictid;
    @JsonField
    private String grpdictname;

    public void setGrpdictid(String grpdictid) {
        this.grpdictid = grpdictid;
    }

    public void setGrpdictname(String grpdictname) {
        this.grpdictname = grpdictname;
    }

    public String getGrpdictid() {
        return grpdictid;
    }

    public String getGrpdictname() {
        return grpdictname;
    }
}
