package in.rallatec.nusi.models;

/**
 * The object of contactus_committee.php: the union's links and contact block.
 * Filled by Gson from the JSON keys named like its fields.
 */
public class ContactUs {
    String facebook;
    String twitter;
    String youtube;
    String email;
    String phoneno;
    String fax;
    String address;
    String address1;
    String address2;
    String address3;

    public String getFacebook() {
        return facebook;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getYoutube() {
        return youtube;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getFax() {
        return fax;
    }

    public String getAddress() {
        return address;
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
}
