package in.rallatec.nusi.models;

import com.orm.SugarRecord;

/**
 * The stored contact block of contactus_committee.php; readers use row 0 only.
 * A Sugar table: each field is a column.
 */
public class ContanctUsDbModel extends SugarRecord {
    String facebookUrl;
    String youtubeUrl;
    String twotterUrl;
    String email;
    String phoneNo;
    String fax;
    String address;
    String address1;
    String address2;
    String address3;

    /**
     * Replaces what the table holds with this row, so that row 0 is the latest fetched data.
     */
    public void saveContactUSDetail(ContactUs contactUs) {
        facebookUrl = contactUs.getFacebook();
        youtubeUrl = contactUs.getYoutube();
        twotterUrl = contactUs.getTwitter();
        email = contactUs.getEmail();
        phoneNo = contactUs.getPhoneno();
        fax = contactUs.getFax();
        address = contactUs.getAddress();
        address1 = contactUs.getAddress1();
        address2 = contactUs.getAddress2();
        address3 = contactUs.getAddress3();
        deleteAll(ContanctUsDbModel.class);
        save();
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public String getTwotterUrl() {
        return twotterUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNo() {
        return phoneNo;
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
