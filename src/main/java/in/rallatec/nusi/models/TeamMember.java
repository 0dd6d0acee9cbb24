/*
 * A mutable committee member record whose six String fields each have a getter and a setter; the
 * getters return the fields unchanged, so a key missing from the reply reads back as null.
 */
package in.rallatec.nusi.models;

/**
 * One member of a committee endpoint.
 * Filled by Gson from the JSON keys named like its fields.
 */
public class TeamMember {
    /**
     * id is a String like every other field; nothing parses or checks it here, so an empty or
     * non-numeric id is kept as given.
     */
    String id;
    String name;
    String designation;
    String contact;
    String title;
    String photo;

    public String getId() {
        return id;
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

    public void setId(String id) {
        this.id = id;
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
