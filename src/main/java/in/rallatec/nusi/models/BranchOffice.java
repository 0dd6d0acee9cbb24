/*
 * Branch committee contact records stored through Sugar ORM: because the class extends
 * SugarRecord, each package-private field is kept as a column of the table for this class, and the
 * inherited record methods save or load whole rows. All twelve fields are plain strings set one at
 * a time through the setters and read back through the getters, with no checking, so null, empty
 * or duplicate values are stored exactly as given. The class declares no constructor, so Java
 * supplies the no-argument one that reflection-based loading of rows needs.
 */
package in.rallatec.nusi.models;

import com.orm.SugarRecord;

/**
 * Adding a field here adds a column to the stored table, and renaming one changes the column it
 * maps to, so rows saved earlier may no longer match.
 */
public class BranchOffice extends SugarRecord {

    /**
     * Identity and display fields; branchCommitteeId is a plain string kept apart from the numeric
     * record id that SugarRecord manages itself.
     */
    String branchCommitteeState;
    String branchCommitteeId;
    String branchCommitteeName;
    String branchCommitteePhoto;
    String branchCommitteeDescription;
    /**
     * Three address lines are kept as separate strings rather than joined, so whoever displays
     * them decides how to combine them and what to do with a missing line.
     */
    String branchCommitteeAddress1;
    String branchCommitteeAddress2;
    String branchCommitteeAddress3;
    String branchCommitteePhoneNo;
public String getBranchCommitteeState()
{
    return branchCommitteeState;
}

    public void setBranchCommitteeState(String branchCommitteeState) {
        this.branchCommitteeState = branchCommitteeState;
    }

    public String getBranchCommitteeId() {
        return branchCommitteeId;
    }

    public void setBranchCommitteeId(String branchCommitteeId) {
        this.branchCommitteeId = branchCommitteeId;
    }

    public String getBranchCommitteeName() {
        return branchCommitteeName;
    }

    public void setBranchCommitteeName(String branchCommitteeName) {
        this.branchCommitteeName = branchCommitteeName;
    }

    public String getBranchCommitteePhoto() {
        return branchCommitteePhoto;
    }

    public void setBranchCommitteePhoto(String branchCommitteePhoto) {
        this.branchCommitteePhoto = branchCommitteePhoto;
    }

    public String getBranchCommitteeDescription() {
        return branchCommitteeDescription;
    }

    public void setBranchCommitteeDescription(String branchCommitteeDescription) {
        this.branchCommitteeDescription = branchCommitteeDescription;
    }

    public String getBranchCommitteeAddress1() {
        return branchCommitteeAddress1;
    }

    public void setBranchCommitteeAddress1(String branchCommitteeAddress1) {
        this.branchCommitteeAddress1 = branchCommitteeAddress1;
    }

    public String getBranchCommitteeAddress2() {
        return branchCommitteeAddress2;
    }

    public void setBranchCommitteeAddress2(String branchCommitteeAddress2) {
        this.branchCommitteeAddress2 = branchCommitteeAddress2;
    }

    public String getBranchCommitteeAddress3() {
        return branchCommitteeAddress3;
    }

    public void setBranchCommitteeAddress3(String branchCommitteeAddress3) {
        this.branchCommitteeAddress3 = branchCommitteeAddress3;
    }

    public String getBranchCommitteePhoneNo() {
        return branchCommitteePhoneNo;
    }

    public void setBranchCommitteePhoneNo(String branchCommitteePhoneNo) {
        this.branchCommitteePhoneNo = branchCommitteePhoneNo;
    }

    /**
     * Mobile, email and company are read and written here even though their fields are declared
     * below; field order in Java does not affect these accessors.
     */
    public String getBranchCommitteeMobile() {
        return branchCommitteeMobile;
    }

    public void setBranchCommitteeMobile(String branchCommitteeMobile) {
        this.branchCommitteeMobile = branchCommitteeMobile;
    }

    public String getBranchCommitteeEmail() {
        return branchCommitteeEmail;
    }

    public void setBranchCommitteeEmail(String branchCommitteeEmail) {
        this.branchCommitteeEmail = branchCommitteeEmail;
    }

    public String getBranchCommitteeCompany() {
        return branchCommitteeCompany;
    }

    public void setBranchCommitteeCompany(String branchCommitteeCompany) {
        this.branchCommitteeCompany = branchCommitteeCompany;
    }

    /**
     * These three fields are declared after the accessors but are persisted just like the fields
     * above.
     */
    String branchCommitteeMobile;
    String branchCommitteeEmail;
    String branchCommitteeCompany;
}
