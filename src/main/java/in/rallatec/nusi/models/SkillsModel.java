package in.rallatec.nusi.models;

import com.orm.SugarRecord;

/**
 * Cached skill enhancement courses.
 * A Sugar table: each field is a column.
 */
public class SkillsModel extends SugarRecord {
    String skillId;
    String name;
    String pdffile;

    public String getName() {
        return name;
    }

    public String getPdffile() {
        return pdffile;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPdffile(String pdffile) {
        this.pdffile = pdffile;
    }
}
