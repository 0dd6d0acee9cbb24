/*
 * Stores one committee member as a Sugar row with seven String columns: the setters fill a row
 * before it is saved, and the getters read back every column except type.
 */
package in.rallatec.nusi.models;

import com.orm.SugarRecord;

/**
 * Cached committee members; type is the committee key (nusi, executive, women, youth).
 * A Sugar table: each field is a column.
 */
public class TeamMemberModel extends SugarRecord {
    /**
     * type has a setter but no getter, so it works only as a stored column; one table holds the
     * members of every committee, told apart by this value.
     */
    String type;
    /**
     * did holds the member's id from the reply, kept apart from the id that SugarRecord assigns to
     * the row.
     */
    String did;
    String name;
    String designation;
    String contact;
    String title;
    String photo;

    public String getDid() {
        return did;
    }

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getContact() {
        return contact;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
