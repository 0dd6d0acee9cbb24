/*
 * A read-only record of one branch: every field is a String, there are no setters, and each getter
 * returns its field unchanged, so a key missing from the reply reads back as null.
 */
package in.rallatec.nusi.models;

/**
 * One row of branch.php.
 * Filled by Gson from the JSON keys named like its fields.
 */
public class Branch {
    String id;
    String name;
    String photo;
    String state;
    String designation;
    /**
     * The address comes as three separate lines; nothing here joins them, so a caller that shows
     * one address must combine them itself.
     */
    String address1;
    String address2;
    String address3;
    /**
     * mobile and phoneno are two separate numbers, and neither getter falls back to the other when
     * one is empty.
     */
    String mobile;
    String email;
    String phoneno;
    String company;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getState() {
        return state;
    }

    public String getDesignation() {
        return designation;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress3() {
        return address3;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getCompany() {
        return company;
    }
}
