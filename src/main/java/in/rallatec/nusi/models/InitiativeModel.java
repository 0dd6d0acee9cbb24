/*
 * Stores one initiative as a Sugar row: callers fill each column through the setters before
 * saving, and the getters read back the name, description, photo and url.
 */
package in.rallatec.nusi.models;

import com.orm.SugarRecord;

/**
 * Cached initiatives.
 * A Sugar table: each field is a column.
 */
public class InitiativeModel extends SugarRecord {
    /**
     * did is kept apart from the id that SugarRecord assigns to the row; it has a setter but no
     * getter here.
     */
    String did;
    String name;
    String description;
    String photo;
    String url;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUrl() {
        return url;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
